/*
 * Inflates track_and_trace_button and binds its single button, so one binding can be made per link
 * and added to a container. Inflation follows the same path as the sibling bindings: inflate,
 * optionally add to the parent, then resolve the button through find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of track_and_trace_button, one button of an order's track-and-trace links.
 */
public final class TrackAndTraceButtonBinding {
    public final LinearLayout root;
    public final Button btnTrackAndTrace;

    private TrackAndTraceButtonBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast fails with ClassCastException.
        this.root = (LinearLayout) root;
        this.btnTrackAndTrace = find(root, R.id.btnTrackAndTrace);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TrackAndTraceButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrackAndTraceButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given; attaching happens separately below.
        View root = inflater.inflate(R.layout.track_and_trace_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TrackAndTraceButtonBinding(root);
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
