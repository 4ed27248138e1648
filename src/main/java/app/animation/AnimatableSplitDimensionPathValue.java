/*
 * Combines two shape keyframe holders, one per axis, into a single animatable value. Its keyframe
 * source is a SplitKeyframeSource over both holders' sources, and it counts as static only when
 * both holders are. It offers no raw keyframe list.
 */
package app.animation;

import java.util.List;

import keyframes.KeyframeSource;
import keyframes.ShapeKeyframeSource;
import keyframes.SplitKeyframeSource;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final ShapeKeyframeListHolder xPath;
    public final ShapeKeyframeListHolder yPath;

    public AnimatableSplitDimensionPathValue(ShapeKeyframeListHolder xPath, ShapeKeyframeListHolder yPath) {
        this.xPath = xPath;
        this.yPath = yPath;
    }

    @Override public final List getKeyframes() {
        // Callers must use createKeyframes, because this value has no single keyframe list to hand
        // back.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override public final KeyframeSource createKeyframes() {
        KeyframeSource xKeyframes = xPath.createKeyframes();
        KeyframeSource yKeyframes = yPath.createKeyframes();

        // These casts always hold, since ShapeKeyframeListHolder is final and its createKeyframes
        // returns a ShapeKeyframeSource.
        final ShapeKeyframeSource xKeyframeAnimation = (ShapeKeyframeSource) xKeyframes;
        final ShapeKeyframeSource yKeyframeAnimation = (ShapeKeyframeSource) yKeyframes;

        return new SplitKeyframeSource(xKeyframeAnimation, yKeyframeAnimation);
    }

    @Override public final boolean isStatic() {
        return xPath.isStatic() && yPath.isStatic();
    }
}
