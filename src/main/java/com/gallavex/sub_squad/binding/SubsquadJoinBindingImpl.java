/*
 * Fills the intro layout's title, create and join labels and underlined tutorial and terms links
 * from the view model's translation map, and sends the four clicks to the view model. mapBindings
 * places the views in an eight-slot array. The constructor casts those slots, clears their tags
 * and makes one IndexedClickListener per click index. Setting a view model or invalidating sets
 * dirty bits and requests a rebind. executeBindings takes and clears those bits under the lock and
 * then applies the texts and listeners.
 */
package com.gallavex.sub_squad.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.sub_squad.R;
import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.databinding.FragmentSubSquad1Binding;
import com.gallavex.sub_squad.intro.SubSquadViewModel;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

/**
 * Binds the squad intro layout to the intro SubSquadViewModel. All texts come from the view
 * model's translations, which are not observed: bit 1 marks a new view model, bit 2 a full
 * rebind. Clicks reach onIndexedClick by the index given to each IndexedClickListener.
 */
public class SubsquadJoinBindingImpl extends FragmentSubSquad1Binding implements IndexedClickListener.ClickHandler {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 5 come from the layout's tags, the toolbar and the message from their ids.
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 6 and 7, after the tagged slots.
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(R.id.prefsMessage, 7);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final View rootLayout;
    private final TextView titleText;
    private final View.OnClickListener createClickListener;
    private final View.OnClickListener joinClickListener;
    private final View.OnClickListener tutorialClickListener;
    private final View.OnClickListener termsClickListener;

    public SubsquadJoinBindingImpl(DataBindingComponent component, View root) {
        // Eight slots hold indexes 0 to 7: six tagged views plus the toolbar and the message.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private SubsquadJoinBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 1 to 4 go to the base class's view fields. Slot 5, the title, is kept only in this
        // class.
        super(component, root, 0, (SecondaryToolbar) bindings[6], (TextView) bindings[7],
                (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (View) bindings[0];
        // Clears the layout tag that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.createButton.setTag(null);
        this.joinButton.setTag(null);
        this.tutorialText.setTag(null);
        this.termsText.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Each index here must match a case in onIndexedClick: 1 create, 2 join, 3 tutorial, 4
        // terms.
        this.createClickListener = new IndexedClickListener(this, 1);
        this.joinClickListener = new IndexedClickListener(this, 2);
        this.tutorialClickListener = new IndexedClickListener(this, 3);
        this.termsClickListener = new IndexedClickListener(this, 4);
        // Runs last, so the first rebind attaches the listeners and sets every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x2 alone passes both the 0x3 text
            // test and the 0x2 listener test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any dirty bit remains set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, meaning the variable does
        // not belong to this layout.
        if (SquadBindingIds.viewModel == variableId) {
            setViewModel((SubSquadViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SubSquadViewModel viewModel) {
        // The model is stored before its bit is set, so a rebind that sees bit 1 reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passes a local field count of
        // 0, so this always reports no change.
        return false;
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        SubSquadViewModel viewModel = mViewModel;
        // A click before any view model is set does nothing. An index outside 1 to 4 does nothing
        // either.
        if (viewModel == null) {
            return;
        }
        switch (index) {
            case 1:
                viewModel.onCreateSubSquadClicked();
                break;
            case 2:
                viewModel.onJoinSubSquadClicked();
                break;
            case 3:
                viewModel.openTutorial();
                break;
            case 4:
                viewModel.openTermsAndConditions();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared together under the lock. A change made while the
            // bindings run sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubSquadViewModel viewModel = mViewModel;
        String title = null;
        String create = null;
        String join = null;
        Spanned tutorial = null;
        Spanned terms = null;
        // For example, setViewModel alone gives 0x1, which refreshes the texts but skips attaching
        // listeners. invalidateAll gives 0x2, which does both.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model or a null map leaves every text null, so setText clears the views.
            Map<String, String> map = viewModel != null ? viewModel.getTranslations() : null;
            String tutorialText = null;
            String tnc = null;
            if (map != null) {
                title = map.get("page_subsquad_title");
                create = map.get("page_subsquad_create");
                join = map.get("page_subsquad_join");
                tutorialText = map.get("page_subsquad_tutorial");
                tnc = map.get("page_subsquad_tnc");
            }
            // The translation is parsed as HTML inside a u element, so "Tutorial" becomes
            // "<u>Tutorial</u>" and shows underlined. Any markup already in the translation is
            // interpreted too.
            tutorial = (tutorialText == null) ? null : Html.fromHtml("<u>" + tutorialText + "</u>");
            terms = (tnc == null) ? null : Html.fromHtml("<u>" + tnc + "</u>");
        }
        // Listeners are attached once; they read mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createButton.setOnClickListener(createClickListener);
            this.joinButton.setOnClickListener(joinClickListener);
            this.tutorialText.setOnClickListener(tutorialClickListener);
            this.termsText.setOnClickListener(termsClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.createButton, create);
            TextViewBindingAdapter.setText(this.joinButton, join);
            TextViewBindingAdapter.setText(this.tutorialText, tutorial);
            TextViewBindingAdapter.setText(this.termsText, terms);
        }
    }
}
