package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

/**
 * Base with no view fields; passes 0 and the view to h_2.
 */
public abstract class MoreItemsBaseBinding extends h_2 {
    public static final int BINDING_ID = 0;

    public MoreItemsBaseBinding(final Object o, final View view) {
        super(0, view, o);
    }
}
