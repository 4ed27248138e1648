/*
 * Shows a focusable, elevated white popup that lists the display names of the given countries. The
 * display list keeps the same order as countries, so an adapter position indexes straight back
 * into countries when an item is clicked.
 */
package app.checkout3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPopupWindow(context: Context?, val countries: ArrayList<Country>, val listener: ((Country) -> Unit)?) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setElevation(20f)
        isFocusable = true

        // Names are copied in list order, so item i on screen is countries[i]; reordering or
        // filtering only this list would break the click lookup.
        val displayCountries = ArrayList<String>()
        for (country in countries) {
            displayCountries.add(country.displayName)
        }

        // The context must be non-null here; the !! throws otherwise.
        val adapter = ArrayAdapter(context!!, R.layout.country_list_item, displayCountries)

        val listView: ListView = contentView.findViewById(R.id.countryList)
        listView.adapter = adapter
        // A click hands the country at that position to the listener and closes the popup.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listener?.invoke(countries[position])
            dismiss()
        }
    }

}
