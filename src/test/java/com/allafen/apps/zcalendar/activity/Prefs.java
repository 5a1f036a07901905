package com.allafen.apps.zcalendar.activity;

import com.allafen.apps.zcalendar.Preferences;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Each test gets a new application; the process-wide Preferences is dropped so it reads that one's file. */
final class Prefs {
    static Preferences fresh() throws Exception {
        Field instance = Preferences.class.getDeclaredField("preferences");
        instance.setAccessible(true);
        instance.set(null, null);
        return Preferences.getPreferences(RuntimeEnvironment.getApplication());
    }
}
