/*
 * Lists gender options as text rows and remembers the tapped one in selectedGender. getView
 * inflates item_gender or rebinds a recycled row, sets the label from the option's string resource
 * and highlights the option equal to selectedGender. A tap also calls saveIconVisibility(true);
 * the new highlight appears only when rows are bound again, since nothing here triggers a refresh.
 */
package app.editprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserGender
import app.databinding.GenderItemBinding
import styling.TextViewStyler

class GenderAdapter(
    context: Context,
    val genders: Array<UserGender>,
    var selectedGender: UserGender?,
    private val saveIconVisibility: (Boolean) -> Unit
) :
    ArrayAdapter<UserGender>(context, defaultStyle, genders) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val itemViewBinding: GenderItemBinding
        if (convertView == null) {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            itemViewBinding = GenderItemBinding.bind(
                inflater.inflate(R.layout.item_gender, parent, false)
            )

            itemView = itemViewBinding.root
        } else {
            itemView = convertView
            itemViewBinding = GenderItemBinding.bind(itemView)
        }

        val myGender = genders[position]

        itemView.setOnClickListener(DebouncedClickListener {
            selectedGender = myGender
            saveIconVisibility(true)
        })

        itemViewBinding.text.text = context.getString(myGender.res)

        TextViewStyler.applyStyle(
            itemViewBinding.text,
            if (myGender == selectedGender) R.style.Body1_Bold_Green else R.style.Body1_Black
        )

        return itemView
    }

    companion object {
        const val defaultStyle = 0
    }
}
