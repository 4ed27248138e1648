/*
 * Binds the lottie_view layout. inflate builds the layout and optionally adds it to a parent, and
 * the private constructor looks up the animation view under the root, failing at once if it is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * The views of lottie_view: the animation that plays a loaded composition on repeat.
 */
public final class LottieViewBinding {
    public final FrameLayout root;
    public final LottieAnimationView animationView;

    private LottieViewBinding(View root) {
        // The root is cast before the lookup, so a layout whose root is not a FrameLayout fails
        // with ClassCastException before any view is searched.
        this.root = (FrameLayout) root;
        this.animationView = find(root, R.id.animationView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LottieViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LottieViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, while
        // still taking layout params from a non-null parent, and the addView below does the
        // attaching. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.lottie_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LottieViewBinding(root);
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
