package com.gallavex.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavex.common.base.BaseViewModel;
import com.gallavex.common.password.PasswordViewModel;

/**
 * An abstract class for data bindings.
 */
public abstract class AbstractRegistrationBinding extends ViewDataBinding {

	/**
	 * base constructor
	 *
	 * @param _bindingComponent the binding component
	 * @param _root	  the root view
	 * @param _localFieldCount the field count
	 */
	protected AbstractRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		// _localFieldCount sets how many observable slots the base class keeps.
		// RegistrationBindingImpl passes 6, one for each LiveData it watches.
		super(_bindingComponent, _root, _localFieldCount);
	}

	/**
	 * viewModel
	 */
	protected PasswordViewModel viewModel;

	/**
	 * Sets the viewModel in the binding
	 *
	 * @param viewModel the viewModel
	 */
	public abstract void setViewModel(PasswordViewModel viewModel);


	/**
	 * translations
	 */
	protected BaseViewModel translations;

	/**
	 * Sets the translations in the binding
	 *
	 * @param translations the translations
	 */
	public abstract void setTranslations(BaseViewModel translations);

}
