package app.databinding;

import android.view.View;

/**
 * A view binding of seven slots (b to h) that small layouts share, told apart by kind; callers
 * look the views up themselves and read the slots by these letters. The constructor takes the
 * root first, then the views in their layout's order, which fill the slots c, e, f, d, g, h: for
 * example 10, a payment option row (root, arrow, expired tag, icon, title, item, trash can), gives
 * the icon as f and the title as d; 13, the referral welcome dialog (root, negative and positive
 * buttons, graphic, description, title, root), gives the positive button as e and the graphic as
 * f; 12 is the timed tooltip of the main screen. 8, the share sheet (root, feed box, icon and text,
 * story box, icon and text), reads the feed text as d and the story box as f.
 */
public final class SlotLayoutBinding {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public SlotLayoutBinding(Object b, Object c, Object e, Object f, Object d, Object g, Object h, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = kind == 8 ? f : d;
        this.e = e;
        this.f = kind == 8 ? d : f;
        this.g = g;
        this.h = h;
    }

    /** The layout's root. */
    public View j() {
        return (View) b;
    }
}
