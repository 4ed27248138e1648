/*
 * Lists dietary preferences as text rows and records the one the user taps. Each label comes from
 * the preference's res string resource, and the row equal to selectedDietary is styled bold green
 * while the others are black. A tap sets selectedDietary and calls saveIconVisibility(true) so the
 * host can show its save icon.
 */
package app.editprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import app.databinding.GenderItemBinding
import styling.TextViewStyler

class DietaryAdapter(
    context: Context,
    val dietaries: Array<DietaryPreferences>,
    var selectedDietary: DietaryPreferences?,
    private val saveIconVisibility: (Boolean) -> Unit
) :
    ArrayAdapter<DietaryPreferences>(context, defaultStyle, dietaries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val itemViewBinding: GenderItemBinding
        if (convertView == null) {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The item_dietary layout is bound through GenderItemBinding, so it must contain the
            // views that binding expects, including the text view used below.
            itemViewBinding = GenderItemBinding.bind(
                inflater.inflate(R.layout.item_dietary, parent, false)
            )

            itemView = itemViewBinding.root
        } else {
            itemView = convertView
            itemViewBinding = GenderItemBinding.bind(itemView)
        }

        val myDietary = dietaries[position]

        // The listener is set on every bind, recycled rows included, so a tap always selects the
        // preference at the row's current position.
        itemView.setOnClickListener(DebouncedClickListener {
            selectedDietary = myDietary
            saveIconVisibility(true)
        })

        itemViewBinding.text.text = context.getString(myDietary.res)

        TextViewStyler.applyStyle(
            itemViewBinding.text,
            if (myDietary == selectedDietary) R.style.Body1_Bold_Green else R.style.Body1_Black
        )

        return itemView
    }

    companion object {
        const val defaultStyle = 0
    }
}
