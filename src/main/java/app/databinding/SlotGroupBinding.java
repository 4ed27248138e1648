package app.databinding;

import android.view.View;

/**
 * A view binding of eight slots (b to i) that small layouts share, told apart by kind; the
 * constructor takes the views in their layout's order after the root, which fill b to i in turn:
 * for example 1, the search row of the filters (root, clear button, close icon, content, root,
 * search field, start icon, white background), gives the search field as g; 3, the discover info
 * dialog, gives its close icon as c; 8, the terms sheet, gives the continue button as c and the
 * loading view as g. Callers read the slots by these letters.
 */
public final class SlotGroupBinding {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public SlotGroupBinding(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /** The layout's root. */
    public View a() {
        return (View) b;
    }
}
