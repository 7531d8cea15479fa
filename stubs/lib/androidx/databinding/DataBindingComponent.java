// Stand-in for androidx.databinding runtime (not served): DataBindingComponent. The app's
// bindings only pass it along (no instance binding adapters are asked of it), so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
