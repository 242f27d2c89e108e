/*
 * Checks that each screen of the app sets up on a Turkish-locale device with its own layout, by
 * finding one view from each layout. Also checks that the application hands MainActivity its
 * analytics tracker.
 */
package com.garmedex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class EkranlarTest {

    @Before
    public void hazirla() {
        Cihaz.hazirla();
    }

    @Test
    public void herEkranKendiDuzeniyleAcilir() {
        // splash is checked only by its content frame having a child, since none of its view ids
        // is looked up.
        Activity giris = Robolectric.buildActivity(splash.class).setup().get();
        assertNotNull(((ViewGroup) giris.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(Cihaz.anaEkran().findViewById(R.id.drawer));
        assertNotNull(Robolectric.buildActivity(zilsesleri.class).setup().get().findViewById(R.id.adView));
        assertNotNull(Robolectric.buildActivity(ayarlar.class).setup().get().findViewById(R.id.switch_compat));
        assertNotNull(Robolectric.buildActivity(geribildirim.class).setup().get().findViewById(R.id.button2));
        assertNotNull(Robolectric.buildActivity(gizlilik.class).setup().get().findViewById(R.id.geri));
    }

    @Test
    public void uygulamaAnaEkranaIzleyicisiniVerir() {
        MainActivity a = Cihaz.anaEkran();
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        // mTracker is read by reflection, and assertSame shows the screen holds the very tracker
        // the application keeps for that id, not a new one.
        Tracker izleyici = ReflectionHelpers.getField(a, "mTracker");
        assertNotNull(izleyici);
        assertSame(app.getDefaultTracker("UA-000000-1"), izleyici);
    }
}
