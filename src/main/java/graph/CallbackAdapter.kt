package graph

import com.facebook.GraphRequest
import com.facebook.GraphResponse

/**
 * A Graph request's callback selected by [kind]. Kind 2 (the only kind made) hands the answer of a
 * single-object request, such as "me", to its [target] GraphJSONObjectCallback: the object, null
 * when the request failed, with the whole response.
 */
class CallbackAdapter(val kind: Int, val target: Any) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        (target as GraphRequest.GraphJSONObjectCallback).onCompleted(response.getJSONObject(), response)
    }
}
