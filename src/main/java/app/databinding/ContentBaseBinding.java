/*
 * Abstract data-binding base that keeps nine views of a content layout in final fields. They are a
 * root row, title, icon, card, description, link, divider and button and footer rows. Only a
 * subclass can construct it, passing every view to the constructor, and it declares no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
  /**
   * Must match the 0 handed to the superclass constructor, since this binding observes nothing.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final LinearLayout footerRow;

  public ContentBaseBinding(Object _bindingComponent, View _root,
      LinearLayout contentRoot, TextView titleText, ImageView iconView, ConstraintLayout card,
      TextView descriptionText, TextView linkText, View divider, LinearLayout buttonRow,
      LinearLayout footerRow) {
    // The zero argument tells the superclass how many local observable fields it tracks. It has to
    // stay in step with LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.contentRoot = contentRoot;
    this.titleText = titleText;
    this.iconView = iconView;
    this.card = card;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
    this.divider = divider;
    this.buttonRow = buttonRow;
    this.footerRow = footerRow;
  }
}
