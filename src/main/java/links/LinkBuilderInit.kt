package links

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.jvm.internal.Lambda

/**
 * Fills a dynamic-link builder; kind picks the link. Kind 4, the invite screen's coupon share
 * (ViewClickListener 9), links to the app's campaign-code deep link for [value] (DeepLinkParser reads
 * the host as its type and the last segment as the code) under the share domain.
 */
class LinkBuilderInit(val value: String?, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val builder = p1 as DynamicLink.Builder
        when (kind) {
            4 -> {
                builder.setDomainUriPrefix("https://share.example")
                builder.setLink(Uri.parse("tgtg://campaigncode/$value"))
            }
        }
    }
}
