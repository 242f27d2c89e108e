/*
 * Robolectric test that opens the ringtone list with a gecis extra and waits for its three rows.
 * It checks the first row's title, button visibility and image loading. It then taps the second
 * row and verifies a single DownloadManager request with the expected source URI and destination
 * file name. It also checks that tapping sets the static interstitial field.
 */
package com.garmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class ZilsesleriTest {

    @Test
    public void zilSesleriListelenirVeDokununcaIndirilir() {
        Cihaz.hazirla();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), zilsesleri.class).putExtra("gecis", "gecis-birim");
        zilsesleri ekran = Robolectric.buildActivity(zilsesleri.class, intent).setup().get();
        ListView liste = ekran.listview;
        // The list fills asynchronously, so the test polls until the adapter reports three items
        // before building a row.
        Cihaz.bekle(() -> liste.getAdapter().getCount() == 3);

        View satir = liste.getAdapter().getView(0, null, liste);
        assertEquals("Klasik Telefon", ((TextView) satir.findViewById(R.id.baslik)).getText().toString());
        assertEquals(View.VISIBLE, satir.findViewById(R.id.indir).getVisibility());
        assertEquals(View.GONE, satir.findViewById(R.id.altbutonlar).getVisibility());
        ImageView resim = satir.findViewById(R.id.resim);
        // The row image is loaded later; waiting until it holds a BitmapDrawable proves the
        // download and decode finished.
        Cihaz.bekle(() -> resim.getDrawable() instanceof BitmapDrawable);

        // interstitial is static and survives between activities, so clearing it first means the
        // later non-null check proves the click itself created one.
        ReflectionHelpers.setStaticField(zilsesleri.class, "interstitial", null);
        // Position 1 is the second row, whose file maps to the kus.mp3 URI and the file name
        // asserted below.
        shadowOf(liste).performItemClick(1);
        DownloadManager dm = (DownloadManager) ekran.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request istek = Cihaz.indirme(0);
        assertEquals("http://ringtone-host.example/mp3/zil/kus.mp3", shadowOf(istek).getUri().toString());
        // Only the path suffix is checked, since the storage root before the folder depends on the
        // environment.
        assertTrue(shadowOf(istek).getDestination().getPath().endsWith("/ucretsizmuzikindir/ucretsizmuzikindir - Music/Kuş Sesi.mp3"));
        assertNotNull(ReflectionHelpers.getStaticField(zilsesleri.class, "interstitial"));
    }
}
