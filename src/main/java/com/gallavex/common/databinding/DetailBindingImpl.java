/*
 * Drives the detail layout from a UserDataViewModel: the selected-location LiveData and the
 * loading LiveData are observed, and their values set the street address text and the visibility
 * of the arrow, info, empty, location, detail and content-group views. A change in either
 * LiveData, a setter call or invalidateAll sets a bit in dirtyFlags and requests a rebind;
 * executeBindings reads and clears the flags under the lock and updates only the views whose mask
 * matches. Clicks go through PositionClickListener to onItemClick, which by position either runs
 * retryAction or passes the current selection to the view model's item-click function.
 */
package com.gallavex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.loyalty.SlotSelection;
import app.model.dto.locations.Address2;
import app.model.dto.locations.Location2;

import com.gallavex.common.BindingIds;
import com.gallavex.common.UserDataViewModel;
import com.gallavex.common.ViewIds;
import com.gallavex.common.com.subway.common.base.InputFieldStyler;
import com.gallavex.common.listener.PositionClickListener;
import com.gallavex.ui.common.TextView;

import kotlin.Unit;

public class DetailBindingImpl extends AbstractDetailBinding implements PositionClickListener.ItemClickCallback {
	
	/**
	 * Dirty bits: 1 selection LiveData changed, 2 loading LiveData changed, 4 retryAction set, 8
	 * viewModel set, 16 full rebind. Masks combine them, e.g. 0x19 = 1|8|16 for selection views
	 * and 0x1a = 2|8|16 for loading views.
	 */
	private long dirtyFlags = -1L;
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdsWithIds;
	/**
	 * Each listener carries a fixed position given in the constructor, and that position, not the
	 * field name, decides what onItemClick does.
	 */
	private final View.OnClickListener onClickNotify;
	private final View.OnClickListener onClickBack;
	private final View.OnClickListener onClickCancel;
	private final View.OnClickListener onClickShare;
	private final View.OnClickListener onClickDelete;
	private final View.OnClickListener onClickEdit;
	private final View.OnClickListener onClickReport;
	private final View.OnClickListener onClickSave;
	
	static {
		includedLayouts = null;
		viewIdsWithIds = new SparseIntArray();
		// progressBar and badgeImage are found by ID into slots 13 and 14 of the 15-slot views
		// array; the other slots are filled from tags in the layout.
		viewIdsWithIds.put(ViewIds.progressBar, 13);
		viewIdsWithIds.put(ViewIds.badgeImage, 14);
	}
	
	public DetailBindingImpl(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 15, includedLayouts, viewIdsWithIds));
	}
	
	/**
	 * Reached for local field 1, the loading LiveData; only a whole-object change (BindingIds.all)
	 * sets bit 2 and returns true so that a rebind follows.
	 */
	private boolean updateStatusLiveData(MutableLiveData<Boolean> status, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reached for local field 0, the selected-location LiveData; a whole-object change sets bit 1.
	 */
	private boolean updateDataLiveData(MutableLiveData<SlotSelection> data, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs, so pending bits collapse into bit 16, which every mask
			// in executeBindings includes and which also reattaches the click listeners.
			dirtyFlags = 16L;
		}
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the index passed to updateLiveDataRegistration: 0 for the selection, 1
		// for loading.
		switch (localFieldId) {
		case 0:
			return this.updateDataLiveData((MutableLiveData<SlotSelection>) object, fieldId);
		case 1:
			return this.updateStatusLiveData((MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for an unknown variableId so the caller can tell the variable does not
		// belong to this layout.
		boolean variableSet = true;
		if (BindingIds.retryAction == variableId) {
			setRetryAction((Runnable) variable);
		} else if (BindingIds.viewModel == variableId) {
			setViewModel((UserDataViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public final void onItemClick(int position, View view) {
		switch (position) {
		case 1: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		case 2: {
			UserDataViewModel userDataViewModel = this.viewModel;
			if (userDataViewModel != null) {
				kotlin.jvm.functions.Function1<SlotSelection, Unit> lambda = userDataViewModel.getItemClickListener();
				if (lambda != null) {
					LiveData liveData = userDataViewModel.getSelectedLocation();
					if (liveData != null) {
						lambda.invoke((SlotSelection) liveData.getValue());
					}
				}
			}
			break;
		}
		case 3: {
			UserDataViewModel userDataViewModel = this.viewModel;
			if (userDataViewModel != null) {
				kotlin.jvm.functions.Function1<SlotSelection, Unit> lambda = userDataViewModel.getItemClickListener();
				if (lambda != null) {
					LiveData liveData = userDataViewModel.getSelectedLocation();
					if (liveData != null) {
						lambda.invoke((SlotSelection) liveData.getValue());
					}
				}
			}
			break;
		}
		case 4: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		case 5: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		case 6: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		case 7: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		case 8: {
			Runnable runnable = retryAction;
			if (runnable != null) {
				runnable.run();
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public void setRetryAction(Runnable retryAction) {
		// Bit 4 appears in none of the executeBindings masks, because retryAction is only read
		// when a click arrives.
		this.retryAction = retryAction;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		notifyPropertyChanged(BindingIds.retryAction);
		super.requestRebind();
	}
	
	@Override
	public void setViewModel(UserDataViewModel viewModel) {
		// Bit 8 is in every data mask, so a new view model makes executeBindings re-register both
		// LiveData sources and recompute every visibility.
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		notifyPropertyChanged(BindingIds.viewModel);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			// Flags are copied and cleared inside the lock, so changes arriving during the pass
			// set fresh bits and schedule another pass instead of being lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		UserDataViewModel currentViewModel = viewModel;
		// 8 is View.GONE and 0 is View.VISIBLE throughout this method.
		int hiddenVisibility = 8;
		Boolean loading = null;
		MutableLiveData<Boolean> loadingLiveData = null;
		int showGroup = 1;
		int infoVisibility;
		int selectionMissing;
		int detailVisibility;
		int locationVisibility;
		String addressText;
		int arrowVisibility;
		SlotSelection selection;
		// 0x1b covers the selection, loading, view-model and full-rebind bits; when none of these
		// is set, nothing below reads the view model.
		if ((flags & 0x1bL) != 0L) {
			LiveData selectionLiveData;
			if (currentViewModel != null) {
				selectionLiveData = currentViewModel.getSelectedLocation();
			} else {
				selectionLiveData = null;
			}
			// Index 0 ties this LiveData to onFieldChange case 0 and replaces whatever source was
			// observed at that index before.
			updateLiveDataRegistration(0, selectionLiveData);
			if (selectionLiveData != null) {
				selection = (SlotSelection) selectionLiveData.getValue();
			} else {
				selection = null;
			}
			long selectionFlags = flags & 0x19L;
			if (selectionFlags != 0L) {
				boolean selected;
				Location2 location;
				if (selection != null) {
					selected = selection.getSeen();
					location = selection.getDto();
				} else {
					location = null;
					selected = false;
				}
				int hasSelection;
				if (selection != null) {
					hasSelection = 1;
				} else {
					hasSelection = 0;
				}
				if (selectionFlags != 0L) {
					flags |= hasSelection != 0 ? 1024L : 512L;
				}
				// A null selection counts as not seen, so notSelected is true: arrow VISIBLE, info
				// and empty text GONE, and, with hasSelection 0, the location layout GONE.
				boolean notSelected = !selected;
				if (hasSelection != 0) {
					locationVisibility = 0;
				} else {
					locationVisibility = 8;
				}
				if ((flags & 0x19L) != 0L) {
					long branchFlags;
					long extraFlag;
					if (notSelected) {
						branchFlags = flags | 0x40L;
						extraFlag = 256L;
					} else {
						branchFlags = flags | 0x20L;
						extraFlag = 128L;
					}
					flags = branchFlags | extraFlag;
				}
				Address2 address;
				if (location != null) {
					address = location.getAddress();
				} else {
					address = null;
				}
				// For a selection whose getSeen() is true the arrow is GONE and infoText and
				// emptyText are VISIBLE; when it is not seen this is reversed.
				if (notSelected) {
					arrowVisibility = 0;
				} else {
					arrowVisibility = 8;
				}
				if (notSelected) {
					infoVisibility = 8;
				} else {
					infoVisibility = 0;
				}
				// statusText gets the first street line of the selected location's address, or
				// null when the selection, its DTO or its address is absent.
				if (address != null) {
					addressText = address.getStreetAddress1();
				} else {
					addressText = null;
				}
			} else {
				// These defaults never reach a view: the views using them are set only under mask
				// 0x19, which is zero on this path.
				addressText = null;
				infoVisibility = 0;
				locationVisibility = 0;
				arrowVisibility = 0;
			}
			// Nothing selected adds 0x10000, and the group check below reads loading only when
			// that bit is set.
			if (selection == null) {
				selectionMissing = 1;
			} else {
				selectionMissing = 0;
			}
			if ((flags & 0x1bL) != 0L) {
				if (selectionMissing != 0) {
					flags |= 0x10000L;
				} else {
					flags |= 0x8000L;
				}
			}
			long loadingFlags = flags & 0x1aL;
			if (loadingFlags != 0L) {
				if (currentViewModel != null) {
					// Index 1 routes changes of this LiveData to updateStatusLiveData.
					loadingLiveData = currentViewModel.loading();
				} else {
					loadingLiveData = null;
				}
				updateLiveDataRegistration(1, loadingLiveData);
				if (loadingLiveData != null) {
					loading = loadingLiveData.getValue();
				}
				int isLoading;
				// safeUnbox turns a null Boolean into false, so an unset loading value counts as
				// not loading.
				if (ViewDataBinding.safeUnbox(loading)) {
					isLoading = 1;
				} else {
					isLoading = 0;
				}
				if (loadingFlags != 0L) {
					flags |= isLoading != 0 ? 16384L : 8192L;
				}
				// detailLayout is VISIBLE only while loading is true and GONE otherwise.
				detailVisibility = isLoading != 0 ? 0 : 8;
			} else {
				loading = null;
				// Applied only under mask 0x1a, which is zero here, so this default never reaches
				// the view.
				detailVisibility = 0;
			}
		} else {
			loading = null;
			selection = null;
			addressText = null;
			infoVisibility = 0;
			detailVisibility = 0;
			selectionMissing = 0;
			locationVisibility = 0;
			arrowVisibility = 0;
		}
		// The group is shown only while nothing is selected and nothing is loading.
		if ((0x10000L & flags) != 0L) {
			// When only the selection changed, loadingLiveData is still null, so the loading
			// source is fetched and registered here. With no selection and loading false,
			// showGroup stays 1 and the group is VISIBLE; with loading true it is hidden.
			LiveData liveData = currentViewModel != null ? currentViewModel.loading() : loadingLiveData;
			updateLiveDataRegistration(1, liveData);
			if (ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : loading)) {
				showGroup = 0;
			}
		} else {
			showGroup = 0;
		}
		long groupFlags = flags & 0x1bL;
		int groupVisibility;
		if (groupFlags != 0L) {
			if (selectionMissing == 0) {
				showGroup = 0;
			}
			if (groupFlags != 0L) {
				flags |= showGroup != 0 ? 4096L : 2048L;
			}
			groupVisibility = showGroup != 0 ? 0 : hiddenVisibility;
		} else {
			groupVisibility = 0;
		}
		// Bit 0x10 is set by invalidateAll, so listeners are attached on a full rebind.
		if ((0x10L & flags) != 0L) {
			// By position, iconImage 4, titleText 1, priceText 7, subtitleText 8, dateText 5 and
			// statusText 6 run retryAction, while emptyText 2 and infoText 3 forward the
			// selection.
			iconImage.setOnClickListener(onClickEdit);
			titleText.setOnClickListener(onClickShare);
			priceText.setOnClickListener(onClickReport);
			subtitleText.setOnClickListener(onClickDelete);
			dateText.setOnClickListener(onClickCancel);
			statusText.setOnClickListener(onClickNotify);
			infoText.setOnClickListener(onClickSave);
			emptyText.setOnClickListener(onClickBack);
		}
		if ((0x19L & flags) != 0L) {
			arrowImage.setVisibility(arrowVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, addressText);
			infoText.setVisibility(infoVisibility);
			// Receives the whole selection, which is null when nothing is selected.
			InputFieldStyler.showLocalTime(infoText, selection);
			// emptyText shares infoVisibility, so it is shown and hidden together with infoText.
			emptyText.setVisibility(infoVisibility);
			locationLayout.setVisibility(locationVisibility);
		}
		if ((0x1aL & flags) != 0L) {
			detailLayout.setVisibility(detailVisibility);
		}
		if ((flags & 0x1bL) != 0L) {
			groupContent.setVisibility(groupVisibility);
		}
	}
	
	private DetailBindingImpl(DataBindingComponent component, View root, Object[] views) {
		// A local field count of 2 matches the two LiveData registrations; the array indices do
		// not follow the parameter order, e.g. iconImage is views[7] and arrowImage views[3].
		super(component, root, 2
			, (ConstraintLayout) views[0]
			, (ImageView) views[7]
			, (ImageView) views[3]
			, (TextView) views[2]
			, (ConstraintLayout) views[10]
			, (TextView) views[11]
			, (TextView) views[12]
			, (TextView) views[8]
			, (android.widget.TextView) views[9]
			, (android.widget.TextView) views[6]
			, (ProgressBar) views[13]
			, (TextView) views[5]
			, (ConstraintLayout) views[4]
			, (Group) views[1]
			, (ImageView) views[14]
		);
		// Clears the tags that located these views once they are mapped; progressBar and
		// badgeImage were found by ID and are left alone.
		this.contentLayout.setTag(null);
		this.iconImage.setTag(null);
		this.arrowImage.setTag(null);
		this.titleText.setTag(null);
		this.detailLayout.setTag(null);
		this.priceText.setTag(null);
		this.subtitleText.setTag(null);
		this.dateText.setTag(null);
		this.statusText.setTag(null);
		this.infoText.setTag(null);
		this.emptyText.setTag(null);
		this.locationLayout.setTag(null);
		this.groupContent.setTag(null);
		setRootTag(root);
		// The listeners are created before invalidateAll schedules the first pass, which attaches
		// them to the views because bit 16 is set.
		onClickNotify = new PositionClickListener(this, 6);
		onClickBack = new PositionClickListener(this, 2);
		onClickCancel = new PositionClickListener(this, 5);
		onClickShare = new PositionClickListener(this, 1);
		onClickDelete = new PositionClickListener(this, 8);
		onClickEdit = new PositionClickListener(this, 4);
		onClickReport = new PositionClickListener(this, 7);
		onClickSave = new PositionClickListener(this, 3);
		invalidateAll();
	}
}
