package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

public abstract class SimpleViewBinding extends h_2 {
    public static final int noId = 0;

    public SimpleViewBinding(Object obj, View view) {
        // Adds no views and passes a fixed 0, then the view, then obj.
        super(0, view, obj);
    }
}
