package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * A view binding of four slots (c, d, e, f) that small layouts share, told apart by kind: 0 the
 * dynamic-pricing tag (c its animation, d its static icon, e the tag's root, f its text), 1 a quiz
 * answer button (c the card, e its inner layout, f its text), 12 the more-items row of a store
 * (c the loader, e the list, f the title). Callers read the slots by these letters.
 */
public final class SlotViewBinding {
    public final int kind;
    public final View root;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    /** The tag's root, which lists show or hide. */
    public final View tagRoot;
    /** A dynamic-pricing tag's text (slot f), as the item page names it. */
    public final Object tvDynamicPrice;

    public SlotViewBinding(Object root, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        this.root = (View) root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.tagRoot = (View) root;
        this.tvDynamicPrice = f;
    }

    public View getRoot() {
        return root;
    }

    /** Binds an included dynamic-pricing tag. */
    public static SlotViewBinding c(View view) {
        ConstraintLayout tagRoot = (ConstraintLayout) view;
        LottieAnimationView animation = find(view, R.id.dpTagAnimation);
        AppCompatImageView icon = find(view, R.id.dpTagIcon);
        AppCompatTextView text = find(view, R.id.dpTagText);
        return new SlotViewBinding(tagRoot, animation, icon, tagRoot, text, 0);
    }

    /** Binds an included quiz answer button. */
    public static SlotViewBinding d(View view) {
        CardView card = (CardView) view;
        ConstraintLayout layout = find(view, R.id.buttonLayout);
        AppCompatTextView text = find(view, R.id.buttonText);
        return new SlotViewBinding(card, card, null, layout, text, 1);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
