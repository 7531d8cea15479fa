/*
 * Binds an ActionItem to a row made of a root ConstraintLayout, an icon, a content frame and two
 * text views. setViewState stores the item and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * both request a rebind. executeBindings later takes and clears the flags under the object lock.
 * When either bit is set, it passes the icon, click handler, frame visibility, label and title to
 * the views.
 */
package com.gallavex.profile_preferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.more.ViewBindings;
import com.gallavex.profile_preferences.recycler.item.ActionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ImageTextBinding extends ImageTextBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final FrameLayout contentFrame;
    private final TextView labelView;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass; bit 0x1
     * means the item changed and 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has five bound views: slot 0 root, 1 icon, 2 content frame, 3 label, 4 title;
        // none are looked up by id because sViewsWithIds is null.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change can call
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (BindingIds.viewState == variableId) {
            setViewState((ActionItem) variable);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Accepts null: executeBindings then clears both texts, hides the frame and label, and passes
     * icon 0 and a null click handler.
     */
    public void setViewState(ActionItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingIds.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j1;
        synchronized (this) {
            // Reading and clearing together under the lock means a change arriving during binding
            // sets a fresh bit and gets its own pass.
            j1 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ActionItem presenter = this.presenter;
        Integer num = null;
        Function0<Unit> mStartListener = null;
        int numberOfResults = 0;
        long dirty = j1 & 0x3L;
        String formTitle;
        String formMessage;
        int contentVisibility;
        int numberImageRes;
        if (dirty != 0L) {
            boolean frameVisible;
            if (presenter != null) {
                frameVisible = presenter.isFrameVisible();
                formMessage = presenter.getTitle();
                mStartListener = presenter.getOnClick();
                num = presenter.getIcon();
                formTitle = presenter.getLabel();
            } else {
                formTitle = null;
                formMessage = null;
                mStartListener = null;
                frameVisible = false;
            }
            if (dirty != 0L) {
                j1 |= frameVisible ? 0x20 : 0x10;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the frame is removed from layout, not
            // just hidden, when isFrameVisible is false.
            contentVisibility = frameVisible ? 0 : 8;
            // safeUnbox turns a null icon into 0, which is what bindImage receives.
            int icon = ViewDataBinding.safeUnbox(num);
            boolean holderStartListenerJavaLangObjectNotEqualNull = formTitle != null ? true : false;
            if ((j1 & 0x3) != 0) {
                j1 |= holderStartListenerJavaLangObjectNotEqualNull ? 0x8 : 4;
            }
            // The label is gone whenever getLabel returns null; a label such as "Offers" gives 0,
            // visible.
            numberImageRes = !holderStartListenerJavaLangObjectNotEqualNull ? 8 : 0;
            numberOfResults = icon;
        } else {
            formTitle = null;
            formMessage = null;
            contentVisibility = 0;
            numberImageRes = 0;
        }
        if ((j1 & 0x3) != 0) {
            ViewBindings.bindImage(iconView, numberOfResults);
            ViewBindings.bindClick(mboundView0, mStartListener);
            contentFrame.setVisibility(contentVisibility);
            // labelView shows getLabel while titleView below shows getTitle.
            TextViewBindingAdapter.setText(labelView, formTitle);
            labelView.setVisibility(numberImageRes);
            TextViewBindingAdapter.setText(titleView, formMessage);
        }
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0, (ImageView) bindings[1], (TextView) bindings[4]);
        // Removes the tags mapBindings used to find each view; setRootTag then links this binding
        // to the root.
        iconView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        contentFrame = (FrameLayout) bindings[2];
        contentFrame.setTag(null);
        labelView = (TextView) bindings[3];
        labelView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which binds whatever item is set by then, or the empty state
        // if none is.
        invalidateAll();
    }
}
