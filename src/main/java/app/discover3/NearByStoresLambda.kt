/*
 * One-argument function that forwards its argument to a NearByStoresModuleViewExp listener: kind 0
 * casts it to Impression for impressionListener, and any other kind casts it to
 * DisplayedParameters for onFavoriteClick.
 */
package app.discover3

import app.analytics3.Impression
import app.model.DisplayedParameters
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import kotlin.jvm.internal.Lambda

class NearByStoresLambda(val module: NearByStoresModuleViewExp,
                         val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val impression = value as Impression
                module.impressionListener?.invoke(impression)
            }
            else -> {
                val parameters = value as DisplayedParameters
                module.onFavoriteClick?.invoke(parameters)
            }
        }
        // Unit is returned even when the module's listener is null and nothing is called.
        return Unit
    }
}
