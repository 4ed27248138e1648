/*
 * Loads a manufacturer's FAQ entries into the details activity while a MotionLayout transition is
 * in progress; the start and completion callbacks do nothing.
 */
package app.manufacturers;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.checkout3.MotionTransitionListener;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.manufacturer.ManufacturerInformation;
import motion.MotionLayoutListener;

public final class ManufacturerFaqMotionListener implements MotionTransitionListener, MotionLayoutListener {
    public final ManufacturerItemDetailsActivity activity;
    public final Item item;

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i2, float f) {
        ManufacturerItemDetailsActivity detailsActivity = activity;
        // onTransitionChange fires on every progress step, so this flag is the only thing that
        // stops repeated loads once the activity reports loading complete.
        if (!detailsActivity.loadComplete) {
            ManufacturerInformation manufacturerInformation = this.item.getInformation().getManufacturerInformation();
            // When the item has no manufacturer information, null is passed to loadPendingItems
            // instead of an FAQ list.
            activity.loadPendingItems((manufacturerInformation != null ? manufacturerInformation.getFaqList() : null));
        }
    }

    @Override
    public void onTransitionStarted(int i, MotionLayout motionLayout) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i, int i2) {
    }

    public ManufacturerFaqMotionListener(ManufacturerItemDetailsActivity activity, Item item) {

        this.activity = activity;
        this.item = item;
    }
}
