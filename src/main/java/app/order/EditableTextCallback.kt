package app.order

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement

internal class EditableTextCallback(
    private val caseId: Int,
    private val textViewRef: Ref.ObjectRef<Any?>,
) : (Any?) -> Unit {
    /** The who-is-collecting popup hands its error TextView itself. */
    constructor(caseId: Int, textView: TextView) : this(caseId, Ref.ObjectRef<Any?>().apply { element = textView })

    /**
     * Case 0 hides the held TextView while keeping its space (4 is INVISIBLE). Other ids replace
     * the held element with p1, which must be a JsonElement.
     */
    override fun invoke(p1: Any?) {
        when(caseId){
            0 -> {
                (textViewRef.element as TextView).visibility = View.INVISIBLE
            }
            else -> {
                textViewRef.element = p1 as JsonElement
            }
        }
    }
}
