/*
 * Robolectric tests of Prefs: typed insertData and getData on a named prefs file, with defaults
 * and clearData, and the two-argument setData and getData pair.
 */
package com.zenlavex.ccc.hdvideo.shareprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesEachTypeAndGivesTheDefaultForAMissingOrClearedKey() {
        Prefs.insertData(context, "test", "text", "a");
        Prefs.insertData(context, "test", "long", 5L);
        Prefs.insertData(context, "test", "int", 3);
        Prefs.insertData(context, "test", "float", 1.5f);
        Prefs.insertData(context, "test", "bool", true);

        // Each getData overload returns the type of its default, read from the file named "test".
        assertEquals("a", Prefs.getData(context, "test", "text", ""));
        assertEquals(5L, Prefs.getData(context, "test", "long", 0L));
        assertEquals(3, Prefs.getData(context, "test", "int", 0));
        assertEquals(1.5f, Prefs.getData(context, "test", "float", 0f));
        assertEquals(true, Prefs.getData(context, "test", "bool", false));
        // A key that was never written gives the default back.
        assertEquals("none", Prefs.getData(context, "test", "missing", "none"));

        Prefs.clearData(context, "test");
        // clearData empties the whole file, so even "int" falls back to 7.
        assertEquals(7, Prefs.getData(context, "test", "int", 7));
    }

    @Test
    public void setDataIsReadBackAndAMissingKeyIsNull() {
        Prefs.setData(context, "PARAMS", "Grid");

        assertEquals("Grid", Prefs.getData(context, "PARAMS"));
        // Without a default, a missing key reads as null.
        assertNull(Prefs.getData(context, "missing"));
    }
}
