/*
 * Shows a store's contact rows for email, phone, website and tax id, each a text with an icon. The
 * constructor inflates the layout and checks that every required child view exists. bindStore
 * sends each value through bindOptionalText, which hides a row whose value is empty. It also makes
 * the website text open the site.
 */
package app.storeview

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartFactory
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.viewbinding.ViewBindings
import app.ui.setOnSafeClickListener

class StoreContactView(context: StoreViewActivity) : StoreInfoView(context) {
    private val binding: CartFactory

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_contact_details, this, false)
        addView(view)
        // A missing child view fails the same way a generated view binding does
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws through missingView with the resource name if the layout lacks that
        // id, so a layout change fails at construction rather than at bind time.
        val ivCvr = ViewBindings.findChildViewById(view, R.id.ivCvr) as ImageView? ?: missingView(R.id.ivCvr)
        val ivEmail = ViewBindings.findChildViewById(view, R.id.ivEmail) as ImageView? ?: missingView(R.id.ivEmail)
        val ivPhone = ViewBindings.findChildViewById(view, R.id.ivPhone) as ImageView? ?: missingView(R.id.ivPhone)
        val ivWebsite = ViewBindings.findChildViewById(view, R.id.ivWebsite) as ImageView? ?: missingView(R.id.ivWebsite)
        val tvContactInfoTitle =
            ViewBindings.findChildViewById(view, R.id.tvContactInfoTitle) as TextView? ?: missingView(R.id.tvContactInfoTitle)
        val tvCvr = ViewBindings.findChildViewById(view, R.id.tvCvr) as TextView? ?: missingView(R.id.tvCvr)
        val tvEmail = ViewBindings.findChildViewById(view, R.id.tvEmail) as TextView? ?: missingView(R.id.tvEmail)
        val tvPhone = ViewBindings.findChildViewById(view, R.id.tvPhone) as TextView? ?: missingView(R.id.tvPhone)
        val tvWebsite = ViewBindings.findChildViewById(view, R.id.tvWebsite) as TextView? ?: missingView(R.id.tvWebsite)
        binding = CartFactory(
            view as ConstraintLayout, ivCvr, ivEmail, ivPhone, ivWebsite,
            tvContactInfoTitle, tvCvr, tvEmail, tvPhone, tvWebsite, 7
        )
        // Full-width, content-height RecyclerView params let this view be used directly as a list
        // row.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a static method on the class, not only
         * through Companion.
         */
        @JvmStatic
        fun bindOptionalText(value: String?, textView: TextView, imageView: ImageView) {
            // Null or blank hides both the text and its icon. A non-blank value sets the text
            // and shows both again, so a row hidden on one bind reappears on later binds.
            if (!value.isNullOrBlank()) {
                textView.text = value
                textView.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
                imageView.visibility = View.GONE
            }
        }
    }

    override fun bindStore(store: StoreInformation) {
        // Email, phone and website are passed on unchanged; a null or blank value hides both its
        // text and its icon.
        store.email.also { email ->
            bindOptionalText(email, binding.tvEmail as TextView, binding.ivEmail as ImageView)
        }

        store.phoneNumber.also { phoneNumber ->
            bindOptionalText(phoneNumber, binding.tvPhone as TextView, binding.ivPhone as ImageView)
        }

        store.website.also { website ->
            bindOptionalText(website, binding.tvWebsite as TextView, binding.ivWebsite as ImageView)
        }

        // The tax id is prefixed with a translated label, so "123" shows as the label, a space and
        // 123. A null or blank id becomes an empty string, which hides the row instead of showing
        // a bare label.
        store.taxIdentifier.let { taxIdentityId ->
            val value =
                if (!taxIdentityId.isNullOrBlank()) "${resources.getString(R.string.checkout_view_label_tax_id)} ${store.taxIdentifier}"
                else ""
            bindOptionalText(value, binding.tvCvr as TextView, binding.ivCvr as ImageView)
        }
        (binding.tvWebsite as TextView).setOnSafeClickListener {
            // The listener reads store.website at tap time and does nothing when it is null;
            // otherwise the string is parsed as given and opened with ACTION_VIEW.
            store.website?.let { website ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
            }
        }
    }
}
