/*
 * Keyframe list holder whose createKeyframes builds a new ShapeKeyframeSource over the held list
 * on every call.
 */
package app.animation;

import holders.TypedListHolder;

import java.util.ArrayList;
import java.util.List;

import keyframes.KeyframeSource;
import keyframes.ShapeKeyframeSource;

public final class ShapeKeyframeListHolder extends TypedListHolder {
    public ShapeKeyframeListHolder(ArrayList keyframes) {
        super(5, keyframes);
    }

    @Override public final KeyframeSource createKeyframes() {
        return new ShapeKeyframeSource((List) value);
    }
}
