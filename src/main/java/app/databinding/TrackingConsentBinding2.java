/*
 * Binds the tracking consent dialog and keeps its consent switch and bottom button bar in step
 * with a TrackingConsentViewModel. executeBindings reads the view model's consentChecked LiveData,
 * registers it as observed field 0, and sets the switch from its value. When that LiveData
 * changes, onFieldChange sets dirty bit 1 and a new pass runs. A full rebind (bit 4) also decides
 * whether the bottom view is shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

import app.ui.ViewUtils;

public final class TrackingConsentBinding2 extends TrackingConsentBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // Ids start at slot 3 because mapBindings fills slots 0 to 2 from the card, switch and
      // bottom view's binding tags rather than from this map.
      ids.put(R.id.ivClose, 3);
      ids.put(R.id.scrollView, 4);
      ids.put(R.id.ivLogo, 5);
      ids.put(R.id.tvTrackingConsentDesc, 6);
      ids.put(R.id.view1, 7);
      ids.put(R.id.tvMandatoryCookies, 8);
      ids.put(R.id.tvTechnicallyNecessary, 9);
      ids.put(R.id.technicallyNecessarySwitch, 10);
      ids.put(R.id.tvTechnicallyNecessaryDesc, 11);
      ids.put(R.id.tvTechnicallyNecessaryReadMore, 12);
      ids.put(R.id.view2, 13);
      ids.put(R.id.tvOptionalCookies, 14);
      ids.put(R.id.tvMarketing, 15);
      ids.put(R.id.tvMarketingDesc, 16);
      ids.put(R.id.tvMarketingReadMore, 17);
      ids.put(R.id.view4, 18);
      ids.put(R.id.trackingInfoIcon, 19);
      ids.put(R.id.bottomView, 20);
      ids.put(R.id.btnAcceptAll, 21);
      ids.put(R.id.btnAllowSelection, 22);
      ids.put(R.id.bottomNavShadow, 23);
   }

   public TrackingConsentBinding2(View root) {
      this(root, mapBindings(null, root, 24, null, viewIdMap));
   }

   private TrackingConsentBinding2(View root, Object[] views) {
      // Slots 1 and 2 are the switch and the bottom view, which carry binding expressions. Slots
      // 3, 12, 17, 21 and 22 come from the id map.
      super(null, root, (Button)views[21], (Button)views[22], (AppCompatImageView)views[3], (LinearLayout)views[2], (SwitchCompat)views[1], (TextView)views[17], (TextView)views[12]);
      this.dirtyFlags = -1L;
      // The bottom view and switch tags were only needed by mapBindings to place these views, so
      // they are cleared.
      this.bottomView.setTag((Object)null);
      this.consentSwitch.setTag((Object)null);
      ((CardView)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TrackingConsentViewModel viewModel = this.viewModel;
      boolean bottomViewVisible = false;
      boolean checked = false;
      // Flag 1 marks a change of the observed consent value, 4 a full rebind.
      long consentDirty = flags & 7L;
      if (consentDirty != 0L) {
         if ((flags & 6L) != 0L) {
            // The bottom view is shown unless a view model exists and asks for the buttons to be
            // hidden, so it stays visible when viewModel is null.
            bottomViewVisible = !(viewModel != null && viewModel.shouldHideButtons());
         }

         // With no view model this is null and is handed to updateLiveDataRegistration as is. The switch then falls back
         // to unchecked.
         MutableLiveData consentData = viewModel != null ? viewModel.consentChecked : null;
         // Registering under local field 0 makes changes to this LiveData call onFieldChange with
         // localFieldId 0. Passing null drops any earlier registration.
         this.updateLiveDataRegistration(0, consentData);
         Boolean consentValue = consentData != null ? (Boolean)consentData.getValue() : null;
         if (consentValue != null) {
            checked = consentValue;
         }
      }

      // Mask 6 leaves out bit 1. For example, with flags 1 (only the consent value changed), 1 & 6
      // is 0 and visibility is left alone. With flags 4, 4 & 6 is 4 and it is applied.
      if ((flags & 6L) != 0L) {
         ViewUtils.setVisible(this.bottomView, bottomViewVisible);
      }

      if (consentDirty != 0L) {
         SwitchCompat consentSwitch = this.consentSwitch;
         // setChecked is skipped when the switch already shows the value, so an unchanged consent
         // value does not touch the switch.
         if (consentSwitch.isChecked() != checked) {
            consentSwitch.setChecked(checked);
         }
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
         // 4 is the full-rebind bit, which both masks in executeBindings include, so every branch runs.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the consent LiveData, is observed. Any other id is reported as
      // unchanged.
      if (localFieldId != 0) {
         return false;
      }

      MutableLiveData consentData = (MutableLiveData)object;
      // Any other fieldId leaves the flags alone and returns false, so no rebind follows.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
