/*
 * Binds the e-mail login layout. The static id map gives each named view a slot, mapBindings fills
 * a twelve-slot array from the root, and the constructor casts those slots and passes them to
 * EmailInputBindingBase. The constructor ends by calling invalidateAll, so one executeBindings
 * pass follows, and all it does is clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Email login form. onFieldChange always returns false, so only the pending-rebind flag is tracked.
 */
public final class EmailLoginBinding extends EmailInputBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      // Slot 3 (the inner layout) and slots 9 to 11 (three guidelines) are mapped but not passed
      // on, so no field of this binding holds them.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.logo, 1);
      ids.put(R.id.title, 2);
      ids.put(R.id.constraintLayout, 3);
      ids.put(R.id.tvHint, 4);
      ids.put(R.id.tfEmail, 5);
      ids.put(R.id.tvError, 6);
      ids.put(R.id.btnPositive, 7);
      ids.put(R.id.btnNegative, 8);
      ids.put(R.id.guideImageLeft, 9);
      ids.put(R.id.guideImageRight, 10);
      ids.put(R.id.guideline2, 11);
   }

   public EmailLoginBinding(View root) {
      this(root, mapBindings(null, root, 12, null, viewIdMap));
   }

   private EmailLoginBinding(View root, Object[] views) {
      // The slots are passed in this order: 8 negative button, 7 positive, 0 root, 1 logo, 5
      // field, 2 title, 6 error, 4 hint. If two slots of the same type are swapped, such as the
      // TextViews in 2 and 6, no cast fails, but the fields then name the wrong views.
      super(null, root, (Button)views[8], (AppCompatImageButton)views[7], (ConstraintLayout)views[0], (LottieAnimationView)views[1], (TextInputEditText)views[5], (TextView)views[2], (TextView)views[6], (TextView)views[4]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootView = this.rootLayout;
      rootView.setTag((Object)null);
      // Storing the binding on the root under R.id.dataBinding is how the data binding library
      // finds the existing binding for that view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
