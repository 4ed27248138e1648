package app.ixnelor.anim;

import android.animation.Animator;

import com.app.tgtg.activities.ixnelor.IxneLorActivity;

import i3.a_2;

/**
 * accept casts its argument to Animator; any other type throws ClassCastException.
 */
public final class AnimatorEndConsumer implements a_2 {

    @Override public final void accept(Object object) {
        Animator animator = (Animator)object;
        int i = IxneLorActivity.Companion;
    }
}
