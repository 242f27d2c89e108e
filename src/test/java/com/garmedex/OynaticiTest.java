/*
 * Tests of MainActivity's playback, downloads, library and shared-link handling. Most tests build
 * the main screen, wait for its three rows, tap rows and buttons, and read the player through
 * Cihaz.oynatici, the static mediaPlayer. Downloads are checked on the DownloadManager shadow by
 * queue position, source Uri and destination path under the MUZIKLER or VIDEOLAR folder.
 * MainActivity keeps much of its state in static fields, so hazirla empties mp4link and
 * Cihaz.anaEkran resets the selection and player flags before each screen is built.
 */
package com.garmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.garmedex.populer.populerbrosurset;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class OynaticiTest {

    /**
     * Folders under external storage: downloads go here, and the library lists files from here.
     */
    private static final String MUZIKLER = "ucretsizmuzikindir/ucretsizmuzikindir - Music";
    private static final String VIDEOLAR = "ucretsizmuzikindir/ucretsizmuzikindir - Video";
    private MainActivity a;

    @Before
    public void hazirla() {
        Cihaz.hazirla();
        // mp4link is static and outlives a test's activity, so it is emptied here. Tests then wait
        // on it as the sign that the chosen row's video link has arrived.
        MainActivity.mp4link = "";
    }

    private void anaEkran() {
        a = Cihaz.anaEkran();
        // A count of exactly three rows marks the first load as done.
        Cihaz.bekle(() -> a.listview.getAdapter().getCount() == 3);
    }

    private String satir(int sira) {
        return ((populerbrosurset) a.listview.getAdapter().getItem(sira)).getBaslik();
    }

    /**
     * Clicks a button of the dialog shown last, then idles the looper so the click's work, such as
     * queueing a download or showing the next dialog, has run.
     */
    private static void dugme(int hangisi) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(hangisi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Destination path of the queued download at the given position, with 0 as the first.
     */
    private static String hedef(int sira) {
        return shadowOf(Cihaz.indirme(sira)).getDestination().getPath();
    }

    private static String kaynak(int sira) {
        return shadowOf(Cihaz.indirme(sira)).getUri().toString();
    }

    @Test
    public void satiraDokununcaAltBolumdeCalarVeDurur() {
        anaEkran();
        // A row tap fills the bottom section with that row's title and plays the audio link built
        // from the row's id. The MP4 link arrives later from a background request, hence the wait.
        shadowOf(a.listview).performItemClick(0);
        assertEquals(View.VISIBLE, MainActivity.altbolum.getVisibility());
        assertEquals("Yaz Gecesi", MainActivity.baslik.getText().toString());
        Cihaz.caliyor();
        assertEquals(DataSource.toDataSource(MainActivity.AUDIO_PATH), shadowOf(Cihaz.oynatici()).getDataSource());
        assertTrue(MainActivity.AUDIO_PATH.endsWith("v=tRpop00001a"));
        Cihaz.bekle(() -> MainActivity.mp4link.equals("http://mp3-api.example/mp3/video/tRpop00001a.mp4"));

        // play pauses the player, and mediaplayerplay resumes the same player.
        MainActivity.play.performClick();
        assertTrue(!Cihaz.oynatici().isPlaying());
        a.mediaplayerplay.performClick();
        assertTrue(Cihaz.oynatici().isPlaying());
    }

    @Test
    public void oynatDugmesiCalar() {
        anaEkran();
        View satir = a.listview.getAdapter().getView(1, null, a.listview);
        // The row's own play button selects row 1 directly, so secili and the title follow that
        // row.
        satir.findViewById(R.id.butonplay).performClick();
        assertEquals("Deniz Kenarı", MainActivity.baslik.getText().toString());
        assertEquals(1, MainActivity.secili);
        Cihaz.caliyor();
        Cihaz.bekle(() -> MainActivity.mp4link.endsWith("tRpop00002b.mp4"));
    }

    @Test
    public void ileriGeriListeninUclarindaDoner() {
        anaEkran();
        shadowOf(a.listview).performItemClick(0);
        // geri from the first row wraps to the last row, 2 of 0..2, and ileri from the last row
        // wraps back to 0.
        a.geri.performClick();
        assertEquals(2, MainActivity.secili);
        assertEquals("Sonbahar Yağmuru", MainActivity.baslik.getText().toString());
        Cihaz.bekle(() -> MainActivity.mp4link.endsWith("tRpop00003c.mp4"));
        // Waits until three things agree, so the previous track's player is not taken for the new
        // one: the new AUDIO_PATH, a playing player, and that player's data source being that
        // path.
        Cihaz.bekle(() -> MainActivity.AUDIO_PATH.endsWith("v=tRpop00003c") && Cihaz.oynatici().isPlaying()
                && DataSource.toDataSource(MainActivity.AUDIO_PATH).equals(shadowOf(Cihaz.oynatici()).getDataSource()));
        a.ileri.performClick();
        assertEquals(0, MainActivity.secili);
        assertEquals("Yaz Gecesi", MainActivity.baslik.getText().toString());
        Cihaz.bekle(() -> MainActivity.mp4link.endsWith("tRpop00001a.mp4"));
    }

    @Test
    public void indirMp3VeMp4Sunar() {
        anaEkran();
        shadowOf(a.listview).performItemClick(0);
        Cihaz.bekle(() -> !MainActivity.mp4link.isEmpty());
        // indir opens a dialog titled with the track. Its positive button queues the MP3 from
        // AUDIO_PATH, and its negative button the MP4 from mp4link, each in its own folder and
        // named after the title.
        MainActivity.indir.performClick();
        assertEquals("Yaz Gecesi", Cihaz.diyalogBasligi());
        dugme(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.AUDIO_PATH, kaynak(0));
        assertTrue(hedef(0).endsWith(MUZIKLER + "/Yaz Gecesi.mp3"));

        MainActivity.indir.performClick();
        dugme(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("http://mp3-api.example/mp3/video/tRpop00001a.mp4", kaynak(1));
        assertTrue(hedef(1).endsWith(VIDEOLAR + "/Yaz Gecesi.mp4"));
    }

    @Test
    public void ucuncuMp3IndirmesindeOySorar() {
        anaEkran();
        shadowOf(a.listview).performItemClick(0);
        for (int i = 1; i <= 3; i++) {
            MainActivity.indir.performClick();
            dugme(DialogInterface.BUTTON_POSITIVE);
            // The first two MP3 downloads leave the track dialog as the latest one, while the
            // third is followed by the rating dialog. That dialog's negative button then opens the
            // app's store page.
            assertEquals(i == 3 ? "Bizi Oylayın" : "Yaz Gecesi", Cihaz.diyalogBasligi());
        }
        dugme(DialogInterface.BUTTON_NEGATIVE);
        Intent magaza = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.garmedex", magaza.getDataString());
    }

    @Test
    public void satirMuzikVeVideoDugmeleriIndirir() {
        anaEkran();
        View satir = a.listview.getAdapter().getView(0, null, a.listview);
        // The row's music button queues the download at once, with no dialog, and toasts. The
        // source address is built from the row's id.
        satir.findViewById(R.id.butonmusic).performClick();
        assertEquals("İndirme İşlemi Başladı", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.convertmp3.io/fetch/?video=https://www.youtube.com/watch?v=tRpop00001a", kaynak(0));
        assertTrue(hedef(0).endsWith(MUZIKLER + "/Yaz Gecesi.mp3"));

        satir.findViewById(R.id.butoncamera).performClick();
        // The camera button fetches the video link in the background first, so the test waits
        // until a second request is queued.
        Cihaz.bekle(() -> shadowOf(a.getSystemService(DownloadManager.class)).getRequestCount() == 2);
        assertEquals("Video İndirmeye Başlatıldı", ShadowToast.getTextOfLatestToast());
        assertEquals("http://mp3-api.example/mp3/video/tRpop00001a.mp4", kaynak(1));
        assertTrue(hedef(1).endsWith(VIDEOLAR + "/Yaz Gecesi.mp4"));
    }

    @Test
    public void linkiOlmayanVideoIndirilmez() {
        anaEkran();
        // For an id with no video link, the queue stays empty and yukleniyor is left visible.
        MainActivity.videoindirdim("Yok", "bilinmeyen", a, 0);
        // Lets the AsyncTasks already started finish first, so the empty queue is checked after
        // the lookup has answered and not before it ran.
        Cihaz.gorevlerBitsin();
        assertEquals(0, shadowOf(a.getSystemService(DownloadManager.class)).getRequestCount());
        assertEquals(View.VISIBLE, MainActivity.yukleniyor.getVisibility());
    }

    @Test
    public void kutuphaneMuzikleriniCalarVeTamOynaticiyiAcar() throws Exception {
        anaEkran();
        // Empty files are enough, because hazirla gives every source a 180000 ms (three-minute)
        // length and the player shadow plays it.
        File klasor = new File(Environment.getExternalStorageDirectory(), MUZIKLER);
        new File(klasor, "Birinci.mp3").createNewFile();
        new File(klasor, "Ikinci.mp3").createNewFile();
        // Drawer entry 3 opens the library, and the library's entry 0 lists the music folder.
        shadowOf(a.listveriler).performItemClick(3);
        shadowOf(a.kutuphane).performItemClick(0);
        assertEquals(View.VISIBLE, a.listview.getVisibility());
        assertEquals(2, a.listview.getAdapter().getCount());

        shadowOf(a.listview).performItemClick(0);
        // Playback uses the FileProvider content Uri under the provider's harici root, with spaces
        // encoded as %20. Row order is not fixed, so the expected names are read from the adapter.
        assertEquals("content://com.muzik.ringtones.provider/harici/" + MUZIKLER.replace(" ", "%20") + "/" + satir(0), a.dosyaURI.toString());
        assertTrue(Cihaz.oynatici().isPlaying());
        // For a library file, indir opens the full player instead of a download dialog and hides
        // the bottom section.
        MainActivity.indir.performClick();
        assertEquals(View.VISIBLE, a.mp3player.getVisibility());
        assertEquals(View.GONE, MainActivity.altbolum.getVisibility());
        assertEquals(satir(0), a.mp3baslik.getText().toString());

        // Each click toggles repeat, so two clicks give the two toasts in turn.
        a.mediplayertekrar.performClick();
        assertEquals("Mp3 Tekrar Çalışıyor.", ShadowToast.getTextOfLatestToast());
        a.mediplayertekrar.performClick();
        assertEquals("Mp3 Tekrar Durduruldu", ShadowToast.getTextOfLatestToast());

        a.mediplayerpaylas.performClick();
        // The share is sent through a chooser, so the shared intent sits in the chooser's
        // EXTRA_INTENT and must carry the file Uri as EXTRA_STREAM.
        Intent paylas = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.dosyaURI, paylas.getParcelableExtra(Intent.EXTRA_STREAM));

        // In the full player, ileri and geri move between the two library rows and keep playing.
        a.mediaplayerileri.performClick();
        assertEquals(satir(1), a.mp3baslik.getText().toString());
        assertTrue(a.dosyaURI.toString().endsWith(satir(1)));
        assertTrue(Cihaz.oynatici().isPlaying());
        a.mediaplayergeri.performClick();
        assertEquals(satir(0), a.mp3baslik.getText().toString());

        // down leaves the full player for the list. After indir reopens it, playlist shows both
        // the list and the bottom section.
        a.down.performClick();
        assertEquals(View.VISIBLE, a.listview.getVisibility());
        assertEquals(View.INVISIBLE, a.mp3player.getVisibility());
        MainActivity.indir.performClick();
        a.playlist.performClick();
        assertEquals(View.VISIBLE, a.listview.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.altbolum.getVisibility());
    }

    @Test
    public void kutuphanedeAcilamayanDosyayaGecinceBildirir() throws Exception {
        anaEkran();
        File klasor = new File(Environment.getExternalStorageDirectory(), MUZIKLER);
        new File(klasor, "Birinci.mp3").createNewFile();
        File bozuk = new File(klasor, "Bozuk.mp3");
        bozuk.createNewFile();
        shadowOf(a.listveriler).performItemClick(3);
        shadowOf(a.kutuphane).performItemClick(0);
        // The listing order decides where Bozuk.mp3 sits, so the other file is tapped first and
        // ileri then lands on the broken one.
        int sira = satir(0).equals("Bozuk.mp3") ? 1 : 0;
        shadowOf(a.listview).performItemClick(sira);
        // The error is registered for the exact content Uri the app will set, and only after the
        // first file plays, so only the switch fails and toasts.
        ShadowMediaPlayer.addException(DataSource.toDataSource(a, FileProvider.getUriForFile(a, "com.muzik.ringtones.provider", bozuk)), new IOException("bozuk"));
        a.mediaplayerileri.performClick();
        assertEquals("Mp3 Formatı Desteklenmiyor.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kutuphaneVideosuGoruntuleyicideAcilir() throws Exception {
        anaEkran();
        new File(Environment.getExternalStorageDirectory(), VIDEOLAR + "/Klip.mp4").createNewFile();
        shadowOf(a.listveriler).performItemClick(3);
        shadowOf(a.kutuphane).performItemClick(1);
        assertEquals("Klip.mp4", satir(0));
        shadowOf(a.listview).performItemClick(0);
        // A library video opens in another app through an ACTION_VIEW intent with the file's
        // content Uri and a video type.
        Intent izle = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, izle.getAction());
        assertEquals("video/*", izle.getType());
        assertEquals("content://com.muzik.ringtones.provider/harici/ucretsizmuzikindir/ucretsizmuzikindir%20-%20Video/Klip.mp4",
                izle.getDataString());
    }

    private MainActivity paylas(String link) {
        Intent gonder = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // Resolves the component through the manifest's text-share filter, as the system would. No
        // splash extras are passed.
        gonder.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(gonder, 0).getComponentInfo().getComponentName());
        return Robolectric.buildActivity(MainActivity.class, gonder).setup().get();
    }

    @Test
    public void paylasilanBaglantininSozleriniGosterir() {
        // The shared link's id becomes the audio path, and the lyrics panel appears once the
        // lyrics have loaded.
        a = paylas("https://youtu.be/tRpop00001a");
        assertEquals("Video Yükleniyor...", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.AUDIO_PATH.endsWith("v=tRpop00001a"));
        Cihaz.bekle(() -> a.sarkisozler.getVisibility() == View.VISIBLE);
        assertEquals("Yaz gecesi yıldızlar\nSahilde ikimiz\nDalgalar şarkı söyler", a.sarkisozu.getText().toString());
        // the share carries none of splash's settings
        shadowOf(a.listveriler).performItemClick(4);
        assertEquals("Pro sürüm henüz çıkmadı.", ShadowToast.getTextOfLatestToast());
        // Back first closes the lyrics panel and resets sarkisozdurum to 0.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, a.sarkisozler.getVisibility());
        assertEquals(0, a.sarkisozdurum);
    }

    @Test
    public void sozuOlmayanVideodaBulunamadiDer() {
        // A video without lyrics still opens the panel, showing the not-found text.
        a = paylas("https://youtu.be/tRpop00003c");
        Cihaz.bekle(() -> a.sarkisozler.getVisibility() == View.VISIBLE);
        assertEquals("Şarkı sözü bulunamadı.", a.sarkisozu.getText().toString());
    }

    @Test
    public void dosyaAdlariKlasorAyiriciIcermez() {
        // dosyaAdi is called through reflection. Both slash kinds become underscores, null becomes
        // the text "null", and each dot of "." and ".." becomes an underscore.
        assertEquals("AC_DC_Canlı", ReflectionHelpers.callStaticMethod(MainActivity.class, "dosyaAdi", ClassParameter.from(String.class, "AC/DC\\Canlı")));
        assertEquals("null", ReflectionHelpers.callStaticMethod(MainActivity.class, "dosyaAdi", ClassParameter.from(String.class, null)));
        assertEquals("a_b", ReflectionHelpers.callStaticMethod(zilsesleri.class, "dosyaAdi", ClassParameter.from(String.class, "a/b")));
        assertEquals("_", ReflectionHelpers.callStaticMethod(zilsesleri.class, "dosyaAdi", ClassParameter.from(String.class, ".")));
        assertEquals("__", ReflectionHelpers.callStaticMethod(zilsesleri.class, "dosyaAdi", ClassParameter.from(String.class, "..")));
    }
}
