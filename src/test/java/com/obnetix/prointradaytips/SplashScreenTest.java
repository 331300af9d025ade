/*
 * Starts SplashScreen with the launcher intent, then checks the quote it shows and its timed
 * hand-off to MainActivity.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/** The app's start: the manifest's launcher activity. */
public class SplashScreenTest extends AppTest {

    @Test
    public void showsAQuoteThenOpensMainActivityAfterSevenSeconds() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.obnetix.prointradaytips");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();

        String quote = ((TextView) splash.findViewById(R.id.quoteTextview)).getText().toString();
        String[] quotes = splash.getResources().getStringArray(R.array.buffet_quotes);
        // The text is one buffet_quotes entry with a newline and the attribution appended; the
        // suffix is cut off before the lookup, so any entry of the array passes.
        assertTrue(quote.endsWith("\n-- Warren Buffett"));
        assertTrue(Arrays.asList(quotes).contains(quote.substring(0, quote.length() - "\n-- Warren Buffett".length())));

        // Time advances in two steps to pin the delay: nothing has started after 6 seconds and
        // MainActivity has after 7, so a delay outside 6 to 7 seconds fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes, so Back from MainActivity does not return to it.
        assertTrue(splash.isFinishing());
    }
}
