/*
 * Checks the terms gate: MainActivity sends a user without the stored accept flag to
 * TermsAndConditions, and only accepting with the box ticked stores the flag and goes on to
 * MainActivity.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TermsTest extends AppTest {

    @Test
    public void mainActivityWithoutTheFlagOpensTermsAndTheTickedBoxLetsThrough() {
        // Built directly rather than through startMain, so accept is never written and the gate
        // must fire.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TermsAndConditions.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.acceptCheckBox).performClick();
        // Ticking the box shows the disclaimer dialog while the box stays checked; the dialog is
        // not dismissed before accept is pressed.
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(disclaimer.isShowing());
        assertEquals("Terms and Conditions", shadowOf(disclaimer).getTitle());
        assertTrue(((CheckBox) terms.findViewById(R.id.acceptCheckBox)).isChecked());

        terms.findViewById(R.id.accept).performClick();
        // Accepting writes accept=true to the same local prefs file that MainActivity reads.
        assertTrue(prefs().getBoolean("accept", false));
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void acceptWithTheBoxUntickedOnlyWarns() {
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.accept).performClick();
        assertEquals("You must accept terms and condition to use this app.", ShadowToast.getTextOfLatestToast());
        // With the box unticked, accept only shows a toast: the key is not even written as false,
        // and no activity starts.
        assertFalse(prefs().contains("accept"));
        assertNull(shadowOf(terms).getNextStartedActivity());
    }
}
