package app.checkout3

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.discover.view.DimensionUtils

/**
 * One notice row of the checkout's information step: an icon, a bold title and a text whose links
 * (HTML anchors, such as the allergens page) open when tapped. [theme] picks the background: 0 the
 * allergens notice, 1 a collection-date notice, 2 a packaging notice. The allergens row also keeps
 * the page's address and which item and store it belongs to.
 */
class InfoRowView(
    activity: Activity?,
    iconDrawable: Int,
    title: String?,
    text: String?,
    theme: Int,
    @JvmField val allergensUrl: String? = null,
    @JvmField val isManufacture: Boolean = false,
    @JvmField val itemId: String = "",
    @JvmField val storeId: String = "",
) : LinearLayout(activity) {

    init {
        orientation = HORIZONTAL
        val padding = DimensionUtils.dpToPx(12)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(
            when (theme) {
                0 -> Color.parseColor("#FFF4EFE6")
                1 -> Color.parseColor("#FFE3F1F9")
                else -> Color.parseColor("#FFFFF3D6")
            },
        )
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { bottomMargin = DimensionUtils.dpToPx(8) }

        val icon = ImageView(context)
        icon.setImageResource(iconDrawable)
        addView(icon, LayoutParams(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24)).apply {
            gravity = Gravity.TOP
            marginEnd = padding
        })

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        val titleView = TextView(context)
        titleView.text = title
        titleView.setTypeface(titleView.typeface, android.graphics.Typeface.BOLD)
        texts.addView(titleView)
        val textView = TextView(context)
        textView.text = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)
        textView.movementMethod = LinkMovementMethod.getInstance()
        texts.addView(textView)
        addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }
}
