/*
 * Binds the ixne_lor_steps layout into typed fields for the toolbar row, the step views inside the
 * scroll view and the bottom container. inflate creates the tree, adds it to the parent if asked,
 * and then runs the private constructor. The constructor resolves every field through find in
 * declaration order. The first missing view throws, and the lookups after it are skipped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * The views of ixne_lor_steps, the how-it-works steps: the toolbar, the five numbered steps with their dotted lines in the scroll view, and the bottom container with the positive button and the read-more link.
 */
public final class IxneLorStepsBinding {
    public final LinearLayout root;
    public final View statusBarSpace;
    public final ImageView btnBack;
    public final TextView toolbarTitle;
    public final TextView skipButton;
    public final ScrollView scrollView;
    /**
     * Each numbered step has three fields: its dotted animation, its view and its number text.
     * This pattern repeats for steps one to five.
     */
    public final LottieAnimationView firstStepDottedAnimation;
    public final View firstStepView;
    public final TextView firstStepNumber;
    public final LottieAnimationView secondStepDottedAnimation;
    public final View secondStepView;
    public final TextView secondStepNumber;
    public final LottieAnimationView thirdStepDottedAnimation;
    public final View thirdStepView;
    public final TextView thirdStepNumber;
    public final LottieAnimationView fourthStepDottedAnimation;
    public final View fourthStepView;
    public final TextView fourthStepNumber;
    public final LottieAnimationView fifthStepDottedAnimation;
    public final View fifthStepView;
    public final TextView fifthStepNumber;
    /**
     * lastStepDottedAnimation is a sixth dotted animation with no step view or number beside it,
     * so the layout holds six animations but only five step views and numbers.
     */
    public final LottieAnimationView lastStepDottedAnimation;
    public final LinearLayout bottomContainer;
    public final Button btnPositive;
    public final TextView readMoreText;

    private IxneLorStepsBinding(View root) {
        // The cast requires a LinearLayout as the layout's top element; any other type fails here
        // before any lookup runs.
        this.root = (LinearLayout) root;
        this.statusBarSpace = find(root, R.id.statusBarSpace);
        this.btnBack = find(root, R.id.btnBack);
        this.toolbarTitle = find(root, R.id.toolbarTitle);
        this.skipButton = find(root, R.id.skipButton);
        this.scrollView = find(root, R.id.scrollView);
        // Lookups follow field order, so a missing view in an early step stops construction before
        // any later step is resolved.
        this.firstStepDottedAnimation = find(root, R.id.firstStepDottedAnimation);
        this.firstStepView = find(root, R.id.firstStepView);
        this.firstStepNumber = find(root, R.id.firstStepNumber);
        this.secondStepDottedAnimation = find(root, R.id.secondStepDottedAnimation);
        this.secondStepView = find(root, R.id.secondStepView);
        this.secondStepNumber = find(root, R.id.secondStepNumber);
        this.thirdStepDottedAnimation = find(root, R.id.thirdStepDottedAnimation);
        this.thirdStepView = find(root, R.id.thirdStepView);
        this.thirdStepNumber = find(root, R.id.thirdStepNumber);
        this.fourthStepDottedAnimation = find(root, R.id.fourthStepDottedAnimation);
        this.fourthStepView = find(root, R.id.fourthStepView);
        this.fourthStepNumber = find(root, R.id.fourthStepNumber);
        this.fifthStepDottedAnimation = find(root, R.id.fifthStepDottedAnimation);
        this.fifthStepView = find(root, R.id.fifthStepView);
        this.fifthStepNumber = find(root, R.id.fifthStepNumber);
        // The last dotted animation is resolved after all five steps and before the bottom
        // container.
        this.lastStepDottedAnimation = find(root, R.id.lastStepDottedAnimation);
        // The bottom container, its button and the read-more text are resolved last, so a fault in
        // any step view leaves them unresolved.
        this.bottomContainer = find(root, R.id.bottomContainer);
        this.btnPositive = find(root, R.id.btnPositive);
        this.readMoreText = find(root, R.id.readMoreText);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static IxneLorStepsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must attach getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    public static IxneLorStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and adding the view afterwards lets parent supply the
        // root's layout params. When attachToParent is true, parent must not be null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.ixne_lor_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new IxneLorStepsBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // T is inferred from the field being assigned, so a view of the wrong class fails with a
        // ClassCastException at that assignment rather than in this method.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
