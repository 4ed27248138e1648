package styling

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children as viewChildren
import androidx.core.widget.TextViewCompat
import androidx.datastore.dataStoreFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as scopeOfViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The text-appearance, view-model-scope, data-store-file and child-view helpers the screens call
 * in static form, each handing on to its AndroidX function.
 */
object TextViewStyler {

    /** Applies the style resource's text appearance to the view. */
    @JvmStatic
    fun applyStyle(view: TextView, styleRes: Int) = TextViewCompat.setTextAppearance(view, styleRes)

    @JvmStatic
    fun applyTextStyle(view: TextView, styleRes: Int) = applyStyle(view, styleRes)

    @JvmStatic
    fun setTextAppearance(view: TextView, styleRes: Int) = applyStyle(view, styleRes)

    /** The view model's own scope, cancelled when the view model is cleared. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.scopeOfViewModel

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModelScope(viewModel)

    /** The file under the app's data-store folder that a DataStore of this name keeps. */
    @JvmStatic
    fun fileNamed(context: Context, name: String): File = context.dataStoreFile(name)

    @JvmStatic
    fun children(group: ViewGroup): Sequence<View> = group.viewChildren
}
