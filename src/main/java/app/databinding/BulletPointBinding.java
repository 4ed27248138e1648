/*
 * Pushes one string into one TextView. The constructor maps the inflated view into binding slots,
 * clears the views' tags, registers itself on the root under R.id.dataBinding and calls
 * invalidateAll. Each executeBindings then takes the dirty bits under the lock and sets the text
 * only when its characters differ from what the view already shows.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/**
 * Binding for one bullet-point text; the text is its only bound value, and executeBindings pushes it to the
 * view.
 */
public final class BulletPointBinding extends AbstractRelativeLayoutBinding {
    /**
     * Maps view ids to slot indexes for mapBindings; shared by every instance and filled once in
     * the static block.
     */
    public static final SparseIntArray indexesMap;
    public long flags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        indexesMap = sparseIntArray;
        sparseIntArray.put(R.id.tvBulletPoint, 2);
    }

    public BulletPointBinding(final View view) {
        // mapBindings returns an array of 3 slots for this layout; the private constructor reads
        // slots 0 and 1.
        this(view, mapBindings(null, view, 3, null, BulletPointBinding.indexesMap));
    }

    private BulletPointBinding(final View view, final Object[] bindings) {
        super(null, view, (RelativeLayout)bindings[0], (TextView)bindings[1]);
        // Starts with every bit set; the invalidateAll call below then replaces it with 2.
        this.flags = -1L;
        this.rootLayout.setTag((Object)null);
        this.textView.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Reads and clears flags in one locked step, so an invalidateAll arriving after the
        // snapshot sets bits that survive for the next pass instead of being wiped.
        final long flags;
        synchronized (this) {
            flags = this.flags;
            this.flags = 0L;
        }
        final String text = this.text;
        // Bits 0 and 1 mean the text is stale; invalidateAll sets bit 1, so the first pass after construction
        // applies the text.
        if ((flags & 0x3L) != 0x0L) {
            final TextView textView = this.textView;
            final CharSequence text2 = textView.getText();
            // Only touches the view when the text contents really changed
            if (text != text2 && (text != null || text2.length() != 0)) {
                if ((Object)text instanceof Spanned) {
                    if (text.equals(text2)) {
                        return;
                    }
                } else {
                    // Compares character by character: "ab" against a view showing "ab" gives
                    // equal lengths of 2 and equal chars, so changed stays false and setText is
                    // skipped; "ab" against "ac" differs at index 1.
                    boolean changed = false;
                    if ((text == null) != (text2 == null)) {
                        changed = true;
                    } else if (text != null) {
                        final int length = text.length();
                        if (length != text2.length()) {
                            changed = true;
                        } else {
                            for (int index = 0; index < length; index++) {
                                if (text.charAt(index) != text2.charAt(index)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                textView.setText(text);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True until executeBindings clears the flags; right after construction it is true because
        // invalidateAll set 2.
        synchronized (this) {
            return this.flags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 falls in the 0x3 mask tested in executeBindings, so the next pass rewrites the
            // text; requestRebind is called only after leaving the lock.
            this.flags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // Returns false for every field id, so no observed field change ever marks this binding
        // dirty.
        return false;
    }
}
