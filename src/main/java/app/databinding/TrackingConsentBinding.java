/*
 * Base holder for a tracking consent screen: confirm, decline, close and back buttons, an options
 * layout with a switch, and three texts. The views are final and set once, while the view model
 * field stays open for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding
  extends ViewDataBinding
{
  public final ImageButton closeButton;
  public final Button confirmButton;
  public final Button declineButton;
  public final TextView descriptionTv;
  public final TextView learnMoreTv;
  public final LinearLayout optionsLayout;
  public final TextView titleTv;
  /**
   * Not final and not set by the constructor, so it stays null until it is assigned.
   */
  public TrackingConsentViewModel viewModel;
  public final AppCompatImageButton backButton;
  public final Switch trackingSwitch;
  
  public TrackingConsentBinding(Object component, View root, Button confirmButton, Button declineButton, ImageButton closeButton, AppCompatImageButton backButton, LinearLayout optionsLayout, Switch trackingSwitch, TextView titleTv, TextView descriptionTv, TextView learnMoreTv)
  {
    // One observable field slot, unlike the zero passed by the other holders here.
    super(component, root, 1);
    this.confirmButton = confirmButton;
    this.declineButton = declineButton;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.optionsLayout = optionsLayout;
    this.trackingSwitch = trackingSwitch;
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
    this.learnMoreTv = learnMoreTv;
  }
}
