package app.lambdas

import app.navigation.openWebView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import kotlin.jvm.internal.Lambda

/**
 * One-argument click callback whose behaviour is chosen by [kind]; [target] and [extra] are the
 * captured values. Kind 28 (a manufacturer FAQ entry's link, app.actions.ItemDetailsLambda) opens
 * the entry's link in the web view, titled with its link text.
 */
class MultiActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val activity = target as ManufacturerItemDetailsActivity
        val item = extra as ItemDetailsFaqItem
        openWebView(activity, "faq", item.linkUrl, R.string.item_view_description_tab_text, false, item.linkText)
    }
}
