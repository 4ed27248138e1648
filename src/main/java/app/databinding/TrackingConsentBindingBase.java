/*
 * Holds the views of the tracking consent dialog and the view model that its subclass reads. The
 * static inflate methods inflate the tracking consent dialog layout through the data binding
 * library and return the binding created for it. The constructor declares one observable field,
 * which is the slot the subclass registers the consent LiveData in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final Button acceptAllButton;
   public final Button allowSelectionButton;
   public final LinearLayout bottomView;
   public final AppCompatImageView closeIcon;
   public final SwitchCompat consentSwitch;
   public final TextView marketingReadMoreText;
   public final TextView technicallyNecessaryReadMoreText;
   /**
    * Not final and set by no method shown here. The subclass reads it in executeBindings and
    * treats null as no view model.
    */
   public TrackingConsentViewModel viewModel;

   public TrackingConsentBindingBase(Object bindingComponent, View root, Button acceptAllButton, Button allowSelectionButton, AppCompatImageView closeIcon, LinearLayout bottomView, SwitchCompat consentSwitch, TextView marketingReadMoreText, TextView technicallyNecessaryReadMoreText) {
      // The 1 reserves one observable local field, and the subclass's
      // updateLiveDataRegistration(0, ...) uses it. An id of 1 or higher would be out of range.
      super(bindingComponent, root, 1);
      this.acceptAllButton = acceptAllButton;
      this.allowSelectionButton = allowSelectionButton;
      this.closeIcon = closeIcon;
      this.bottomView = bottomView;
      this.consentSwitch = consentSwitch;
      this.marketingReadMoreText = marketingReadMoreText;
      this.technicallyNecessaryReadMoreText = technicallyNecessaryReadMoreText;
   }

    public static TrackingConsentBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to parent.
        return inflateInternal(inflater, com.app.tgtg.R.layout.tracking_consent_dialog, parent, attachToParent, null);
    }

    public static TrackingConsentBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root's layout parameters are not
        // resolved against any parent.
        return inflateInternal(inflater, com.app.tgtg.R.layout.tracking_consent_dialog, null, false, null);
    }
}
