package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class LoadErrorHandler(private val viewModel: EditDataViewModel, private val kind: Int) : (Throwable?) -> Unit {
    /**
     * The throwable is not read; loading is cleared and the fields made editable again.
     */
    fun onError(e: Throwable?) {
        viewModel.mutableLoading.value = false
        viewModel.mutableIsEditable.value = true
    }

    override fun invoke(p1: Throwable?) {
        onError(p1)
    }
}
