package app.shape

/**
 * Something that moves to a position when app.ui.tasks.DispatchRunnable runs with tag 0; that
 * runnable is its only caller.
 */
interface ShapeTreatment {
    fun setPosition(position: Int)
}
