/*
 * Binds one CardItem to a card layout. The constructor looks up five views, marks everything dirty
 * and schedules a rebind, and setCard stores the item and sets its own dirty bit. executeBindings
 * later takes and clears the dirty bits and hands the container and the item to
 * CardViewBindings.bindCardItem. The binding's monitor guards the bits, so a setter that runs
 * during a rebind sets them again and the next pass picks them up.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.R;

public class CardDetailBinding extends CardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and the private
     * constructor reads slots by these numbers; for example, card_left_icon goes to slot 4, which
     * becomes leftIcon.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_right_icon, 1);
        sViewsWithIds.put(R.id.card_subtitle, 2);
        sViewsWithIds.put(R.id.card_title, 3);
        sViewsWithIds.put(R.id.card_left_icon, 4);
    }

    public CardDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidateAll bit; the 0x3 mask in executeBindings treats it the same
                // as a card change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem Card) {
        this.mCardItem = Card;
        synchronized(this) {
            // Sets bit 0x1, and with notifyPropertyChanged and requestRebind the new card reaches
            // the views on the next pass, not at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setCard call during a pass sets 0x1
        // again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem card = mCardItem;

        // 0x3 covers both a new card and invalidateAll; for example, flags of 0x2 right after
        // construction still call bindCardItem, with a card that may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.gallavex.remote_order.manage_cards.presentation.CardViewBindings.bindCardItem(this.container, card);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
