/*
 * Contract for values that yield raw keyframes, a keyframe source and a static flag.
 */
package app.animation;

import java.util.List;

import keyframes.KeyframeSource;

public interface AnimatableValue {
    List getKeyframes();
    KeyframeSource createKeyframes();
    boolean isStatic();
}
