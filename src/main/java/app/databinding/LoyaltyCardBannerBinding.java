/*
 * Holds the views of a loyalty-stamp banner in sixteen fields. Most are typed as plain View,
 * ViewGroup or Object, so each of the six constructors can fill them from a different set of
 * widget types. The static inflate method builds an instance from a layout. It inflates the banner
 * and adds it to the parent. It then looks up each required child by ID in a fixed order and
 * passes them to the constructor whose parameter types match. The first missing child stops the
 * lookup and raises a NullPointerException naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.TGTGLoadingView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

public final class LoyaltyCardBannerBinding {
  /**
   * Typed LinearLayout rather than View, so every constructor must pass something assignable to
   * LinearLayout in this slot.
   */
  @NonNull
  public final LinearLayout psThree;

  /**
   * Top-level view of the banner. When inflate builds the binding, the same ConstraintLayout is
   * also stored in rootLayout.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View headerBox;

  @NonNull
  public final View closeIcon;

  @NonNull
  public final View psFour;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final View psEight;

  @NonNull
  public final View psFive;

  @NonNull
  public final ViewGroup psOne;

  /**
   * Typed Object, so a constructor can store a non-view value here. The constructor taking a card
   * and recycler views passes a RootViewBinding.
   */
  @NonNull
  public final Object psSeven;

  @NonNull
  public final View psSix;

  @NonNull
  public final View psTen;

  /**
   * Also typed Object. The first constructor stores a RootViewBinding here, while inflate stores a
   * stamp view.
   */
  @NonNull
  public final Object psTwo;

  /**
   * Holds the GridLayout of stamps when built by inflate. Other constructors store a TextView, a
   * plain View or a text input layout in it.
   */
  @NonNull
  public final View stampsBox;

  @NonNull
  public final View psNine;

  /**
   * Takes menu item views for most slots, a scroll view for psTen and a RootViewBinding for psTwo.
   * It performs no checks and stores each argument as given.
   */
  public LoyaltyCardBannerBinding(LinearLayout psThree, MenuItemView rootView,
      MenuItemView headerBox, MenuItemView rootLayout, MenuItemView psEight, MenuItemView psFive,
      MenuItemView closeIcon, MenuItemView psFour, MenuItemView psNine, MenuItemView psOne,
      MenuItemView psSeven, MenuItemView psSix, ScrollView psTen, RootViewBinding psTwo,
      TextView descriptionText, TextView stampsBox) {
    this.psThree = psThree;
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.rootLayout = rootLayout;
    this.psEight = psEight;
    this.psFive = psFive;
    this.closeIcon = closeIcon;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.descriptionText = descriptionText;
    this.stampsBox = stampsBox;
  }

  // Inflates the banner, attaches it to the parent and looks up its required views.
  @NonNull
  public static LoyaltyCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // attaching the view. The addView call below then does the attaching itself.
    View root = inflater.inflate(R.layout.loyalty_card_view_banner, parent, false);
    // The root is attached before any lookup. If a required child is missing and the method
    // throws, the root stays in the parent.
    parent.addView(root);
    // i always holds the ID currently being looked for, so on a miss it identifies the absent
    // view. For example, if headerBox is found but ivClose is not, i is left at R.id.ivClose.
    int i = R.id.headerBox;
    ConstraintLayout headerBox = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.headerBox);
    if (headerBox != null) {
      i = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
      if (ivClose != null) {
        // Cast without a check: the inflated root must be a ConstraintLayout, or this line throws
        // ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        i = R.id.psEight;
        LoyaltyStampView psEight = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psEight);
        if (psEight != null) {
          i = R.id.psFive;
          LoyaltyStampView psFive = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psFive);
          if (psFive != null) {
            i = R.id.psFour;
            LoyaltyStampView psFour = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psFour);
            if (psFour != null) {
              i = R.id.psNine;
              LoyaltyStampView psNine = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psNine);
              if (psNine != null) {
                i = R.id.psOne;
                LoyaltyStampView psOne = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psOne);
                if (psOne != null) {
                  i = R.id.psSeven;
                  LoyaltyStampView psSeven = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psSeven);
                  if (psSeven != null) {
                    i = R.id.psSix;
                    LoyaltyStampView psSix = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psSix);
                    if (psSix != null) {
                      i = R.id.psTen;
                      LoyaltyStampView psTen = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psTen);
                      if (psTen != null) {
                        i = R.id.psThree;
                        LoyaltyStampView psThree = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psThree);
                        if (psThree != null) {
                          i = R.id.psTwo;
                          LoyaltyStampView psTwo = (LoyaltyStampView) ViewBindings.findChildViewById(root, R.id.psTwo);
                          if (psTwo != null) {
                            i = R.id.stampsBox;
                            GridLayout stampsBox = (GridLayout) ViewBindings.findChildViewById(root, R.id.stampsBox);
                            if (stampsBox != null) {
                              i = R.id.tvDescription;
                              TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tvDescription);
                              if (tvDescription != null) {
                                // The root layout is passed twice, as rootView and as rootLayout.
                                // The argument types select the constructor that takes ten
                                // LoyaltyStampView parameters.
                                return new LoyaltyCardBannerBinding(rootLayout, headerBox,
                                    ivClose, rootLayout, psEight, psFive, psFour, psNine,
                                    psOne, psSeven, psSix, psTen, psThree, psTwo, stampsBox, tvDescription);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null. getResourceName turns the ID left in i into its
    // full resource name for the message.
    String name = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * The constructor inflate uses. It takes the root and header layouts, the close icon, ten stamp
   * views, the stamp grid and the description text.
   */
  public LoyaltyCardBannerBinding(ConstraintLayout rootView, ConstraintLayout headerBox,
      ImageView closeIcon, ConstraintLayout rootLayout, LoyaltyStampView psEight,
      LoyaltyStampView psFive, LoyaltyStampView psFour, LoyaltyStampView psNine,
      LoyaltyStampView psOne, LoyaltyStampView psSeven, LoyaltyStampView psSix,
      LoyaltyStampView psTen, LoyaltyStampView psThree, LoyaltyStampView psTwo,
      GridLayout stampsBox, TextView descriptionText) {
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psThree = psThree;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
    this.descriptionText = descriptionText;
  }

  /**
   * Takes a card, a loading view, three recycler views, a scroll view and a RootViewBinding for
   * psSeven. Each goes into the same fields the other constructors fill.
   */
  public LoyaltyCardBannerBinding(ConstraintLayout rootView, CardView headerBox,
      ConstraintLayout rootLayout, LinearLayout psThree, LinearLayout psEight,
      TGTGLoadingView psFive, RecyclerView closeIcon, RecyclerView psFour, RecyclerView psNine,
      ScrollView psOne, RootViewBinding psSeven, TextView descriptionText, TextView psSix, TextView psTen,
      TextView psTwo, TextView stampsBox) {
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.rootLayout = rootLayout;
    this.psThree = psThree;
    this.psEight = psEight;
    this.psFive = psFive;
    this.closeIcon = closeIcon;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.descriptionText = descriptionText;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
  }

  /**
   * Takes buttons, a slider, a list, a progress bar and an edit text. Here psThree and rootView
   * receive separate LinearLayouts.
   */
  public LoyaltyCardBannerBinding(LinearLayout psThree, LinearLayout rootView,
      LinearLayout headerBox, ImageView closeIcon, Button psFour, TextView descriptionText,
      Slider rootLayout, LinearLayout psEight, ImageView psFive, ListView psOne,
      TextView psSeven, ProgressBar psSix, EditText psTen, TextView psTwo, TextView stampsBox,
      Button psNine) {
    this.psThree = psThree;
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.closeIcon = closeIcon;
    this.psFour = psFour;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
    this.psNine = psNine;
  }

  /**
   * Takes a coordinator root, two animation views and an OrderRedeemer stored in psNine, alongside
   * plain text and layout views.
   */
  public LoyaltyCardBannerBinding(CoordinatorLayout rootView, LottieAnimationView headerBox,
      LottieAnimationView rootLayout, TextView descriptionText, LinearLayout psThree,
      ImageView closeIcon, TextView psEight, CoordinatorLayout psFive, RelativeLayout psOne,
      OrderRedeemer psNine, TextView psSeven, Button psFour, LinearLayout psSix, TextView psTen,
      TextView psTwo, View stampsBox) {
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
    this.psThree = psThree;
    this.closeIcon = closeIcon;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psOne = psOne;
    this.psNine = psNine;
    this.psSeven = psSeven;
    this.psFour = psFour;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
  }

  /**
   * Takes checkout input views and stores a text input layout in stampsBox. The root, header and
   * rootLayout are each LinearLayoutCompat instances.
   */
  public LoyaltyCardBannerBinding(LinearLayoutCompat rootView, BcmcView psEight,
      BlikView psFive, ImageView closeIcon, Button psFour, Button psNine, RelativeLayout psOne,
      AdyenTextInputEditText psSeven, IdealSpinnerView psSix, MBWayView psTen,
      LinearLayoutCompat headerBox, TextView descriptionText, LinearLayout psThree,
      CheckBox psTwo, LinearLayoutCompat rootLayout, TextInputLayout stampsBox) {
    this.rootView = rootView;
    this.psEight = psEight;
    this.psFive = psFive;
    this.closeIcon = closeIcon;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.headerBox = headerBox;
    this.descriptionText = descriptionText;
    this.psThree = psThree;
    this.psTwo = psTwo;
    this.rootLayout = rootLayout;
    this.stampsBox = stampsBox;
  }
}
