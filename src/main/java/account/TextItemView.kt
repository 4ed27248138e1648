/*
 * Text row view for option lists. On construction it inflates a layout whose root is a TextView,
 * adds that root as its child, and wraps the TextView in CrashlyticsWorkerData as its binding,
 * with the TextView passed as both arguments.
 */
package account

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import workers.CrashlyticsWorkerData

class TextItemView(val activity: ContactUsActivity, context: Context) : ConstraintLayout(context) {

    val binding = run {
        val view = activity.layoutInflater.inflate(R.layout.contact_us_text_item, this, false)
        addView(view)
        if (view == null) throw NullPointerException("rootView")

        (view as TextView).let { CrashlyticsWorkerData(it, 5, it) }
    }
}
