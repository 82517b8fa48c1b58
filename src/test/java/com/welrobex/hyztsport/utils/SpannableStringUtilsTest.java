/*
 * Checks that the SpannableStringUtils builder applies each style setter only to the text appended
 * just before it. The checks read the span types, their values and their start and end offsets in
 * the built SpannableStringBuilder.
 */
package com.welrobex.hyztsport.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The style set after an append covers exactly that segment (venue distance, match rank). */
@RunWith(RobolectricTestRunner.class)
public class SpannableStringUtilsTest {

    @Test
    public void styleCoversOnlyTheSegmentItFollows() {
        // The colour set after append("1.5") belongs to that segment alone. The following append
        // of KM starts a new segment without style.
        SpannableStringBuilder s = SpannableStringUtils.getBuilder("距我").append("1.5")
                .setForegroundColor(Color.GREEN).append("KM").create();
        assertEquals("距我1.5KM", s.toString());
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // Exactly one colour span exists, so neither the prefix nor KM got a span of their own.
        assertEquals(1, spans.length);
        assertEquals(Color.GREEN, spans[0].getForegroundColor());
        // The prefix 距我 is two characters long, so 1.5 runs from offset 2 up to 5, where the end
        // is exclusive.
        assertEquals(2, s.getSpanStart(spans[0]));
        assertEquals(5, s.getSpanEnd(spans[0]));
    }

    @Test
    public void sizeAndBoldApplyTogetherToTheRank() {
        SpannableStringBuilder s = SpannableStringUtils.getBuilder("第 ").append("3")
                .setProportion(1.8f).setBold().append(" 名").create();
        RelativeSizeSpan size = s.getSpans(0, s.length(), RelativeSizeSpan.class)[0];
        StyleSpan bold = s.getSpans(0, s.length(), StyleSpan.class)[0];
        assertEquals(1.8f, size.getSizeChange(), 0f);
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("3", s.subSequence(s.getSpanStart(size), s.getSpanEnd(size)).toString());
        // After the two characters of "第 ", the digit 3 spans offsets 2 to 3, the same range as
        // the size span.
        assertEquals(2, s.getSpanStart(bold));
        assertEquals(3, s.getSpanEnd(bold));
    }
}
