package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {
    public static final int noId = 0;

    public SimpleViewBinding(Object obj, View view) {
        // Adds no views: obj and the view go on with a fixed 0.
        super(obj, view, 0);
    }
}
