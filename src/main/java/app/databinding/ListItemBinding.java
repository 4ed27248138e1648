/*
 * Plain holder for a list item's close image, store RecyclerView, title and subtitle text views;
 * the constructor stores each argument by position, and nothing is inflated or bound here.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    public final AppCompatImageView closeNearByImageView;
    public final RecyclerView rvStoreList;
    public final AppCompatTextView subTitleTextView;
    public final AppCompatTextView title;

    /**
     * subTitleTextView and title share a type, so swapping them compiles silently.
     */
    public ListItemBinding(AppCompatImageView closeNearByImageView, RecyclerView rvStoreList, AppCompatTextView subTitleTextView, AppCompatTextView title) {
        // All four fields are final, so the references are fixed once the constructor returns.
        this.closeNearByImageView = closeNearByImageView;
        this.rvStoreList = rvStoreList;
        this.subTitleTextView = subTitleTextView;
        this.title = title;
    }
}
