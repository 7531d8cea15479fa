/*
 * Concrete binding for fragment_analytics. It reads its title and subtitle from the map returned
 * by the view model's getParams, under two fixed keys. Three views get PositionClickListener
 * instances fixed to positions 1, 2 and 3. These call back onItemClick, which forwards to
 * acceptAllCookies, openCookieSettings or closeCookieBanner. Dirty bit 0x1 comes from setViewModel
 * and 0x2 from invalidateAll. Click listeners are attached only on 0x2, while the texts update on
 * either bit. The constructor captures seven views, creates the listeners, then calls
 * invalidateAll.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.common.base.BaseViewModel;
import com.gallavex.splash.StateIds;
import com.gallavex.splash.ViewIds;
import com.gallavex.splash.click.PositionClickListener;

import java.util.Map;

import onboarding.analytics.AnalyticsViewModel;

public class FragmentAnalyticsBinding extends AbstractAnalyticsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * image_view has no binding tag, so it is registered by id and lands at projection index 6.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.image_view, 6);
    }

    /**
     * -1 marks every bit dirty, so the first pass sets both listeners and texts.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final ImageView closeImage;

    public FragmentAnalyticsBinding(DataBindingComponent invoker, View root) {
        // 7 is the projection count, indices 0 to 6.
        this(invoker, root, ViewDataBinding.mapBindings(invoker, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2, which makes the next pass reattach the listeners as well
            // as refresh the texts.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the viewModel variable id is handled. Others return false.
        if(StateIds.viewModel == variableId) {
            setViewModel((AnalyticsViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AnalyticsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Set under the lock that executeBindings uses when it reads and clears the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateIds.viewModel);
        super.requestRebind();
    }

    /**
     * Each listener is created once in the constructor and stays tied to one position.
     */
    private final View.OnClickListener secondClickListener;

    private final View.OnClickListener thirdClickListener;

    private final View.OnClickListener firstClickListener;

    @Override
    public final void onItemClick(int position, View view) {
        // Positions match the constructor: 1 for the left container, 2 for the right, 3 for the
        // close image. A click with no view model bound, or any other position, does nothing.
        switch(position) {
            case 1: {
                final AnalyticsViewModel viewModel = this.viewModel;
                boolean viewModelNull_0 = (viewModel != null);
                if(viewModelNull_0) {
                    viewModel.acceptAllCookies();
                }
                break;
            }
            case 2: {
                final AnalyticsViewModel viewModel_0 = this.viewModel;
                boolean viewModelNull_1 = (viewModel_0 != null);
                if(viewModelNull_1) {
                    viewModel_0.openCookieSettings();
                }
                break;
            }
            case 3: {
                final AnalyticsViewModel viewModel_1 = this.viewModel;
                boolean viewModelNull_2 = (viewModel_1 != null);
                if(viewModelNull_2) {
                    viewModel_1.closeCookieBanner();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass schedule a new
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AnalyticsViewModel viewModel = this.viewModel;
        String viewModelAnalytics_prompt_body = null;
        String viewModelAnalytics_prompt_title = null;
        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if(dirtyFlags_0 != 0L) {
            // read com.gallavex.common.base.BaseViewModel
            final BaseViewModel viewModelCast_0__0 = viewModel;
            // read com.gallavex.common.base.BaseViewModel?.text
            Map<String, String> textMap = null;
            // A null view model leaves textMap null, and then both strings stay null.
            if(viewModelCast_0__0 != null) {
                // read com.gallavex.common.base.BaseViewModel.getText()
                textMap = viewModelCast_0__0.getParams();
            }
            // A key missing from the map also gives null for that string, and that null is passed
            // on to setText.
            if(textMap != null) {
                // read com.gallavex.common.base.BaseViewModel?.text.get(analytics_prompt_body)
                viewModelAnalytics_prompt_body = textMap.get("analytics_prompt_body");
                // read com.gallavex.common.base.BaseViewModel?.text.get(analytics_prompt_title)
                viewModelAnalytics_prompt_title = textMap.get("analytics_prompt_title");
            }
        }
        // Only invalidateAll or the initial -1 sets 0x2. For example, a setViewModel after the
        // first pass gives flags 0x1, so the texts refresh and the listeners stay as they were.
        if((dirtyFlags & 0x2L) != 0L) {
            this.leftContainer.setOnClickListener(this.firstClickListener);
            this.rightContainer.setOnClickListener(secondClickListener);
            this.closeImage.setOnClickListener(this.thirdClickListener);
        }
        if(dirtyFlags_0 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelAnalytics_prompt_title);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelAnalytics_prompt_body);
        }
    }

    private FragmentAnalyticsBinding(DataBindingComponent invoker, View root, Object[] projections) {
        // Projection 3 is the left container, 4 the right, 6 the image, 2 the title and 1 the
        // subtitle. Projection 0 is the root and 5 the close image.
        super(invoker, root, 0,
                (FrameLayout) projections[3],
                (FrameLayout) projections[4],
                (ImageView) projections[6],
                (TextView) projections[2],
                (TextView) projections[1]);
        // Tags are cleared on every captured view except imageView, which was found by id rather
        // than by tag.
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) projections[0];
        this.rootLayout.setTag(null);
        this.closeImage = (ImageView) projections[5];
        this.closeImage.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so they are non-null when a binding pass
        // attaches them.
        this.secondClickListener = new com.gallavex.splash.click.PositionClickListener(this, 2);
        this.thirdClickListener = new com.gallavex.splash.click.PositionClickListener(this, 3);
        this.firstClickListener = new com.gallavex.splash.click.PositionClickListener(this, 1);
        invalidateAll();
    }
}
