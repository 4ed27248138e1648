/*
 * Holds a TextView and a RelativeLayout together in one immutable object. It does no binding work
 * itself.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextLayoutPair {
   public final TextView textView;
   public final RelativeLayout relativeLayout;

   public TextLayoutPair(TextView textView, RelativeLayout relativeLayout) {
      this.textView = textView;
      this.relativeLayout = relativeLayout;
   }

}
