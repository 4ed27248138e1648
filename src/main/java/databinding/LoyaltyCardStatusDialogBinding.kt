package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.OptInTemplateBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView

/**
 * The inflater of loyalty_card_status_dialog, the order screen's loyalty card dialog. Its views
 * are held by OptInTemplateBinding's stage-2 set (the shrinker merged the two bindings), which the
 * dialog's Lottie listeners take; the names its readers use are in orderview/LoyaltyDialogViews.kt.
 */
object LoyaltyCardStatusDialogBinding {

    /** Looks each view up in id order and fails naming the first missing one. */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OptInTemplateBinding {
        val root = inflater.inflate(R.layout.loyalty_card_status_dialog, parent, false)
        if (attachToParent) parent?.addView(root)
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        return OptInTemplateBinding(
            root as ConstraintLayout,
            find<Button>(R.id.btnDialogSaveMore),
            find<LoyaltyCardView>(R.id.cvLoyaltyCard),
            find<FrameLayout>(R.id.flAnimationNine),
            find<FrameLayout>(R.id.flConfetti),
            find<ImageView>(R.id.ivDialogClose),
            find<LottieAnimationView>(R.id.laAnimationNine),
            find<LottieAnimationView>(R.id.laConfetti),
            find<TextView>(R.id.tvDialogDescription),
            find<TextView>(R.id.tvDialogTitle),
            find<TextView>(R.id.tvDialogTitleNine),
        )
    }
}
