/*
 * Order list card that prompts for push notifications. It checks once, at construction, whether
 * notifications are enabled, then shows either a confirmation state or a prompt with a button. The
 * layout is inflated and bound by hand. Each required child is looked up, and a missing one raises
 * an error naming its resource. bind only stores the order, so the card's content never depends on
 * it.
 */
package app.model.mapping

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.InjectableActivity
import app.databinding.ButtonImageTextHolder
import app.mepage.MultiActionLambda
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import androidx.viewbinding.ViewBindings

class OrderCollectionReminderCard(context: InjectableActivity) : OrderItemView(context) {

    val binding: ButtonImageTextHolder

    init {
        // Read only here, so enabling notifications later does not change this card; only a newly
        // built card reflects it.
        val isPushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Inflated without attaching and then added explicitly, so the layout root becomes a
        // direct child of this card.
        val view = LayoutInflater.from(context).inflate(R.layout.order_collection_reminder_card, this, false)
        addView(view)

        binding = ButtonImageTextHolder(
            view as LinearLayout,
            ViewBindings.findChildViewById(view, R.id.btnPositive)
                ?: missingView(view, R.id.btnPositive),
            ViewBindings.findChildViewById<TextView>(view, R.id.description)
                ?: missingView(view, R.id.description),
            ViewBindings.findChildViewById(view, R.id.image)
                ?: missingView(view, R.id.image),
            ViewBindings.findChildViewById(view, R.id.title)
                ?: missingView(view, R.id.title)
        )

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full row width, with height fitting the
        // content.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        setupView(isPushEnabled)
    }

    /**
     * Fails the same way a generated binding does, reporting the full resource name of the missing
     * id instead of returning null.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(order: Order) {
        this.order = order
    }

    /**
     * secondText receives the title and firstText the description, following the constructor
     * argument order above. The button is shown and wired only in the disabled state.
     */
    fun setupView(isPushEnabled: Boolean) {
        val binding = binding
        if (isPushEnabled) {
            binding.image.setImageResource(R.drawable.gfx_notification_icon)
            binding.secondText.setText(R.string.order_card_push_enabled_title)
            binding.firstText.setText(R.string.order_card_push_enabled_description)
            binding.button.setVisibility(View.GONE)
            return
        }
        binding.image.setImageResource(R.drawable.gfx_bell_icon)
        binding.secondText.setText(R.string.order_card_push_disabled_title)
        binding.firstText.setText(R.string.order_card_push_disabled_description)
        binding.button.setVisibility(View.VISIBLE)
        ViewUtils.setOnClick(binding.button, MultiActionLambda(3, this))
    }
}
