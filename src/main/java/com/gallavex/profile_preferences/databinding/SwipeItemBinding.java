/*
 * Binds an InboxMessage to a swipeable inbox row. setFormState stores the message and sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings snapshots and
 * clears the flags, then derives colours, text size, icon visibility and a today-or-earlier date
 * string from the message's read flag and send time. Unread messages get the primary colour, the
 * large dimension and a visible icon container, and true is passed to setTextBold for title and
 * subtitle. Read messages get the muted colour and the small dimension, and the icon container is
 * hidden.
 */
package com.gallavex.profile_preferences.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.loyalty.InboxMessage;

import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.ColorIds;
import com.gallavex.profile_preferences.DimenIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.messages.presentation.ViewBindings;

import io.sulek.ssml.SimpleSwipeMenuLayout;

import java.util.Date;

public class SwipeItemBinding extends SwipeItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 have no binding tag, so mapBindings finds them through the view ids put here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView dateView;
    private long mDirtyFlags = -1L;

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 the swipe menu, 1 icon container, 2 subtitle, 3 title, 4 date view, and 5
        // to 7 filled by id lookup.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 0x8, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(ViewIds.contentLayout, 0x5);
        sViewsWithIds.put(ViewIds.actionContainer, 0x6);
        sViewsWithIds.put(ViewIds.actionRow, 0x7);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (BindingIds.formState == variableId) {
            setFormState((InboxMessage) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setFormState(InboxMessage formUser) {
        // A null message is allowed: the row is then bound with unread styling and null texts,
        // because safeUnbox turns the missing read flag into false.
        this.formModel = formUser;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingIds.formState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j1;
        synchronized (this) {
            j1 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        float textSize = 0.0f;
        InboxMessage formUser = this.formModel;
        int iconVisibility = 0;
        boolean today = false;
        long dirty = j1 & 0x3L;
        boolean expanded;
        int dateTextColor;
        boolean unread;
        String title2;
        String message;
        int bodyTextColor;
        int subtitleTextColor;
        if (dirty != 0L) {
            Boolean read2;
            Date timestamp;
            Boolean expanded2;
            if (formUser != null) {
                read2 = formUser.getRead();
                timestamp = formUser.getTimeSent();
                expanded2 = formUser.getExpanded();
                title2 = formUser.getTitle();
                message = formUser.getMessage();
            } else {
                read2 = null;
                timestamp = null;
                expanded2 = null;
                title2 = null;
                message = null;
            }
            // Null read and expanded flags become false, so a message without a read flag is
            // styled as unread.
            boolean read = ViewDataBinding.safeUnbox(read2);
            expanded = ViewDataBinding.safeUnbox(expanded2);
            if (dirty != 0L) {
                j1 |= read ? 0x8 | 0x20 | 0x80 | 0x200 | 0x800 : 0x4 | 0x10 | 0x40 | 0x100 | 0x400;
            }
            // A missing send time becomes 0, which isToday does not treat as today, so the
            // older-message branch is taken.
            long timeMillis = timestamp != null ? timestamp.getTime() : 0L;
            subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleView,
                    read ? ColorIds.mutedText : ColorIds.primaryText);
            boolean notRead = !read;
            dateTextColor = ViewDataBinding.getColorFromResource(titleView,
                    read ? ColorIds.mutedText : ColorIds.primaryText);
            bodyTextColor = read ? ViewDataBinding.getColorFromResource(dateView, ColorIds.mutedText)
                    : ViewDataBinding.getColorFromResource(dateView, ColorIds.primaryText);
            // getDimension returns pixels; the value is applied to subtitleView through the
            // text-size adapter below.
            textSize = subtitleView.getResources().getDimension(read ? DimenIds.drawableIdSmall : DimenIds.drawableIdLarge);
            if (read) {
                iconVisibility = 8;
            }
            today = DateUtils.isToday(timeMillis);
            if ((j1 & 0x3) != 0) {
                // These two bits steer the string choice below: 0x2000 allows getTodayString and
                // 0x1000 allows getFormattedDate, so at most one of them is called per pass.
                j1 |= today ? 0x2000 : 0x1000;
            }
            unread = ViewDataBinding.safeUnbox(notRead);
        } else {
            expanded = false;
            subtitleTextColor = 0;
            bodyTextColor = 0;
            dateTextColor = 0;
            unread = false;
            title2 = null;
            message = null;
        }
        // Messages from today show the time, older ones the date
        String dateText = (j1 & 0x1000L) != 0L && formUser != null ? formUser.getFormattedDate() : null;
        String timeText = (j1 & 0x2000L) != 0L && formUser != null ? formUser.getTodayString() : null;
        long bindDirty = j1 & 0x3L;
        // Example: an unread message sent today sets 0x2000, so titleView gets getTodayString in
        // the primary colour with setTextBold(true); one sent on an earlier day gets
        // getFormattedDate instead.
        String titleTvDateformat = bindDirty != 0L ? today ? timeText : dateText : null;
        if (bindDirty != 0L) {
            // titleView shows the time or date, dateView the message body and subtitleView the
            // message title.
            TextViewBindingAdapter.setText(titleView, titleTvDateformat);
            titleView.setTextColor(dateTextColor);
            ViewBindings.setTextBold(titleView, unread);
            TextViewBindingAdapter.setText(dateView, message);
            dateView.setTextColor(bodyTextColor);
            iconContainer.setVisibility(iconVisibility);
            // The expanded flag, false when absent, is handed to setSwipeMenuEnabled on the root
            // swipe layout.
            ViewBindings.setSwipeMenuEnabled(swipeMenu, expanded);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(subtitleView, textSize);
            TextViewBindingAdapter.setText(subtitleView, title2);
            subtitleView.setTextColor(subtitleTextColor);
            ViewBindings.setTextBold(subtitleView, unread);
        }
    }

    private SwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0, (LinearLayout) bindings[5], (TextView) bindings[3], (FrameLayout) bindings[6], (LinearLayout) bindings[7],
                (FrameLayout) bindings[1], (SimpleSwipeMenuLayout) bindings[0], (TextView) bindings[2]);
        // Clearing each tagged view's layout tag and then calling setRootTag ties this binding to
        // the root before the first full pass is scheduled.
        titleView.setTag(null);
        dateView = (TextView) bindings[4];
        dateView.setTag(null);
        iconContainer.setTag(null);
        swipeMenu.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
