/*
 * Binds nps_rating_rate in one of two ways: by inflating it, optionally attaching it to a parent,
 * or through bind, from a page already included in another layout. Both paths end in the private
 * constructor, which resolves the description and the eleven rate buttons and throws on the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of nps_rating_rate, the rating page of an NPS question: its description and the eleven rate buttons from 0 to 10.
 */
public final class NpsRateBinding {
    public final LinearLayout root;
    public final TextView description;
    public final TextView buttonRate0;
    public final TextView buttonRate1;
    public final TextView buttonRate2;
    public final TextView buttonRate3;
    public final TextView buttonRate4;
    public final TextView buttonRate5;
    public final TextView buttonRate6;
    public final TextView buttonRate7;
    public final TextView buttonRate8;
    public final TextView buttonRate9;
    public final TextView buttonRate10;

    private NpsRateBinding(View root) {
        this.root = (LinearLayout) root;
        this.description = find(root, R.id.description);
        // There is one field per score, 0 through 10, in ascending order. Each field is a
        // TextView, so any view class derived from it in the layout also fits.
        this.buttonRate0 = find(root, R.id.buttonRate0);
        this.buttonRate1 = find(root, R.id.buttonRate1);
        this.buttonRate2 = find(root, R.id.buttonRate2);
        this.buttonRate3 = find(root, R.id.buttonRate3);
        this.buttonRate4 = find(root, R.id.buttonRate4);
        this.buttonRate5 = find(root, R.id.buttonRate5);
        this.buttonRate6 = find(root, R.id.buttonRate6);
        this.buttonRate7 = find(root, R.id.buttonRate7);
        this.buttonRate8 = find(root, R.id.buttonRate8);
        this.buttonRate9 = find(root, R.id.buttonRate9);
        this.buttonRate10 = find(root, R.id.buttonRate10);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an included page. */
    public static NpsRateBinding bind(View root) {
        // bind inflates nothing. The passed view must be the page's LinearLayout root, or the cast
        // in the constructor throws ClassCastException.
        return new NpsRateBinding(root);
    }

    public static NpsRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the page's own root, and the addView below attaches
        // it. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.nps_rating_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NpsRateBinding(root);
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
