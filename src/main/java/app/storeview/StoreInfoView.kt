package app.storeview

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Abstract base class for views displaying store information.
 * @param context The context in which the view is created.
 */
abstract class StoreInfoView(context: Context) : LinearLayout(context) {
    /**
     * Null until a subclass's bindStore assigns it; StoreDescriptionView.updateMap reads it, so a
     * map update before binding sees no location.
     */
    var store: StoreInformation? = null

    /**
     * Binds the provided store information to the view.
     * Subclasses update their UI with the store data here.
     */
    abstract fun bindStore(store: StoreInformation)
}
