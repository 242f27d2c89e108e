package com.garmedex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The device's part, for the start and the tests: network, permissions, storage, player. */
public class Cihaz {

    /**
     * Android keeps legacy external storage for an app that targets SDK 28 or lower, which
     * Robolectric does not model: a download goes to any folder under external storage.
     */
    @Implements(DownloadManager.Request.class)
    public static class EskiDepolama extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request istek;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Builds the folder under external storage as legacy storage would, creating it first
            // so the request's destination exists.
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return istek;
        }
    }

    /** Online, storage allowed by the user, and a player that plays whatever it is given. */
    public static void hazirla() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cevrimici(true);
        // Every source plays as a 180000 ms (three-minute) track with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(kaynak -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // A new process: FileProvider keeps its roots, and this test's external storage is another folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    /** The app's player (MainActivity's static mediaPlayer). */
    public static MediaPlayer oynatici() {
        return ReflectionHelpers.getStaticField(MainActivity.class, "mediaPlayer");
    }

    /** Waits until the app's player plays. */
    public static void caliyor() {
        bekle(() -> oynatici() != null && oynatici().isPlaying());
    }

    public static void cevrimici(boolean acik) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means the device is offline.
        shadowOf(cm).setActiveNetworkInfo(acik ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds; AsyncTasks and image loads finish meanwhile. */
    public static void bekle(BooleanSupplier kosul) {
        // Ten-second deadline. Work on other threads posts back to the main looper only when it
        // finishes, so the looper is idled again every 50 ms.
        long son = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > son) {
                throw new AssertionError("10 saniyede gerçekleşmedi");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the AsyncTasks started so far have run (one after another) and have answered on the main thread. */
    public static void gorevlerBitsin() {
        AtomicBoolean bitti = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> bitti.set(true));
        bekle(bitti::get);
        // One more idle delivers the results those tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent of the app's own that the screen started, waiting for it as Android would. */
    public static Intent sonrakiEkran(Activity ekran) {
        Intent[] bulunan = new Intent[1];
        bekle(() -> {
            Intent i;
            // Intents for other packages are consumed and skipped until one of the app's own
            // appears.
            while ((i = shadowOf(ekran).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && ekran.getPackageName().equals(i.getComponent().getPackageName())) {
                    bulunan[0] = i;
                    return true;
                }
            }
            return false;
        });
        return bulunan[0];
    }

    /** Starts the screen that the intent names, as Android would. */
    public static Activity ac(Intent intent) throws ClassNotFoundException {
        // Throws if the named class is not an Activity.
        Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    /** MainActivity in a new process, with the settings extras that splash gives it. */
    public static MainActivity anaEkran() {
        // These statics outlive an activity, so each test resets them to the values a new process
        // would start with.
        MainActivity.altbolumdurum = 0;
        MainActivity.mediaplayerdurum = 0;
        MainActivity.playdurum = 0;
        MainActivity.secili = 0;
        Bundle b = new Bundle();
        // pro "0" makes the drawer's Pro entry show a toast. populermuzikler "1" is the list the
        // Turkish tests expect.
        for (String[] a : new String[][]{{"indir", "1"}, {"banner", "banner-birim"}, {"gecis", "gecis-birim"},
                {"analytcs", "UA-000000-1"}, {"pro", "0"}, {"populermuzikler", "1"}, {"populermuzikyabanci", "2"}}) {
            b.putString(a[0], a[1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(b);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The n-th download request (from 0) that the app queued. */
    public static DownloadManager.Request indirme(int sira) {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)).getRequest(sira);
    }

    /** The title of the dialog shown last (an android.support.v7.app.AlertDialog). */
    public static String diyalogBasligi() {
        // The support AlertDialog puts its title in appcompat's alertTitle view, not the
        // platform's.
        TextView baslik = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return baslik.getText().toString();
    }

    /** The site owner's part: changes the stand-in server's settings (ayarlar.php). */
    public static void ayarla(String json) throws Exception {
        // Posts the JSON as UTF-8. Any answer other than 200 fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://ringtone-host.example/mp3/ayarlar.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes("UTF-8"));
        }
        if (c.getResponseCode() != 200) {
            throw new AssertionError("ayarlar.php: " + c.getResponseCode());
        }
        // Reads the answer so the exchange completes.
        c.getInputStream().close();
    }
}
