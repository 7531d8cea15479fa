/*
 * Holds the views of a detail layout plus two bindable variables, a UserDataViewModel and a retry
 * Runnable, for a data-binding subclass to drive. The constructor only stores the view references
 * the subclass hands over and passes the component, root and observed-field count to
 * ViewDataBinding. The setters are abstract, so storing the variables and scheduling a rebind are
 * left to the implementation.
 */
package com.gallavex.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.gallavex.common.UserDataViewModel;
import com.gallavex.ui.common.TextView;

public abstract class AbstractDetailBinding extends ViewDataBinding {
	/**
	 * Written by the subclass's setViewModel; DetailBindingImpl tolerates null here in both its
	 * click handling and its binding pass.
	 */
	protected UserDataViewModel viewModel;
	/**
	 * Written by the subclass's setRetryAction and read at the moment a click arrives, so a
	 * replacement takes effect on the next click without waiting for a rebind.
	 */
	protected Runnable retryAction;
	public final ConstraintLayout contentLayout;
	public final ImageView iconImage;
	public final ImageView arrowImage;
	public final TextView titleText;
	public final ConstraintLayout detailLayout;
	public final TextView priceText;
	public final TextView subtitleText;
	public final TextView dateText;
	/**
	 * statusText and infoText are plain Android TextViews. The other text fields use the
	 * com.gallavex.ui.common TextView type.
	 */
	public final android.widget.TextView statusText;
	public final android.widget.TextView infoText;
	public final ProgressBar progressBar;
	public final TextView emptyText;
	public final ConstraintLayout locationLayout;
	public final Group groupContent;
	public final ImageView badgeImage;

	/**
	 * localFieldCount is the number of observable fields, such as LiveData, that the subclass
	 * registers; each view argument is stored as-is in its public final field.
	 */
	protected AbstractDetailBinding(Object component, View root, int localFieldCount,
	                                ConstraintLayout contentLayout, ImageView iconImage, ImageView arrowImage,
	                                TextView titleText, ConstraintLayout detailLayout, TextView priceText,
	                                TextView subtitleText, TextView dateText, android.widget.TextView statusText,
	                                android.widget.TextView infoText, ProgressBar progressBar, TextView emptyText,
	                                ConstraintLayout locationLayout, Group groupContent, ImageView badgeImage) {
		super(component, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.iconImage = iconImage;
		this.arrowImage = arrowImage;
		this.titleText = titleText;
		this.detailLayout = detailLayout;
		this.priceText = priceText;
		this.subtitleText = subtitleText;
		this.dateText = dateText;
		this.statusText = statusText;
		this.infoText = infoText;
		this.progressBar = progressBar;
		this.emptyText = emptyText;
		this.locationLayout = locationLayout;
		this.groupContent = groupContent;
		this.badgeImage = badgeImage;
	}

	public abstract void setRetryAction(Runnable retryAction);
	public abstract void setViewModel(UserDataViewModel viewModel);
}
