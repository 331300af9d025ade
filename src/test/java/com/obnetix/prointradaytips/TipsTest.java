/*
 * Posts tips through PostActivity and reads them back from MainActivity's Today and All lists:
 * their order, the counts in the tab labels, the empty Today state, live updates after a recreate,
 * and the card layout and share text for buy and sell tips. Each test starts from AppTest's empty
 * store, so the tips it posts are the only ones it sees.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// tall enough for every card to be laid out
@Config(qualifiers = "h2000dp")
public class TipsTest extends AppTest {
    /**
     * Read from the clock when the test object is built, in the dd-MM-yyyy form of a stored date's
     * date part, so today plus a time gives a stored date on the current day.
     */
    private final String today = new Utility().getDateOnly();

    private static View card(MainActivity main, int list, int position) {
        RecyclerView recyclerView = main.findViewById(list);
        // This returns null for a card that is not laid out, which is why the class asks for a
        // tall screen; a missing card fails with NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void postedTipsAreListedNewestFirstOnTodayAndAll() {
        PostActivity form = post(null, null, null);
        assertEquals("Posted", ShadowToast.getTextOfLatestToast());
        assertEquals("JET AIRWAYS", ((EditText) form.findViewById(R.id.stocname)).getText().toString());
        // The prefilled date starts with today's date, so this tip counts as a tip for today.
        assertTrue(((EditText) form.findViewById(R.id.date)).getText().toString().startsWith(today + " "));
        post("OLD", "31-12-2020 15:00:00", null);
        // OLD is from 2020, so it appears only under All; EARLY is today at one second past
        // midnight, so it sorts below the prefilled tip, which carries the current time: Today
        // lists JET AIRWAYS then EARLY, and All adds OLD at position 2.
        post("EARLY", today + " 00:00:01", null);

        MainActivity main = startMain();
        assertEquals("Today(2)", main.todayLabel.getText().toString());
        // A non-empty Today page gets the primary color as background.
        assertEquals(main.getColor(R.color.colorPrimary), ((ColorDrawable) main.findViewById(R.id.todayFragBG).getBackground()).getColor());
        assertEquals("JET AIRWAYS", text(card(main, R.id.todayRecyclerview, 0), R.id.name_single));
        assertEquals("EARLY", text(card(main, R.id.todayRecyclerview, 1), R.id.name_single));
        assertEquals("All(3)", main.allLabel.getText().toString());
        assertEquals("OLD", text(card(main, R.id.allRecyclesView, 2), R.id.name_single));

        // LATE is posted while MainActivity is open; the snapshot listener must raise both counts
        // and put it first in All, since it has the latest time of the day.
        post("LATE", today + " 23:59:59", null);
        assertEquals("All(4)", main.allLabel.getText().toString());
        assertEquals("Today(3)", main.todayLabel.getText().toString());
        assertEquals("LATE", text(card(main, R.id.allRecyclesView, 0), R.id.name_single));
    }

    @Test
    public void anEmptyFieldIsNotPosted() {
        post("", null, null);
        assertEquals("enter values", ShadowToast.getTextOfLatestToast());
        MainActivity main = startMain();
        // An empty field is refused with a toast and nothing is stored, so All has no count at
        // all.
        assertEquals("All", main.allLabel.getText().toString());
    }

    @Test
    public void noTipForTodayShowsTheMessageAndMovesToAll() {
        post("OLD", "31-12-2020 15:00:00", null);
        MainActivity main = startMain();
        // The only tip is from 2020: Today hides its list, shows noTodayTips, and the pager opens
        // on All, position 1.
        assertEquals(View.GONE, main.findViewById(R.id.todayRecyclerview).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noTodayTips).getVisibility());
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("All(1)", main.allLabel.getText().toString());

        // A tip for today arriving later brings the list back; the pager position is not checked
        // again.
        post("LATE", today + " 23:59:59", null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.todayRecyclerview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noTodayTips).getVisibility());
    }

    @Test
    public void aRecreatedMainScreenListsNewTipsAndTheOldOneStopsListening() {
        prefs().edit().putBoolean("accept", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity old = controller.get();
        // recreate() destroys the first activity and builds a new one from the same controller;
        // the old reference is kept to check that it no longer updates.
        controller.recreate();
        idle();
        post("LATE", today + " 23:59:59", null);
        // The old label stays the bare All, so its listener was removed when it was destroyed; a
        // live listener would have made it All(1).
        assertEquals("All", old.allLabel.getText().toString());
        assertEquals("All(1)", controller.get().allLabel.getText().toString());
        assertEquals("Today(1)", controller.get().todayLabel.getText().toString());
    }

    @Test
    public void buyAndSellCardsAndTheirShareText() {
        post("TCS", "17-12-2026 10:15:00", "BUY");
        // SBIN is five minutes later than TCS, so it is newest and sits at position 0; its
        // lower-case sell still gets the sell layout below.
        post("SBIN", "17-12-2026 10:20:00", "sell");
        MainActivity main = startMain();
        View sell = card(main, R.id.allRecyclesView, 0);
        View buy = card(main, R.id.allRecyclesView, 1);

        // The card shows the stored date through convertDateToEnglish.
        assertEquals("17 December 2026, 10:15 AM", text(buy, R.id.postedDateInEng));
        assertEquals("Entry", text(buy, R.id.entryLabel));
        assertEquals(main.getColor(R.color.green), ((ColorDrawable) buy.findViewById(R.id.action).getBackground()).getColor());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.targetValue).getVisibility());
        // A sell card relabels the entry as sell at, turns the action red and hides target and
        // stop.
        assertEquals("sell at", text(sell, R.id.entryLabel));
        assertEquals(main.getColor(R.color.red), ((ColorDrawable) sell.findViewById(R.id.action).getBackground()).getColor());
        assertEquals(View.GONE, sell.findViewById(R.id.targetValue).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.stopLabel).getVisibility());

        String link = "https://play.google.com/store/apps/details?id=com.obnetix.prointradaytips";
        buy.findViewById(R.id.share_single).performClick();
        String buyText = sharedText(main);
        // 782, 790 and 775 are the form's prefilled prices, kept because post() changes only name,
        // date and action; the date is cut to its date part.
        assertTrue(buyText.startsWith("Stock  : TCS\nEntry  : 782\nTarget : 790\nStop   : 775\nAction : BUY\nDate   : 17-12-2026\n"));
        assertTrue(buyText.endsWith(link));
        sell.findViewById(R.id.share_single).performClick();
        String sellText = sharedText(main);
        // The sell text has no Target or Stop line and labels the price Sell at.
        assertTrue(sellText.startsWith("Stock  : SBIN\nSell at: 782\nAction : sell\nDate   : 17-12-2026\n"));
        assertTrue(sellText.endsWith(link));
        // Each share started exactly one activity, and sharedText took both off the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String sharedText(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive shares.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
