/*
 * Pairs an optional parcelable payload with the row type that picks its view.
 */
package app.listadapter

import android.os.Parcelable

class ListItem(val payload: Parcelable?, val itemType: ItemType2)
