package app.ixnelor.anim

import android.animation.Animator
import consumer.ActionConsumer

/** The order sheet's reveal fade, cancelled: nothing is undone (the views keep where they got to). */
class AnimationEndListener : ActionConsumer {
    override fun accept(value: Any?) {
        value as Animator
    }
}
