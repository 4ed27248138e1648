/*
 * A LinearLayout whose content depends on the constructor used. The Activity constructor inflates
 * a logo cell and loads a URL into it; MultipleStoreView adds one of these for each store. The
 * label-and-amount constructor inflates a price row and styles both of its texts.
 */
package app.browse.list

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.databinding.MultipleStoreViewBinding
import app.discover.view.DimensionUtils
import styling.TextViewStyler

import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

class StoreLogoView : LinearLayout
{
    constructor(context: Activity, url: String?) : super(context, null, 0)
    {
        // Inflated unattached and then added, so view is the layout root; a missing logo child
        // throws below.
        val view = LayoutInflater.from(context).inflate(R.layout.multiple_store_view, this, false)
        addView(view)

        val layout = view as LinearLayout
        val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logo))
        val binding = MultipleStoreViewBinding(24, layout, layout, logo)
        DimensionUtils.loadImage(url, binding.logo)
    }

    constructor(context: Context, label: String, amount: String) : super(context, null, 0)
    {
        // With this as the root, inflate attaches the layout here and returns this view, so the
        // lookups search its children.
        val view = inflate(context, R.layout.checkout_price_part_view, this)
        view.findViewById<TextView>(R.id.tvLabel).apply {
            TextViewStyler.applyTextStyle(this, R.style.Body1_Black)
            text = label
        }
        view.findViewById<TextView>(R.id.tvAmount).apply {
            TextViewStyler.applyTextStyle(this, R.style.Body1_Black)
            text = amount
        }
    }
}
