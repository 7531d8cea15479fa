/*
 * Binds a sign-up form layout to a SignUpViewModel and keeps twenty-seven of the ViewModel's
 * LiveData values and the on-screen inputs in step, in both directions. Each observed LiveData
 * sets one bit in mDirtyFlags through onFieldChange, and setViewModel and invalidateAll set two
 * more bits. requestRebind then schedules executeBindings, which snapshots and clears the flags,
 * re-reads only the LiveData whose bits are set and pushes the results into the views. Going the
 * other way, text watchers and a checked-change listener write user edits back into the matching
 * MutableLiveData, and two IndexedClickListener instances route taps through onItemClick. An
 * included password-validation binding is given its variables and flushed at the end of each pass.
 */
package com.gallavex.profile_preferences.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.CommonLayouts;
import com.gallavex.common.com.subway.common.base.InputFieldStyler;
import com.gallavex.common.databinding.AbstractRegistrationBinding;
import com.gallavex.common.password.PasswordViewModel;
import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;
import com.gallavex.profile_preferences.click.IndexedClickListener;
import com.gallavex.profile_preferences.signup.SignUpViewModel;
import com.gallavex.profile_preferences.signup.SpinnerBindings;
import app.payment.resource.Resource;

import java.util.List;
import java.util.Map;

/**
 * Implements IndexedClickListener.OnItemClickListener so this binding can be handed to the two
 * IndexedClickListener instances built in the constructor; onItemClick turns their index number
 * into a ViewModel call.
 */
public class ProfileFormBinding2 extends FragmentSignUpBinding implements IndexedClickListener.OnItemClickListener {

    /**
     * Sized for 64 binding slots, indexes 0 to 63 of the bindings array that the private
     * constructor unpacks; slot 15 hosts an included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(64);
    /**
     * Maps view ids to slots 48 to 63 so mapBindings can place those views by id; the private
     * constructor passes each of them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the confirm-password box's current text and stores it in getConfirmPassword().
            // executeBindings installs this listener on confirmPasswordEdit as a text watcher, so
            // it fires on every edit. The viewModel field is read when the listener fires, not
            // when it is installed, so a ViewModel swapped in later by setViewModel receives edits
            // without a new watcher. With no ViewModel, or a null LiveData, the edit is dropped
            // and the text lives only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // The field is read once into a local so the null check and the getter call below act
            // on the same object.
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelConfirmPassword = viewModelLocal.getConfirmPassword();
                if (viewModelConfirmPassword != null) {
                    // setValue must be called on the main thread. The new value notifies this
                    // binding's observer on slot 22, which sets bit 22 (0x400000) and schedules a
                    // pass that writes the same text back into the box.
                    viewModelConfirmPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener countrySpinnerSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the spinner's selected value through SpinnerBindings and stores it in
            // getCountry(). This listener is not a text watcher: executeBindings hands it to
            // SpinnerBindings.setSelectedValue together with the current country. A stored value
            // marks bit 0 (0x1), which also re-runs the shared country and country-enabled block.
            String callbackArg_0 = SpinnerBindings.getSelectedValue(countrySpinner);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelCountry = viewModelLocal.getCountry();
                if (viewModelCountry != null) {
                    viewModelCountry.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener emailEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the email box mboundView17 into getEmailEntry(). The write sets bit 6 (0x40)
            // on the next observer callback, and the following pass sets the same text on
            // mboundView17 again.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView17);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelEmailEntry = viewModelLocal.getEmailEntry();
                if (viewModelEmailEntry != null) {
                    viewModelEmailEntry.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener confirmEmailEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the confirm-email box mboundView20 into getConfirmEmail(). The stored value
            // marks bit 15 (0x8000) through slot 15's observer.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView20);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelConfirmEmail = viewModelLocal.getConfirmEmail();
                if (viewModelConfirmEmail != null) {
                    viewModelConfirmEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener firstNameEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the first-name box mboundView3 into getFirstName(). The stored value marks
            // bit 4 (0x10); with no ViewModel attached, nothing is stored.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelFirstName = viewModelLocal.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener promoCodeEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the promo-code box mboundView32 into getPromoCode(). The stored value marks
            // bit 19 (0x80000).
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView32);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelPromoCode = viewModelLocal.getPromoCode();
                if (viewModelPromoCode != null) {
                    viewModelPromoCode.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener cardNumberEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the card-number box mboundView40 into getCardNumber(). The stored value marks
            // bit 3 (0x8), and the following pass also recomputes that box's letter spacing from
            // whether the text is empty.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView40);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelCardNumber = viewModelLocal.getCardNumber();
                if (viewModelCardNumber != null) {
                    viewModelCardNumber.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener cardCodeEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the card-code box mboundView43 into getCardCode(). The stored value marks bit
            // 26 (0x4000000), which re-runs the card-code block and its letter-spacing choice.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView43);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelCardCode = viewModelLocal.getCardCode();
                if (viewModelCardCode != null) {
                    viewModelCardCode.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener lastNameEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the last-name box mboundView6 into getLastName(). The stored value marks bit
            // 7 (0x80).
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelLastName = viewModelLocal.getLastName();
                if (viewModelLastName != null) {
                    viewModelLastName.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies passwordEdit into getPassword(). The stored value marks bit 21 (0x200000);
            // the password error is a separate LiveData on slot 14 that this listener does not
            // touch.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<String> viewModelPassword = viewModelLocal.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener termsSwitchCheckedChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch's checked state as a primitive, so the MutableLiveData always
            // receives a non-null Boolean. CompoundButtonBindingAdapter.setListeners installs this
            // listener on termsSwitch, and the stored value marks bit 25 (0x2000000).
            boolean callbackArg_0 = termsSwitch.isChecked();
            SignUpViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                MutableLiveData<Boolean> viewModelTermsAccepted = viewModelLocal.getTermsAccepted();
                if (viewModelTermsAccepted != null) {
                    viewModelTermsAccepted.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0 to 26 match LiveData slots 0 to 26, bit 27 (0x8000000) marks a new ViewModel and bit
     * 28 (0x10000000) a full invalidation. Every mask tested in executeBindings includes bits 27
     * and 28. The starting value -1L sets every bit, but the constructor's invalidateAll replaces
     * it with bit 28 alone before any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Views named by their slot number: each field is assigned from bindings[N], where N is the
     * number in its name.
     */
    private final TextView mboundView10;
    private final ConstraintLayout mboundView11;
    private final TextView mboundView14;
    private final LinearLayout mboundView15;
    /**
     * The included password-validation binding from slot 47, not a View. It has its own dirty
     * state, which hasPendingBindings, invalidateAll and setLifecycleOwner forward to.
     */
    private final AbstractRegistrationBinding mboundView47;
    private final TextInputLayout mboundView16;
    private final TextInputEditText mboundView17;
    private final TextView mboundView18;
    private final TextInputLayout mboundView19;
    private final TextInputLayout mboundView2;
    private final TextInputEditText mboundView20;
    private final TextView mboundView21;
    private final ConstraintLayout mboundView22;
    private final ConstraintLayout mboundView26;
    private final TextInputEditText mboundView3;
    private final TextView mboundView30;
    private final TextInputLayout mboundView31;
    private final TextInputEditText mboundView32;
    private final TextView mboundView33;
    private final TextInputLayout mboundView39;
    private final TextView mboundView4;
    private final TextInputEditText mboundView40;
    private final TextView mboundView41;
    private final TextInputLayout mboundView42;
    private final TextInputEditText mboundView43;
    private final TextView mboundView44;
    private final FrameLayout mboundView46;
    private final TextInputLayout mboundView5;
    private final TextInputEditText mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView9;
    // listeners
    private final View.OnClickListener mOnClickCallbackBack;
    /**
     * Built in the constructor. mOnClickCallbackBack carries index 2 and is set on nextButton, so
     * those taps reach onNextClick. mOnClickCallbackNext carries index 1 and is set on
     * dateOfBirthField, so those taps reach onDateOfBirthClick.
     */
    private final View.OnClickListener mOnClickCallbackNext;

    static {
        // Slot 15, the LinearLayout mboundView15, hosts the layout view_validation_password, whose
        // binding is stored in slot 47. The three arrays are parallel and must stay the same
        // length.
        sIncludes.setIncludes(15,
                new String[] {"view_validation_password"},
                new int[] {47},
                new int[] {CommonLayouts.view_validation_password});
        // Only the views listed here are located by id; the rest are found through the binding
        // tags that the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_layout, 48);
        sViewsWithIds.put(ViewIds.header_layout, 49);
        sViewsWithIds.put(ViewIds.header_title, 50);
        sViewsWithIds.put(ViewIds.header_divider, 51);
        sViewsWithIds.put(ViewIds.footer_layout, 52);
        sViewsWithIds.put(ViewIds.footer_title, 53);
        sViewsWithIds.put(ViewIds.footer_divider, 54);
        sViewsWithIds.put(ViewIds.start_guideline, 55);
        sViewsWithIds.put(ViewIds.title_text, 56);
        sViewsWithIds.put(ViewIds.details_section, 57);
        sViewsWithIds.put(ViewIds.country_section, 58);
        sViewsWithIds.put(ViewIds.contact_section, 59);
        sViewsWithIds.put(ViewIds.card_icon, 60);
        sViewsWithIds.put(ViewIds.card_divider, 61);
        sViewsWithIds.put(ViewIds.card_section, 62);
        sViewsWithIds.put(ViewIds.end_guideline, 63);
    }

    /**
     * mapBindings walks the view tree and fills a 64-element array, using sIncludes for the
     * included layout and sViewsWithIds for views found by id. The private constructor then
     * unpacks that array.
     */
    public ProfileFormBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                64, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 11 (0x800) for the email-error LiveData on slot 11. Only the field id
     * BindingIds.all marks the bit; any other id leaves the flags untouched and returns false, so
     * no rebind is requested. The lock guards mDirtyFlags against executeBindings, which reads and
     * clears it under the same monitor.
     */
    private boolean onChangeViewModelEmailError(MutableLiveData<String> viewModelEmailError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 4 (0x10) for the first-name LiveData on slot 4; in executeBindings the mask
     * 0x18000010L then re-reads getFirstName() and rewrites mboundView3.
     */
    private boolean onChangeViewModelFirstName(MutableLiveData<String> viewModelFirstName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2 (0x4) for the first-name error on slot 2, so mask 0x18000004L reapplies the error
     * state of mboundView2 and mboundView4.
     */
    private boolean onChangeViewModelFirstNameError(MutableLiveData<String> viewModelFirstNameError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 25 (0x2000000) for termsAccepted on slot 25; mask 0x1a000000L then updates the
     * switch and the visibility of cardDetailsLayout.
     */
    private boolean onChangeViewModelTermsAccepted(MutableLiveData<Boolean> viewModelTermsAccepted, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 24 (0x1000000) for the loading-state LiveData on slot 24, which reaches the loading
     * overlay mboundView46 through mask 0x19000000L.
     */
    private boolean onChangeViewModelLoadingState(LiveData<Resource.Status> viewModelLoadingState, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 7 (0x80) for the last-name value on slot 7, tested by mask 0x18000080L before
     * mboundView6 is rewritten.
     */
    private boolean onChangeViewModelLastName(MutableLiveData<String> viewModelLastName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 18 (0x40000) for the last-name error on slot 18, applied to mboundView5 and
     * mboundView7.
     */
    private boolean onChangeViewModelLastNameError(MutableLiveData<String> viewModelLastNameError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 21 (0x200000) for the password value on slot 21; only passwordEdit's text depends
     * on it.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 14 (0x4000) for the password error on slot 14, which drives passwordLayout's error
     * flag and background.
     */
    private boolean onChangeViewModelPasswordError(MutableLiveData<String> viewModelPasswordError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 16 (0x10000) for cardOptionVisible on slot 16, which controls the visibility of
     * plasticCardLabel, termsSwitch and termsLabel.
     */
    private boolean onChangeViewModelCardOptionVisible(MutableLiveData<Boolean> viewModelCardOptionVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 19 (0x80000) for the promo-code value on slot 19, rewritten into mboundView32.
     */
    private boolean onChangeViewModelPromoCode(MutableLiveData<String> viewModelPromoCode, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 5 (0x20) for the promo-code error on slot 5, applied to mboundView31 and
     * mboundView33.
     */
    private boolean onChangeViewModelPromoCodeError(MutableLiveData<String> viewModelPromoCodeError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 (0x1) for the country value on slot 0. Mask 0x18800001L covers both this bit and
     * countryEnabled's bit 23, so either change re-reads both values.
     */
    private boolean onChangeViewModelCountry(MutableLiveData<String> viewModelCountry, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 12 (0x1000) for the card image URL on slot 12, handed to
     * ProfileBindingAdapters.setImageUrl for cardImage.
     */
    private boolean onChangeViewModelCardImageUrl(MutableLiveData<String> viewModelCardImageUrl, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 23 (0x800000) for countryEnabled on slot 23, which shares the country block and
     * bindCountryRow call with bit 0.
     */
    private boolean onChangeViewModelCountryEnabled(MutableLiveData<Boolean> viewModelCountryEnabled, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 26 (0x4000000) for the card code on slot 26, tested through mask 0x1c000000L.
     */
    private boolean onChangeViewModelCardCode(MutableLiveData<String> viewModelCardCode, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 13 (0x2000) for the card-code error on slot 13, applied to mboundView42 and
     * mboundView44.
     */
    private boolean onChangeViewModelCardCodeError(MutableLiveData<String> viewModelCardCodeError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 10 (0x400) for the date-of-birth value on slot 10. This bit is the only one of the
     * date pair that updates the displayed date text and the label visibility.
     */
    private boolean onChangeViewModelDateOfBirth(MutableLiveData<String> viewModelDateOfBirth, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 9 (0x200) for dateOfBirthEnabled on slot 9. This bit alone re-reads both date
     * LiveData and restyles dateOfBirthField, but it leaves the date text as it is.
     */
    private boolean onChangeViewModelDateOfBirthEnabled(MutableLiveData<Boolean> viewModelDateOfBirthEnabled, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 3 (0x8) for the card number on slot 3, which updates mboundView40's text and letter
     * spacing.
     */
    private boolean onChangeViewModelCardNumber(MutableLiveData<String> viewModelCardNumber, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 17 (0x20000) for the card-number error on slot 17, applied to mboundView39 and
     * mboundView41.
     */
    private boolean onChangeViewModelCardNumberError(MutableLiveData<String> viewModelCardNumberError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 15 (0x8000) for the confirm-email value on slot 15, rewritten into mboundView20.
     */
    private boolean onChangeViewModelConfirmEmail(MutableLiveData<String> viewModelConfirmEmail, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 20 (0x100000) for the confirm-email error on slot 20, applied to mboundView19 and
     * mboundView21.
     */
    private boolean onChangeViewModelConfirmEmailError(MutableLiveData<String> viewModelConfirmEmailError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 22 (0x400000) for the confirm-password value on slot 22, rewritten into
     * confirmPasswordEdit.
     */
    private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1 (0x2) for the confirm-password error on slot 1, applied to confirmPasswordLayout
     * and mboundView30.
     */
    private boolean onChangeViewModelConfirmPasswordError(MutableLiveData<String> viewModelConfirmPasswordError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 8 (0x100) for the country list on slot 8, which leads to SpinnerBindings.setEntries
     * on countrySpinner.
     */
    private boolean onChangeViewModelCountries(MutableLiveData<List<String>> viewModelCountries, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 6 (0x40) for the email value on slot 6, rewritten into mboundView17.
     */
    private boolean onChangeViewModelEmailEntry(MutableLiveData<String> viewModelEmailEntry, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * True while any dirty bit is set here, or while the included slot-47 binding has its own
     * pending work, so a change only inside the password-validation layout still counts as pending
     * for the whole form.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView47.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs: bit 28 alone replaces whatever was pending. Because every mask in
     * executeBindings includes bit 28, every block re-runs anyway, and bit 28 is also what
     * installs the text watchers and switch listener. The included binding is invalidated before
     * the rebind is requested, so the pass that flushes it finds it dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000000L;
        }
        mboundView47.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches an observer callback by slot. The slot number equals both the first argument
     * given to updateLiveDataRegistration and the dirty bit index; for example slot 25 calls
     * onChangeViewModelTermsAccepted, which sets 0x2000000, that is 1 shifted left by 25. The
     * casts are unchecked, so each slot must only ever be registered with the LiveData type shown.
     * Slots outside 0 to 26 return false and request nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCountry((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelConfirmPasswordError((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelFirstNameError((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelCardNumber((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelPromoCodeError((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelEmailEntry((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelCountries((MutableLiveData<List<String>>) object, fieldId);
            case 9:
                return onChangeViewModelDateOfBirthEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelDateOfBirth((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelEmailError((MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeViewModelCardImageUrl((MutableLiveData<String>) object, fieldId);
            case 13:
                return onChangeViewModelCardCodeError((MutableLiveData<String>) object, fieldId);
            case 14:
                return onChangeViewModelPasswordError((MutableLiveData<String>) object, fieldId);
            case 15:
                return onChangeViewModelConfirmEmail((MutableLiveData<String>) object, fieldId);
            case 16:
                return onChangeViewModelCardOptionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeViewModelCardNumberError((MutableLiveData<String>) object, fieldId);
            case 18:
                return onChangeViewModelLastNameError((MutableLiveData<String>) object, fieldId);
            case 19:
                return onChangeViewModelPromoCode((MutableLiveData<String>) object, fieldId);
            case 20:
                return onChangeViewModelConfirmEmailError((MutableLiveData<String>) object, fieldId);
            case 21:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 22:
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
            case 23:
                return onChangeViewModelCountryEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 24:
                return onChangeViewModelLoadingState((LiveData<Resource.Status>) object, fieldId);
            case 25:
                return onChangeViewModelTermsAccepted((MutableLiveData<Boolean>) object, fieldId);
            case 26:
                return onChangeViewModelCardCode((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The superclass is updated first, then the owner is forwarded so the included binding
     * observes its own LiveData under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView47.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only BindingIds.viewModel. A value of another type makes the cast throw
     * ClassCastException, and any other id returns false so the caller knows the variable is not
     * handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Index 1 calls onDateOfBirthClick and index 2 calls onNextClick; any other number and a
     * missing ViewModel both do nothing.
     */
    @Override
    public final void onItemClick(int itemNumber, View view) {
        switch (itemNumber) {
            case 1: {
                SignUpViewModel viewModelLocal = this.viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.onDateOfBirthClick();
                }
                break;
            }
            case 2: {
                SignUpViewModel viewModelLocal = this.viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.onNextClick();
                }
                break;
            }
        }
    }

    /**
     * The field is assigned before bit 27 is set, so the scheduled pass reads the new model and
     * re-registers every LiveData slot against it; a null model unregisters them all. Bit 28 is
     * not set, so the text watchers are not reinstalled; they read the viewModel field when they
     * fire and need no reinstalling.
     */
    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Each observed value gets a block that runs only when its slot bit, bit 27 or bit 28 is set.
     * The block fetches the LiveData from the ViewModel, updates the registration for that slot
     * and derives display values; a later step with the same mask then writes those values into
     * the views. Locals that a block skips are given defaults that are never applied, because
     * their apply steps test the same mask.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset share one lock with the onChange methods. A change that arrives
        // while this pass runs sets a bit in the cleared field and produces the next pass, instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // One read of the field, so every block in this pass uses the same ViewModel even if
        // setViewModel runs in between.
        SignUpViewModel viewModelLocal = this.viewModel;
        boolean dateOfBirthMissing;
        String cardCodeValue;
        float cardCodeLetterSpacing;
        String cardNumberValue;
        float cardNumberLetterSpacing;
        boolean firstNameErrorPresent;
        String firstNameValue;
        String lastNameValue;
        int firstNameErrorVisibility;
        boolean promoCodeErrorPresent;
        int promoCodeErrorVisibility;
        String confirmEmailHint;
        String contactDetailsText;
        String plasticCardText;
        String showText;
        String countryText;
        String detailsText;
        int emailErrorVisibility;
        boolean emailErrorPresent;
        String cardImageUrl;
        boolean cardCodeErrorPresent;
        String passwordError;
        int cardCodeErrorVisibility;
        String confirmEmailValue;
        boolean passwordErrorPresent;
        int cardNumberErrorVisibility;
        int lastNameErrorVisibility;
        boolean lastNameErrorPresent;
        String promoCodeValue;
        boolean cardNumberErrorPresent;
        int confirmEmailErrorVisibility;
        String passwordValue;
        boolean confirmEmailErrorPresent;
        boolean termsAccepted;
        List countries;
        boolean confirmPasswordErrorPresent;
        String emailValue;
        PasswordViewModel passwordValidator;
        String nextText;
        String emailHint;
        int termsVisibility;
        int confirmPasswordErrorVisibility;
        String passwordHint;
        Boolean dateOfBirthEnabled;
        String cardCodeHint;
        String noYesText;
        int dateOfBirthLabelVisibility;
        String confirmPasswordValue;
        Resource.Status loadingState;
        Boolean countryEnabled;
        String confirmPasswordHint;
        String lastNameHint;
        String cardNumberHint;
        Map<String, String> params;
        String promoHint;
        String dateOfBirthHint;
        String firstNameHint;
        int cardOptionVisibility;
        String confirmPasswordError;
        String countryValue;
        String dateOfBirthValue;
        String emailError;
        String confirmEmailError;
        String firstNameError;
        String promoCodeError;
        String cardNumberError;
        String cardCodeError;
        String lastNameError;
        // Bits 0 to 28 cover every slot plus the ViewModel and invalidation bits. When none is
        // set, the else branch at the end defaults every local and no apply step below fires.
        if ((0x1fffffffL & dirtyFlags) != 0L) {
            // Country and countryEnabled are read together because bindCountryRow needs both;
            // either bit 0 or bit 23 re-reads the pair.
            if ((dirtyFlags & 0x18800001L) != 0L) {
                LiveData viewModelCountry;
                LiveData viewModelCountryEnabled;
                if (viewModelLocal != null) {
                    viewModelCountry = viewModelLocal.getCountry();
                    viewModelCountryEnabled = viewModelLocal.getCountryEnabled();
                } else {
                    viewModelCountry = null;
                    viewModelCountryEnabled = null;
                }
                // Passing null, when there is no ViewModel, removes the observer previously
                // registered on that slot, so a detached model no longer marks bits.
                updateLiveDataRegistration(0, viewModelCountry);
                updateLiveDataRegistration(23, viewModelCountryEnabled);
                if (viewModelCountry != null) {
                    countryValue = (String) viewModelCountry.getValue();
                } else {
                    countryValue = null;
                }
                if (viewModelCountryEnabled != null) {
                    countryEnabled = (Boolean) viewModelCountryEnabled.getValue();
                } else {
                    countryEnabled = null;
                }
            } else {
                countryValue = null;
                countryEnabled = null;
            }
            // The mask is kept in a local so the same test can decide the extra branch bits below.
            long confirmPasswordErrorFlags = dirtyFlags & 0x18000002L;
            if (confirmPasswordErrorFlags != 0L) {
                LiveData viewModelConfirmPasswordError;
                if (viewModelLocal != null) {
                    viewModelConfirmPasswordError = viewModelLocal.getConfirmPasswordError();
                } else {
                    viewModelConfirmPasswordError = null;
                }
                updateLiveDataRegistration(1, viewModelConfirmPasswordError);
                if (viewModelConfirmPasswordError != null) {
                    confirmPasswordError = (String) viewModelConfirmPasswordError.getValue();
                } else {
                    confirmPasswordError = null;
                }
                // The error text is shown only when non-null: for example "Required" enables the
                // layout's error state and makes mboundView30 VISIBLE with that text, while null
                // turns the error off and sets it GONE. An empty string still counts as present.
                confirmPasswordErrorPresent = confirmPasswordError != null;
                boolean isNull = confirmPasswordError == null;
                if (confirmPasswordErrorFlags != 0L) {
                    // Adds a high bit to the local dirtyFlags for each outcome of the null test.
                    // No apply step below tests either bit; of all such branch bits in this
                    // method, only 0x100000000L, set in the date-of-birth block, is read later.
                    dirtyFlags |= isNull ? 1125899906842624L : 562949953421312L;
                }
                if (isNull) {
                    confirmPasswordErrorVisibility = View.GONE;
                } else {
                    confirmPasswordErrorVisibility = View.VISIBLE;
                }
            } else {
                confirmPasswordError = null;
                confirmPasswordErrorPresent = false;
                // These defaults are never applied, because the matching apply step tests the same
                // mask and is skipped as well.
                confirmPasswordErrorVisibility = 0;
            }
            // Same pattern as the confirm-password error, on slot 2: a non-null first-name error
            // turns the error on for mboundView2 and shows mboundView4.
            long firstNameErrorFlags = dirtyFlags & 0x18000004L;
            if (firstNameErrorFlags != 0L) {
                LiveData viewModelFirstNameError;
                if (viewModelLocal != null) {
                    viewModelFirstNameError = viewModelLocal.getFirstNameError();
                } else {
                    viewModelFirstNameError = null;
                }
                updateLiveDataRegistration(2, viewModelFirstNameError);
                if (viewModelFirstNameError != null) {
                    firstNameError = (String) viewModelFirstNameError.getValue();
                } else {
                    firstNameError = null;
                }
                firstNameErrorPresent = firstNameError != null;
                boolean isNull = firstNameError == null;
                if (firstNameErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 274877906944L : 137438953472L;
                }
                if (isNull) {
                    firstNameErrorVisibility = View.GONE;
                } else {
                    firstNameErrorVisibility = View.VISIBLE;
                }
            } else {
                firstNameError = null;
                firstNameErrorPresent = false;
                firstNameErrorVisibility = 0;
            }
            // The card number feeds both the box text and its letter spacing.
            long cardNumberFlags = dirtyFlags & 0x18000008L;
            if (cardNumberFlags != 0L) {
                LiveData viewModelCardNumber;
                if (viewModelLocal != null) {
                    viewModelCardNumber = viewModelLocal.getCardNumber();
                } else {
                    viewModelCardNumber = null;
                }
                updateLiveDataRegistration(3, viewModelCardNumber);
                if (viewModelCardNumber != null) {
                    cardNumberValue = (String) viewModelCardNumber.getValue();
                } else {
                    cardNumberValue = null;
                }
                // isEmpty treats null and "" alike. "4111" gives spacing 0.5, while an empty or
                // missing number gives 0.0, so the box's hint is not spread out.
                boolean empty = TextUtils.isEmpty(cardNumberValue);
                if (cardNumberFlags != 0L) {
                    dirtyFlags |= empty ? 4398046511104L : 2199023255552L;
                }
                if (!empty) {
                    cardNumberLetterSpacing = 0.5F;
                } else {
                    cardNumberLetterSpacing = 0.0F;
                }
            } else {
                cardNumberValue = null;
                cardNumberLetterSpacing = 0.0F;
            }
            // Plain value block: slot 4 is read only to copy its text into mboundView3.
            if ((dirtyFlags & 0x18000010L) != 0L) {
                LiveData viewModelFirstName;
                if (viewModelLocal != null) {
                    viewModelFirstName = viewModelLocal.getFirstName();
                } else {
                    viewModelFirstName = null;
                }
                updateLiveDataRegistration(4, viewModelFirstName);
                if (viewModelFirstName != null) {
                    firstNameValue = (String) viewModelFirstName.getValue();
                } else {
                    firstNameValue = null;
                }
            } else {
                firstNameValue = null;
            }
            // Slot 5 promo-code error: a non-null value enables the error on mboundView31 and
            // shows mboundView33; null hides it.
            long promoCodeErrorFlags = dirtyFlags & 0x18000020L;
            if (promoCodeErrorFlags != 0L) {
                LiveData viewModelPromoCodeError;
                if (viewModelLocal != null) {
                    viewModelPromoCodeError = viewModelLocal.getPromoCodeError();
                } else {
                    viewModelPromoCodeError = null;
                }
                updateLiveDataRegistration(5, viewModelPromoCodeError);
                if (viewModelPromoCodeError != null) {
                    promoCodeError = (String) viewModelPromoCodeError.getValue();
                } else {
                    promoCodeError = null;
                }
                boolean isNull = promoCodeError == null;
                promoCodeErrorPresent = promoCodeError != null;
                if (promoCodeErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 1073741824L : 536870912L;
                }
                if (isNull) {
                    promoCodeErrorVisibility = View.GONE;
                } else {
                    promoCodeErrorVisibility = View.VISIBLE;
                }
            } else {
                promoCodeError = null;
                promoCodeErrorVisibility = 0;
                promoCodeErrorPresent = false;
            }
            // Slot 6 email value, copied into mboundView17.
            if ((dirtyFlags & 0x18000040L) != 0L) {
                LiveData viewModelEmailEntry;
                if (viewModelLocal != null) {
                    viewModelEmailEntry = viewModelLocal.getEmailEntry();
                } else {
                    viewModelEmailEntry = null;
                }
                updateLiveDataRegistration(6, viewModelEmailEntry);
                if (viewModelEmailEntry != null) {
                    emailValue = (String) viewModelEmailEntry.getValue();
                } else {
                    emailValue = null;
                }
            } else {
                emailValue = null;
            }
            // Slot 7 last-name value, copied into mboundView6.
            if ((dirtyFlags & 0x18000080L) != 0L) {
                LiveData viewModelLastName;
                if (viewModelLocal != null) {
                    viewModelLastName = viewModelLocal.getLastName();
                } else {
                    viewModelLastName = null;
                }
                updateLiveDataRegistration(7, viewModelLastName);
                if (viewModelLastName != null) {
                    lastNameValue = (String) viewModelLastName.getValue();
                } else {
                    lastNameValue = null;
                }
            } else {
                lastNameValue = null;
            }
            // Slot 8 country list, passed on as a raw List to SpinnerBindings.setEntries.
            if ((dirtyFlags & 0x18000100L) != 0L) {
                LiveData viewModelCountries;
                if (viewModelLocal != null) {
                    viewModelCountries = viewModelLocal.getCountries();
                } else {
                    viewModelCountries = null;
                }
                updateLiveDataRegistration(8, viewModelCountries);
                if (viewModelCountries != null) {
                    countries = (List) viewModelCountries.getValue();
                } else {
                    countries = null;
                }
            } else {
                countries = null;
            }
            // Bits 9 and 10 share a block, so a change to either re-reads both the enabled flag
            // and the date value.
            if ((dirtyFlags & 0x18000600L) != 0L) {
                LiveData viewModelDateOfBirthEnabled;
                LiveData viewModelDateOfBirth;
                if (viewModelLocal != null) {
                    viewModelDateOfBirthEnabled = viewModelLocal.getDateOfBirthEnabled();
                    viewModelDateOfBirth = viewModelLocal.getDateOfBirth();
                } else {
                    viewModelDateOfBirthEnabled = null;
                    viewModelDateOfBirth = null;
                }
                updateLiveDataRegistration(9, viewModelDateOfBirthEnabled);
                updateLiveDataRegistration(10, viewModelDateOfBirth);
                if (viewModelDateOfBirthEnabled != null) {
                    dateOfBirthEnabled = (Boolean) viewModelDateOfBirthEnabled.getValue();
                } else {
                    dateOfBirthEnabled = null;
                }
                if (viewModelDateOfBirth != null) {
                    dateOfBirthValue = (String) viewModelDateOfBirth.getValue();
                } else {
                    dateOfBirthValue = null;
                }
                // Only bit 10, 27 or 28 recomputes the missing state and label visibility. A
                // change to the enabled flag alone keeps the defaults here, and dateOfBirthChanged
                // below stays false for it as well.
                long dateOfBirthFlags = dirtyFlags & 0x18000400L;
                if (dateOfBirthFlags != 0L) {
                    // Only null counts as missing: an empty string is treated as a chosen date, so
                    // the label stays VISIBLE and an empty text replaces the hint.
                    dateOfBirthMissing = dateOfBirthValue == null;
                    if (dateOfBirthFlags != 0L) {
                        long flagsWithBranch;
                        long branchFlag;
                        if (dateOfBirthMissing) {
                            // the date-of-birth hint is read again further down
                            flagsWithBranch = dirtyFlags | 0x100000000L;
                            // Either outcome adds 0x80000000L or 0x100000000L plus one more high
                            // bit to the local flags; only the 0x100000000L case, the missing
                            // date, is tested again later.
                            branchFlag = 70368744177664L;
                        } else {
                            flagsWithBranch = dirtyFlags | 0x80000000L;
                            branchFlag = 35184372088832L;
                        }
                        dirtyFlags = flagsWithBranch | branchFlag;
                    }
                    // With no date the label mboundView9 is GONE and the hint fills mboundView10;
                    // with a date the label shows the hint text and mboundView10 shows the date.
                    if (dateOfBirthMissing) {
                        dateOfBirthLabelVisibility = View.GONE;
                    } else {
                        dateOfBirthLabelVisibility = View.VISIBLE;
                    }
                } else {
                    dateOfBirthLabelVisibility = 0;
                    dateOfBirthMissing = false;
                }
            } else {
                dateOfBirthEnabled = null;
                dateOfBirthValue = null;
                dateOfBirthLabelVisibility = 0;
                dateOfBirthMissing = false;
            }
            // The labelled block lets the branch that found params break out before the nulling
            // steps at the end, while every other branch falls through to them.
            readStrings: {
                if ((dirtyFlags & 0x18000000L) != 0L) {
                    if (viewModelLocal != null) {
                        // The password validator is fetched whenever the ViewModel exists, even
                        // when getParams() returns null, so slot 47 can still receive it.
                        passwordValidator = viewModelLocal.getPasswordValidator();
                        params = viewModelLocal.getParams();
                    } else {
                        params = null;
                        passwordValidator = null;
                    }
                    // Each label and hint is looked up by key; a key missing from the map yields
                    // null, which clears that text or hint in the view.
                    if (params != null) {
                        noYesText = params.get("registration_page_no_yes");
                        lastNameHint = params.get("page_reg_lastname");
                        confirmEmailHint = params.get("page_reg_confirm_email");
                        nextText = params.get("page_reg_next");
                        contactDetailsText = params.get("page_reg_contact_details");
                        plasticCardText = params.get("page_reg_plastic_1");
                        firstNameHint = params.get("page_reg_firstname");
                        showText = params.get("mobileOrderShow");
                        promoHint = params.get("page_reg_promo");
                        countryText = params.get("page_reg_country");
                        cardNumberHint = params.get("mobileOrder16DigitsNumber");
                        cardCodeHint = params.get("mobileOrder4DigitsCode");
                        emailHint = params.get("page_reg_email");
                        confirmPasswordHint = params.get("page_reg_confirm_password");
                        dateOfBirthHint = params.get("page_reg_DOB");
                        detailsText = params.get("page_reg_details");
                        passwordHint = params.get("page_reg_password");
                        break readStrings;
                    }
                    // With no params map every text becomes null, but passwordValidator keeps the
                    // value fetched above.
                    noYesText = null;
                    passwordHint = null;
                } else {
                    params = null;
                    noYesText = null;
                    passwordHint = null;
                    passwordValidator = null;
                }
                lastNameHint = null;
                confirmEmailHint = null;
                nextText = null;
                contactDetailsText = null;
                plasticCardText = null;
                firstNameHint = null;
                showText = null;
                promoHint = null;
                countryText = null;
                cardNumberHint = null;
                cardCodeHint = null;
                emailHint = null;
                confirmPasswordHint = null;
                dateOfBirthHint = null;
                detailsText = null;
            }
            // Slot 11 email error: a non-null value enables the error on mboundView16 and shows
            // mboundView18 with the text; null hides it.
            long emailErrorFlags = dirtyFlags & 0x18000800L;
            if (emailErrorFlags != 0L) {
                LiveData viewModelEmailError;
                if (viewModelLocal != null) {
                    viewModelEmailError = viewModelLocal.getEmailError();
                } else {
                    viewModelEmailError = null;
                }
                updateLiveDataRegistration(11, viewModelEmailError);
                if (viewModelEmailError != null) {
                    emailError = (String) viewModelEmailError.getValue();
                } else {
                    emailError = null;
                }
                emailErrorPresent = emailError != null;
                boolean isNull = emailError == null;
                if (emailErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 4503599627370496L : 2251799813685248L;
                }
                if (isNull) {
                    emailErrorVisibility = View.GONE;
                } else {
                    emailErrorVisibility = View.VISIBLE;
                }
            } else {
                emailError = null;
                emailErrorPresent = false;
                emailErrorVisibility = 0;
            }
            // Slot 12 image URL, passed to ProfileBindingAdapters.setImageUrl as it is, null
            // included.
            if ((dirtyFlags & 0x18001000L) != 0L) {
                LiveData viewModelCardImageUrl;
                if (viewModelLocal != null) {
                    viewModelCardImageUrl = viewModelLocal.getCardImageUrl();
                } else {
                    viewModelCardImageUrl = null;
                }
                updateLiveDataRegistration(12, viewModelCardImageUrl);
                if (viewModelCardImageUrl != null) {
                    cardImageUrl = (String) viewModelCardImageUrl.getValue();
                } else {
                    cardImageUrl = null;
                }
            } else {
                cardImageUrl = null;
            }
            // Slot 13 card-code error: a non-null value enables the error on mboundView42 and
            // shows mboundView44.
            long cardCodeErrorFlags = dirtyFlags & 0x18002000L;
            if (cardCodeErrorFlags != 0L) {
                LiveData viewModelCardCodeError;
                if (viewModelLocal != null) {
                    viewModelCardCodeError = viewModelLocal.getCardCodeError();
                } else {
                    viewModelCardCodeError = null;
                }
                updateLiveDataRegistration(13, viewModelCardCodeError);
                if (viewModelCardCodeError != null) {
                    cardCodeError = (String) viewModelCardCodeError.getValue();
                } else {
                    cardCodeError = null;
                }
                boolean isNull = cardCodeError == null;
                cardCodeErrorPresent = cardCodeError != null;
                if (cardCodeErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 18014398509481984L : 9007199254740992L;
                }
                if (isNull) {
                    cardCodeErrorVisibility = View.GONE;
                } else {
                    cardCodeErrorVisibility = View.VISIBLE;
                }
            } else {
                cardCodeError = null;
                cardCodeErrorVisibility = 0;
                cardCodeErrorPresent = false;
            }
            // Unlike the other error fields, the password error has no text view of its own here;
            // only passwordLayout's error flag and background depend on it.
            if ((dirtyFlags & 0x18004000L) != 0L) {
                LiveData viewModelPasswordError;
                if (viewModelLocal != null) {
                    viewModelPasswordError = viewModelLocal.getPasswordError();
                } else {
                    viewModelPasswordError = null;
                }
                updateLiveDataRegistration(14, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    passwordError = (String) viewModelPasswordError.getValue();
                } else {
                    passwordError = null;
                }
                passwordErrorPresent = passwordError != null;
            } else {
                passwordError = null;
                passwordErrorPresent = false;
            }
            // Slot 15 confirm-email value, copied into mboundView20.
            if ((dirtyFlags & 0x18008000L) != 0L) {
                LiveData viewModelConfirmEmail;
                if (viewModelLocal != null) {
                    viewModelConfirmEmail = viewModelLocal.getConfirmEmail();
                } else {
                    viewModelConfirmEmail = null;
                }
                updateLiveDataRegistration(15, viewModelConfirmEmail);
                if (viewModelConfirmEmail != null) {
                    confirmEmailValue = (String) viewModelConfirmEmail.getValue();
                } else {
                    confirmEmailValue = null;
                }
            } else {
                confirmEmailValue = null;
            }
            // safeUnbox turns a null or missing Boolean into false, so the card option views start
            // GONE until the ViewModel posts true.
            long cardOptionFlags = dirtyFlags & 0x18010000L;
            if (cardOptionFlags != 0L) {
                LiveData viewModelCardOptionVisible;
                if (viewModelLocal != null) {
                    viewModelCardOptionVisible = viewModelLocal.getCardOptionVisible();
                } else {
                    viewModelCardOptionVisible = null;
                }
                updateLiveDataRegistration(16, viewModelCardOptionVisible);
                boolean cardOptionVisible = ViewDataBinding.safeUnbox(
                        viewModelCardOptionVisible != null ? (Boolean) viewModelCardOptionVisible.getValue() : null);
                if (cardOptionFlags != 0L) {
                    dirtyFlags |= cardOptionVisible ? 17592186044416L : 8796093022208L;
                }
                if (!cardOptionVisible) {
                    cardOptionVisibility = View.GONE;
                } else {
                    cardOptionVisibility = View.VISIBLE;
                }
            } else {
                cardOptionVisibility = 0;
            }
            // Slot 17 card-number error: a non-null value enables the error on mboundView39 and
            // shows mboundView41.
            long cardNumberErrorFlags = 0x18020000L & dirtyFlags;
            if (cardNumberErrorFlags != 0L) {
                LiveData viewModelCardNumberError;
                if (viewModelLocal != null) {
                    viewModelCardNumberError = viewModelLocal.getCardNumberError();
                } else {
                    viewModelCardNumberError = null;
                }
                updateLiveDataRegistration(17, viewModelCardNumberError);
                if (viewModelCardNumberError != null) {
                    cardNumberError = (String) viewModelCardNumberError.getValue();
                } else {
                    cardNumberError = null;
                }
                cardNumberErrorPresent = cardNumberError != null;
                boolean isNull = cardNumberError == null;
                if (cardNumberErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 281474976710656L : 140737488355328L;
                }
                if (isNull) {
                    cardNumberErrorVisibility = View.GONE;
                } else {
                    cardNumberErrorVisibility = View.VISIBLE;
                }
            } else {
                cardNumberError = null;
                cardNumberErrorPresent = false;
                cardNumberErrorVisibility = 0;
            }
            // Slot 18 last-name error: a non-null value enables the error on mboundView5 and shows
            // mboundView7.
            long lastNameErrorFlags = dirtyFlags & 0x18040000L;
            if (lastNameErrorFlags != 0L) {
                LiveData viewModelLastNameError;
                if (viewModelLocal != null) {
                    viewModelLastNameError = viewModelLocal.getLastNameError();
                } else {
                    viewModelLastNameError = null;
                }
                updateLiveDataRegistration(18, viewModelLastNameError);
                if (viewModelLastNameError != null) {
                    lastNameError = (String) viewModelLastNameError.getValue();
                } else {
                    lastNameError = null;
                }
                lastNameErrorPresent = lastNameError != null;
                boolean isNull = lastNameError == null;
                if (lastNameErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 72057594037927936L : 36028797018963968L;
                }
                if (isNull) {
                    lastNameErrorVisibility = View.GONE;
                } else {
                    lastNameErrorVisibility = View.VISIBLE;
                }
            } else {
                lastNameError = null;
                lastNameErrorPresent = false;
                lastNameErrorVisibility = 0;
            }
            // Slot 19 promo-code value, copied into mboundView32.
            if ((dirtyFlags & 0x18080000L) != 0L) {
                LiveData viewModelPromoCode;
                if (viewModelLocal != null) {
                    viewModelPromoCode = viewModelLocal.getPromoCode();
                } else {
                    viewModelPromoCode = null;
                }
                updateLiveDataRegistration(19, viewModelPromoCode);
                if (viewModelPromoCode != null) {
                    promoCodeValue = (String) viewModelPromoCode.getValue();
                } else {
                    promoCodeValue = null;
                }
            } else {
                promoCodeValue = null;
            }
            // Slot 20 confirm-email error: a non-null value enables the error on mboundView19 and
            // shows mboundView21.
            long confirmEmailErrorFlags = dirtyFlags & 0x18100000L;
            if (confirmEmailErrorFlags != 0L) {
                LiveData viewModelConfirmEmailError;
                if (viewModelLocal != null) {
                    viewModelConfirmEmailError = viewModelLocal.getConfirmEmailError();
                } else {
                    viewModelConfirmEmailError = null;
                }
                updateLiveDataRegistration(20, viewModelConfirmEmailError);
                if (viewModelConfirmEmailError != null) {
                    confirmEmailError = (String) viewModelConfirmEmailError.getValue();
                } else {
                    confirmEmailError = null;
                }
                confirmEmailErrorPresent = confirmEmailError != null;
                boolean isNull = confirmEmailError == null;
                if (confirmEmailErrorFlags != 0L) {
                    dirtyFlags |= isNull ? 1099511627776L : 549755813888L;
                }
                if (isNull) {
                    confirmEmailErrorVisibility = View.GONE;
                } else {
                    confirmEmailErrorVisibility = View.VISIBLE;
                }
            } else {
                confirmEmailError = null;
                confirmEmailErrorVisibility = 0;
                confirmEmailErrorPresent = false;
            }
            // Slot 21 password value, copied into passwordEdit.
            if ((dirtyFlags & 0x18200000L) != 0L) {
                LiveData viewModelPassword;
                if (viewModelLocal != null) {
                    viewModelPassword = viewModelLocal.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateLiveDataRegistration(21, viewModelPassword);
                if (viewModelPassword != null) {
                    passwordValue = (String) viewModelPassword.getValue();
                } else {
                    passwordValue = null;
                }
            } else {
                passwordValue = null;
            }
            // Slot 22 confirm-password value, copied into confirmPasswordEdit.
            if ((dirtyFlags & 0x18400000L) != 0L) {
                LiveData viewModelConfirmPassword;
                if (viewModelLocal != null) {
                    viewModelConfirmPassword = viewModelLocal.getConfirmPassword();
                } else {
                    viewModelConfirmPassword = null;
                }
                updateLiveDataRegistration(22, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    confirmPasswordValue = (String) viewModelConfirmPassword.getValue();
                } else {
                    confirmPasswordValue = null;
                }
            } else {
                confirmPasswordValue = null;
            }
            // The loading LiveData is typed, so no cast is needed; a null status is passed on to
            // setLoadingVisibility as it is.
            if ((dirtyFlags & 0x19000000L) != 0L) {
                LiveData<Resource.Status> viewModelLoadingState;
                if (viewModelLocal != null) {
                    viewModelLoadingState = viewModelLocal.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                updateLiveDataRegistration(24, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    loadingState = viewModelLoadingState.getValue();
                } else {
                    loadingState = null;
                }
            } else {
                loadingState = null;
            }
            // Mask 0x1a000000L is bit 25 plus bits 27 and 28. A null Boolean unboxes to false,
            // which unchecks the switch and hides cardDetailsLayout.
            long termsFlags = dirtyFlags & 0x1a000000L;
            if (termsFlags != 0L) {
                LiveData viewModelTermsAccepted;
                if (viewModelLocal != null) {
                    viewModelTermsAccepted = viewModelLocal.getTermsAccepted();
                } else {
                    viewModelTermsAccepted = null;
                }
                updateLiveDataRegistration(25, viewModelTermsAccepted);
                termsAccepted = ViewDataBinding.safeUnbox(
                        viewModelTermsAccepted != null ? (Boolean) viewModelTermsAccepted.getValue() : null);
                if (termsFlags != 0L) {
                    dirtyFlags |= termsAccepted ? 17179869184L : 8589934592L;
                }
                if (!termsAccepted) {
                    termsVisibility = View.GONE;
                } else {
                    termsVisibility = View.VISIBLE;
                }
            } else {
                termsAccepted = false;
                termsVisibility = 0;
            }
            // Mask 0x1c000000L is bit 26 plus bits 27 and 28. The code "12" gives letter spacing
            // 1.0, while an empty or null code gives 0.0.
            long cardCodeFlags = 0x1c000000L & dirtyFlags;
            if (cardCodeFlags != 0L) {
                LiveData viewModelCardCode;
                if (viewModelLocal != null) {
                    viewModelCardCode = viewModelLocal.getCardCode();
                } else {
                    viewModelCardCode = null;
                }
                updateLiveDataRegistration(26, viewModelCardCode);
                if (viewModelCardCode != null) {
                    cardCodeValue = (String) viewModelCardCode.getValue();
                } else {
                    cardCodeValue = null;
                }
                boolean empty = TextUtils.isEmpty(cardCodeValue);
                if (cardCodeFlags != 0L) {
                    dirtyFlags |= empty ? 68719476736L : 34359738368L;
                }
                cardCodeLetterSpacing = empty ? 0.0F : 1.0F;
            } else {
                cardCodeValue = null;
                cardCodeLetterSpacing = 0.0F;
            }
        } else {
            // Nothing relevant is dirty: every local gets a default so the compiler accepts the
            // later reads, and none of these defaults reaches a view because every apply step
            // below tests bits that are all clear.
            nextText = null;
            showText = null;
            plasticCardText = null;
            confirmPasswordHint = null;
            confirmEmailHint = null;
            contactDetailsText = null;
            firstNameHint = null;
            countryText = null;
            promoHint = null;
            emailHint = null;
            passwordValidator = null;
            cardNumberHint = null;
            params = null;
            lastNameError = null;
            loadingState = null;
            cardCodeError = null;
            cardNumberError = null;
            promoCodeValue = null;
            promoCodeError = null;
            confirmEmailValue = null;
            firstNameError = null;
            confirmEmailError = null;
            emailValue = null;
            emailError = null;
            dateOfBirthMissing = false;
            countryEnabled = null;
            dateOfBirthLabelVisibility = 0;
            dateOfBirthValue = null;
            dateOfBirthEnabled = null;
            countryValue = null;
            countries = null;
            confirmPasswordErrorVisibility = 0;
            confirmPasswordError = null;
            confirmPasswordErrorPresent = false;
            confirmPasswordValue = null;
            cardOptionVisibility = 0;
            cardImageUrl = null;
            termsAccepted = false;
            termsVisibility = 0;
            noYesText = null;
            passwordHint = null;
            lastNameHint = null;
            cardCodeHint = null;
            dateOfBirthHint = null;
            lastNameValue = null;
            passwordValue = null;
            passwordError = null;
            cardCodeValue = null;
            cardNumberValue = null;
            emailErrorPresent = false;
            emailErrorVisibility = 0;
            confirmEmailErrorPresent = false;
            confirmEmailErrorVisibility = 0;
            firstNameErrorPresent = false;
            firstNameErrorVisibility = 0;
            promoCodeErrorPresent = false;
            promoCodeErrorVisibility = 0;
            cardNumberErrorPresent = false;
            cardNumberErrorVisibility = 0;
            cardCodeErrorPresent = false;
            cardCodeErrorVisibility = 0;
            cardNumberLetterSpacing = 0.0F;
            cardCodeLetterSpacing = 0.0F;
            lastNameErrorPresent = false;
            lastNameErrorVisibility = 0;
            passwordErrorPresent = false;
            firstNameValue = null;
            detailsText = null;
        }
        // This bit exists only when this pass found the date missing. If bit 10 changed alone, the
        // params block above did not run and dateOfBirthHint is null, so the hint is fetched here
        // for mboundView10. If no ViewModel is attached, params keeps its earlier null value and
        // nothing is read.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (viewModelLocal != null) {
                params = viewModelLocal.getParams();
            }
            if (params != null) {
                dateOfBirthHint = params.get("page_reg_DOB");
            }
        }
        // Tests only bit 10 and the ViewModel and invalidation bits, the same mask that computed
        // dateOfBirthMissing, so the missing flag and the text choice below are always in step.
        boolean dateOfBirthChanged = (dirtyFlags & 0x18000400L) != 0L;
        // Without a chosen date the hint text is shown in its place
        String dateOfBirthText = dateOfBirthChanged ? dateOfBirthMissing ? dateOfBirthHint : dateOfBirthValue : null;
        // Listeners are installed only on full invalidation, not on setViewModel: they hold no
        // ViewModel reference and look up the field each time they fire.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            nextButton.setOnClickListener(mOnClickCallbackBack);
            // The null before, on and after callbacks leave only the inverse listener attached,
            // which pushes each edit into the ViewModel.
            TextViewBindingAdapter.setTextWatcher(confirmPasswordEdit, null, null, null, confirmPasswordEditTextChanged);
            dateOfBirthField.setOnClickListener(mOnClickCallbackNext);
            TextViewBindingAdapter.setTextWatcher(mboundView17, null, null, null, emailEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView20, null, null, null, confirmEmailEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, firstNameEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView32, null, null, null, promoCodeEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView40, null, null, null, cardNumberEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView43, null, null, null, cardCodeEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView6, null, null, null, lastNameEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, passwordEditTextChanged);
            CompoundButtonBindingAdapter.setListeners(termsSwitch, null, termsSwitchCheckedChanged);
        }
        // Runs when the ViewModel changes or on invalidation: it fills the hints and labels from
        // params and passes the ViewModel to the styling helpers.
        if ((dirtyFlags & 0x18000000L) != 0L) {
            TextViewBindingAdapter.setText(nextButton, nextText);
            TextViewBindingAdapter.setText(plasticCardLabel, plasticCardText);
            // InputFieldStyler receives the whole ViewModel rather than a single value; with no
            // ViewModel it receives null.
            InputFieldStyler.attachFocusStyle(confirmPasswordLayout, viewModelLocal);
            confirmPasswordLayout.setHint(confirmPasswordHint);
            TextViewBindingAdapter.setText(confirmPasswordShowButton, showText);
            TextViewBindingAdapter.setText(countryLabel, countryText);
            TextViewBindingAdapter.setText(mboundView14, contactDetailsText);
            // The included layout receives the password validator and, as a separate variable, the
            // whole ViewModel; executeBindingsOn at the end flushes both.
            mboundView47.setViewModel(passwordValidator);
            mboundView47.setTranslations(viewModelLocal);
            InputFieldStyler.attachFocusStyle(mboundView16, viewModelLocal);
            mboundView16.setHint(emailHint);
            InputFieldStyler.attachFocusStyle(mboundView19, viewModelLocal);
            mboundView19.setHint(confirmEmailHint);
            InputFieldStyler.attachFocusStyle(mboundView2, viewModelLocal);
            mboundView2.setHint(firstNameHint);
            ProfileBindingAdapters.setupPasswordToggle(mboundView22, viewModelLocal);
            ProfileBindingAdapters.setupPasswordToggle(mboundView26, viewModelLocal);
            InputFieldStyler.attachFocusStyle(mboundView31, viewModelLocal);
            mboundView31.setHint(promoHint);
            InputFieldStyler.attachFocusStyle(mboundView39, viewModelLocal);
            mboundView39.setHint(cardNumberHint);
            InputFieldStyler.attachFocusStyle(mboundView42, viewModelLocal);
            mboundView42.setHint(cardCodeHint);
            InputFieldStyler.attachFocusStyle(mboundView5, viewModelLocal);
            mboundView5.setHint(lastNameHint);
            // The date label mboundView9 always carries the hint text; whether it is visible is
            // decided separately in the date-of-birth step.
            TextViewBindingAdapter.setText(mboundView9, dateOfBirthHint);
            InputFieldStyler.attachFocusStyle(passwordLayout, viewModelLocal);
            passwordLayout.setHint(passwordHint);
            TextViewBindingAdapter.setText(passwordShowButton, showText);
            TextViewBindingAdapter.setText(detailsTitle, detailsText);
            TextViewBindingAdapter.setText(termsLabel, noYesText);
        }
        // The visibility of cardDetailsLayout follows termsAccepted: true makes it VISIBLE and
        // false makes it GONE, and the switch is set to the same state.
        if ((dirtyFlags & 0x1a000000L) != 0L) {
            cardDetailsLayout.setVisibility(termsVisibility);
            // CompoundButtonBindingAdapter.setChecked skips the call when the switch already has
            // that state, so a value the switch itself just reported does not bounce back.
            CompoundButtonBindingAdapter.setChecked(termsSwitch, termsAccepted);
        }
        // Updates the card image only when slot 12 or a full rebind bit is set.
        if ((dirtyFlags & 0x18001000L) != 0L) {
            ProfileBindingAdapters.setImageUrl(cardImage, cardImageUrl);
        }
        // All three views share one visibility, so the card option's switch, its label and
        // plasticCardLabel appear and disappear together.
        if ((0x18010000L & dirtyFlags) != 0L) {
            plasticCardLabel.setVisibility(cardOptionVisibility);
            termsSwitch.setVisibility(cardOptionVisibility);
            termsLabel.setVisibility(cardOptionVisibility);
        }
        // Writing the same text back after an edit is harmless: TextViewBindingAdapter.setText
        // leaves the view alone when the text is unchanged.
        if ((0x18400000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(confirmPasswordEdit, confirmPasswordValue);
        }
        // Error text, visibility, error flag and background are applied together so they cannot
        // disagree; InputFieldStyler.updateBackground gets the raw error, null included.
        if ((dirtyFlags & 0x18000002L) != 0L) {
            confirmPasswordLayout.setErrorEnabled(confirmPasswordErrorPresent);
            InputFieldStyler.updateBackground(confirmPasswordLayout, confirmPasswordError);
            TextViewBindingAdapter.setText(mboundView30, confirmPasswordError);
            mboundView30.setVisibility(confirmPasswordErrorVisibility);
        }
        // Entries are applied before the selection, so when both change in one pass the selection
        // step runs against the new list.
        if ((0x18000100L & dirtyFlags) != 0L) {
            SpinnerBindings.setEntries(countrySpinner, countries);
        }
        // The inverse listener is passed together with the value, so SpinnerBindings holds the
        // callback that copies user selections into getCountry().
        if ((0x18000001L & dirtyFlags) != 0L) {
            SpinnerBindings.setSelectedValue(countrySpinner, countryValue, countrySpinnerSelectionChanged);
        }
        // Restyles the date field whenever either its enabled flag or its value changes.
        if ((0x18000600L & dirtyFlags) != 0L) {
            ProfileBindingAdapters.applyFieldBackground(dateOfBirthField, dateOfBirthEnabled, dateOfBirthValue);
        }
        // The label and the displayed date text change together only on bits 10, 27 or 28,
        // matching the values computed for them above.
        if (dateOfBirthChanged) {
            ProfileBindingAdapters.applyHintStyle(mboundView10, dateOfBirthValue);
            TextViewBindingAdapter.setText(mboundView10, dateOfBirthText);
            mboundView9.setVisibility(dateOfBirthLabelVisibility);
        }
        // Redraws the country row whenever the country or its enabled flag changes, and passes the
        // ViewModel along as well.
        if ((dirtyFlags & 0x18800001L) != 0L) {
            ProfileBindingAdapters.bindCountryRow(mboundView11, countryValue, countryEnabled, viewModelLocal);
        }
        // Email error group, kept in step in the same way as the confirm-password error: flag,
        // background, text and visibility.
        if ((0x18000800L & dirtyFlags) != 0L) {
            mboundView16.setErrorEnabled(emailErrorPresent);
            InputFieldStyler.updateBackground(mboundView16, emailError);
            TextViewBindingAdapter.setText(mboundView18, emailError);
            mboundView18.setVisibility(emailErrorVisibility);
        }
        // Email text, after the inverse listener has written the user's edit into slot 6.
        if ((0x18000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView17, emailValue);
        }
        if ((0x18100000L & dirtyFlags) != 0L) {
            mboundView19.setErrorEnabled(confirmEmailErrorPresent);
            InputFieldStyler.updateBackground(mboundView19, confirmEmailError);
            TextViewBindingAdapter.setText(mboundView21, confirmEmailError);
            mboundView21.setVisibility(confirmEmailErrorVisibility);
        }
        // First-name error group: mboundView4 holds the message and mboundView2 the error state.
        if ((dirtyFlags & 0x18000004L) != 0L) {
            mboundView2.setErrorEnabled(firstNameErrorPresent);
            InputFieldStyler.updateBackground(mboundView2, firstNameError);
            mboundView4.setVisibility(firstNameErrorVisibility);
            TextViewBindingAdapter.setText(mboundView4, firstNameError);
        }
        if ((0x18008000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView20, confirmEmailValue);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, firstNameValue);
        }
        // Promo-code error group: mboundView33 holds the message and mboundView31 the error state.
        if ((dirtyFlags & 0x18000020L) != 0L) {
            mboundView31.setErrorEnabled(promoCodeErrorPresent);
            InputFieldStyler.updateBackground(mboundView31, promoCodeError);
            mboundView33.setVisibility(promoCodeErrorVisibility);
            TextViewBindingAdapter.setText(mboundView33, promoCodeError);
        }
        if ((0x18080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView32, promoCodeValue);
        }
        // Card-number error group: mboundView41 holds the message and mboundView39 the error
        // state.
        if ((0x18020000L & dirtyFlags) != 0L) {
            mboundView39.setErrorEnabled(cardNumberErrorPresent);
            InputFieldStyler.updateBackground(mboundView39, cardNumberError);
            mboundView41.setVisibility(cardNumberErrorVisibility);
            TextViewBindingAdapter.setText(mboundView41, cardNumberError);
        }
        // setLetterSpacing exists only from API 21, so on older devices the text is set but the
        // spacing stays as it was.
        if ((dirtyFlags & 0x18000008L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                mboundView40.setLetterSpacing(cardNumberLetterSpacing);
            }
            TextViewBindingAdapter.setText(mboundView40, cardNumberValue);
        }
        // Card-code error group: mboundView44 holds the message and mboundView42 the error state.
        if ((0x18002000L & dirtyFlags) != 0L) {
            mboundView42.setErrorEnabled(cardCodeErrorPresent);
            InputFieldStyler.updateBackground(mboundView42, cardCodeError);
            mboundView44.setVisibility(cardCodeErrorVisibility);
            TextViewBindingAdapter.setText(mboundView44, cardCodeError);
        }
        // Same API 21 guard as the card number, using the card-code spacing of 0.0 or 1.0.
        if ((0x1c000000L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                mboundView43.setLetterSpacing(cardCodeLetterSpacing);
            }
            TextViewBindingAdapter.setText(mboundView43, cardCodeValue);
        }
        // The overlay mboundView46 follows the slot 24 status.
        if ((0x19000000L & dirtyFlags) != 0L) {
            ProfileBindingAdapters.setLoadingVisibility(mboundView46, loadingState);
        }
        // Last-name error group: mboundView7 holds the message and mboundView5 the error state.
        if ((0x18040000L & dirtyFlags) != 0L) {
            mboundView5.setErrorEnabled(lastNameErrorPresent);
            InputFieldStyler.updateBackground(mboundView5, lastNameError);
            mboundView7.setVisibility(lastNameErrorVisibility);
            TextViewBindingAdapter.setText(mboundView7, lastNameError);
        }
        if ((0x18000080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView6, lastNameValue);
        }
        if ((0x18200000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(passwordEdit, passwordValue);
        }
        // The password error reaches the screen only through the layout's error flag and
        // background.
        if ((dirtyFlags & 0x18004000L) != 0L) {
            passwordLayout.setErrorEnabled(passwordErrorPresent);
            InputFieldStyler.updateBackground(passwordLayout, passwordError);
        }
        // Runs last so the included binding sees the variables set on it above in this pass before
        // it flushes its own pending changes.
        ViewDataBinding.executeBindingsOn(mboundView47);
    }

    /**
     * Passes 27 to the superclass, the number of observable slots, which matches onFieldChange's
     * cases 0 to 26. Each slot is cast to a fixed view type, so moving a view to another slot or
     * changing its type in the layout makes a cast here throw.
     */
    private ProfileFormBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root,
                27
                , (TextView) bindings[56]
                , (Button) bindings[45]
                , (ConstraintLayout) bindings[37]
                , (ImageView) bindings[38]
                , (TextView) bindings[34]
                , (TextInputEditText) bindings[28]
                , (TextInputLayout) bindings[27]
                , (Button) bindings[29]
                , (LinearLayout) bindings[59]
                , (AppCompatSpinner) bindings[13]
                , (TextView) bindings[12]
                , (FrameLayout) bindings[8]
                , (LinearLayout) bindings[62]
                , (View) bindings[61]
                , (LinearLayout) bindings[57]
                , (Guideline) bindings[63]
                , (ImageView) bindings[60]
                , (LinearLayout) bindings[58]
                , (View) bindings[51]
                , (ConstraintLayout) bindings[49]
                , (com.gallavex.ui.common.TextView) bindings[50]
                , (Guideline) bindings[55]
                , (TextInputEditText) bindings[24]
                , (TextInputLayout) bindings[23]
                , (Button) bindings[25]
                , (View) bindings[54]
                , (ConstraintLayout) bindings[52]
                , (com.gallavex.ui.common.TextView) bindings[53]
                , (ConstraintLayout) bindings[48]
                , (SwitchCompat) bindings[36]
                , (TextView) bindings[1]
                , (TextView) bindings[35]
        );
        // Tags are cleared once mapBindings has used them to locate the views.
        this.nextButton.setTag(null);
        this.cardDetailsLayout.setTag(null);
        this.cardImage.setTag(null);
        this.plasticCardLabel.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.confirmPasswordShowButton.setTag(null);
        this.countrySpinner.setTag(null);
        this.countryLabel.setTag(null);
        this.dateOfBirthField.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        // The included binding is not a View, so it gets no tag reset; setContainedBinding instead
        // links it to this binding.
        this.mboundView47 = (AbstractRegistrationBinding) bindings[47];
        setContainedBinding(this.mboundView47);
        this.mboundView16 = (TextInputLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextInputEditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextInputLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextInputEditText) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView26 = (ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextInputLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextInputEditText) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView39 = (TextInputLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (TextInputEditText) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (TextInputLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (TextInputEditText) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (FrameLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView5 = (TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.passwordEdit.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordShowButton.setTag(null);
        this.termsSwitch.setTag(null);
        this.detailsTitle.setTag(null);
        this.termsLabel.setTag(null);
        // Lets the root view be mapped back to this binding.
        setRootTag(root);
        // listeners
        mOnClickCallbackBack = new IndexedClickListener(this, 2);
        // Both listeners exist before invalidateAll, since the pass it schedules sets them on
        // nextButton and dateOfBirthField.
        mOnClickCallbackNext = new IndexedClickListener(this, 1);
        // Replaces the starting -1L with bit 28 and schedules the first full pass, which installs
        // all listeners and fills every view.
        invalidateAll();
    }
}
