/*
 * Handles a tap on one of the sheet's buttons. It dismisses the sheet first and then runs the
 * story listener for index 0 or the feed listener for any other index.
 */
package app.checkout3

import android.view.View

class SheetButtonClickListener(
    private val sheet: ShareSheetDialog,
    private val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonIndex) {
            0 -> {
                sheet.dismiss()
                sheet.storyListener.run()
            }
            else -> {
                sheet.dismiss()
                sheet.feedListener.run()
            }
        }
    }

}
