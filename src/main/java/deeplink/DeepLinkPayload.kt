package deeplink

import android.os.Parcelable
import app.browse.model.SearchFilter
import kotlinx.parcelize.Parcelize

/**
 * What a deep link asks for: [type] names the screen ("item", "stores", "campaigncode", ...),
 * [value] its subject (an item id, a code), [mode] a variant ("map"), [source] where the link came
 * from ("widget"), [filter] a browse filter, [parameters] the link's query parameters (a partner
 * login link's "sgid" and "member" among them).
 */
@Parcelize
data class DeepLinkPayload(
    val type: String?,
    val value: String = "",
    val mode: String? = null,
    val source: String? = null,
    val filter: SearchFilter? = null,
    val parameters: HashMap<String, String>? = null,
) : Parcelable {
    val sgid: String?
        get() = parameters?.get("sgid")

    val member: String
        get() = parameters?.get("member").orEmpty()
}
