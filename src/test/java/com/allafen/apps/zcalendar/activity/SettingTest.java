/*
 * Checks that the settings screen lists month and week views at positions V_MONTH and V_WEEK,
 * starts on the saved view, saves a new selection when the back key is pressed, and that the
 * launcher then opens the month screen.
 */
package com.allafen.apps.zcalendar.activity;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.Spinner;

import com.allafen.apps.zcalendar.Preferences;
import com.allafen.apps.zcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void backKeySavesTheViewAndTheNextStartFollowsIt() throws Exception {
        Preferences prefs = Prefs.fresh();
        prefs.setView(Preferences.V_WEEK);
        ASetting setting = Robolectric.buildActivity(ASetting.class).setup().get();
        Spinner views = (Spinner) setting.findViewById(R.id.setting_spinner_view);
        assertEquals("月视图", views.getItemAtPosition(Preferences.V_MONTH));
        assertEquals("周视图", views.getItemAtPosition(Preferences.V_WEEK));
        assertEquals(Preferences.V_WEEK, views.getSelectedItemPosition());

        views.setSelection(Preferences.V_MONTH);
        // Only the back key is sent, with no explicit save, so the save must happen on that key.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Preferences.V_MONTH, prefs.getView());
        // SwitcherTest.start runs the launcher, which must now follow the saved view.
        assertEquals(ACalendar.class.getName(), SwitcherTest.start());
    }
}
