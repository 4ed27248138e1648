/*
 * Shows countries as text rows and tracks which country ISO code the user picked. Each row whose
 * iso equals selectedIso is styled bold green, and every other row is styled plain black. Tapping
 * a row stores its iso in selectedIso and calls saveIconVisibility(true), so callers read the
 * choice back from selectedIso.
 */
package app.editprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import app.databinding.CountryItemBinding
import styling.TextViewStyler

class CountryAdapter(
    context: Context,
    val countries: ArrayList<Country>,
    var selectedIso: String?,
    val saveIconVisibility: (Boolean) -> Unit
) :
    ArrayAdapter<Country>(context, defaultStyle, countries) {

    /**
     * When convertView is given, it is bound again, so the click listener and the style are reset
     * on every call; otherwise a recycled row would keep the previous position's country.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val itemViewBinding: CountryItemBinding
        if (convertView == null) {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            itemViewBinding = CountryItemBinding.bind(
                inflater.inflate(R.layout.item_country, parent, false)
            )

            itemView = itemViewBinding.root
        } else {
            itemView = convertView
            itemViewBinding = CountryItemBinding.bind(itemView)
        }

        val country = countries[position]

        itemView.setOnClickListener(DebouncedClickListener {
            // The green highlight moves only when rows are next bound, because this listener does
            // not refresh the list.
            selectedIso = country.iso
            saveIconVisibility(true)
        })

        itemViewBinding.text.text = country.displayName

        val isSelected = country.iso == selectedIso
        TextViewStyler.applyStyle(
            itemViewBinding.text,
            if (isSelected) R.style.Body1_Bold_Green else R.style.Body1_Black
        )

        return itemView
    }

    companion object {
        const val defaultStyle = 0
    }
}
