package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder of four view references, with no rebind logic.
 */
public final class ListItemBinding {
    public final AppCompatImageView thumbnailImage;
    public final RecyclerView itemsList;
    public final AppCompatTextView nameText;
    public final AppCompatTextView dateText;

    /**
     * nameText and dateText share a type, so swapping them compiles silently.
     */
    public ListItemBinding(AppCompatImageView thumbnailImage, RecyclerView itemsList, AppCompatTextView nameText, AppCompatTextView dateText) {
        this.thumbnailImage = thumbnailImage;
        this.itemsList = itemsList;
        this.nameText = nameText;
        this.dateText = dateText;
    }
}
