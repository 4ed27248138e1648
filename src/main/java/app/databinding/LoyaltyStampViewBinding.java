/*
 * Inflates one of three stamp layouts (banner, default or small), adds it to a parent and wraps
 * its circle image, star image and number text together with the root layout. Each inflate method
 * runs the same lookups in a fixed order and stops at the first child it cannot find, reporting
 * that child's resource name in a NullPointerException. The four constructors take the same four
 * views in different orders and all set the same fields; the inflate methods use only the circle,
 * star, root, number order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyStampViewBinding
{
  public final ConstraintLayout rootLayout;
  public final ImageView stampCircle;
  public final TextView stampNumber;
  public final ImageView ivStampStar;
  
  /**
   * Sets the same four fields as the other constructors; only the parameter order differs.
   */
  public LoyaltyStampViewBinding(ConstraintLayout rootLayout, ImageView stampCircle, ImageView stampStar, TextView stampNumber)
  {
    this.rootLayout = rootLayout;
    this.stampCircle = stampCircle;
    this.ivStampStar = stampStar;
    this.stampNumber = stampNumber;
  }
  
  /**
   * Order used by every inflate method: circle, star, root, number.
   */
  public LoyaltyStampViewBinding(ImageView stampCircle, ImageView stampStar, ConstraintLayout rootLayout, TextView stampNumber)
  {
    this.stampCircle = stampCircle;
    this.ivStampStar = stampStar;
    this.rootLayout = rootLayout;
    this.stampNumber = stampNumber;
  }
  
  public LoyaltyStampViewBinding(ImageView stampCircle, ConstraintLayout rootLayout, TextView stampNumber, ImageView stampStar)
  {
    this.stampCircle = stampCircle;
    this.rootLayout = rootLayout;
    this.stampNumber = stampNumber;
    this.ivStampStar = stampStar;
  }
  
  public LoyaltyStampViewBinding(ImageView stampCircle, ImageView stampStar, TextView stampNumber, ConstraintLayout rootLayout)
  {
    this.stampCircle = stampCircle;
    this.ivStampStar = stampStar;
    this.stampNumber = stampNumber;
    this.rootLayout = rootLayout;
  }
  
  /**
   * Inflates the banner layout; the steps match inflateDefault and inflateSmall, and only the
   * layout resource differs.
   */
  public static LoyaltyStampViewBinding inflateBanner(LayoutInflater inflater, ViewGroup parent)
  {
    // Passing parent with attachToRoot false gives the new view layout params generated by parent
    // without adding it; the next line adds it explicitly.
    View view = inflater.inflate(R.layout.loyalty_stamp_view_banner, parent, false);
    parent.addView(view);
    // Id reported when a required child view is missing
    int missingId = R.id.ivStampCircle;
    ImageView stampCircle = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampCircle);
    // missingId is moved ahead before each lookup, so when the circle is found but the star is
    // not, it holds ivStampStar and the message names that id.
    if (stampCircle != null) {
      missingId = R.id.ivStampStar;
      ImageView stampStar = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampStar);
      if (stampStar != null) {
        // The inflated view is the layout root, so it becomes rootLayout rather than being looked
        // up.
        ConstraintLayout rootLayout = (ConstraintLayout)view;
        TextView stampNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tvStampNumber);
        if (stampNumber != null) {
          return new LoyaltyStampViewBinding(stampCircle, stampStar, rootLayout, stampNumber);
        }
        // Reached only when the circle and the star exist but the number text does not.
        missingId = R.id.tvStampNumber;
      }
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Same steps as inflateBanner, using the default stamp layout.
   */
  public static LoyaltyStampViewBinding inflateDefault(LayoutInflater inflater, ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.loyalty_stamp_view, parent, false);
    parent.addView(view);
    // Id reported when a required child view is missing
    int missingId = R.id.ivStampCircle;
    ImageView stampCircle = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampCircle);
    if (stampCircle != null) {
      missingId = R.id.ivStampStar;
      ImageView stampStar = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampStar);
      if (stampStar != null) {
        ConstraintLayout rootLayout = (ConstraintLayout)view;
        TextView stampNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tvStampNumber);
        if (stampNumber != null) {
          return new LoyaltyStampViewBinding(stampCircle, stampStar, rootLayout, stampNumber);
        }
        missingId = R.id.tvStampNumber;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Same steps as inflateBanner, using the small stamp layout.
   */
  public static LoyaltyStampViewBinding inflateSmall(LayoutInflater inflater, ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.loyalty_stamp_view_small, parent, false);
    parent.addView(view);
    // Id reported when a required child view is missing
    int missingId = R.id.ivStampCircle;
    ImageView stampCircle = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampCircle);
    if (stampCircle != null) {
      missingId = R.id.ivStampStar;
      ImageView stampStar = (ImageView)ViewBindings.findChildViewById(view, R.id.ivStampStar);
      if (stampStar != null) {
        ConstraintLayout rootLayout = (ConstraintLayout)view;
        TextView stampNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tvStampNumber);
        if (stampNumber != null) {
          return new LoyaltyStampViewBinding(stampCircle, stampStar, rootLayout, stampNumber);
        }
        missingId = R.id.tvStampNumber;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
