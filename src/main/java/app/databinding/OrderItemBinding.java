/*
 * Base holder for the views of an order row: the card, the store logo and name, a status image,
 * several status texts, the purchase date, a rating layout and five star images. The constructor
 * takes them in an order unlike the field order, so subclasses must pass each view to the matching
 * parameter; swapping two views of the same type would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding
  extends ViewDataBinding
{
  /**
   * Constant fixed at zero in the static block.
   */
  public static final int NONE;
  public final TextView collectionNotConfirmed;
  public final TextView collectionTime;
  public final CardView orderCard;
  public final ImageView orderStatus;
  public final LinearLayout overallRating;
  public final TextView pendingCollectionTv;
  public final TextView purchaseDate;
  public final RelativeLayout rootLayout;
  public final TextView storeName;
  public final ImageView storeLogo;
  public final TextView notCollected;
  public final ImageView starFive;
  public final ImageView starFour;
  public final ImageView starOne;
  public final ImageView starThree;
  public final ImageView starTwo;
  
  static
  {
    NONE = 0;
  }
  
  /**
   * The star parameters arrive as five, four, one, three, two; a subclass must cast its array
   * slots to match that order.
   */
  public OrderItemBinding(Object component, View root, TextView collectionNotConfirmed, TextView collectionTime, CardView orderCard, ImageView storeLogo, TextView notCollected, ImageView orderStatus, LinearLayout overallRating, RelativeLayout rootLayout, TextView purchaseDate, ImageView starFive, ImageView starFour, ImageView starOne, ImageView starThree, ImageView starTwo, TextView storeName, TextView pendingCollectionTv)
  {
    // Zero observable fields, so the base class tracks nothing for this binding.
    super(component, root, 0);
    this.collectionNotConfirmed = collectionNotConfirmed;
    this.collectionTime = collectionTime;
    this.orderCard = orderCard;
    this.storeLogo = storeLogo;
    this.notCollected = notCollected;
    this.orderStatus = orderStatus;
    this.overallRating = overallRating;
    this.rootLayout = rootLayout;
    this.purchaseDate = purchaseDate;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.storeName = storeName;
    this.pendingCollectionTv = pendingCollectionTv;
  }
}
