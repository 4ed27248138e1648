/*
 * Derives a value from a StateHolder by tag. Tag 0 stops it and yields a progress target, tag 1
 * yields the speed for the current iteration, and any other tag reports whether the final
 * iteration sits at endProgress().
 */
package app.ui.animation

class ValueFunction(val state: StateHolder, val tag: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (tag) {
            0 -> {
                // Negative speed yields 0 and any other speed yields 1; with no composition the
                // result is 0 and the state is not stopped.
                if (state.compositionState.value != null) {
                    if (state.speed() < 0f) {
                        state.stop()
                        0f
                    } else {
                        state.stop()
                        1f
                    }
                } else {
                    0f
                }
            }
            1 -> {
                // With reverseOnRepeat, even iterations run reversed: speed 1.5 gives -1.5 on
                // iteration 2 and 1.5 on iteration 3.
                if (state.reverseOnRepeatState.value && state.iteration() % 2 == 0) -state.speed() else state.speed()
            }
            else ->
                state.iteration() == state.iterationsState.value && state.progress() == state.endProgress()
        }
    }
}
