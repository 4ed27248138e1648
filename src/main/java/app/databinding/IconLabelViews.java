/*
 * Groups an icon and a label with the slot binding that contains them; container and dpTagView
 * refer to the same object, so either name reaches it.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class IconLabelViews
{
  public final SlotViewBinding container;
  // The same tag, as the card names it.
  public final SlotViewBinding dpTagView;
  public final AppCompatImageView icon;
  public final AppCompatTextView label;
  
  public IconLabelViews(SlotViewBinding container, AppCompatImageView icon, AppCompatTextView label)
  {
    this.container = container;
    this.dpTagView = container;
    this.icon = icon;
    this.label = label;
  }
}
