// Stand-in for androidx.databinding adapters (not served): Converters, the colour-to-drawable
// conversion the app's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
