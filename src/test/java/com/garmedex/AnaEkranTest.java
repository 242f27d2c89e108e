/*
 * Robolectric tests of MainActivity's main screen on a Turkish-locale device. Before each test,
 * Cihaz prepares the device, builds the screen with splash's extras and waits until the first list
 * has rows. Each test then drives the screen through drawer entries, search, keys and dialogs.
 * Drawer entries are picked by their position in listveriler, and one test checks the names behind
 * positions 0 to 4. Background loads finish only while Cihaz.bekle keeps idling the main looper,
 * so any check that follows a load goes through bekle instead of running straight after the click.
 */
package com.garmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedex.populer.populerbrosurset;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class AnaEkranTest {

    /**
     * The screen under test, built anew for each test; its views and fields are read directly from
     * the same package.
     */
    private MainActivity a;

    @Before
    public void hazirla() {
        // Runs before the screen is built, so permissions, network state and player setup are
        // already in place when its setup starts the first load.
        Cihaz.hazirla();
        a = Cihaz.anaEkran();
        // Ensures no test races the initial load: each one starts only after the first list has at
        // least one row.
        Cihaz.bekle(() -> a.listview.getAdapter().getCount() > 0);
    }

    /**
     * Title of the row at the given position; the cast assumes the adapter's items are
     * populerbrosurset objects and fails on any other type.
     */
    private static String baslik(Adapter adapter, int sira) {
        return ((populerbrosurset) adapter.getItem(sira)).getBaslik();
    }

    /**
     * Clicks the drawer entry at the given position as a tap would, without opening the drawer
     * first.
     */
    private void menu(int sira) {
        shadowOf(a.listveriler).performItemClick(sira);
    }

    @Test
    public void anaListeSatirlariniGosterir() {
        assertEquals(3, a.listview.getAdapter().getCount());
        // Passing null as the recycled view makes the adapter inflate and bind a fresh row.
        View satir = a.listview.getAdapter().getView(0, null, a.listview);
        assertEquals("Yaz Gecesi", ((TextView) satir.findViewById(R.id.baslik)).getText().toString());
        assertEquals("Deniz Müzik", ((TextView) satir.findViewById(R.id.kanaladi)).getText().toString());
        assertEquals(View.VISIBLE, satir.findViewById(R.id.altbutonlar).getVisibility());
        assertEquals(View.GONE, satir.findViewById(R.id.indir).getVisibility());
        // Each of the row's three action buttons must have had a listener set by the adapter.
        assertTrue(satir.findViewById(R.id.butonplay).hasOnClickListeners());
        assertTrue(satir.findViewById(R.id.butonmusic).hasOnClickListeners());
        assertTrue(satir.findViewById(R.id.butoncamera).hasOnClickListeners());
        ImageView resim = satir.findViewById(R.id.resim);
        // The picture loads in the background, so the test waits until the ImageView holds a
        // bitmap drawable instead of checking at once.
        Cihaz.bekle(() -> resim.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "en")
    public void yabanciCihazdaAnaListeYabanciPopulerdir() {
        // The method's @Config overrides the class's Turkish qualifier, so the device language is
        // English and the first row comes from the foreign popular list.
        assertEquals("Summer Night", baslik(a.listview.getAdapter(), 0));
    }

    @Test
    public void yeniCevapListeyiYeniler() {
        // Entry 0 (Anasayfa) reloads the list. yukleniyor turning INVISIBLE marks that the load
        // has answered, and the same three rows are back.
        menu(0);
        Cihaz.bekle(() -> a.yukleniyor.getVisibility() == View.INVISIBLE);
        assertEquals(3, a.listview.getAdapter().getCount());
    }

    @Test
    public void sunucuHatasiListeyiBosBirakir() {
        // With this list id the load fails, and the list ends empty instead of keeping its three
        // earlier rows.
        a.populermuzikler = "99";
        menu(2);
        Cihaz.bekle(() -> a.yukleniyor.getVisibility() == View.INVISIBLE);
        assertEquals(0, a.listview.getAdapter().getCount());
    }

    @Test
    public void solMenuAcilirVeGirisleriniGosterir() {
        // The imageView button opens the left drawer.
        a.findViewById(R.id.imageView).performClick();
        DrawerLayout cekmece = a.findViewById(R.id.drawer);
        // the device's frames: the drawer slides while it is drawn
        Cihaz.bekle(() -> {
            // computeScroll moves the slide one step, and each pass advances the looper clock by
            // 16 ms, about one frame at 60 per second, until the drawer reports open.
            cekmece.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return cekmece.isDrawerOpen(Gravity.LEFT);
        });
        // Reads each drawer row's menubaslik text through the adapter, so both the names and their
        // order are checked.
        String[] girisler = new String[a.listveriler.getAdapter().getCount()];
        for (int i = 0; i < girisler.length; i++) {
            TextView satir = a.listveriler.getAdapter().getView(i, null, a.listveriler).findViewById(R.id.menubaslik);
            girisler[i] = satir.getText().toString();
        }
        assertEquals("[Anasayfa, Kategoriler, Popüler, Kütüphane, Pro Sürüm]", java.util.Arrays.toString(girisler));

        // Entry 3 (Kütüphane) puts the two-entry library list in place of the main list.
        menu(3);
        assertEquals(View.VISIBLE, a.kutuphane.getVisibility());
        assertEquals(View.INVISIBLE, a.listview.getVisibility());
        assertEquals(2, a.kutuphane.getAdapter().getCount());

        // Entry 2 (Popüler) brings the main list back and sets listid to "1", the value anaEkran
        // passes as populermuzikler.
        menu(2);
        assertEquals(View.VISIBLE, a.listview.getVisibility());
        assertEquals("1", a.listid);
        Cihaz.bekle(() -> a.yukleniyor.getVisibility() == View.INVISIBLE);
        assertEquals("Yaz Gecesi", baslik(a.listview.getAdapter(), 0));
    }

    @Test
    public void kategoriListeVeVideolari() {
        // Entry 1 (Kategoriler) shows the category list, which fills with two entries once loaded.
        menu(1);
        assertEquals(View.VISIBLE, a.kategoriler.getVisibility());
        Cihaz.bekle(() -> a.kategoriler.getAdapter().getCount() == 2);
        // Picking category 1 opens its sub-list. Picking that list's second item, titled Rock,
        // returns to the main list with that item's tracks.
        shadowOf(a.kategoriler).performItemClick(1);
        assertEquals(View.VISIBLE, a.listViewMuzikler.getVisibility());
        Cihaz.bekle(() -> a.listViewMuzikler.getAdapter().getCount() == 2);
        TextView liste = a.listViewMuzikler.getAdapter().getView(1, null, a.listViewMuzikler).findViewById(R.id.baslik);
        assertEquals("Rock", liste.getText().toString());
        shadowOf(a.listViewMuzikler).performItemClick(1);
        assertEquals(View.VISIBLE, a.listview.getVisibility());
        // The wait is on the first title and not on the count, because the count is three both
        // before and after this reload.
        Cihaz.bekle(() -> "Iron Sky".equals(baslik(a.listview.getAdapter(), 0)));
        assertEquals(3, a.listview.getAdapter().getCount());
    }

    @Test
    public void proSurumCikmadiysaBildirir() {
        // With pro "0" from the extras, entry 4 only toasts. After pro is set to "1" and probaslik
        // is given, the same entry opens a dialog titled with probaslik.
        menu(4);
        assertEquals("Pro sürüm henüz çıkmadı.", ShadowToast.getTextOfLatestToast());
        a.pro = "1";
        a.probaslik = "Pro Sürüm";
        menu(4);
        assertEquals("Pro Sürüm", Cihaz.diyalogBasligi());
    }

    @Test
    public void cekmecedenGizlilikAyarlarVeGeriBildirimAcilir() {
        // Pairs each drawer button with the screen it should start. getNextStartedActivity takes
        // one intent per call, so each click is checked against its own intent.
        int[] dugmeler = {R.id.takiplerim, R.id.ayarlar, R.id.geribildirim};
        Class<?>[] ekranlar = {gizlilik.class, ayarlar.class, geribildirim.class};
        for (int i = 0; i < dugmeler.length; i++) {
            a.findViewById(dugmeler[i]).performClick();
            assertEquals(ekranlar[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void ucHarfleArarVeGeriBaslikGeriGelir() {
        a.arama.performClick();
        assertEquals(View.VISIBLE, a.aramainput.getVisibility());
        // Three letters search without any key press: the one matching row is shown and ustbaslik
        // shows the query.
        a.aramainput.setText("gec");
        Cihaz.bekle(() -> a.listview.getAdapter().getCount() == 1);
        assertEquals("Yaz Gecesi", baslik(a.listview.getAdapter(), 0));
        assertEquals("gec", a.ustbaslik.getText().toString());

        a.aramainput.setText("de");
        // With only two letters, the search is started through the keyboard's search action, and
        // two rows match.
        a.aramainput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Cihaz.bekle(() -> a.listview.getAdapter().getCount() == 2);
        assertEquals("Deniz Kenarı", baslik(a.listview.getAdapter(), 0));
        assertEquals(View.VISIBLE, a.ustbaslik.getVisibility());
        assertEquals("de", a.ustbaslik.getText().toString());

        // Back after a search restores the app title and does not ask to quit; no dialog has been
        // shown at all in this test.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Ücretsiz Müzik İndir", a.ustbaslik.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sonucYoksaBildirir() {
        // A query with no match toasts, keeps aramayap visible and leaves the list empty.
        a.aramainput.setText("zzz");
        Cihaz.bekle(() -> "Sonuç bulunamadı.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.aramayap.getVisibility());
        assertEquals(0, a.listview.getAdapter().getCount());
    }

    @Test
    public void tirnakliAramaSunucuyaUlasir() {
        a.aramainput.setText("\"Yaz\"");
        // The no-result toast shows that the request was answered, and the header keeps the quotes
        // as typed.
        Cihaz.bekle(() -> "Sonuç bulunamadı.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("\"Yaz\"", a.ustbaslik.getText().toString());
    }

    @Test
    public void geriTusuAltBolumuKapatirSonraCikisSorar() {
        // Tapping a row opens the bottom player section and starts playback, which caliyor waits
        // for.
        shadowOf(a.listview).performItemClick(0);
        assertEquals(View.VISIBLE, MainActivity.altbolum.getVisibility());
        Cihaz.caliyor();
        // The first Back closes the bottom section, resets altbolumdurum to 0 and releases the
        // player, which puts Robolectric's player shadow in state END.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, MainActivity.altbolum.getVisibility());
        assertEquals(0, MainActivity.altbolumdurum);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Cihaz.oynatici()).getState());

        // The second Back has nothing left to close, so it asks to quit with the Çıkış dialog.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog cikis = ShadowDialog.getLatestDialog();
        assertEquals("Çıkış", Cihaz.diyalogBasligi());
        // The Evet label is on the negative button, so the click on the positive button below
        // closes the dialog while the activity keeps running.
        assertEquals("Evet", ((AlertDialog) cikis).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((AlertDialog) cikis).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the dismissal triggered by the click has run before isShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cikis.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void sesTuslariMuzikSesiniDegistirir() {
        AudioManager ses = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 leaves room in both directions: one step up gives 6, then two steps down
        // give 4, which is once - 1.
        ses.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int once = ses.getStreamVolume(AudioManager.STREAM_MUSIC);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(once + 1, ses.getStreamVolume(AudioManager.STREAM_MUSIC));
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(once - 1, ses.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
