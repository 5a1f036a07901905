/*
 * Checks that the options menu on both the month screen and the week screen has three items and
 * that each item starts its screen. assertOpens runs an item through the shadow's menu and reads
 * the next started intent's target class.
 */
package com.allafen.apps.zcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import com.allafen.apps.zcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static void assertOpens(Activity from, int item, Class<?> screen) {
        Menu menu = shadowOf(from).getOptionsMenu();
        // Both screens have exactly three items, so an added or removed item fails here before any
        // navigation is checked.
        assertEquals(3, menu.size());
        menu.performIdentifierAction(item, 0);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        Activity month = Robolectric.buildActivity(ACalendar.class).setup().get();
        assertOpens(month, R.id.calendar_menu_week, AWeek.class);
        assertOpens(month, R.id.calendar_menu_conversion, AConversion.class);
        assertOpens(month, R.id.calendar_menu_setting, ASetting.class);

        Activity week = Robolectric.buildActivity(AWeek.class).setup().get();
        assertOpens(week, R.id.week_menu_calendar, ACalendar.class);
        assertOpens(week, R.id.week_menu_conversion, AConversion.class);
        assertOpens(week, R.id.week_menu_setting, ASetting.class);
    }
}
