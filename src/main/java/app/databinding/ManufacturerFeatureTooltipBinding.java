/*
 * Binds the manufacturer_feature_tooltip layout. inflate creates the root and optionally attaches
 * it, and the constructor resolves both buttons through find, so a returned binding always holds
 * two non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of manufacturer_feature_tooltip, the tooltip that introduces the marketplace: its close and action buttons.
 */
public final class ManufacturerFeatureTooltipBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final Button actionButton;

    private ManufacturerFeatureTooltipBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Lookups run in field order, so a missing closeButton throws before actionButton is
        // searched. The generic find takes its type from the field, so a view of another class
        // fails with ClassCastException here.
        this.closeButton = find(root, R.id.closeButton);
        this.actionButton = find(root, R.id.actionButton);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ManufacturerFeatureTooltipBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so the root gets no parent layout
        // params and is never added anywhere.
        return inflate(inflater, null, false);
    }

    public static ManufacturerFeatureTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_feature_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ManufacturerFeatureTooltipBinding(root);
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
