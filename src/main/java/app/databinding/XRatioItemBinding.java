package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.R;

public final class XRatioItemBinding extends XRatioBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        // These slot numbers decide which bindings indices are read below: title 1, description 2,
        // progress bar 3.
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.tvDescription, 2);
        sparseIntArray.put(R.id.pbXRatio, 3);
    }

    public XRatioItemBinding(View view) {
        // 4 slots: the three mapped ids plus slot 0 for the root ConstraintLayout.
        this(view, h_2.g0(view, 4, null, viewIdToIndex));
    }

    // Receives the views mapped once from the layout.
    private XRatioItemBinding(View view, Object[] bindings) {
        // Arguments follow XRatioBaseBinding's order of progress bar, description, title, so the
        // slots are read 3, 2, 1.
        super(null, view, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        e0();
    }

    @Override // androidx.databinding.h_2
    public void Z() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.h_2
    public boolean c0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.h_2
    public void e0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        j0();
    }

    @Override // androidx.databinding.h_2
    public boolean h0(int i, int i2, Object obj) {
        return false;
    }
}
