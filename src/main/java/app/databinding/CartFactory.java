/*
 * Stores nine positional views for one of several layouts, each under every name its slot has in
 * those layouts. Untyped fields always receive their argument. Each typed field is cast and set
 * only when kind matches its layout (3 or 5), and is null otherwise.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.GenericErrorView;

/**
 * A view binding of nine slots that several layouts share, told apart by kind; callers look the
 * views up themselves and read each slot under its layout's name: 3 the search list, 5 the
 * purchase success page, 7 a store's contact details. A typed field is set only for its kind.
 */
public final class CartFactory {
    /**
     * Chooses which typed fields are filled: 3 fills the search list's, 5 the purchase success
     * page's, and any other value, such as 7, leaves every typed field null.
     */
    public final int kind;
    public final View root;
    // Slot 1.
    public final Object chevron;
    public final Object animationView;
    public final Object ivCvr;
    // Slot 2.
    public final GenericErrorView errorView;
    public final Button btnNegative;
    public final Object ivEmail;
    // Slot 3.
    public final RelativeLayout mainPanel;
    public final Button btnPositive;
    public final Object ivPhone;
    // Slot 4.
    public final RecyclerView rvListItems;
    public final TextView description;
    public final Object ivWebsite;
    // Slot 5.
    public final LinearLayout sortBox;
    public final ImageView image;
    public final Object imageView;
    public final Object tvContactInfoTitle;
    // Slot 6.
    public final ConstraintLayout topBar;
    public final Object layout;
    public final Object tvCvr;
    // Slot 7.
    public final TextView tvClearFilters;
    public final LinearLayout sharingLayout;
    public final Object tvEmail;
    // Slot 8.
    public final TextView tvSortType;
    public final TextView title;
    public final Object tvPhone;
    // Slot 9.
    public final TextView tvTitle;
    public final TextView tvHashTag;
    public final Object tvWebsite;

    /**
     * Arguments fill slots 1 to 9 in order. A mismatched view for kind 3 or 5 throws
     * ClassCastException from its cast, while kind 7 casts nothing but root.
     */
    public CartFactory(Object root, Object first, Object second, Object third, Object fourth, Object fifth,
                       Object sixth, Object seventh, Object eighth, Object ninth, int kind) {
        this.kind = kind;
        // root is cast for every kind, so it must be a View whatever the layout.
        this.root = (View) root;
        this.chevron = first;
        this.animationView = first;
        this.ivCvr = first;
        // For kind 3, second is cast to GenericErrorView and btnNegative stays null. For kind 5 it
        // is the reverse, with second cast to Button.
        this.errorView = kind == 3 ? (GenericErrorView) second : null;
        this.btnNegative = kind == 5 ? (Button) second : null;
        this.ivEmail = second;
        this.mainPanel = kind == 3 ? (RelativeLayout) third : null;
        this.btnPositive = kind == 5 ? (Button) third : null;
        this.ivPhone = third;
        this.rvListItems = kind == 3 ? (RecyclerView) fourth : null;
        this.description = kind == 5 ? (TextView) fourth : null;
        this.ivWebsite = fourth;
        this.sortBox = kind == 3 ? (LinearLayout) fifth : null;
        this.image = kind == 5 ? (ImageView) fifth : null;
        this.imageView = fifth;
        this.tvContactInfoTitle = fifth;
        this.topBar = kind == 3 ? (ConstraintLayout) sixth : null;
        this.layout = sixth;
        this.tvCvr = sixth;
        this.tvClearFilters = kind == 3 ? (TextView) seventh : null;
        this.sharingLayout = kind == 5 ? (LinearLayout) seventh : null;
        this.tvEmail = seventh;
        this.tvSortType = kind == 3 ? (TextView) eighth : null;
        this.title = kind == 5 ? (TextView) eighth : null;
        this.tvPhone = eighth;
        this.tvTitle = kind == 3 ? (TextView) ninth : null;
        this.tvHashTag = kind == 5 ? (TextView) ninth : null;
        // Untyped fields hold their argument for every kind. For kind 3, tvWebsite is therefore
        // the same object as tvTitle.
        this.tvWebsite = ninth;
    }

    /**
     * Returns the cast root, whatever the kind.
     */
    public View getRoot() {
        return root;
    }
}
