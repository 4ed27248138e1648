package app.compose.input

/**
 * Text buffer that keeps a gap buffer around the region of recent edits.
 */
internal class EditableTextBuffer(private var text: String) {

    /**
     * While a buffer exists, it stands in for text[gapStart, gapEnd); both offsets are -1 when
     * there is none.
     */
    private var gapBuffer: GapBuffer? = null

    private var gapStart = -1
    private var gapEnd = -1

    /**
     * Text length minus the range the buffer stands in for, plus the buffer's chars outside its
     * gap.
     */
    fun length() = if (gapBuffer == null) {
        text.length
    } else {
        (text.length - (gapEnd - gapStart)) + (gapBuffer!!.capacity - (gapBuffer!!.gapEnd - gapBuffer!!.gapStart))
    }

    /**
     * Replaces the range [start, end) with [tb].
     */
    fun replace(start: Int, end: Int, tb: String) {
        require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        var buffer = gapBuffer

        if (buffer == null) {
            val capacityIncrease = 128

            // we enlarge the original buffer with extra space
            val newCount = tb.length + capacityIncrease

            // allocate at least 255 chars
            val newCapacity = newCount.coerceAtLeast(255)
            val chars = CharArray(newCapacity)

            // Up to 64 chars of context on each side are copied in. E.g. length 1000, replace(500,
            // 510, "ab"): capacity 255, the buffer covers text[436, 574), holds 66 chars, then gap
            // 66..191, then 64 chars.
            val beforeCharsToFetch = 0.coerceAtLeast(start.coerceAtMost(64))
            val afterCharsToFetch = (text.length - end).coerceAtMost(64)

            val gapStart = start - beforeCharsToFetch
            // This gapEnd is an array offset; the field set below is a text offset.
            val gapEnd = (chars.size - afterCharsToFetch)

            // inject old characters before the insertion point and after the insertion point.
            text.toCharArray(chars, 0, gapStart, start)
            text.toCharArray(chars, gapEnd, end, end + afterCharsToFetch)

            // add the text to replace
            tb.toCharArray(chars, beforeCharsToFetch, 0, tb.length)

            buffer = GapBuffer(chars, beforeCharsToFetch + tb.length, gapEnd)
            gapBuffer = buffer
            this.gapStart = gapStart
            this.gapEnd = end + afterCharsToFetch
            return
        }

        // Text indices become buffer-relative by subtracting where the buffer starts in text.
        val realStart = start - gapStart
        val realEnd = end - gapStart

        // check if the buffered region covers the range
        if (realStart < 0 || realEnd > buffer.capacity - (buffer.gapEnd - buffer.gapStart)) {
            // flatten the buffer back into the text
            text = toString()
            gapBuffer = null
            gapStart = -1
            gapEnd = -1

            // recursive with new memory allocated
            replace(start, end, tb)
            return
        }

        // Net chars added; growth is needed only when this exceeds the gap.
        val addWeight = tb.length - (realEnd - realStart)
        val currentGap = buffer.gapEnd - buffer.gapStart

        // the size of the replacement is higher than current gap
        // increase the gap size
        if (addWeight > currentGap) {
            //  compute the size requirement we want to increase
            val newCapacity = addWeight - currentGap

            // calculate the size of the natural increment
            var newSize = buffer.capacity
            // Capacity is at least 255, so doubling always grows. E.g. 255 needing 300 more: 510
            // gains 255, too few, so 1020.
            do { // double to grow by natural increase
                newSize *= 2
            } while (newSize - buffer.capacity < newCapacity)

            // copy the new array with new size
            val newArray = CharArray(newSize)
            System.arraycopy( /** src= */ buffer.chars,  /** srcPos= */
                0,  /** dest= */
                newArray,  /** destPos= */
                0,  /** length= */
                buffer.gapStart
            )
            // The part after the gap goes to the end of the new array, widening the gap.
            val newGapEnd = (newArray.size - (buffer.capacity - buffer.gapEnd))
            System.arraycopy(
                /** src= */ buffer.chars,  /** srcPos= */buffer.gapEnd,
                /** dest= */newArray,  /** destPos= */
                newGapEnd,  /** length= */
                newArray.size - newGapEnd
            )
            buffer.chars = newArray
            buffer.capacity = newSize
            buffer.gapEnd = newGapEnd
        }

        when {
            // the range overlaps or follows the gap
            realStart >= buffer.gapStart || realEnd > buffer.gapStart -> {
                // The range reaches into the gap, so widening the gap deletes it without copying.
                if (realStart < buffer.gapStart && realEnd >= buffer.gapStart) {
                    buffer.gapEnd = buffer.gapEnd - buffer.gapStart + realEnd
                    buffer.gapStart = realStart
                } else {
                    // Chars between the gap and realStart move to the gap's front, so the gap then
                    // begins at realStart and ends past realEnd.
                    val newGapLength = buffer.gapEnd - buffer.gapStart
                    val newGapStartPos = realStart + newGapLength

                    System.arraycopy(
                        /** src= */ buffer.chars, /** srcPos= */ buffer.gapEnd,
                        /** dest= */ buffer.chars, /** destPos= */ buffer.gapStart,
                        newGapStartPos - buffer.gapEnd
                    )

                    buffer.gapStart = buffer.gapStart + newGapStartPos - buffer.gapEnd
                    buffer.gapEnd = newGapLength + realEnd
                }
            }
            // the range lies entirely before the gap
            realStart < buffer.gapStart && realEnd <= buffer.gapStart -> {
                // Chars between realEnd and the gap move behind the gap, so the deleted range
                // joins the gap.
                val shiftSize = (buffer.gapStart - realEnd)
                System.arraycopy(
                    /** src= */ buffer.chars, /** srcPos= */ realEnd,
                    /** dest= */ buffer.chars, /** destPos= */ buffer.gapEnd - shiftSize,
                    shiftSize
                )
                buffer.gapStart = realStart
                buffer.gapEnd -= shiftSize
            }
        }

        // The new text fills the gap from its start, shrinking it.
        tb.toCharArray(buffer.chars, buffer.gapStart, 0, tb.length)
        buffer.gapStart += tb.length
    }

    /**
     * Returns the full text, including the contents of the gap buffer.
     */
    override fun toString() =
        if (gapBuffer == null) text else
            StringBuilder().apply {
                // Order: text before the buffer, buffer before its gap, buffer after its gap, then
                // the rest of text.
                append(text, 0, gapStart)
                append(gapBuffer!!.chars, 0, gapBuffer!!.gapStart)
                append(
                    gapBuffer!!.chars, gapBuffer!!.gapEnd, gapBuffer!!.capacity - gapBuffer!!.gapEnd
                )
                append(text, gapEnd, text.length)
            }.toString()
}
