package deeplink

import android.net.Uri

/**
 * Reads a deep link: its host names the screen, its last path segment the subject, and its query
 * parameters ("mode", "source" and the rest) come along. A link that names a screen is a
 * [DeepLinkSource.PUSH_PAYLOAD]: DeepLinkActivity hands its payload to the splash screen.
 */
class DeepLinkParser(private val uri: Uri) {
    val payload: DeepLinkPayload?
        get() {
            val type = uri.host ?: return null
            val parameters = HashMap<String, String>()
            for (name in uri.queryParameterNames) {
                uri.getQueryParameter(name)?.let { parameters[name] = it }
            }
            return DeepLinkPayload(
                type = type,
                value = uri.lastPathSegment.orEmpty(),
                mode = uri.getQueryParameter("mode"),
                source = uri.getQueryParameter("source"),
                parameters = parameters,
            )
        }

    val source: DeepLinkSource?
        get() = if (payload != null) DeepLinkSource.PUSH_PAYLOAD else null
}
