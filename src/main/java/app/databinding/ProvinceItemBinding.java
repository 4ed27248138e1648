/*
 * Base holder for a province list row: its abbreviation and name texts, the linear layout that
 * holds them, and an image for the selected indicator.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProvinceItemBinding
  extends ViewDataBinding
{
  /**
   * Constant fixed at zero.
   */
  public static final int NONE;
  public final TextView provinceAbbreviationTv;
  public final TextView provinceNameTv;
  public final LinearLayout provinceTextLayout;
  public final ImageView selectedIndicatorIv;
  
  static
  {
    NONE = 0;
  }
  
  /**
   * Parameter order matches the field order, and zero is passed as the observable field count.
   */
  public ProvinceItemBinding(Object component, View root, TextView provinceAbbreviationTv, TextView provinceNameTv, LinearLayout provinceTextLayout, ImageView selectedIndicatorIv)
  {
    super(component, root, 0);
    this.provinceAbbreviationTv = provinceAbbreviationTv;
    this.provinceNameTv = provinceNameTv;
    this.provinceTextLayout = provinceTextLayout;
    this.selectedIndicatorIv = selectedIndicatorIv;
  }
}
