// Stand-in for the SSML swipe menu (not served): a vertical list that holds still while a row is
// being swiped.
package io.sulek.ssml;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class SSMLLinearLayoutManager extends LinearLayoutManager {

    public SSMLLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return !SimpleSwipeMenuLayout.swiping && super.canScrollVertically();
    }
}
