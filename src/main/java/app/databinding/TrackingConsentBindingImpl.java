/*
 * Keeps the tracking consent screen in step with TrackingConsentViewModel. The constructor fills
 * 27 slots, 21 of them from the id map, clears the plain tags of the bound views and calls
 * invalidateAll, which schedules executeBindings. Each pass reads the view model once: whether the
 * screen opened from app start picks the close or back button and the title, and optInState,
 * observed as local field 0, sets the switch. A later change to optInState comes back through
 * onFieldChange, which marks bit 0x1 and leads to a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Binds the tracking consent screen to TrackingConsentViewModel. Bit 0x1 is set when the opt-in
 * state reports a change, and bit 0x4 is set by invalidateAll. executeBindings refreshes the views that depend on the view
 * model under mask 0x6 and the switch under mask 0x7.
 */
public final class TrackingConsentBindingImpl extends TrackingConsentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty until the first invalidateAll or executeBindings pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolBarBorder, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.tvTrackingConsentDesc, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.tvMandatoryCookies, 11);
        sViewsWithIds.put(R.id.tvTechnicallyNecessary, 12);
        sViewsWithIds.put(R.id.technicallyNecessarySwitch, 13);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 14);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.tvOptionalCookies, 17);
        sViewsWithIds.put(R.id.tvMarketing, 18);
        sViewsWithIds.put(R.id.tvMarketingDesc, 19);
        sViewsWithIds.put(R.id.tvMarketingReadMore, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.trackingInfoIcon, 22);
        sViewsWithIds.put(R.id.bottomView, 23);
        sViewsWithIds.put(R.id.btnAcceptAll, 24);
        sViewsWithIds.put(R.id.btnAllowSelection, 25);
        sViewsWithIds.put(R.id.bottomNavShadow, 26);
    }
    public TrackingConsentBindingImpl(View root) {
        // There are 27 slots: the root at 0, the bound views at 1 to 5, which the id map leaves
        // out, and the ids at 6 to 26.
        this(root, mapBindings(null, root, 27, null, sViewsWithIds));
    }
    private TrackingConsentBindingImpl(View root, Object[] bindings) {
        // The arguments follow the superclass order: the two bottom buttons from slots 24 and 25,
        // then slots 2, 1, 5, 4, 3, 20 and 15.
        super(null, root
            , (Button) bindings[24]
            , (Button) bindings[25]
            , (ImageButton) bindings[2]
            , (AppCompatImageButton) bindings[1]
            , (LinearLayout) bindings[5]
            , (Switch) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            );
        // Plain tags on the bound views are cleared once the views are held in fields; the binding
        // itself is stored under the keyed dataBinding tag instead.
        this.closeButton.setTag(null);
        this.backButton.setTag(null);
        this.optionsLayout.setTag(null);
        this.trackingSwitch.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleTv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full pass, because both masks executeBindings tests (0x6 and
                // 0x7) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is optInState, as registered by executeBindings; no other local id is
        // observed here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptInStateH0(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    // Marks the opt-in state as dirty when the observed value changes.
    private boolean onChangeViewModelOptInStateH0(androidx.lifecycle.MutableLiveData ViewModelOptInState, int fieldId) {
        // Field id 0 means the value itself changed; setting 0x1 refreshes only the switch,
        // because 0x1 lies in mask 0x7 but not in 0x6.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true makes ViewDataBinding request a new pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are taken and cleared under the lock, so a change arriving mid-pass lands
        // in a fresh mask and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackingConsentViewModel viewModel = this.viewModel;
        boolean viewModelIsFromAppStart = false;
        boolean viewModelIsNotFromAppStart = false;
        int titleResId = 0;
        androidx.lifecycle.MutableLiveData viewModelOptInState = null;
        java.lang.Boolean viewModelOptInStateGetValue = null;
        boolean viewModelOptInStateGetValueJavaLangBooleanFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelIsFromAppStart = viewModel.isFromAppStart();
                    // The country code is compared to "us" ignoring case, and then app start picks
                    // the variant: "US" from app start gives
                    // privacy_tracking_consent_title_us_version, and "fr" from the menu gives
                    // me_menu_tab_title_legal_cookies_and_data.
                    titleResId = kotlin.text.StringsKt.equals(viewModel.userRepository.getUser().getCountryCode(), "us", true)
                            ? viewModel.isFromAppStart() ? R.string.privacy_tracking_consent_title_us_version
                            : R.string.me_menu_tab_title_legal_cookies_and_data_us_version
                            : viewModel.isFromAppStart() ? R.string.privacy_tracking_consent_title
                            : R.string.me_menu_tab_title_legal_cookies_and_data;
                }
                // This is derived even when viewModel is null, giving true: the back button and
                // options then show and the close button hides.
                viewModelIsNotFromAppStart = !viewModelIsFromAppStart;
            }
            if (viewModel != null) {
                viewModelOptInState = viewModel.optInState;
            }
            // Local field 0 is re-registered on every pass that touches the switch, so the
            // observed LiveData follows the current view model's optInState.
            updateLiveDataRegistration(0, viewModelOptInState);
            if (viewModelOptInState != null) {
                viewModelOptInStateGetValue = (java.lang.Boolean) viewModelOptInState.getValue();
            }
            // A null LiveData or a null value leaves the switch state at false.
            if (viewModelOptInStateGetValue != null) {
                viewModelOptInStateGetValueJavaLangBooleanFalse = viewModelOptInStateGetValue;
            }
        }
        // Bit 0x1 alone skips this block, so an opt-in change leaves the title and the buttons
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.ViewUtils.setVisible(this.closeButton, viewModelIsFromAppStart);
            app.ui.ViewUtils.setVisible(this.backButton, viewModelIsNotFromAppStart);
            app.ui.ViewUtils.setVisible(this.optionsLayout, viewModelIsNotFromAppStart);
            this.titleTv.setText(titleResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButton trackingSwitch = this.trackingSwitch;
            // The check comes first so the switch is written only when it shows a different state.
            if (trackingSwitch.isChecked() != viewModelOptInStateGetValueJavaLangBooleanFalse) {
                trackingSwitch.setChecked(viewModelOptInStateGetValueJavaLangBooleanFalse);
            }
        }
    }
}
