/*
 * Base class for map list cells: subclasses override item to render a group of items, and the
 * listener is kept for them to use.
 */
package app.browse.list

import android.annotation.SuppressLint
import android.content.Context

import com.app.tgtg.model.remote.item.response.Item

@SuppressLint("ViewConstructor")
abstract class MapItemView(context: Context) : BaseCustomView(context)
{
    open var item: List<Item>? = null
    open var subItemActionListener: SubItemActionListener? = null
}
