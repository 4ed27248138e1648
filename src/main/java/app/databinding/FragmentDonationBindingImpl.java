/*
 * Binds the donation screen layout. mapBindings fills eight slots, and three of them go to
 * FragmentDonationBinding: the button at slot 7, the root at slot 0 and the title at slot 6. The
 * image, overlay and logo slots are only cast locally. Construction then tags the root view with
 * this binding and schedules a first rebind. With no variables, executeBindings just clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class FragmentDonationBindingImpl extends FragmentDonationBinding {

    /**
     * Ids start at slot 1 because slot 0 holds the root. The highest slot, 7, sets the count of 8
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows the
     * value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.coverImageOverlay, 2);
        sViewsWithIds.put(R.id.logos, 3);
        sViewsWithIds.put(R.id.tgtgLogo, 4);
        sViewsWithIds.put(R.id.heartLogo, 5);
        sViewsWithIds.put(R.id.donationTitle, 6);
        sViewsWithIds.put(R.id.donationBtn, 7);
    }

    public FragmentDonationBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private FragmentDonationBindingImpl(View root, Object[] bindings) {
        // The arguments follow the superclass order, not slot order: button, then root, then
        // title.
        super(null, root
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            );
        // Mapped by the layout but not exposed by this binding.
        ImageView coverImage = (ImageView) bindings[1];
        LinearLayout coverImageOverlay = (LinearLayout) bindings[2];
        ImageView heartLogo = (ImageView) bindings[5];
        ConstraintLayout logos = (ConstraintLayout) bindings[3];
        ImageView appLogo = (ImageView) bindings[4];
        // The root layout's tag is cleared before the binding is stored under R.id.dataBinding and
        // invalidateAll marks it dirty.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Synchronizes on the binding, which is the same lock that hasPendingBindings and
        // invalidateAll use, so a flag write made on another thread is seen whole.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never marks this binding dirty.
        return false;
    }
}
