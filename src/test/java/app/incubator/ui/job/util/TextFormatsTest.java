/*
 * Checks the empty-search message: a null or empty keyword gives the generic text, and any other
 * keyword is set into a fixed sentence with a single bold span covering only the keyword.
 */
package app.incubator.ui.job.util;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.incubator.app.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextFormatsTest extends AppTestBase {

    @Test
    public void emptyKeywordGivesTheGenericMessage() {
        assertEquals("暂无数据", TextFormats.formatEmptySearchResult(null).toString());
        assertEquals("暂无数据", TextFormats.formatEmptySearchResult("").toString());
    }

    @Test
    public void keywordIsBoldBetweenPrefixAndSuffix() {
        CharSequence text = TextFormats.formatEmptySearchResult("快递员");

        assertEquals("没有找到与“快递员”相关的职位", text.toString());
        Spanned spanned = (Spanned) text;
        StyleSpan[] spans = spanned.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // The prefix 没有找到与“ is six characters, so the span starts at 6, and the three-character
        // keyword takes it to 9.
        assertEquals(6, spanned.getSpanStart(spans[0]));
        assertEquals(9, spanned.getSpanEnd(spans[0]));
    }
}
