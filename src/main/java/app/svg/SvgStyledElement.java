/*
 * Base for SVG elements that carry an id, a transform and the four required-* sets used by
 * conditional attributes. Every one of these is null until its setter runs, so readers must treat
 * null as unset.
 */
package app.svg;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgStyledElement extends SvgBaseElement implements HasTransform, SvgConditionalAttributes {
    public String        elementId;
    public Set           requiredFeatures;
    public Set           requiredFormats;
    public Set           requiredFonts;
    public Set           requiredExtensions;
    public Matrix        transform;

    /**
     * The explicit nulls match the field defaults; the getters return null, not an empty set,
     * before any setter runs.
     */
    public SvgStyledElement()
    {
        requiredFeatures = null;
        elementId = null;
        requiredFormats = null;
        requiredFonts = null;
        requiredExtensions = null;
    }

    @Override
    public final void setTransform(Matrix matrix)
    {
        // The same Matrix reference is kept, not a copy.
        transform = matrix;
    }

    @Override
    public final Set getRequiredFeatures()
    {
        return requiredFeatures;
    }

    @Override
    public final void setRequiredFeatures(HashSet set)
    {
        // Keeps the caller's HashSet itself, so later changes the caller makes show through
        // getRequiredFeatures.
        requiredFeatures = set;
    }

    @Override
    public final Set getRequiredExtensions()
    {
        return requiredExtensions;
    }

    @Override
    public final void setRequiredExtensions(HashSet set)
    {
        requiredExtensions = set;
    }

    @Override
    public final Set getRequiredFormats()
    {
        return requiredFormats;
    }

    @Override
    public final void setRequiredFormats(HashSet set)
    {
        requiredFormats = set;
    }

    @Override
    public final Set getRequiredFonts()
    {
        return requiredFonts;
    }

    @Override
    public final void setRequiredFonts(HashSet set)
    {
        requiredFonts = set;
    }

    @Override
    public final void setElementId(String s)
    {
        // Stored as given, with no checks; null is accepted.
        elementId = s;
    }

    @Override
    public final String getElementId()
    {
        return elementId;
    }
}
