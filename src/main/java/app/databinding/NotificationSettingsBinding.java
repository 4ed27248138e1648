/*
 * Holds the views of three different layouts in one set of final fields, with one constructor per
 * layout. An instance does not record which constructor built it, so a reader must already know
 * the layout before casting a field back to its real type. Because one field takes unrelated
 * widget types across constructors, most fields are declared as View and two as Object; only
 * rootLayout, priceTv, oldPriceTv and nameTv are declared with a specific widget type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;
import com.app.tgtg.customview.FavoriteIconView;

public final class NotificationSettingsBinding {
    /**
     * A CardView in the first two constructors and a NotificationToggleView in the third;
     * declaring it as ViewGroup lets both fit.
     */
    public final ViewGroup cardContainer;
    /**
     * A Button in the first and third constructors but a CardView in the second.
     */
    public final View submitButton;
    public final TextView priceTv;
    public final View divider;
    /**
     * Declared as Object because it gets a ConstraintLayout, a SlotViewBinding or a
     * DailyReminderSelectorView, depending on the constructor.
     */
    public final Object contentLayout;
    public final View scrollView;
    /**
     * A ToolbarBinding from the first and third constructors and a FavoriteIconView from the
     * second.
     */
    public final Object headerSeparator;
    public final View countTv;
    public final ConstraintLayout rootLayout;
    public final TextView oldPriceTv;
    public final TextView nameTv;
    public final View coverImage;
    public final View sectionTitleTv;
    public final View sectionSubtitleTv;
    public final View shareIcon;
    public final View backIcon;
    public final View hintTv;
    public final View footerTv;
    public final View favoriteIcon;
    public final View ratingTv;
    public final View distanceTv;
    public final View timeTv;

    /**
     * For the first layout, the four ImageViews fill coverImage, shareIcon, favoriteIcon and
     * backIcon in that order, the second ConstraintLayout goes to contentLayout, the
     * ToolbarBinding goes to headerSeparator and the last plain View goes to divider. The eight
     * TextViews after it fill sectionTitleTv, sectionSubtitleTv, ratingTv, distanceTv, timeTv,
     * countTv, hintTv and footerTv.
     */
    public NotificationSettingsBinding(ConstraintLayout constraintLayout, Button button, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, ToolbarBinding v_2Var, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, View view) {
        this.rootLayout = constraintLayout;
        this.submitButton = button;
        this.cardContainer = cardView;
        this.coverImage = imageView;
        this.shareIcon = imageView2;
        this.favoriteIcon = imageView3;
        this.backIcon = imageView4;
        this.contentLayout = constraintLayout2;
        this.scrollView = scrollView;
        this.priceTv = textView;
        this.oldPriceTv = textView2;
        this.nameTv = textView3;
        this.headerSeparator = v_2Var;
        this.sectionTitleTv = textView4;
        this.sectionSubtitleTv = textView5;
        this.ratingTv = textView6;
        this.distanceTv = textView7;
        this.timeTv = textView8;
        this.countTv = textView9;
        this.hintTv = textView10;
        this.footerTv = textView11;
        this.divider = view;
    }

    /**
     * For the second layout, the root ConstraintLayout is the ninth argument, not the first; the
     * first CardView goes to cardContainer and the second to submitButton. Several View fields
     * hold other widgets here: scrollView gets an AppCompatImageView, and countTv, hintTv and
     * footerTv each get a LinearLayout.
     */
    public NotificationSettingsBinding(CardView cardView, CardView cardView2, TextView textView, View view, SlotViewBinding v_2Var, AppCompatImageView appCompatImageView, FavoriteIconView favoriteIconView, LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, ImageView imageView, TextView textView4, TextView textView5, ImageView imageView2, View view2, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView3, TextView textView6, TextView textView7, TextView textView8) {
        this.cardContainer = cardView;
        this.submitButton = cardView2;
        this.priceTv = textView;
        this.divider = view;
        this.contentLayout = v_2Var;
        this.scrollView = appCompatImageView;
        this.headerSeparator = favoriteIconView;
        this.countTv = linearLayout;
        this.rootLayout = constraintLayout;
        this.oldPriceTv = textView2;
        this.nameTv = textView3;
        this.coverImage = imageView;
        this.sectionTitleTv = textView4;
        this.sectionSubtitleTv = textView5;
        this.shareIcon = imageView2;
        this.backIcon = view2;
        this.hintTv = linearLayout2;
        this.footerTv = linearLayout3;
        this.favoriteIcon = imageView3;
        this.ratingTv = textView6;
        this.distanceTv = textView7;
        this.timeTv = textView8;
    }

    /**
     * For the third layout, cardContainer, sectionTitleTv, timeTv, divider and coverImage get
     * NotificationToggleView instances, while sectionSubtitleTv, distanceTv, backIcon,
     * contentLayout, scrollView, shareIcon and favoriteIcon get DailyReminderSelectorView
     * instances. The four LinearLayouts go to countTv, hintTv, footerTv and ratingTv.
     */
    public NotificationSettingsBinding(ConstraintLayout constraintLayout, NotificationToggleView notificationToggleView, Button button, NotificationToggleView notificationToggleView2, DailyReminderSelectorView dailyReminderSelectorView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, DailyReminderSelectorView dailyReminderSelectorView2, NotificationToggleView notificationToggleView3, NotificationToggleView notificationToggleView4, DailyReminderSelectorView dailyReminderSelectorView3, DailyReminderSelectorView dailyReminderSelectorView4, DailyReminderSelectorView dailyReminderSelectorView5, ToolbarBinding v_2Var, NotificationToggleView notificationToggleView5, DailyReminderSelectorView dailyReminderSelectorView6, TextView textView, TextView textView2, TextView textView3, DailyReminderSelectorView dailyReminderSelectorView7) {
        this.rootLayout = constraintLayout;
        this.cardContainer = notificationToggleView;
        this.submitButton = button;
        this.sectionTitleTv = notificationToggleView2;
        this.sectionSubtitleTv = dailyReminderSelectorView;
        this.countTv = linearLayout;
        this.hintTv = linearLayout2;
        this.footerTv = linearLayout3;
        this.ratingTv = linearLayout4;
        this.distanceTv = dailyReminderSelectorView2;
        this.timeTv = notificationToggleView3;
        this.divider = notificationToggleView4;
        this.backIcon = dailyReminderSelectorView3;
        this.contentLayout = dailyReminderSelectorView4;
        this.scrollView = dailyReminderSelectorView5;
        this.headerSeparator = v_2Var;
        this.coverImage = notificationToggleView5;
        this.shareIcon = dailyReminderSelectorView6;
        this.priceTv = textView;
        this.oldPriceTv = textView2;
        this.nameTv = textView3;
        this.favoriteIcon = dailyReminderSelectorView7;
    }
}
