/*
 * Checks that the launcher opens the month screen with fresh preferences and the week screen once
 * V_WEEK is saved; start() also requires that the launcher finishes itself.
 */
package com.allafen.apps.zcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.allafen.apps.zcalendar.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitcherTest {
    /** Starts the launcher; it must finish itself. Returns the screen it opened. */
    static String start() {
        ASwitcher launcher = Robolectric.buildActivity(ASwitcher.class).setup().get();
        assertTrue(launcher.isFinishing());
        // The launcher's only visible effect is the activity it starts, so the started intent's
        // class name is the result.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheMonthByDefaultAndTheWeekOnceChosen() throws Exception {
        Preferences prefs = Prefs.fresh();
        assertEquals(ACalendar.class.getName(), start());
        prefs.setView(Preferences.V_WEEK);
        assertEquals(AWeek.class.getName(), start());
    }
}
