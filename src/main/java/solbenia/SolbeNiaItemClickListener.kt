/*
 * Forwards a row click to a consumer: kind 0 sends the row's item to onShowConsumer, and any other
 * kind sends it to onDeleteConsumer.
 */
package solbenia

import android.view.View

class SolbeNiaItemClickListener(
    private val listItem: SolbeNiaListItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) listItem.onShowConsumer.accept(listItem.getItem())
        else listItem.onDeleteConsumer.accept(listItem.getItem())
    }
}
