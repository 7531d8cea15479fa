// Stand-in for androidx.databinding runtime (not served): the baseAdapters module's BR, the
// binding property ids that the app's BaseObservable configs notify. The ids are the app's: they
// follow the alphabetical numbering of the app's binding variable names (0 being "every
// property"), in which viewModel is 28 as in promotions BindingIds.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int adapter = 2;

    public static final int layoutManager = 10;
}
