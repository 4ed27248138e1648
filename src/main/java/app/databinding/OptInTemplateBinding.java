/*
 * One class serves seven layouts, chosen by the stage each constructor sets: six view sets and a
 * Crashlytics session builder. Each constructor with arguments stores its values in the same
 * eleven Object slots in its own order, and stages 4 and 5 also fill named view fields. The static
 * inflate, bind and bindLocationPicker look views up and call the matching constructor. The
 * getters and getRoot cast slots without checking the stage, so a caller must read only the slots
 * its stage filled. build() turns a stage 6 instance back into a CrashlyticsReport.Session.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay;
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

/**
 * Extends no binding base class: views are found with ViewBindings.findChildViewById and held
 * directly in the slots.
 */
public final class OptInTemplateBinding {

    /**
     * Set by the constructor used: 0 holds a BrowseMapOverlay set, 1 a LocationPickerOverlay set,
     * 2 a LoyaltyCardView set, 3 the opt_in_template views, 4 and 5 other view sets, 6 a Crashlytics
     * session's values.
     */
    public int stage;

    /**
     * The slot names fit stage 6; in the view stages they only hold views, for example stage 3
     * keeps btnPositive in startedAt and the header text in device.
     */
    public Object generator;
    public Object identifier;
    public Object endedAt;
    public Object crashed;
    public Object app;
    public Object device;
    public Object os;
    public Object log;
    public Object user;
    public Object generatorType;
    public Object startedAt;

    // Stage 4, the store preview sheet's views, under the names the sheet reads them by (null in
    // the other stages).
    public View border;
    public TextView branchName;
    public TextView distance;
    public ImageView imClose;
    public LinearLayout infoLayout;
    public ImageView ivStoreLogo;
    public RecyclerView rvItemList;
    public TextView storeName;
    public TextView zenmeLixAbout;
    public ConstraintLayout zenmeLixBottomSheet;

    // Stage 5, the user referral card's views, under the names the me page reads them by (null in
    // the other stages).
    public ConstraintLayout clAction;
    public ConstraintLayout cvNoAvailableVoucher;
    public ConstraintLayout cvVoucherAvailable;
    public TextView tvBody;

    /**
     * Creates an empty stage 6 builder with every slot null, so build() throws until the required
     * slots are filled.
     */
    public OptInTemplateBinding() {
        this.stage = 6;
    }

    public static OptInTemplateBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, so the caller adds the root
        // itself.
        View inflate = layoutInflater.inflate(R.layout.opt_in_template, null, false);
        // i2 tracks the id being looked up, so a failed lookup names that id in the exception
        // below; the checks run in this order and stop at the first missing view.
        int i2 = R.id.animation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.animation);
        if (lottieAnimationView != null) {
            i2 = R.id.btnClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnClose);
            if (imageView != null) {
                i2 = R.id.btnNegative;
                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnNegative);
                if (button != null) {
                    i2 = R.id.btnPositive;
                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnPositive);
                    if (button2 != null) {
                        // The root is also passed as the sixth argument, so in stage 3 both
                        // generator and os hold it.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i2 = R.id.description;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
                        if (textView != null) {
                            i2 = R.id.graphics;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.graphics);
                            if (constraintLayout2 != null) {
                                i2 = R.id.guideline2;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline2);
                                if (guideline != null) {
                                    i2 = R.id.header;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.header);
                                    if (textView2 != null) {
                                        i2 = R.id.screenImage;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.screenImage);
                                        if (imageView2 != null) {
                                            // The argument order follows the stage 3 constructor:
                                            // animation goes to endedAt, btnClose to crashed,
                                            // btnNegative to identifier, btnPositive to startedAt,
                                            // description to app, graphics to log, guideline to
                                            // user, header to device and screenImage to
                                            // generatorType.
                                            return new OptInTemplateBinding(constraintLayout, lottieAnimationView, imageView, button, button2, constraintLayout, textView, constraintLayout2, guideline, textView2, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; with btnNegative absent, the message ends in that
        // id's resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public final ConstraintLayout getRoot() {
        // Each view stage puts a ConstraintLayout in generator, so every case returns the same
        // slot; in stage 6 the slot holds the generator string instead.
        switch (this.stage) {
            case 0:
                return (ConstraintLayout) this.generator;
            case 2:
                return (ConstraintLayout) this.generator;
            default:
                return (ConstraintLayout) this.generator;
        }
    }

    /**
     * Copies the session's fields a to k in the same order build() passes them back.
     */
    public OptInTemplateBinding(CrashlyticsReport.Session sessionBase) {
        this.stage = 6;
        // Values are copied through SessionFields: g, the user, lands in device, and i, the
        // device, lands in log, which is the pairing build() reads back.
        SessionFields sessionModel = new SessionFields(sessionBase);
        this.generator = sessionModel.a;
        this.identifier = sessionModel.b;
        this.startedAt = sessionModel.c;
        this.endedAt = sessionModel.d;
        this.crashed = sessionModel.e;
        this.app = sessionModel.f;
        this.device = sessionModel.g;
        this.os = sessionModel.h;
        this.log = sessionModel.i;
        this.user = sessionModel.j;
        this.generatorType = sessionModel.k;
    }

    public OptInTemplateBinding(CrashlyticsReport.Session sessionBase, int i2) {
        this(sessionBase);
    }

    public OptInTemplateBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, ImageView imageView, Button button, Button button2, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, Guideline guideline, TextView textView2, ImageView imageView2) {
        this.stage = 3;
        this.generator = constraintLayout;
        this.endedAt = lottieAnimationView;
        this.crashed = imageView;
        this.identifier = button;
        this.startedAt = button2;
        this.os = constraintLayout2;
        this.app = textView;
        this.log = constraintLayout3;
        this.user = guideline;
        this.device = textView2;
        this.generatorType = imageView2;
    }

    /**
     * In stage 0, the BrowseMapOverlay goes to crashed, the FrameLayout to endedAt, the TextViews
     * to app, device and os, the LinearLayout to log, the list to user, the RelativeLayout to
     * generatorType and the second button to startedAt.
     */
    public OptInTemplateBinding(ConstraintLayout constraintLayout, Button button, FrameLayout frameLayout, BrowseMapOverlay browseMapOverlay, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout, Button button2) {
        this.stage = 0;
        this.generator = constraintLayout;
        this.identifier = button;
        this.endedAt = frameLayout;
        this.crashed = browseMapOverlay;
        this.app = textView;
        this.device = textView2;
        this.os = textView3;
        this.log = linearLayout;
        this.user = recyclerView;
        this.generatorType = relativeLayout;
        this.startedAt = button2;
    }

    /**
     * In stage 2, the LoyaltyCardView goes to startedAt, the two FrameLayouts to endedAt and
     * crashed, the image to log, the animations to user and generatorType, and the TextViews to
     * app, device and os.
     */
    public OptInTemplateBinding(ConstraintLayout constraintLayout, Button button, LoyaltyCardView loyaltyCardView, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, TextView textView, TextView textView2, TextView textView3) {
        this.stage = 2;
        this.generator = constraintLayout;
        this.identifier = button;
        this.startedAt = loyaltyCardView;
        this.endedAt = frameLayout;
        this.crashed = frameLayout2;
        this.log = imageView;
        this.user = lottieAnimationView;
        this.generatorType = lottieAnimationView2;
        this.app = textView;
        this.device = textView2;
        this.os = textView3;
    }

    /**
     * Stage 4 fills the slots and, with the same views, the named preview fields, so for example
     * border and startedAt are one view; getRoot returns the ConstraintLayout, while the
     * CoordinatorLayout sits in identifier.
     */
    public OptInTemplateBinding(CoordinatorLayout coordinatorLayout, View view, TextView textView, TextView textView2, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, RecyclerView recyclerView, TextView textView3, TextView textView4, ConstraintLayout constraintLayout) {
        this.stage = 4;
        this.identifier = coordinatorLayout;
        this.startedAt = view;
        this.app = textView;
        this.device = textView2;
        this.endedAt = imageView;
        this.log = linearLayout;
        this.crashed = imageView2;
        this.user = recyclerView;
        this.os = textView3;
        this.generatorType = textView4;
        this.generator = constraintLayout;
        this.border = view;
        this.branchName = textView;
        this.distance = textView2;
        this.imClose = imageView;
        this.infoLayout = linearLayout;
        this.ivStoreLogo = imageView2;
        this.rvItemList = recyclerView;
        this.storeName = textView3;
        this.zenmeLixAbout = textView4;
        this.zenmeLixBottomSheet = constraintLayout;
    }

    /**
     * In stage 1, device holds a LocationPickerContentBinding, not a view; getRoot returns the
     * ConstraintLayout argument, while the first CoordinatorLayout sits in identifier and the
     * second in log.
     */
    public OptInTemplateBinding(CoordinatorLayout coordinatorLayout, ImageButton imageButton, LocationPickerOverlay locationPickerOverlay, LocationPickerContentBinding contentBinding, FrameLayout frameLayout, ImageView imageView, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout2, ImageView imageView2, TextView textView, RelativeLayout relativeLayout) {
        this.stage = 1;
        this.identifier = coordinatorLayout;
        this.startedAt = imageButton;
        this.crashed = locationPickerOverlay;
        this.device = contentBinding;
        this.endedAt = frameLayout;
        this.os = imageView;
        this.generator = constraintLayout;
        this.log = coordinatorLayout2;
        this.user = imageView2;
        this.app = textView;
        this.generatorType = relativeLayout;
    }

    /**
     * Stage 1 from the location picker's view (location_picker_view): the map under its overlay,
     * the marker and its shadow, the current-location button and the sheet with its search card.
     */
    public static OptInTemplateBinding bindLocationPicker(View view) {
        // The arguments follow the stage 1 constructor; the search card view is wrapped by
        // LocationPickerContentBinding.bind before it is stored.
        return new OptInTemplateBinding(
                (CoordinatorLayout) RequiredViews.find(view, R.id.locationPickerCoordinator),
                (ImageButton) RequiredViews.find(view, R.id.imgCurrentLocation),
                (LocationPickerOverlay) RequiredViews.find(view, R.id.locationPickerOverlay),
                LocationPickerContentBinding.bind(RequiredViews.find(view, R.id.cardSearch)),
                (FrameLayout) RequiredViews.find(view, R.id.mapContainer),
                (ImageView) RequiredViews.find(view, R.id.locationMarker),
                (ConstraintLayout) RequiredViews.find(view, R.id.locationPickerContent),
                (CoordinatorLayout) RequiredViews.find(view, R.id.locationPickerSheet),
                (ImageView) RequiredViews.find(view, R.id.locationMarkerShadow),
                (TextView) RequiredViews.find(view, R.id.txtListHint),
                (RelativeLayout) RequiredViews.find(view, R.id.locationPickerHeader));
    }

    /**
     * In stage 5, the slots and the named fields share the same four views; bind() passes null for
     * the image slots and the other text slots.
     */
    public OptInTemplateBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout5) {
        this.stage = 5;
        this.generator = constraintLayout;
        this.identifier = constraintLayout2;
        this.startedAt = constraintLayout3;
        this.endedAt = constraintLayout4;
        this.crashed = imageView;
        this.log = imageView2;
        this.app = textView;
        this.device = textView2;
        this.os = textView3;
        this.user = textView4;
        this.generatorType = constraintLayout5;
        this.clAction = constraintLayout2;
        this.cvNoAvailableVoucher = constraintLayout3;
        this.cvVoucherAvailable = constraintLayout4;
        this.tvBody = textView;
    }

    /**
     * Stage 5 from the user referral card (user_referral_card_view): the action area, the two
     * card variants and the body text. The card's other views are read by no caller and stay null.
     */
    public static OptInTemplateBinding bind(View view) {
        // This uses the same first-missing-id pattern as inflate(); all four views are required,
        // and the cast below expects the card's root to be a ConstraintLayout.
        int i2 = R.id.clAction;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clAction);
        if (constraintLayout != null) {
            i2 = R.id.cvNoAvailableVoucher;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cvNoAvailableVoucher);
            if (constraintLayout2 != null) {
                i2 = R.id.cvVoucherAvailable;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cvVoucherAvailable);
                if (constraintLayout3 != null) {
                    i2 = R.id.tvBody;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvBody);
                    if (textView != null) {
                        // The order is: the card root to generator; clAction, cvNoAvailableVoucher
                        // and cvVoucherAvailable to identifier, startedAt and endedAt; and tvBody
                        // to app.
                        return new OptInTemplateBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, null, null, textView, null, null, null, null);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    // Stage 3 views under the names the post-purchase explanation screens read them by.
    public final TextView getDeviceDesc() {
        // In stage 3, device holds the header TextView, so this returns the heading rather than
        // the description.
        return (TextView) this.device;
    }

    public final TextView getAppDesc() {
        // In stage 3, app holds the description TextView.
        return (TextView) this.app;
    }

    public final Button getYesButton() {
        // In stage 3, startedAt holds btnPositive.
        return (Button) this.startedAt;
    }

    public final Button getNoButton() {
        // In stage 3, identifier holds btnNegative.
        return (Button) this.identifier;
    }

    public final LottieAnimationView getAnimationView() {
        // In stage 3, endedAt holds the Lottie animation view that inflate() looks up first.
        return (LottieAnimationView) this.endedAt;
    }

    /**
     * Each slot is cast to the type it holds in stage 6; in a view stage generator holds a view,
     * so the first cast throws ClassCastException.
     */
    public final CrashlyticsReport.Session build() {
        String str;
        // Missing required names are collected with a leading space each: with generator and app
        // null, str becomes " generator app" and the exception reads "Missing required properties:
        // generator app".
        if (((String) this.generator) == null) {
            str = " generator";
        } else {
            str = "";
        }
        if (((String) this.identifier) == null) {
            str = str.concat(" identifier");
        }
        if (((Long) this.startedAt) == null) {
            str = str.concat(" startedAt");
        }
        if (((Boolean) this.crashed) == null) {
            str = str.concat(" crashed");
        }
        if (((CrashlyticsReport.Session.Application) this.app) == null) {
            str = str.concat(" app");
        }
        if (((Integer) this.generatorType) == null) {
            str = str.concat(" generatorType");
        }
        // Only generator, identifier, startedAt, crashed, app and generatorType are checked;
        // endedAt, the user, os, device and events may stay null.
        if (str.isEmpty()) {
            // device is passed as the user, log as the device and user as the events list,
            // matching how the session constructor filled them.
            return CrashlyticsReport.Session.builder().setGenerator((String) this.generator).setIdentifier((String) this.identifier).setStartedAt((Long) this.startedAt).setEndedAt((Long) this.endedAt).setCrashed((Boolean) this.crashed).setApp((CrashlyticsReport.Session.Application) this.app)
                    .setUser((CrashlyticsReport.Session.User) this.device).setOs((CrashlyticsReport.Session.OperatingSystem) this.os).setDevice((CrashlyticsReport.Session.Device) this.log).setEvents((ImmutableList<CrashlyticsReport.Session.Event>) this.user).setGeneratorType((Integer) this.generatorType).build();
        }
        // From the no-arg constructor nothing is set, so all six names appear: " generator
        // identifier startedAt crashed app generatorType".
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Stage 6 is Crashlytics' session builder: a session's values in the order of its AutoValue
     * form's fields a to k (generator, identifier, startedAt, endedAt, crashed, app, user, os,
     * device, events, generatorType), read through the session's public getters, since that form
     * and its fields are not public.
     */
    static final class SessionFields {
        /**
         * Fields a to k keep the order the session constructor copies into the slots and build()
         * hands back to the builder.
         */
        final Object a, b, c, d, e, f, g, h, i, j, k;

        /**
         * Each getter is read once, in field order, with isCrashed filling e; optional parts may
         * come back null and are kept as they are.
         */
        SessionFields(CrashlyticsReport.Session session) {
            this.a = session.getGenerator();
            this.b = session.getIdentifier();
            this.c = session.getStartedAt();
            this.d = session.getEndedAt();
            this.e = session.isCrashed();
            this.f = session.getApp();
            this.g = session.getUser();
            this.h = session.getOs();
            this.i = session.getDevice();
            this.j = session.getEvents();
            this.k = session.getGeneratorType();
        }
    }
}
