package animations

import android.widget.FrameLayout
import app.databinding.CheckoutOverviewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.PreferredBuyButton

/**
 * The overview's preferred-method button, which ViewActionConsumer 12 configures with the
 * preferred non-card method: made in its slot on first use, so the slot stays empty until then.
 */
val CheckoutOverviewBinding.selectedPaymentMethod: PreferredBuyButton
    get() {
        val slot = root.findViewById<FrameLayout>(R.id.selectedPaymentMethod)
        return slot.getChildAt(0) as PreferredBuyButton?
            ?: PreferredBuyButton(slot.context, null).also { slot.addView(it) }
    }
