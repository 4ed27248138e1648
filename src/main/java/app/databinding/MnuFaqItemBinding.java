package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.R;

/**
 * mnu_faq_item, one question of a marketplace item's FAQ, inflated and bound as the first
 * commit's FaqItemBindingImpl: the question row (footerRow) with its text (linkText) and arrow
 * (iconView), the answer (contentRoot, titleText), the link (buttonRow, descriptionText) and the
 * divider. The marketplace page keeps these rows in its itemViews.
 */
public final class MnuFaqItemBinding {
    private MnuFaqItemBinding() {
    }

    public static ContentBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mnu_faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FaqItemBindingImpl(root);
    }
}
