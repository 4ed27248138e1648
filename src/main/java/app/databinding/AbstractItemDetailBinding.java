package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Fields keep the constructor's parameter order. The root goes only to the superclass; the
 * parameter view2 is stored in this.view and view3 in this.view2.
 */
public abstract class AbstractItemDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final TextView textView;
    public final View view;
    public final SlotViewBinding includedView;
    // The included dynamic-pricing tag, as the lists name it.
    public final SlotViewBinding dpTagItemList;
    public final AppCompatImageView appCompatImageView;
    public final FavoriteIconView favoriteIconView;
    public final LinearLayout linearLayout;
    public final TextView textView2;
    public final TextView textView3;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final View view2;
    public final LinearLayout linearLayout2;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;

    public AbstractItemDetailBinding(Object obj, View view, TextView textView, View view2, SlotViewBinding v_2Var, AppCompatImageView appCompatImageView, FavoriteIconView favoriteIconView, LinearLayout linearLayout, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, View view3, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        // The root view parameter is passed to the superclass and not stored in any field here.
        super(obj, view, 0);
        this.textView = textView;
        this.view = view2;
        this.includedView = v_2Var;
        this.dpTagItemList = v_2Var;
        this.appCompatImageView = appCompatImageView;
        this.favoriteIconView = favoriteIconView;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.view2 = view3;
        this.linearLayout2 = linearLayout2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }
}
