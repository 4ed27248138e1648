package app.databinding;

import android.view.View;

/**
 * A view binding that two small dialogs share, told apart by kind; callers look the views up
 * themselves. 22 is the complete-profile prompt (its root, the complete button as primaryView and
 * the later text as secondaryView); 4 the loyalty card info dialog (its root, close button, three
 * segment icons and texts, and title).
 */
public final class LayoutBinding {
    public final int kind;
    public final View root;
    public final Object primaryView;
    public final Object secondaryView;
    public final Object ivClose;
    public final Object ivSegment1;
    public final Object ivSegment2;
    public final Object ivSegment3;
    public final Object tvSegment1;
    public final Object tvSegment2;
    public final Object tvSegment3;
    public final Object tvTitle;

    public LayoutBinding(int kind, Object root, Object primaryView, Object secondaryView) {
        this(root, null, null, null, null, root, null, null, null, null, kind, primaryView, secondaryView);
    }

    public LayoutBinding(Object root, Object ivClose, Object ivSegment1, Object ivSegment2, Object ivSegment3,
            Object rootView, Object tvSegment1, Object tvSegment2, Object tvSegment3, Object tvTitle, int kind) {
        this(root, ivClose, ivSegment1, ivSegment2, ivSegment3, rootView, tvSegment1, tvSegment2, tvSegment3, tvTitle, kind,
                null, null);
    }

    private LayoutBinding(Object root, Object ivClose, Object ivSegment1, Object ivSegment2, Object ivSegment3,
            Object rootView, Object tvSegment1, Object tvSegment2, Object tvSegment3, Object tvTitle, int kind,
            Object primaryView, Object secondaryView) {
        this.kind = kind;
        this.root = (View) root;
        this.ivClose = ivClose;
        this.ivSegment1 = ivSegment1;
        this.ivSegment2 = ivSegment2;
        this.ivSegment3 = ivSegment3;
        this.tvSegment1 = tvSegment1;
        this.tvSegment2 = tvSegment2;
        this.tvSegment3 = tvSegment3;
        this.tvTitle = tvTitle;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public View root() {
        return root;
    }
}
