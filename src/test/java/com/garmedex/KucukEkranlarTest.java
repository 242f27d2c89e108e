/*
 * Tests for three small screens, settings, feedback and privacy, on a Turkish-locale device, each
 * built on its own without MainActivity.
 */
package com.garmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class KucukEkranlarTest {

    @Before
    public void hazirla() {
        Cihaz.hazirla();
    }

    @Test
    public void ayarlarAnahtariDurumuDegistirir() {
        ayarlar ekran = Robolectric.buildActivity(ayarlar.class).setup().get();
        SwitchCompat anahtar = ekran.findViewById(R.id.switch_compat);
        TextView durum = ekran.findViewById(R.id.durum1);
        // The switch's listener updates both the label and the bildirim field on every change,
        // checked for on and then off.
        anahtar.setChecked(true);
        assertEquals("Bildirimleri Alıcaksınız", durum.getText().toString());
        assertEquals(1, ekran.bildirim);
        anahtar.setChecked(false);
        assertEquals("ildirimleri Almıyacaksınız", durum.getText().toString());
        assertEquals(0, ekran.bildirim);
    }

    @Test
    public void geriBildirimTesekkurEderVeGeriDoner() {
        geribildirim ekran = Robolectric.buildActivity(geribildirim.class).setup().get();
        ((EditText) ekran.findViewById(R.id.input_password)).setText("ali@ornek.com");
        ((EditText) ekran.findViewById(R.id.editText)).setText("Çok güzel bir uygulama");
        // Sending with an address and a message thanks the user and finishes the screen. It also
        // keeps the message with its spaces percent-encoded as %20.
        ekran.findViewById(R.id.button2).performClick();
        assertEquals("Mesajınız Başarıyla Yöneticilerimize Ulaştı", ShadowToast.getTextOfLatestToast());
        assertEquals("Çok%20güzel%20bir%20uygulama", ekran.gorusstring);
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void gizlilikMetniniGosterirVeGeriDoner() {
        gizlilik ekran = Robolectric.buildActivity(gizlilik.class).setup().get();
        ArrayList<View> metin = new ArrayList<View>();
        // Exactly one view in the window carries the title text, so the privacy text is present
        // once.
        ekran.getWindow().getDecorView().findViewsWithText(metin, "Gizlilik Politikası", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, metin.size());
        // geri calls onBackPressed, which gizlilik does not override, so the screen finishes.
        ekran.findViewById(R.id.geri).performClick();
        assertTrue(ekran.isFinishing());
    }
}
