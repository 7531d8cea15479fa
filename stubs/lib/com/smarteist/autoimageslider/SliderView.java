// Stand-in for the smarteist image slider (not served): a ViewPager showing the adapter's pages, a
// row of dots for the current page, and turning to the next page every few seconds once started.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final Dots dots;
    private final CircularSliderHandle pageHandle = new CircularSliderHandle();
    private final Runnable nextPage = this::showNextPage;
    private boolean autoCycle = true;
    private int autoCycleDirection = LAYOUT_DIRECTION_LTR;
    private int scrollTimeInSec = 2;
    private IndicatorAnimations indicatorAnimation = IndicatorAnimations.SLIDE;
    private SliderAnimations sliderAnimation = SliderAnimations.SIMPLETRANSFORMATION;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new Dots(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(pageHandle);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dots.invalidate();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(new Pages(adapter));
        dots.requestLayout();
        dots.invalidate();
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPageListener(CircularSliderHandle.CurrentPageListener listener) {
        pageHandle.setCurrentPageListener(listener);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    /** LAYOUT_DIRECTION_RTL turns the pages backwards; any other value forwards. */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, scrollTimeInSec * 1000L);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderAnimation = animation;
    }

    public void setIndicatorSelectedColor(int color) {
        dots.selected.setColor(color);
        dots.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        dots.unselected.setColor(color);
        dots.invalidate();
    }

    /** Space between dots, in dp. */
    public void setIndicatorPadding(int padding) {
        dots.gap = padding * getResources().getDisplayMetrics().density;
        dots.requestLayout();
    }

    /** In dp. */
    public void setIndicatorRadius(int radius) {
        dots.radius = radius * getResources().getDisplayMetrics().density;
        dots.requestLayout();
    }

    public void setIndicatorVisibility(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
    }

    private void showNextPage() {
        PagerAdapter pages = pager.getAdapter();
        int count = pages == null ? 0 : pages.getCount();
        if (autoCycle && count > 1) {
            int step = autoCycleDirection == LAYOUT_DIRECTION_RTL ? -1 : 1;
            pager.setCurrentItem((pager.getCurrentItem() + step + count) % count, true);
        }
        if (autoCycle) postDelayed(nextPage, scrollTimeInSec * 1000L);
    }

    private static final class Pages extends PagerAdapter {
        private final SliderViewAdapter<?> adapter;

        Pages(SliderViewAdapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = adapter.createPage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
            return view == page;
        }
    }

    /** One dot per page; the current page's dot in the selected colour. */
    private final class Dots extends View {
        final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint unselected = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius;
        float gap;

        Dots(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 2 * density;
            gap = 3 * density;
            selected.setColor(Color.DKGRAY);
            unselected.setColor(Color.LTGRAY);
        }

        private int count() {
            PagerAdapter pages = pager.getAdapter();
            return pages == null ? 0 : pages.getCount();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = count();
            float width = count == 0 ? 0 : count * 2 * radius + (count + 1) * gap;
            setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(2 * (radius + gap)));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int current = pager.getCurrentItem();
            for (int i = 0; i < count(); i++) {
                float x = gap + radius + i * (2 * radius + gap);
                canvas.drawCircle(x, gap + radius, radius, i == current ? selected : unselected);
            }
        }
    }
}
