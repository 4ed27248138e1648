/*
 * Stores, as a ContentDescriptor, a context object of type ThirdPartyWaitFragment, an animatable
 * value and seven keyframe list holders. Two of the holders are KeyframeListHolder and five are
 * ShapeKeyframeListHolder. Every field is final and is set once from the constructor argument in
 * the matching position, so argument order alone fixes which holder lands in which field.
 */
package app.animation;

import app.adapters.ThirdPartyWaitFragment;

import app.animation2.AnimationValueProvider;

import model.ContentDescriptor;

import render.Composition;
import render.LayerData;

import shapes.DrawableContent;

public final class PathValueFactory implements ContentDescriptor {

    public final ThirdPartyWaitFragment context;
    /**
     * Inside createAnimation, a parameter with the same name hides this field, so code there must
     * write this.valueProvider to reach it.
     */
    public final AnimatableValue valueProvider;
    public final KeyframeListHolder xPathFactory;
    public final ShapeKeyframeListHolder positionFactory;
    public final KeyframeListHolder yPathFactory;
    public final ShapeKeyframeListHolder scaleFactory;
    public final ShapeKeyframeListHolder rotationFactory;
    public final ShapeKeyframeListHolder opacityFactory;
    public final ShapeKeyframeListHolder dimensionFactory;

    /**
     * The third and fifth holders are KeyframeListHolder and the rest are ShapeKeyframeListHolder.
     * Swapping two holders of the same type still compiles, but it silently changes which field
     * gets which holder.
     */
    public PathValueFactory(ThirdPartyWaitFragment lineupUnits, AnimatableValue animatableValue, KeyframeListHolder keyframeListHolder, ShapeKeyframeListHolder keyframeListHolder2, KeyframeListHolder keyframeListHolder3, ShapeKeyframeListHolder keyframeListHolder4, ShapeKeyframeListHolder keyframeListHolder5, ShapeKeyframeListHolder keyframeListHolder6, ShapeKeyframeListHolder keyframeListHolder7) {
        valueProvider = animatableValue;
        context = lineupUnits;
        xPathFactory = keyframeListHolder;
        positionFactory = keyframeListHolder2;
        yPathFactory = keyframeListHolder3;
        scaleFactory = keyframeListHolder4;
        rotationFactory = keyframeListHolder5;
        opacityFactory = keyframeListHolder6;
        dimensionFactory = keyframeListHolder7;
    }

    @Override
    public final DrawableContent createAnimation(LayerData layerModel, Composition composition, AnimationValueProvider valueProvider) {
        return null;
    }
}
