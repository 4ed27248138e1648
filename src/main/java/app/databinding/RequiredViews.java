package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The required-view lookup of the team-written bindings: the view with [id] below [root], or the bindings' error. */
final class RequiredViews {
    private RequiredViews() {
    }

    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
