/*
 * Checks Utility's date handling on hand-built tips: the sort order and the English date text.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class UtilityTest extends AppTest {

    private static PostModel tip(String date) {
        PostModel tip = new PostModel();
        tip.setDate(date);
        return tip;
    }

    @Test
    public void sortsByTimeOldestFirstWithAnUnreadableDateFirst() {
        List<PostModel> tips = new ArrayList<>();
        // Added out of order; today does not parse, so timeOf gives Long.MIN_VALUE and it sorts
        // first, then the two 2026 times by hour, then 2027.
        tips.add(tip("02-01-2027 09:00:00"));
        tips.add(tip("31-12-2026 10:00:00"));
        tips.add(tip("today"));
        tips.add(tip("31-12-2026 09:30:00"));
        new Utility().sortListItems(tips);
        assertEquals("today", tips.get(0).getDate());
        assertEquals("31-12-2026 09:30:00", tips.get(1).getDate());
        assertEquals("31-12-2026 10:00:00", tips.get(2).getDate());
        assertEquals("02-01-2027 09:00:00", tips.get(3).getDate());
    }

    @Test
    public void englishDateOrTheStoredTextWhenItDoesNotParse() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new Utility().convertDateToEnglish("05-03-2026 14:07:00", view);
        // 14:07 becomes 02:07 PM through the hh and a pattern letters, and 05-03 is read day first
        // as 5 March.
        assertEquals("05 March 2026, 02:07 PM", view.getText().toString());
        new Utility().convertDateToEnglish("5th March", view);
        assertEquals("5th March", view.getText().toString());
    }
}
