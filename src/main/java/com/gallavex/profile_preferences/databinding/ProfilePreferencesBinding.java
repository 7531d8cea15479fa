/*
 * Binds a preferences form's views to a PreferencesViewModel in both directions through Android
 * data binding. From model to view, each LiveData the model exposes is registered under a local
 * field id. When one reports a whole-value change, onFieldChange sets that id's dirty bit and a
 * rebind is requested; executeBindings() then takes and clears the bits under the object's lock,
 * re-reads only the matching LiveData and pushes the values into the views. From view to model,
 * InverseBindingListener fields copy text, switch and country values back into the model's
 * MutableLiveData, and IndexedClickListener instances route clicks to onItemClick, which calls the
 * model's tracking, navigation and submit methods. The dirtyFlags field and the inherited model
 * field tie these paths together, and both setModel() and invalidateAll() schedule a rebind that
 * re-reads every field.
 */
package com.gallavex.profile_preferences.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;
import com.gallavex.common.com.subway.common.base.InputFieldStyler;
import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.click.IndexedClickListener;
import com.gallavex.profile_preferences.preferences.PreferencesViewModel;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;

import app.payment.resource.Resource;

import java.util.Map;

/**
 * Keeps the preferences form in step with a PreferencesViewModel. Dirty bits: 0x1 to 0x8000 are
 * one per observed field (see P), 0x10000 means the model was replaced, and 0x20000 means a full
 * rebind from invalidateAll(). Higher bits appear only in executeBindings()'s local copy.
 */
public class ProfilePreferencesBinding extends ProfileFormBinding implements IndexedClickListener.OnItemClickListener {

    /**
     * Null because this layout has no included layouts, so mapBindings gets nothing to resolve for
     * them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Slots 34 to 46 are
     * found by these ids rather than by binding tags, and the constructor passes them to the
     * superclass without clearing any tag.
     */
    private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
    static {
        viewIdsToIndex.put(ViewIds.contentLayout, 34);
        viewIdsToIndex.put(ViewIds.firstSectionLayout, 35);
        viewIdsToIndex.put(ViewIds.firstSectionTitle, 36);
        viewIdsToIndex.put(ViewIds.firstSectionDivider, 37);
        viewIdsToIndex.put(ViewIds.secondSectionLayout, 38);
        viewIdsToIndex.put(ViewIds.secondSectionTitle, 39);
        viewIdsToIndex.put(ViewIds.secondSectionDivider, 40);
        viewIdsToIndex.put(ViewIds.startGuideline, 41);
        viewIdsToIndex.put(ViewIds.optionsContainer, 42);
        viewIdsToIndex.put(ViewIds.overlayContainer, 43);
        viewIdsToIndex.put(ViewIds.bottomContainer, 44);
        viewIdsToIndex.put(ViewIds.endGuideline, 45);
        viewIdsToIndex.put(ViewIds.noteText, 46);
    }

    /**
     * Views that have binding expressions but no field in the superclass. The constructor casts
     * each one from its slot in the bindings array and clears its tag.
     */
    private final ConstraintLayout rootLayout;
    private final TextView smsText;
    private final ConstraintLayout contactLayout;
    private final TextView postcodeErrorText;
    private final TextView tellEverythingText;
    private final TextView specialOffersText;
    private final TextView prizeDrawsText;
    private final TextView subNewsText;
    private final ConstraintLayout mobileLayout;
    private final TextInputEditText phoneInput;
    private final TextView reasonText;
    private final TextView errorText2;
    private final TextView selectAllText;
    private final TextView emailText;
    private final TextView appNotifText;
    /**
     * Click listeners created once in the constructor. The number given to each
     * IndexedClickListener matches a case in onItemClick, and executeBindings() attaches them only
     * on a full rebind.
     */
    private final View.OnClickListener termsSwitchClickListener;
    private final View.OnClickListener emailSwitchClickListener;
    private final View.OnClickListener mailSwitchClickListener;
    private final View.OnClickListener submitButtonClickListener;
    private final View.OnClickListener smsSwitchClickListener;
    private final View.OnClickListener callSwitchClickListener;
    private final View.OnClickListener newsletterSwitchClickListener;
    private final View.OnClickListener pushSwitchClickListener;
    private final View.OnClickListener labelTextClickListener;
    private final View.OnClickListener marketingSwitchClickListener;

    /**
     * Copies the picker's selected country into getSelectedCountry(). Unlike the other listeners
     * it is not attached under bit 0x20000; executeBindings() hands it to bindSelectedCountry
     * whenever bit 0x4, 0x10000 or 0x20000 is set.
     */
    private InverseBindingListener countryPickerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            CCPCountry cppValue = ProfileBindingAdapters.getSelectedCountry(countryPicker);
            // The model field is read when the event fires, not captured, so a model installed
            // later by setModel() receives later edits. With no model, or a null LiveData from the
            // getter, the value is dropped.
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<CCPCountry> selectedCountry = modelInstance.getSelectedCountry();
                if ((selectedCountry) != (null)) {
                    selectedCountry.setValue(cppValue);
                }
            }
        }
    };

    /**
     * Copies phoneInput's text into getPostcode(). executeBindings() writes that same LiveData
     * back into phoneInput under bit 0x8.
     */
    private InverseBindingListener postcodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(phoneInput);
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<String> postcode = modelInstance.getPostcode();
                if ((postcode) != (null)) {
                    postcode.setValue(callbackArg0);
                }
            }
        }
    };

    /**
     * Watches firstNameEdit; its text goes to getMobileNumber().
     */
    private InverseBindingListener referenceTextListener = new InverseBindingListener() {
        // Writes into getPhoneNumber(), the LiveData that executeBindings() reads under bit 0x2000
        // and sets back into firstNameEdit.
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(firstNameEdit);
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<String> mobileNumber = modelInstance.getPhoneNumber();
                if ((mobileNumber) != (null)) {
                    mobileNumber.setValue(callbackArg0);
                }
            }
        }
    };

    /**
     * marketingSwitch's state goes to getTellEverythingChecked(). Each switch listener below
     * likewise writes the one field that executeBindings() reads back into that same switch.
     */
    private InverseBindingListener marketingSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Worked trace: the user turns marketingSwitch on, so getAllInfoOptIn() receives true.
            // Its observer under id 9 sets bit 0x200, and the rebind calls
            // setChecked(marketingSwitch, true). The switch is already on, so nothing changes and
            // the round trip ends there. setValue needs the main thread, which holds because this
            // runs from a view callback.
            boolean cppValue = marketingSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> tellEverythingChecked = modelInstance.getAllInfoOptIn();
                if ((tellEverythingChecked) != (null)) {
                    tellEverythingChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * newsletterSwitch writes getAllCommunications(), which executeBindings() reads back under bit
     * 0x1.
     */
    private InverseBindingListener newsletterSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = newsletterSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> selectAllChecked = modelInstance.getAllCommunications();
                if ((selectAllChecked) != (null)) {
                    selectAllChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * smsSwitch writes getEmailOptIn(), which is read back under bit 0x40.
     */
    private InverseBindingListener smsSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = smsSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> emailChecked = modelInstance.getEmailOptIn();
                if ((emailChecked) != (null)) {
                    emailChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * emailSwitch writes getNewsOptIn(), which is read back under bit 0x20. That value also takes
     * part in deciding mobileLayout's visibility.
     */
    private InverseBindingListener emailSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = emailSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> subNewsChecked = modelInstance.getNewsOptIn();
                if ((subNewsChecked) != (null)) {
                    subNewsChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * pushSwitch writes getCompetitionOptIn(), which is read back under bit 0x1000. It is the
     * third value in mobileLayout's visibility rule.
     */
    private InverseBindingListener pushSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = pushSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> prizeDrawsChecked = modelInstance.getCompetitionOptIn();
                if ((prizeDrawsChecked) != (null)) {
                    prizeDrawsChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * callSwitch writes getOffersOptIn(), which is read back under bit 0x10. It is also one of the
     * values that decide mobileLayout's visibility.
     */
    private InverseBindingListener callSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = callSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> specialOffersChecked = modelInstance.getOffersOptIn();
                if ((specialOffersChecked) != (null)) {
                    specialOffersChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * mailSwitch writes getNotificationsOptIn(), which is read back under bit 0x400.
     */
    private InverseBindingListener mailSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = mailSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> appNotificationsChecked = modelInstance.getNotificationsOptIn();
                if ((appNotificationsChecked) != (null)) {
                    appNotificationsChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * termsSwitch writes getMobileOptIn(), which is read back under bit 0x100. Besides checking
     * the switch, that value shows or hides contactLayout.
     */
    private InverseBindingListener termsSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean cppValue = termsSwitch.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> smsChecked = modelInstance.getMobileOptIn();
                if ((smsChecked) != (null)) {
                    smsChecked.setValue(cppValue);
                }
            }
        }
    };

    /**
     * The consent checkbox's state goes to getConsentChecked(), which executeBindings() writes back under bit
     * 0x2.
     */
    private InverseBindingListener termsCheckBoxListener = new InverseBindingListener() {
        // Unlike the switches, termsCheckBox gets no IndexedClickListener. A tap on it only
        // updates the model and triggers no onItemClick call.
        @Override
        public void onChange() {
            boolean cppValue = termsCheckBox.isChecked();
            PreferencesViewModel modelInstance = model;
            if ((modelInstance) != (null)) {
                MutableLiveData<Boolean> consentChecked = modelInstance.getTermsAccepted();
                if ((consentChecked) != (null)) {
                    consentChecked.setValue(cppValue);
                }
            }
        }
    };
    /**
     * Replaced with 0x20000 by invalidateAll() at the end of the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 47-slot array, indices 0 to 46. It uses the binding tags
     * set by the layout and the ids listed in viewIdsToIndex.
     */
    public ProfilePreferencesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, includes, viewIdsToIndex));
    }
    private ProfilePreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 lines up with local field ids 0 to 15, which executeBindings() registers and
        // onFieldChange dispatches. The casts that follow must keep the superclass constructor's
        // parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 16
            , (TextView) bindings[2]
            , (Button) bindings[32]
            , (CountryCodePicker) bindings[13]
            , (FrameLayout) bindings[43]
            , (FrameLayout) bindings[33]
            , (Guideline) bindings[45]
            , (LinearLayout) bindings[42]
            , (View) bindings[37]
            , (ConstraintLayout) bindings[35]
            , (com.gallavex.ui.common.TextView) bindings[36]
            , (Guideline) bindings[41]
            , (TextInputLayout) bindings[27]
            , (TextInputEditText) bindings[15]
            , (TextInputLayout) bindings[14]
            , (View) bindings[40]
            , (ConstraintLayout) bindings[38]
            , (com.gallavex.ui.common.TextView) bindings[39]
            , (ConstraintLayout) bindings[34]
            , (TextView) bindings[3]
            , (SwitchCompat) bindings[19]
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[7]
            , (SwitchCompat) bindings[25]
            , (SwitchCompat) bindings[23]
            , (SwitchCompat) bindings[21]
            , (SwitchCompat) bindings[9]
            , (SwitchCompat) bindings[11]
            , (TextView) bindings[46]
            , (AppCompatCheckBox) bindings[31]
            , (TextView) bindings[1]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[44]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.labelText.setTag(null);
        this.submitButton.setTag(null);
        this.countryPicker.setTag(null);
        this.emailContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smsText = (TextView) bindings[10];
        this.smsText.setTag(null);
        this.contactLayout = (ConstraintLayout) bindings[12];
        this.contactLayout.setTag(null);
        this.postcodeErrorText = (TextView) bindings[16];
        this.postcodeErrorText.setTag(null);
        this.tellEverythingText = (TextView) bindings[18];
        this.tellEverythingText.setTag(null);
        this.specialOffersText = (TextView) bindings[20];
        this.specialOffersText.setTag(null);
        this.prizeDrawsText = (TextView) bindings[22];
        this.prizeDrawsText.setTag(null);
        this.subNewsText = (TextView) bindings[24];
        this.subNewsText.setTag(null);
        this.mobileLayout = (ConstraintLayout) bindings[26];
        this.mobileLayout.setTag(null);
        this.phoneInput = (TextInputEditText) bindings[28];
        this.phoneInput.setTag(null);
        this.reasonText = (TextView) bindings[29];
        this.reasonText.setTag(null);
        this.errorText2 = (TextView) bindings[30];
        this.errorText2.setTag(null);
        this.selectAllText = (TextView) bindings[4];
        this.selectAllText.setTag(null);
        this.emailText = (TextView) bindings[6];
        this.emailText.setTag(null);
        this.appNotifText = (TextView) bindings[8];
        this.appNotifText.setTag(null);
        this.firstNameLayout.setTag(null);
        this.firstNameEdit.setTag(null);
        this.lastNameLayout.setTag(null);
        this.cityLabel.setTag(null);
        this.marketingSwitch.setTag(null);
        this.newsletterSwitch.setTag(null);
        this.smsSwitch.setTag(null);
        this.emailSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.callSwitch.setTag(null);
        this.mailSwitch.setTag(null);
        this.termsSwitch.setTag(null);
        this.termsCheckBox.setTag(null);
        this.footerText.setTag(null);
        this.errorText.setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // The numbers match the cases in onItemClick: 1 labelText, 2 newsletterSwitch, 3
        // smsSwitch, 4 mailSwitch, 5 termsSwitch, 6 marketingSwitch, 7 callSwitch, 8 pushSwitch, 9
        // emailSwitch and 10 submitButton.
        this.termsSwitchClickListener = new IndexedClickListener(this, 5);
        this.emailSwitchClickListener = new IndexedClickListener(this, 9);
        this.mailSwitchClickListener = new IndexedClickListener(this, 4);
        this.submitButtonClickListener = new IndexedClickListener(this, 10);
        this.smsSwitchClickListener = new IndexedClickListener(this, 3);
        this.callSwitchClickListener = new IndexedClickListener(this, 7);
        this.newsletterSwitchClickListener = new IndexedClickListener(this, 2);
        this.pushSwitchClickListener = new IndexedClickListener(this, 8);
        this.labelTextClickListener = new IndexedClickListener(this, 1);
        this.marketingSwitchClickListener = new IndexedClickListener(this, 6);
        // Called last so the first executeBindings() finds every view and listener field assigned.
        // It also replaces the initial -1 in dirtyFlags with 0x20000, which is what makes the
        // first pass attach the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 before invalidateAll() runs. The
        // check takes the same lock that executeBindings() holds while taking and clearing the
        // bits.
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every test in executeBindings() includes 0x20000, so the
            // full-rebind bit covers any field bits this discards.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id used in executeBindings(). Any id outside 0 to 15 reports no
        // change.
        switch(localFieldId) {
            // Each id here is the first argument of an updateLiveDataRegistration call in
            // executeBindings(), and the object is the LiveData registered under it. A new
            // observed field needs a case here, a handler with its own bit, and a mask in
            // executeBindings().
            case 0 :
                return onChangeSelectAllChecked((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeConsentChecked((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSelectedCountry((MutableLiveData<CCPCountry>) object, fieldId);
            case 3 :
                return onChangePostcode((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeSpecialOffersChecked((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeSubNewsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeEmailChecked((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangePostcodeError((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeSmsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeTellEverythingChecked((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeAppNotificationsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeMobileError((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangePrizeDrawsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeMobileNumber((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeCountryCodes((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onChangeSubmitStatus((LiveData<Resource.Status>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BindingIds.all, the whole-value change a LiveData reports. It
     * ORs its bit under the lock and returns true so a rebind is scheduled; any other fieldId
     * returns false and marks nothing. This one covers getAllCommunications() and
     * newsletterSwitch.
     */
    private boolean onChangeSelectAllChecked(MutableLiveData<Boolean> selectAllChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers getTermsAccepted(), which drives termsCheckBox.
     */
    private boolean onChangeConsentChecked(MutableLiveData<Boolean> consentChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers getSelectedCountry(), which is re-sent to countryPicker together with
     * countryPickerListener.
     */
    private boolean onChangeSelectedCountry(MutableLiveData<CCPCountry> selectedCountry, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers getPostcode(), which is written into phoneInput.
     */
    private boolean onChangePostcode(MutableLiveData<String> postcode, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers getOffersOptIn(). It is also part of mask 0x31030, so this change
     * re-evaluates mobileLayout's visibility.
     */
    private boolean onChangeSpecialOffersChecked(MutableLiveData<Boolean> specialOffersChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers getNewsOptIn(), which drives emailSwitch and is the first value tested for
     * mobileLayout.
     */
    private boolean onChangeSubNewsChecked(MutableLiveData<Boolean> subNewsChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 covers getEmailOptIn(), which drives smsSwitch.
     */
    private boolean onChangeEmailChecked(MutableLiveData<Boolean> emailChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 covers getPostcodeError(), which sets errorText2 and the error state of
     * firstNameLayout.
     */
    private boolean onChangePostcodeError(MutableLiveData<String> postcodeError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 covers getMobileOptIn(), which drives termsSwitch and contactLayout's visibility.
     */
    private boolean onChangeSmsChecked(MutableLiveData<Boolean> smsChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 covers getAllInfoOptIn(), which drives marketingSwitch.
     */
    private boolean onChangeTellEverythingChecked(MutableLiveData<Boolean> tellEverythingChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 covers getNotificationsOptIn(), which drives mailSwitch.
     */
    private boolean onChangeAppNotificationsChecked(MutableLiveData<Boolean> appNotificationsChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 covers getPhoneError(), which sets postcodeErrorText, lastNameLayout's error state
     * and contactLayout's background.
     */
    private boolean onChangeMobileError(MutableLiveData<String> mobileError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 covers getCompetitionOptIn(), which drives pushSwitch. It is also part of the
     * mobileLayout mask.
     */
    private boolean onChangePrizeDrawsChecked(MutableLiveData<Boolean> prizeDrawsChecked, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 covers getPhoneNumber(), which is written into firstNameEdit.
     */
    private boolean onChangeMobileNumber(MutableLiveData<String> mobileNumber, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 covers getSelectedCountries(), whose string is passed to setCustomCountries on
     * countryPicker.
     */
    private boolean onChangeCountryCodes(MutableLiveData<String> countryCodes, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 covers getLoadingStatus(), which controls emailContainer through
     * setLoadingVisibility.
     */
    private boolean onChangeSubmitStatus(LiveData<Resource.Status> submitStatus, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BindingIds.model is accepted. Any other id returns false and changes nothing, and a
        // non-null value of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((PreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Positions come from the IndexedClickListener fields built in the constructor. Each case
        // reads model at click time and does nothing when it is null, and any position outside 1
        // to 10 is ignored.
        switch(position) {
            // labelText, which shows the underlined privacy label.
            case 1: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.navigateToPolicy();
                }
                break;
            }
            // newsletterSwitch. CompoundButton toggles its checked state before calling the click
            // listener, so newsletterSwitchListener has already stored the new value when the
            // tracking call runs. The same holds for every switch case below.
            case 2: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackAllCommunications();
                }
                break;
            }
            // smsSwitch, whose value goes to getEmailOptIn().
            case 3: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackEmailOptIn();
                }
                break;
            }
            // mailSwitch, whose value goes to getNotificationsOptIn().
            case 4: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackNotificationsOptIn();
                }
                break;
            }
            // termsSwitch, whose value goes to getMobileOptIn().
            case 5: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackMobileOptIn();
                }
                break;
            }
            // marketingSwitch, whose value goes to getAllInfoOptIn().
            case 6: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackAllInfo();
                }
                break;
            }
            // callSwitch, whose value goes to getOffersOptIn().
            case 7: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackOffers();
                }
                break;
            }
            // pushSwitch, whose value goes to getCompetitionOptIn().
            case 8: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackCompetition();
                }
                break;
            }
            // emailSwitch, whose value goes to getNewsOptIn().
            case 9: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.trackNews();
                }
                break;
            }
            // submitButton, the only case that is not reached from a label or a switch.
            case 10: {
                PreferencesViewModel modelInstance = model;
                if (modelInstance != null) {
                    modelInstance.submit();
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public void setModel(PreferencesViewModel model) {
        // Setting 0x10000 matches every field mask in executeBindings(), so the next pass re-reads
        // and re-registers all sixteen LiveData of the new model, which replaces the old
        // observers. Bit 0x20000 stays clear, so listeners are not attached again. A null model
        // makes every getter branch yield null, which unregisters each id and writes false, null
        // or hidden states into the views.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A LiveData change arriving while
            // this pass runs sets fresh bits and asks for another rebind, instead of being wiped
            // by a clear at the end.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every read in this pass sees the same model, even if setModel() replaces it
        // meanwhile.
        PreferencesViewModel model = this.model;
        Boolean prizeDrawsValue;
        String contactPreferenceLabel;
        Spanned privacyText;
        boolean consentChecked;
        boolean emailChecked;
        boolean postcodeErrorShown;
        boolean tellEverythingChecked;
        String smsLabel;
        String mobileHint;
        String postcodeReason;
        String postcodeHint;
        MutableLiveData<Boolean> specialOffersData;
        int mobileErrorVisibility;
        String countryCodes;
        String selectAllLabel;
        boolean mobileErrorShown;
        String specialOffersLabel;
        boolean selectAllChecked;
        int postcodeErrorVisibility;
        Boolean specialOffersValue;
        boolean appNotificationsChecked;
        String mobileNumber;
        String prizeDrawsLabel;
        String tellEverythingLabel;
        String postcode;
        MutableLiveData<Boolean> prizeDrawsData;
        String createAccountLabel;
        String subNewsLabel;
        Resource.Status submitStatus;
        CCPCountry selectedCountry;
        String hearAboutLabel;
        String hearFromUsLabel;
        String appNotificationsLabel;
        String emailLabel;
        boolean specialOffersChecked;
        boolean prizeDrawsChecked;
        boolean subNewsChecked;
        boolean smsChecked;
        String mobileError;
        String postcodeError;

        // Mask 0x3ffff covers the sixteen field bits plus 0x10000 and 0x20000. When none is set,
        // the defaults in the final else are used, and every view block below is skipped, because
        // each of its masks shares a bit with this one.
        if ((dirtyFlags & 0x3ffffL) != 0L) {
            // Each mask is 0x30000 plus one field bit, so a block runs when its own LiveData
            // changed, the model was replaced or a full rebind is pending. Example: with only the
            // newsletter value changed, dirtyFlags is 0x1, so this block runs and the other field
            // blocks take their else branches.
            if ((dirtyFlags & 0x30001L) != 0L) {
                MutableLiveData<Boolean> selectAllData = model != null ? model.getAllCommunications() : null;
                // Registering under id 0 routes this LiveData's changes to case 0 of
                // onFieldChange. Registering null, as happens when model is null, drops the
                // observer kept for an earlier model.
                updateLiveDataRegistration(0, selectAllData);
                // safeUnbox turns a null Boolean into false, so an unset value leaves the switch
                // off.
                selectAllChecked = ViewDataBinding.safeUnbox(selectAllData != null ? selectAllData.getValue() : null);
            } else {
                selectAllChecked = false;
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                MutableLiveData<Boolean> consentData = model != null ? model.getTermsAccepted() : null;
                updateLiveDataRegistration(1, consentData);
                consentChecked = ViewDataBinding.safeUnbox(consentData != null ? consentData.getValue() : null);
            } else {
                consentChecked = false;
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                MutableLiveData<CCPCountry> selectedCountryData = model != null ? model.getSelectedCountry() : null;
                updateLiveDataRegistration(2, selectedCountryData);
                // May be null; it is passed as it is to bindSelectedCountry.
                selectedCountry = selectedCountryData != null ? selectedCountryData.getValue() : null;
            } else {
                selectedCountry = null;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                MutableLiveData<String> postcodeData = model != null ? model.getPostcode() : null;
                updateLiveDataRegistration(3, postcodeData);
                postcode = postcodeData != null ? postcodeData.getValue() : null;
            } else {
                postcode = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                // The LiveData and its raw value are kept in locals because the 0x1000000 block
                // below falls back to them when there is no model.
                specialOffersData = model != null ? model.getOffersOptIn() : null;
                updateLiveDataRegistration(4, specialOffersData);
                specialOffersValue = specialOffersData != null ? specialOffersData.getValue() : null;
                specialOffersChecked = ViewDataBinding.safeUnbox(specialOffersValue);
            } else {
                specialOffersData = null;
                specialOffersValue = null;
                specialOffersChecked = false;
            }
            // Mask 0x31030 joins sub news (0x20), special offers (0x10) and prize draws (0x1000),
            // the three values that decide mobileLayout's visibility. A change in any of them
            // therefore re-reads sub news here.
            long subNewsDirty = dirtyFlags & 0x31030L;
            if (subNewsDirty != 0L) {
                MutableLiveData<Boolean> subNewsData = model != null ? model.getNewsOptIn() : null;
                updateLiveDataRegistration(5, subNewsData);
                subNewsChecked = ViewDataBinding.safeUnbox(subNewsData != null ? subNewsData.getValue() : null);
                if (subNewsDirty != 0L) {
                    // When sub news is off, bit 0x1000000 makes the block after this branch read
                    // special offers. That value has not been read yet if only 0x20 or 0x1000 was
                    // set.
                    if (subNewsChecked) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                subNewsChecked = false;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                MutableLiveData<Boolean> emailData = model != null ? model.getEmailOptIn() : null;
                updateLiveDataRegistration(6, emailData);
                emailChecked = ViewDataBinding.safeUnbox(emailData != null ? emailData.getValue() : null);
            } else {
                emailChecked = false;
            }
            long postcodeErrorDirty = dirtyFlags & 0x30080L;
            if (postcodeErrorDirty != 0L) {
                MutableLiveData<String> postcodeErrorData = model != null ? model.getPostcodeError() : null;
                updateLiveDataRegistration(7, postcodeErrorData);
                postcodeError = postcodeErrorData != null ? postcodeErrorData.getValue() : null;
                // A null error hides the text, since 8 is View.GONE, and turns the error state
                // off. Any non-null string, even an empty one, shows it with 0, View.VISIBLE.
                // Example: an error message gives visibility 0 and postcodeErrorShown true.
                boolean noPostcodeError = postcodeError == null;
                postcodeErrorShown = postcodeError != null;
                if (postcodeErrorDirty != 0L) {
                    dirtyFlags |= noPostcodeError ? 0x200000L : 0x100000L;
                }
                postcodeErrorVisibility = noPostcodeError ? 8 : 0;
            } else {
                // These defaults never reach a view, because the errorText2 block uses the same
                // mask 0x30080.
                postcodeErrorVisibility = 0;
                postcodeError = null;
                postcodeErrorShown = false;
            }
            if ((dirtyFlags & 0x30100L) != 0L) {
                // getMobileOptIn() drives both termsSwitch and contactLayout's visibility, in the
                // 0x30100 view block.
                MutableLiveData<Boolean> smsData = model != null ? model.getMobileOptIn() : null;
                updateLiveDataRegistration(8, smsData);
                smsChecked = ViewDataBinding.safeUnbox(smsData != null ? smsData.getValue() : null);
            } else {
                smsChecked = false;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                MutableLiveData<Boolean> tellEverythingData = model != null ? model.getAllInfoOptIn() : null;
                updateLiveDataRegistration(9, tellEverythingData);
                tellEverythingChecked = ViewDataBinding.safeUnbox(tellEverythingData != null ? tellEverythingData.getValue() : null);
            } else {
                tellEverythingChecked = false;
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                MutableLiveData<Boolean> appNotificationsData = model != null ? model.getNotificationsOptIn() : null;
                updateLiveDataRegistration(10, appNotificationsData);
                appNotificationsChecked = ViewDataBinding.safeUnbox(appNotificationsData != null ? appNotificationsData.getValue() : null);
            } else {
                appNotificationsChecked = false;
            }
            long mobileErrorDirty = dirtyFlags & 0x30800L;
            if (mobileErrorDirty != 0L) {
                MutableLiveData<String> mobileErrorData = model != null ? model.getPhoneError() : null;
                updateLiveDataRegistration(11, mobileErrorData);
                mobileError = mobileErrorData != null ? mobileErrorData.getValue() : null;
                // The same null-means-hidden rule as the postcode error. This value feeds
                // postcodeErrorText, lastNameLayout's error state and contactLayout's background.
                boolean noMobileError = mobileError == null;
                mobileErrorShown = mobileError != null;
                if (mobileErrorDirty != 0L) {
                    dirtyFlags |= noMobileError ? 0x80000L : 0x40000L;
                }
                mobileErrorVisibility = noMobileError ? 8 : 0;
            } else {
                mobileError = null;
                mobileErrorVisibility = 0;
                mobileErrorShown = false;
            }
            if ((dirtyFlags & 0x31000L) != 0L) {
                // The LiveData and its raw value are kept in locals for the 0x400000 fallback
                // below.
                prizeDrawsData = model != null ? model.getCompetitionOptIn() : null;
                updateLiveDataRegistration(12, prizeDrawsData);
                prizeDrawsValue = prizeDrawsData != null ? prizeDrawsData.getValue() : null;
                prizeDrawsChecked = ViewDataBinding.safeUnbox(prizeDrawsValue);
            } else {
                prizeDrawsValue = null;
                prizeDrawsData = null;
                prizeDrawsChecked = false;
            }
            if ((dirtyFlags & 0x32000L) != 0L) {
                MutableLiveData<String> mobileNumberData = model != null ? model.getPhoneNumber() : null;
                updateLiveDataRegistration(13, mobileNumberData);
                mobileNumber = mobileNumberData != null ? mobileNumberData.getValue() : null;
            } else {
                mobileNumber = null;
            }
            if ((dirtyFlags & 0x34000L) != 0L) {
                MutableLiveData<String> countryCodesData = model != null ? model.getSelectedCountries() : null;
                updateLiveDataRegistration(14, countryCodesData);
                countryCodes = countryCodesData != null ? countryCodesData.getValue() : null;
            } else {
                countryCodes = null;
            }
            if ((dirtyFlags & 0x38000L) != 0L) {
                // getLoadingStatus() returns a read-only LiveData, so unlike the other fields
                // there is no listener writing back to it.
                LiveData<Resource.Status> submitStatusData = model != null ? model.getLoadingStatus() : null;
                updateLiveDataRegistration(15, submitStatusData);
                submitStatus = submitStatusData != null ? submitStatusData.getValue() : null;
            } else {
                submitStatus = null;
            }
            if ((dirtyFlags & 0x30000L) != 0L) {
                // Labels come from getParams() and are read only on a model replacement or full
                // rebind. The map is not observed, so later changes to its contents reach the
                // views only after setModel() or invalidateAll().
                Map<String, String> labels = model != null ? model.getParams() : null;
                String privacyButtonLabel;
                if (labels != null) {
                    // A missing key yields null, and the matching view's text or hint is set to
                    // null.
                    privacyButtonLabel = labels.get("page_pref_privacy_button");
                    selectAllLabel = labels.get("page_pref_select_all");
                    createAccountLabel = labels.get("page_pref_create_acc");
                    hearFromUsLabel = labels.get("page_pref_hear_from_us");
                    emailLabel = labels.get("page_pref_email");
                    appNotificationsLabel = labels.get("page_pref_app_notif");
                    contactPreferenceLabel = labels.get("page_pref_contact_pref");
                    hearAboutLabel = labels.get("page_pref_hear_about");
                    smsLabel = labels.get("page_pref_SMS");
                    mobileHint = labels.get("page_reg_mobile");
                    postcodeReason = labels.get("page_pref_postcode_reason");
                    prizeDrawsLabel = labels.get("page_pref_comp_prize_draws");
                    subNewsLabel = labels.get("page_pref_sub_news");
                    postcodeHint = labels.get("page_pref_postcode");
                    tellEverythingLabel = labels.get("page_pref_tell_everything");
                    specialOffersLabel = labels.get("page_pref_spec_offers");
                } else {
                    privacyButtonLabel = null;
                    selectAllLabel = null;
                    specialOffersLabel = null;
                    createAccountLabel = null;
                    hearFromUsLabel = null;
                    emailLabel = null;
                    appNotificationsLabel = null;
                    contactPreferenceLabel = null;
                    hearAboutLabel = null;
                    smsLabel = null;
                    mobileHint = null;
                    postcodeReason = null;
                    prizeDrawsLabel = null;
                    subNewsLabel = null;
                    postcodeHint = null;
                    tellEverythingLabel = null;
                }
                // Wraps the privacy label in u tags so Html.fromHtml returns a Spanned with the
                // label underlined. Example: a label Privacy becomes the HTML <u>Privacy</u>.
                String underlinedLabel = "<u>" + privacyButtonLabel;
                privacyText = Html.fromHtml(underlinedLabel + "</u>");
            } else {
                privacyText = null;
                specialOffersLabel = null;
                postcodeReason = null;
                appNotificationsLabel = null;
                smsLabel = null;
                emailLabel = null;
                hearAboutLabel = null;
                contactPreferenceLabel = null;
                hearFromUsLabel = null;
                mobileHint = null;
                postcodeHint = null;
                selectAllLabel = null;
                createAccountLabel = null;
                tellEverythingLabel = null;
                subNewsLabel = null;
                prizeDrawsLabel = null;
            }
        } else {
            // Nothing relevant is dirty, so these are placeholders that no view block below will
            // write.
            privacyText = null;
            specialOffersLabel = null;
            tellEverythingLabel = null;
            postcodeReason = null;
            appNotificationsLabel = null;
            subNewsLabel = null;
            subNewsChecked = false;
            smsLabel = null;
            selectAllLabel = null;
            prizeDrawsLabel = null;
            emailLabel = null;
            createAccountLabel = null;
            appNotificationsChecked = false;
            selectAllChecked = false;
            tellEverythingChecked = false;
            specialOffersData = null;
            mobileNumber = null;
            prizeDrawsData = null;
            specialOffersValue = null;
            specialOffersChecked = false;
            postcodeErrorVisibility = 0;
            prizeDrawsValue = null;
            prizeDrawsChecked = false;
            postcode = null;
            mobileErrorShown = false;
            mobileErrorVisibility = 0;
            mobileError = null;
            smsChecked = false;
            submitStatus = null;
            selectedCountry = null;
            countryCodes = null;
            hearAboutLabel = null;
            contactPreferenceLabel = null;
            hearFromUsLabel = null;
            mobileHint = null;
            postcodeHint = null;
            consentChecked = false;
            emailChecked = false;
            postcodeError = null;
            postcodeErrorShown = false;
        }
        // special offers is only read for the postcode layout when sub news is off
        if ((dirtyFlags & 0x1000000L) != 0L) {
            // With a model, getOffersOptIn() is fetched again. Without one it falls back to the
            // earlier locals, which are then null, so the result is false. Registering id 4 here
            // keeps special offers observed on passes that reached it only through sub news.
            MutableLiveData<Boolean> specialOffers = model != null ? model.getOffersOptIn() : specialOffersData;
            updateLiveDataRegistration(4, specialOffers);
            specialOffersChecked = ViewDataBinding.safeUnbox(specialOffers != null ? specialOffers.getValue() : specialOffersValue);
        }
        // Example: sub news off and special offers on gives true. With both off, bit 0x400000 is
        // set, so prize draws is read next.
        long postcodeDirty = dirtyFlags & 0x31030L;
        boolean subNewsOrSpecialOffers;
        if (postcodeDirty != 0L) {
            if (subNewsChecked) {
                subNewsOrSpecialOffers = true;
            } else {
                subNewsOrSpecialOffers = specialOffersChecked;
            }
            if (postcodeDirty != 0L) {
                if (subNewsOrSpecialOffers) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            subNewsOrSpecialOffers = false;
        }
        // prize draws is only read when neither sub news nor special offers is on
        if ((dirtyFlags & 0x400000L) != 0L) {
            // Same fallback rule as for special offers. Re-registering id 12 keeps prize draws
            // observed on this path.
            MutableLiveData<Boolean> prizeDraws = model != null ? model.getCompetitionOptIn() : prizeDrawsData;
            updateLiveDataRegistration(12, prizeDraws);
            prizeDrawsChecked = ViewDataBinding.safeUnbox(prizeDraws != null ? prizeDraws.getValue() : prizeDrawsValue);
        }
        // mobileLayout is shown (0) when any of sub news, special offers or prize draws is on, and
        // hidden (8) otherwise. Example: with all three off the result is 8; turning pushSwitch on
        // sets 0x1000, which re-reads all three and gives 0.
        long postcodeLayoutDirty = dirtyFlags & 0x31030L;
        int postcodeLayoutVisibility;
        if (postcodeLayoutDirty != 0L) {
            boolean showPostcodeLayout;
            if (subNewsOrSpecialOffers) {
                showPostcodeLayout = true;
            } else {
                showPostcodeLayout = prizeDrawsChecked;
            }
            if (postcodeLayoutDirty != 0L) {
                dirtyFlags |= showPostcodeLayout ? 0x8000000L : 0x4000000L;
            }
            postcodeLayoutVisibility = showPostcodeLayout ? 0 : 8;
        } else {
            postcodeLayoutVisibility = 0;
        }
        // Listeners are attached only on the full rebind from invalidateAll(), not on setModel(). They look up
        // the model field at event time, so a replaced model needs no re-attach.
        if ((dirtyFlags & 0x20000L) != 0L) {
            // These two click listeners lead to onItemClick positions 1 and 10.
            labelText.setOnClickListener(labelTextClickListener);
            submitButton.setOnClickListener(submitButtonClickListener);
            // The phoneInput watcher feeds getPostcode() and the firstNameEdit watcher feeds
            // getMobileNumber(). TextViewBindingAdapter.setText compares before writing, so the
            // value coming back from the model does not reset the text or cursor.
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, postcodeTextListener);
            TextViewBindingAdapter.setTextWatcher(firstNameEdit, null, null, null, referenceTextListener);
            // Each switch gets two listeners: a click listener for tracking, and, through
            // setListeners, an OnCheckedChangeListener that calls the inverse listener. The
            // setChecked calls at the end of this method change state without a click, so values
            // pushed from the model never reach onItemClick.
            marketingSwitch.setOnClickListener(marketingSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(marketingSwitch, null, marketingSwitchListener);
            newsletterSwitch.setOnClickListener(newsletterSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(newsletterSwitch, null, newsletterSwitchListener);
            smsSwitch.setOnClickListener(smsSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(smsSwitch, null, smsSwitchListener);
            emailSwitch.setOnClickListener(emailSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(emailSwitch, null, emailSwitchListener);
            pushSwitch.setOnClickListener(pushSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(pushSwitch, null, pushSwitchListener);
            callSwitch.setOnClickListener(callSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(callSwitch, null, callSwitchListener);
            mailSwitch.setOnClickListener(mailSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(mailSwitch, null, mailSwitchListener);
            termsSwitch.setOnClickListener(termsSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(termsSwitch, null, termsSwitchListener);
            // The checkbox gets only the checked-change listener and no click listener.
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, termsCheckBoxListener);
        }
        if ((dirtyFlags & 0x30000L) != 0L) {
            // Runs only on model replacement or full rebind. Besides the label texts, it hands the
            // current model to InputFieldStyler.attachFocusStyle and
            // ProfileBindingAdapters.fitTextToWidth, so they receive the new model here as well.
            TextViewBindingAdapter.setText(labelText, privacyText);
            TextViewBindingAdapter.setText(submitButton, createAccountLabel);
            TextViewBindingAdapter.setText(smsText, smsLabel);
            TextViewBindingAdapter.setText(tellEverythingText, tellEverythingLabel);
            TextViewBindingAdapter.setText(specialOffersText, specialOffersLabel);
            TextViewBindingAdapter.setText(prizeDrawsText, prizeDrawsLabel);
            TextViewBindingAdapter.setText(subNewsText, subNewsLabel);
            TextViewBindingAdapter.setText(reasonText, postcodeReason);
            TextViewBindingAdapter.setText(selectAllText, selectAllLabel);
            TextViewBindingAdapter.setText(emailText, emailLabel);
            TextViewBindingAdapter.setText(appNotifText, appNotificationsLabel);
            InputFieldStyler.attachFocusStyle(firstNameLayout, model);
            firstNameLayout.setHint(postcodeHint);
            lastNameLayout.setHint(mobileHint);
            TextViewBindingAdapter.setText(cityLabel, hearFromUsLabel);
            TextViewBindingAdapter.setText(footerText, contactPreferenceLabel);
            ProfileBindingAdapters.fitTextToWidth(footerText, model);
            TextViewBindingAdapter.setText(errorText, hearAboutLabel);
        }
        if ((dirtyFlags & 0x34000L) != 0L) {
            // Runs before bindSelectedCountry in the same pass, so on a full rebind the picker's
            // country list is set before the selection.
            ProfileBindingAdapters.setCustomCountries(countryPicker, countryCodes);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            // countryPickerListener is passed with every call, so the adapter holds it whenever
            // the selection is bound again.
            ProfileBindingAdapters.bindSelectedCountry(countryPicker, selectedCountry, countryPickerListener);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            // submitStatus is null when there is no model or the LiveData has no value.
            ProfileBindingAdapters.setLoadingVisibility(emailContainer, submitStatus);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            // The same getMobileOptIn() value sets contactLayout's visibility and termsSwitch's
            // checked state.
            ProfileBindingAdapters.setVisible(contactLayout, smsChecked);
            CompoundButtonBindingAdapter.setChecked(termsSwitch, smsChecked);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            // All four writes come from getPhoneError(). A null error gives GONE, no text and
            // errorEnabled false.
            ProfileBindingAdapters.bindInputFocusBackground(contactLayout, mobileError);
            postcodeErrorText.setVisibility(mobileErrorVisibility);
            TextViewBindingAdapter.setText(postcodeErrorText, mobileError);
            lastNameLayout.setErrorEnabled(mobileErrorShown);
        }
        if ((dirtyFlags & 0x31030L) != 0L) {
            // Written only when one of the three opt-ins or a model/full bit is set, which keeps
            // the 0 default from the skipped branch out of the view.
            mobileLayout.setVisibility(postcodeLayoutVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            // getPostcode() goes into phoneInput, the view whose watcher writes that same
            // LiveData.
            TextViewBindingAdapter.setText(phoneInput, postcode);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            // The getPostcodeError() value is shown in errorText2 and also styles firstNameLayout.
            errorText2.setVisibility(postcodeErrorVisibility);
            TextViewBindingAdapter.setText(errorText2, postcodeError);
            firstNameLayout.setErrorEnabled(postcodeErrorShown);
            InputFieldStyler.updateBackground(firstNameLayout, postcodeError);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            // getPhoneNumber() goes into firstNameEdit, the view whose watcher writes that same
            // LiveData.
            TextViewBindingAdapter.setText(firstNameEdit, mobileNumber);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            // CompoundButtonBindingAdapter.setChecked only changes the switch when the value
            // differs. Writing back a value that came from the switch itself therefore does not
            // fire its listener again.
            CompoundButtonBindingAdapter.setChecked(marketingSwitch, tellEverythingChecked);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(newsletterSwitch, selectAllChecked);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(smsSwitch, emailChecked);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            // emailSwitch uses mask 0x30020 rather than 0x31030, so a prize draws change alone
            // does not rewrite it, even though sub news was re-read.
            CompoundButtonBindingAdapter.setChecked(emailSwitch, subNewsChecked);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            // After a sub news or special offers change, prizeDrawsChecked is filled only through
            // the 0x400000 path. This block runs only when 0x1000 or a model/full bit is set,
            // which guarantees a fresh read.
            CompoundButtonBindingAdapter.setChecked(pushSwitch, prizeDrawsChecked);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            // Likewise, this block runs only when 0x10 or a model/full bit is set, so
            // specialOffersChecked comes from the 0x30010 read.
            CompoundButtonBindingAdapter.setChecked(callSwitch, specialOffersChecked);
        }
        if ((dirtyFlags & 0x30400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mailSwitch, appNotificationsChecked);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            // termsCheckBox takes getTermsAccepted(), the value its own listener writes.
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, consentChecked);
        }
    }
}
