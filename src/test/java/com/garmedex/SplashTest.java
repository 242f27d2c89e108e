/*
 * Robolectric tests for the splash activity under a Turkish locale. They check which screen it
 * starts next, and with what extras, for different settings JSON passed to Cihaz.ayarla, for
 * locale, for connectivity, for a denied storage permission and for the pro dialog. Cihaz.hazirla
 * runs before each test, and the @After step writes back the settings that the main-screen test
 * expects. The sonraki helper fully sets up a splash and returns the Intent that
 * Cihaz.sonrakiEkran yields for it.
 */
package com.garmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class SplashTest {

    @Before
    public void hazirla() {
        Cihaz.hazirla();
    }

    @After
    public void ayarlariGeriAl() throws Exception {
        // Several tests overwrite the settings with partial JSON (hata, indir or pro only), so
        // restoring indir 1, pro 0, hata 0 stops one test's settings from leaking into the next.
        Cihaz.ayarla("{\"indir\":\"1\",\"pro\":\"0\",\"hata\":\"0\"}");
    }

    private static Intent sonraki() {
        // setup() runs create, start and resume, so whatever splash launches during startup is
        // already queued when Cihaz.sonrakiEkran reads it.
        return Cihaz.sonrakiEkran(Robolectric.buildActivity(splash.class).setup().get());
    }

    @Test
    public void turkceCihazdaAnaEkraniAyarlarlaAcar() {
        // With indir 1 on a Turkish device and online, splash must open MainActivity and pass
        // these string extras through unchanged.
        Intent i = sonraki();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("indir"));
        assertEquals("1", i.getStringExtra("populermuzikler"));
        assertEquals("2", i.getStringExtra("populermuzikyabanci"));
        assertEquals("gecis-birim", i.getStringExtra("gecis"));
        assertEquals("UA-000000-1", i.getStringExtra("analytcs"));
    }

    @Test
    public void ayarlarBirKezOkunurSonrakiEkranBirKezAcilir() {
        Activity giris = Robolectric.buildActivity(splash.class).setup().get();
        // This consumes the first started screen, so a non-null result after pending tasks finish
        // would mean the settings were handled twice and a second screen was launched.
        Cihaz.sonrakiEkran(giris);
        Cihaz.gorevlerBitsin();
        assertNull(shadowOf(giris).getNextStartedActivity());
    }

    @Test
    public void sunucuHatasiniGosterirZilsesleriniAcar() throws Exception {
        Cihaz.ayarla("{\"hata\":\"1\",\"hatamesaji\":\"Sunucu bakımda\"}");
        assertEquals(zilsesleri.class.getName(), sonraki().getComponent().getClassName());
        assertEquals("Sunucu bakımda", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void izinReddedilinceTekrarSormaz() {
        // Denying both storage permissions makes splash request them during setup, which gives the
        // test a request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<splash> giris = Robolectric.buildActivity(splash.class).setup();
        ShadowActivity.PermissionsRequest soru = shadowOf(giris.get()).getLastRequestedPermission();
        giris.get().onRequestPermissionsResult(soru.requestCode, soru.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A pause and resume would re-ask if splash requested on every resume, and assertSame then
        // confirms no newer request object was recorded after the denial.
        giris.pause().resume();
        assertSame(soru, shadowOf(giris.get()).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "en")
    public void baskaDildeZilsesleriniAcar() {
        // Even with the default indir 1, an English locale sends the user to zilsesleri instead of
        // MainActivity.
        assertEquals(zilsesleri.class.getName(), sonraki().getComponent().getClassName());
    }

    @Test
    public void indirKapaliysaZilsesleriniAcar() throws Exception {
        Cihaz.ayarla("{\"indir\":\"0\"}");
        assertEquals(zilsesleri.class.getName(), sonraki().getComponent().getClassName());
    }

    @Test
    public void cevrimdisiZilsesleriniAcar() {
        // Connectivity off takes the zilsesleri path without the settings deciding it.
        Cihaz.cevrimici(false);
        assertEquals(zilsesleri.class.getName(), sonraki().getComponent().getClassName());
    }

    /**
     * Set by proDiyalogu so the pro tests can read started activities from the same splash that
     * showed the dialog.
     */
    private Activity giris;

    private AlertDialog proDiyalogu() throws Exception {
        Cihaz.ayarla("{\"pro\":\"1\"}");
        giris = Robolectric.buildActivity(splash.class).setup().get();
        // The dialog is shown after setup returns, so the test polls until ShadowDialog has
        // recorded one.
        Cihaz.bekle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Pro Sürüm", Cihaz.diyalogBasligi());
        assertTrue(d.isShowing());
        // While the dialog is up, nothing may have been started yet; continuing waits for a button
        // press.
        assertEquals(null, shadowOf(giris).getNextStartedActivity());
        return (AlertDialog) d;
    }

    @Test
    public void proDiyalogundaDahaSonraDevamEder() throws Exception {
        AlertDialog d = proDiyalogu();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the click finish before the started-activity
        // queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(giris).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void probutonDevamEderVeProlinkiAcar() throws Exception {
        AlertDialog d = proDiyalogu();
        assertEquals("Pro'ya Geç", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops intents in start order, so the view link must come first and
        // MainActivity second.
        Intent link = shadowOf(giris).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://ringtone-host.example/mp3/pro.php", link.getDataString());
        assertEquals(MainActivity.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());
    }
}
