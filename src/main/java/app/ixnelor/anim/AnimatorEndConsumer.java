/*
 * Callback that takes an object and casts it to Animator; an argument of any other type throws
 * ClassCastException.
 */
package app.ixnelor.anim;

import android.animation.Animator;

import com.app.tgtg.activities.ixnelor.IxneLorActivity;

import callbacks.Acceptor;

public final class AnimatorEndConsumer implements Acceptor<Object> {

    @Override public final void accept(Object object) {
        Animator animator = (Animator)object;
    }
}
