package app.manufacturers

import app.checkout3.ProgressController

// Function object of a ManufacturerFragment: mode 0 creates its progress controller, any other mode refreshes it.
class ManufacturerViewCreator(
    val fragment: ManufacturerFragment, val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            // requireContext throws when the fragment is not attached.
            0 -> ProgressController(fragment.requireContext())
            else -> {
                // Used as the retry action of RetryableErrorState.
                fragment.refresh()
                Unit
            }
        }
    }
}
