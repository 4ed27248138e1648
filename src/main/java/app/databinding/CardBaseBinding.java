/*
 * Holds twelve non-null views of a card layout as a data-binding base class. Because the class is
 * abstract, only a subclass can build it, and that subclass supplies the views. The constructor
 * stores each view in a final field, so the references stay fixed for the life of the binding. The
 * class declares no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
  /**
   * Count of local observable fields. It must equal the 0 passed as the third superclass argument
   * below, so the binding tracks no observable objects.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  public CardBaseBinding(Object _bindingComponent, View _root,
      CardView cardRoot, ImageView iconImage, TextView titleText, TextView subtitleText,
      LinearLayout detailsContainer, TextView priceText, ImageView thumbnail, LinearLayout actionRow,
      LinearLayout footerRow, TextView statusText, TextView dateText, TextView countText) {
    // The third argument tells the superclass how many local observable fields to track. Keep it
    // equal to LOCAL_FIELD_COUNT if fields are added.
    super(_bindingComponent, _root, 0);
    this.cardRoot = cardRoot;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsContainer = detailsContainer;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.actionRow = actionRow;
    this.footerRow = footerRow;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
  }
}
