/*
 * Drives a registration checklist of eleven views from a PasswordViewModel and a BaseViewModel of
 * translations. Six Boolean LiveData checks from the view model are observed as local fields 0 to
 * 5, and a change in one sets a single dirty bit; setViewModel sets 0x40, setTranslations 0x80 and
 * invalidateAll 0x100. executeBindings snapshots and clears these bits, rereads only the sources
 * whose masks are hit, then writes text colors, the root's visibility and five error texts. Every
 * read or write of the dirty flags happens under the instance lock.
 */
package com.gallavex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import com.gallavex.common.BindingIds;
import com.gallavex.common.CommonColors;
import com.gallavex.common.base.BaseViewModel;
import com.gallavex.common.password.PasswordViewModel;

/**
 * Data Binding Implementation.
 */
public class RegistrationBindingImpl extends AbstractRegistrationBinding {

	/**
	 * sIncludes
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * sViewsWithIds
	 */
	private static final SparseIntArray sViewsWithIds;

	/**
	 * mDirtyFlags
	 */
	private long mDirtyFlags = -1L;

	/**
	 * base constructor
	 *
	 * @param _bindingComponent the binding component
	 * @param _root			 the root view
	 */
	public RegistrationBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
		// No id table is passed, since sViewsWithIds is null, so mapBindings must fill all eleven
		// slots from the layout itself; each cast below fails if a slot holds a different view
		// type.
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
	}
	private RegistrationBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
									final Object[] _bindings) {
		// Six local fields, one for each LiveData check that executeBindings registers under ids 0
		// to 5.
		super(_bindingComponent, _root, 6 );
		this.root = (LinearLayout) _bindings[0];
		this.root.setTag(null);
		this.titleView = (TextView) _bindings[1];
		this.titleView.setTag(null);
		this.subtitleLabel = (TextView) _bindings[10];
		this.subtitleLabel.setTag(null);
		this.primaryLabel = (TextView) _bindings[2];
		this.primaryLabel.setTag(null);
		this.badgeLabel = (TextView) _bindings[3];
		this.badgeLabel.setTag(null);
		this.secondaryLabel = (TextView) _bindings[4];
		this.secondaryLabel.setTag(null);
		this.dateLabel = (TextView) _bindings[5];
		this.dateLabel.setTag(null);
		this.detailLabel = (TextView) _bindings[6];
		this.detailLabel.setTag(null);
		this.footerLabel = (TextView) _bindings[7];
		this.footerLabel.setTag(null);
		this.countLabel = (TextView) _bindings[8];
		this.countLabel.setTag(null);
		this.valueLabel = (TextView) _bindings[9];
		this.valueLabel.setTag(null);
		setRootTag(_root);
		// Sets 0x100, which every mask in executeBindings contains, so the first pass reads all
		// six checks and the translations.
		invalidateAll();
	}

	static {
		sViewsWithIds = null;
	}

	private final LinearLayout root;
	private final TextView titleView;
	private final TextView subtitleLabel;
	private final TextView primaryLabel;
	private final TextView badgeLabel;
	private final TextView secondaryLabel;
	private final TextView dateLabel;
	private final TextView detailLabel;
	private final TextView footerLabel;
	private final TextView countLabel;
	private final TextView valueLabel;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x100 alone already selects every branch of
			// executeBindings, so any earlier bits would add nothing.
			mDirtyFlags = 256L;
		}
		requestRebind();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the index given to updateLiveDataRegistration. Each handler only sets
		// its own bit and leaves the rereading to executeBindings; an id outside 0 to 5 returns
		// false.
		switch (localFieldId) {
			case 0 :
				return onLiveDataChanged0((MutableLiveData<Boolean>) object, fieldId);
			case 1 :
				return onLiveDataChanged1((MutableLiveData<Boolean>) object, fieldId);
			case 2 :
				return onLiveDataChanged2((MutableLiveData<Boolean>) object, fieldId);
			case 3 :
				return onLiveDataChanged3((MutableLiveData<Boolean>) object, fieldId);
			case 4 :
				return onLiveDataChanged4((MutableLiveData<Boolean>) object, fieldId);
			case 5 :
				return onLiveDataChanged5((MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	/**
	* On live data changed for the first check
	*
	* @param object the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged0(final MutableLiveData<Boolean> object, final int fieldId) {
		// Only BindingIds._all marks the bit; any other fieldId returns false. Bit 0x1 selects the
		// first-check block (mask 0x141), which recolors titleView and primaryLabel.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	* On Live Data Changed for the fifth check
	*
	* @param object  the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged1(final MutableLiveData<Boolean> object, final int fieldId) {
		// Bit 0x2 selects the fifth-check block (mask 0x142), which recolors subtitleLabel and
		// valueLabel.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	* On Live Data Changed for the third check
	*
	* @param object  the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged2(final MutableLiveData<Boolean> object, final int fieldId) {
		// Bit 0x4 selects the third-check block (mask 0x144), which recolors detailLabel and
		// dateLabel.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	* On Live Data Changed for the checks visibility
	*
	* @param object  the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged3(final MutableLiveData<Boolean> object, final int fieldId) {
		// Bit 0x8 selects the visibility block (mask 0x148), which shows or hides the root.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	* On Live Data Changed for the second check
	*
	* @param object  the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged4(final MutableLiveData<Boolean> object, final int fieldId) {
		// Bit 0x10 selects the second-check block (mask 0x150), which recolors badgeLabel and
		// secondaryLabel.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	* On Live Data Changed for the fourth check
	*
	* @param object  the object
	* @param fieldId the object id
	* @return true if the change was handled, false otherwise
	*/
	private boolean onLiveDataChanged5(final MutableLiveData<Boolean> object, final int fieldId) {
		// Bit 0x20 selects the fourth-check block (mask 0x160), which recolors footerLabel and
		// countLabel.
		if (fieldId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for any id other than viewModel and translations, which tells the caller
		// the variable does not belong to this layout.
		boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
			setViewModel((PasswordViewModel) variable);
		} else if (BindingIds.translations == variableId) {
			setTranslations((BaseViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	* Sets the view model
	*
	* @param ViewInfo the viewModel
	*/
	@Override
	public void setViewModel(final PasswordViewModel ViewInfo) {
		// Bit 0x40 is in every check mask but not in 0x180. A new view model therefore rereads all
		// six LiveData values and moves their observers to the new objects through
		// updateLiveDataRegistration, while the error texts are left alone.
		this.viewModel = ViewInfo;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
    notifyPropertyChanged(BindingIds.viewModel);
		super.requestRebind();
	}

	/**
	* Sets the translations
	*
	* @param Translations the translations
	*/
	@Override
	public void setTranslations(final BaseViewModel Translations) {
		// Bit 0x80 is only in the 0x180 mask, so new translations rewrite the five error texts
		// without touching colors or visibility.
		this.translations = Translations;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BindingIds.translations);
		super.requestRebind();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		// Snapshot and clear happen in one locked step, so a bit set by another thread after this
		// point survives for the next pass instead of being wiped.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		final PasswordViewModel viewModel = this.viewModel;
		final BaseViewModel translations = this.translations;
		int primaryLabelColor;
		int titleViewColor;
		int subtitleLabelColor;
		int valueLabelColor;
		int detailLabelColor;
		int dateLabelColor;
		int rootVisibility;
		int badgeLabelColor;
		int secondaryLabelColor;
		int footerLabelColor;
		int countLabelColor;
		String stringpage_reg_check_error_4;
		String stringpage_reg_check_error_3;
		String stringpage_reg_check_error_2;
		String stringpage_reg_check_error_1;
		String stringpage_reg_check_error_5;
		// 0x17f covers bits 0x1 through 0x40 plus 0x100, which is every bit except translations
		// (0x80).
		if ((dirtyFlags & 0x17fL) != 0) {
			// Example: if only firstCheck changed, dirtyFlags is 0x1. Then 0x1 & 0x141 is nonzero,
			// while 0x142, 0x144, 0x148, 0x150 and 0x160 all give zero, so only titleView and
			// primaryLabel are recolored.
			final long firstCheckFlags = dirtyFlags & 0x141L;
			if (firstCheckFlags != 0) {
				// read viewModel.firstCheck
				final LiveData<Boolean> firstCheck = viewModel != null ? viewModel.getFirstCheck() : null;
				// Points local field 0 at this LiveData, or drops it when null, so that later
				// value changes reach onLiveDataChanged0.
				updateLiveDataRegistration(0, firstCheck);
				// safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
				// value all show the inactive color.
				final boolean firstCheckValue = ViewDataBinding.safeUnbox(firstCheck != null ? firstCheck.getValue() : null);
				if (firstCheckFlags != 0) {
					if (firstCheckValue) {
						dirtyFlags |= 0x40000L | 0x100000L;
					} else {
						dirtyFlags |= 0x20000L | 0x80000L;
					}
				}
				// Both views take one color: checkActive when the check is true, checkInactive
				// otherwise, each resolved through its own view.
				primaryLabelColor = ViewDataBinding.getColorFromResource(this.primaryLabel, firstCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
				titleViewColor = ViewDataBinding.getColorFromResource(this.titleView, firstCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
			} else {
				titleViewColor = 0;
				primaryLabelColor = 0;
			}
			final long fifthCheckFlags = dirtyFlags & 0x142L;
			if (fifthCheckFlags != 0) {
				// read viewModel.fifthCheck
				final LiveData<Boolean> fifthCheck = viewModel != null ? viewModel.getFifthCheck() : null;
				updateLiveDataRegistration(1, fifthCheck);
				final boolean fifthCheckValue = ViewDataBinding.safeUnbox(fifthCheck != null ? fifthCheck.getValue() : null);
				if (fifthCheckFlags != 0) {
					if (fifthCheckValue) {
						dirtyFlags |= 0x10000L | 0x400000L;
					} else {
						dirtyFlags |= 0x8000L | 0x200000L;
					}
				}
				// Same pattern for local field 1: subtitleLabel and valueLabel follow fifthCheck.
				subtitleLabelColor = ViewDataBinding.getColorFromResource(this.subtitleLabel, fifthCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
				valueLabelColor = ViewDataBinding.getColorFromResource(this.valueLabel, fifthCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
			} else {
				subtitleLabelColor = 0;
				valueLabelColor = 0;
			}
			final long thirdCheckFlags = dirtyFlags & 0x144L;
			if (thirdCheckFlags != 0) {
				// read viewModel.thirdCheck
				final LiveData<Boolean> thirdCheck = viewModel != null ? viewModel.getThirdCheck() : null;
				updateLiveDataRegistration(2, thirdCheck);
				final boolean thirdCheckValue = ViewDataBinding.safeUnbox(thirdCheck != null ? thirdCheck.getValue() : null);
				if (thirdCheckFlags != 0) {
					if (thirdCheckValue) {
						dirtyFlags |= 0x400L | 0x4000L;
					} else {
						dirtyFlags |= 0x200L | 0x2000L;
					}
				}
				// Local field 2: detailLabel and dateLabel follow thirdCheck.
				detailLabelColor = ViewDataBinding.getColorFromResource(this.detailLabel, thirdCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
				dateLabelColor = ViewDataBinding.getColorFromResource(this.dateLabel, thirdCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
			} else {
				dateLabelColor = 0;
				detailLabelColor = 0;
			}
			final long visibilityFlags = dirtyFlags & 0x148L;
			if (visibilityFlags != 0) {
				// read viewModel.checksVisible
				final LiveData<Boolean> checksVisible = viewModel != null ? viewModel.getChecksVisible() : null;
				updateLiveDataRegistration(3, checksVisible);
				final boolean checksVisibleValue = ViewDataBinding.safeUnbox(checksVisible != null ? checksVisible.getValue() : null);
				if (visibilityFlags != 0) {
					dirtyFlags |= checksVisibleValue ? 0x10000000L : 0x8000000L;
				}
				// A missing view model or a null value unboxes to false, so the root is GONE; it
				// is VISIBLE only while checksVisible holds true.
				rootVisibility = checksVisibleValue ? View.VISIBLE : View.GONE;
			} else {
				rootVisibility = 0;
			}
			final long secondCheckFlags = dirtyFlags & 0x150L;
			if (secondCheckFlags != 0) {
				// read viewModel.secondCheck
				final LiveData<Boolean> secondCheck = viewModel != null ? viewModel.getSecondCheck() : null;
				updateLiveDataRegistration(4, secondCheck);
				final boolean secondCheckValue = ViewDataBinding.safeUnbox(secondCheck != null ? secondCheck.getValue() : null);
				if (secondCheckFlags != 0) {
					if (secondCheckValue) {
						dirtyFlags |= 0x1000L | 0x40000000L;
					} else {
						dirtyFlags |= 0x800L | 0x20000000L;
					}
				}
				// Local field 4: badgeLabel and secondaryLabel follow secondCheck.
				badgeLabelColor = ViewDataBinding.getColorFromResource(this.badgeLabel, secondCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
				secondaryLabelColor = ViewDataBinding.getColorFromResource(this.secondaryLabel, secondCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
			} else {
				badgeLabelColor = 0;
				secondaryLabelColor = 0;
			}
			final long fourthCheckFlags = dirtyFlags & 0x160L;
			if (fourthCheckFlags != 0) {
				// read viewModel.fourthCheck
				final LiveData<Boolean> fourthCheck = viewModel != null ? viewModel.getFourthCheck() : null;
				updateLiveDataRegistration(5, fourthCheck);
				final boolean fourthCheckValue = ViewDataBinding.safeUnbox(fourthCheck != null ? fourthCheck.getValue() : null);
				if (fourthCheckFlags != 0) {
					if (fourthCheckValue) {
						dirtyFlags |= 0x1000000L | 0x4000000L;
					} else {
						dirtyFlags |= 0x800000L | 0x2000000L;
					}
				}
				// Local field 5: footerLabel and countLabel follow fourthCheck.
				footerLabelColor = ViewDataBinding.getColorFromResource(this.footerLabel, fourthCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
				countLabelColor = ViewDataBinding.getColorFromResource(this.countLabel, fourthCheckValue ? CommonColors.checkActive : CommonColors.checkInactive);
			} else {
				footerLabelColor = 0;
				countLabelColor = 0;
			}
		} else {
			// Reached when no bit of 0x17f is set. These zeros are never written, because each
			// color and visibility write mask below lies inside 0x17f.
			subtitleLabelColor = 0;
			countLabelColor = 0;
			badgeLabelColor = 0;
			titleViewColor = 0;
			primaryLabelColor = 0;
			rootVisibility = 0;
			valueLabelColor = 0;
			secondaryLabelColor = 0;
			footerLabelColor = 0;
			dateLabelColor = 0;
			detailLabelColor = 0;
		}
		// Runs on new translations (0x80) or a full invalidation (0x100). A missing key, or a null
		// translations object or params map, leaves that string null.
		if ((dirtyFlags & 0x180L) != 0) {
			// read translations.params
			final Map<String, String> translationsParams = (translations != null ? translations.getParams() : null);
			// read translations.params.get("page_reg_check_error_4")
			stringpage_reg_check_error_4 = (translationsParams != null ? translationsParams.get("page_reg_check_error_4") : null);
			// read translations.params.get("page_reg_check_error_3")
			stringpage_reg_check_error_3 = (translationsParams != null ? translationsParams.get("page_reg_check_error_3") : null);
			// read translations.params.get("page_reg_check_error_2")
			stringpage_reg_check_error_2 = (translationsParams != null ? translationsParams.get("page_reg_check_error_2") : null);
			// read translations.params.get("page_reg_check_error_1")
			stringpage_reg_check_error_1 = (translationsParams != null ? translationsParams.get("page_reg_check_error_1") : null);
			// read translations.params.get("page_reg_check_error_5")
			stringpage_reg_check_error_5 = (translationsParams != null ? translationsParams.get("page_reg_check_error_5") : null);
		} else {
			stringpage_reg_check_error_4 = null;
			stringpage_reg_check_error_3 = null;
			stringpage_reg_check_error_2 = null;
			stringpage_reg_check_error_1 = null;
			stringpage_reg_check_error_5 = null;
		}
	if ((dirtyFlags & 0x148L) != 0) {
			// Written when the visibility bit, a new view model or a full invalidation is pending.
			this.root.setVisibility(rootVisibility);
	}
	if ((dirtyFlags & 0x141L) != 0) {
			this.titleView.setTextColor(titleViewColor);
			this.primaryLabel.setTextColor(primaryLabelColor);
	}
	if ((dirtyFlags & 0x180L) != 0) {
			// Error texts pair as follows: error_1 to primaryLabel, error_2 to secondaryLabel,
			// error_3 to detailLabel, error_4 to countLabel and error_5 to subtitleLabel.
			// titleView, badgeLabel, dateLabel, footerLabel and valueLabel get colors only.
			TextViewBindingAdapter.setText(this.subtitleLabel, stringpage_reg_check_error_5);
			TextViewBindingAdapter.setText(this.primaryLabel, stringpage_reg_check_error_1);
			TextViewBindingAdapter.setText(this.secondaryLabel, stringpage_reg_check_error_2);
			TextViewBindingAdapter.setText(this.detailLabel, stringpage_reg_check_error_3);
			TextViewBindingAdapter.setText(this.countLabel, stringpage_reg_check_error_4);
	}
	if ((dirtyFlags & 0x142L) != 0) {
			// Text and color of subtitleLabel are set independently: text by translations, color
			// by fifthCheck.
			this.subtitleLabel.setTextColor(subtitleLabelColor);
			this.valueLabel.setTextColor(valueLabelColor);
	}
	if ((dirtyFlags & 0x150L) != 0) {
			// badgeLabel and secondaryLabel are recolored only when secondCheck, the view model or
			// a full invalidation is pending.
			this.badgeLabel.setTextColor(badgeLabelColor);
			this.secondaryLabel.setTextColor(secondaryLabelColor);
	}
	if ((dirtyFlags & 0x144L) != 0) {
			this.dateLabel.setTextColor(dateLabelColor);
			this.detailLabel.setTextColor(detailLabelColor);
	}
	if ((dirtyFlags & 0x160L) != 0) {
			// footerLabel and countLabel are recolored together from the single fourthCheck value
			// read above.
			this.footerLabel.setTextColor(footerLabelColor);
			this.countLabel.setTextColor(countLabelColor);
	}
	}
}
