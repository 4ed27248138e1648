/*
 * Holds a keyframe list and a type code, and the code picks which keyframe source createKeyframes
 * builds. The list-only constructor fixes the code at 1. It also walks the list, and for each
 * start/end pair of PositionedValues whose position counts differ, it resamples both sides onto
 * the sorted union of their positions. It then writes the new pair back in place.
 */
package app.animation;

import holders.TypedListHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keyframes.DefaultKeyframeSource;
import keyframes.KeyframeSource;
import keyframes.ListKeyframeSource;
import keyframes.PlainListKeyframeSource;
import keyframes.SimpleKeyframeSource;
import keyframes.VariantKeyframeSource;

import model.PositionedValues;

import util.ValuePair;

public final class KeyframeListHolder extends TypedListHolder {
    public final int keyframeType;
    public KeyframeListHolder(int keyframeType, List pointKeyframes) {
        super(5, pointKeyframes);
        this.keyframeType = keyframeType;
    }

    public KeyframeListHolder(ArrayList pointKeyframes) {
        super(5, pointKeyframes);
        this.keyframeType = 1;
        // Entries must be ValuePair objects holding PositionedValues; any other type makes the
        // casts throw ClassCastException.
        for (int i = 0; i < pointKeyframes.size(); ++i) {
            final ValuePair currentKeyframe = (ValuePair) pointKeyframes.get(i);

            PositionedValues start = (PositionedValues) currentKeyframe.first;
            PositionedValues end = (PositionedValues) currentKeyframe.second;

            // A pair with a null side is left as it is.
            if (start != null && end != null) {

                // Pairs with equal counts are kept without comparing the positions themselves.
                if (start.positions.length != end.positions.length) {
                    // Merge both position arrays into one sorted array without duplicates
                    final float[] timesStart = start.positions;
                    final float[] timesEnd = end.positions;
                    final int size = timesStart.length + timesEnd.length;
                    final float[] times = new float[size];

                    System.arraycopy(timesStart, 0, times, 0, timesStart.length);
                    System.arraycopy(timesEnd, 0, times, timesStart.length, timesEnd.length);
                    Arrays.sort(times);

                    // NaN equals nothing, so the first value always counts as new.
                    float last = Float.NaN;
                    int pos = 0;
                    for (int j = 0; j < size; j++) {
                        float value = times[j];
                        // After sorting, equal values sit side by side, so comparing with the last
                        // kept value drops repeats. For example, start [0, 0.5, 1] and end [0, 1]
                        // sort to [0, 0, 0.5, 1, 1], compact to [0, 0.5, 1], and leave pos at 3.
                        if (value != last) {
                            times[pos++] = value;
                            last = times[j];
                        }
                    }

                    final float[] mergedTimes = Arrays.copyOfRange(times, 0, pos);
                    start = start.resampled(mergedTimes);
                    end = end.resampled(mergedTimes);

                    final ValuePair valueCallbackKeyframe
                            = new ValuePair(start, end);
                    // The replacement pair goes into the list that was passed in.
                    pointKeyframes.set(i, valueCallbackKeyframe);
                }
            }
        }
    }

    @Override public final KeyframeSource createKeyframes() {
        // Codes 1, 3 and 4 all build a VariantKeyframeSource, with 0, 1 and 2 as its first
        // argument. Any code outside 0 to 5, such as 7, falls to DefaultKeyframeSource.
        switch (keyframeType) {
            case 0:
                return new ListKeyframeSource((List) value);
            case 1:
                return new VariantKeyframeSource(0, (List) value);
            case 2:
                return new SimpleKeyframeSource((List) value);
            case 3:
                return new VariantKeyframeSource(1, (List) value);
            case 4:
                return new VariantKeyframeSource(2, (List) value);
            case 5:
                return new PlainListKeyframeSource((List) value);
            default:
                return new DefaultKeyframeSource((List) value);
        }
    }
}
