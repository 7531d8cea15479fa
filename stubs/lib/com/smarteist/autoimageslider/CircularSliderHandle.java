// Stand-in for the smarteist image slider (not served): passes the slider's page changes on to the
// current page listener.
package com.smarteist.autoimageslider;

import androidx.viewpager.widget.ViewPager;

public class CircularSliderHandle extends ViewPager.SimpleOnPageChangeListener {

    public interface CurrentPageListener {
        void onCurrentPageChanged(int currentPosition);
    }

    private CurrentPageListener currentPageListener;

    void setCurrentPageListener(CurrentPageListener listener) {
        currentPageListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPageListener != null) currentPageListener.onCurrentPageChanged(position);
    }
}
