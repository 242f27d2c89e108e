/*
 * Runs the app's main screen. It fetches video lists, categories, playlists, search results and
 * lyrics as JSON from a web API with AsyncTasks, shows them in list and grid views that it
 * switches by visibility, streams the chosen item's audio through one shared MediaPlayer, and
 * queues mp3 or mp4 downloads with DownloadManager into two folders on external storage. onCreate
 * must run first: it reads ad ids, the analytics id, pro texts and list ids from the launch
 * extras, and it sets the static views and animations that the static entry points playmusic,
 * mp3indirdim and videoindirdim reuse. Static fields carry state between click handlers and tasks,
 * including AUDIO_PATH, videoid, secili, mp4link and hata, while mediaplayerdurum tells remote
 * streams from local files. A chosen remote item starts musiccal to stream it and indirmelinkgetir
 * to fetch the mp4 link that a later video download needs, and two preferences files keep a play
 * counter and a rating flag.
 */
package com.garmedex;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garmedex.imagelazy.ImageLoader;
import com.garmedex.kutuphane.kutuphanem;
import com.garmedex.kutuphane.kutuphanemset;
import com.garmedex.onerilenbrosur.onerbrosur;
import com.garmedex.onerilenbrosur.onerbrosurset;
import com.garmedex.populer.populerbrosur;
import com.garmedex.populer.populerbrosurset;
import com.garmedex.populertwo.populerbrosurtwo;
import com.garmedex.populertwo.populerbrosurtwoset;
import com.garmedex.solmenu.solmenum;
import com.garmedex.solmenu.solmenumSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements Animation.AnimationListener {

    private static final String DL_ID = "downloadId";
    /**
     * Preferences file name that onCreate opens into sharedpreferencess, the field with the double
     * s. That file holds only the rating flag under the oyverme key.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Preferences file name that onCreate opens into sharedpreferences, which holds the play and
     * download counter under the indirme key. The names and the two fields are crossed, so keep
     * them paired exactly as onCreate pairs them.
     */
    public static final String MyPREFERENCESS = "MyPrefss";
    /**
     * Key of the counter. The counter is stored as a decimal string: readers parse it with
     * Integer.parseInt, and when it is missing or not a number they write "1" in its place.
     */
    public static final String indirme = "nameKey";
    /**
     * Key of the rating flag. onCreate writes "0" here on every creation and the rating dialog's
     * store button writes "1". The prompt paths look at the counter only while this reads "0".
     */
    public static final String oyverme = "oynanann";
    /**
     * Content URI of the local music file last opened from the library or through the arrows in
     * local mode. The share button sends it as EXTRA_STREAM, and it stays null until such a file
     * is opened.
     */
    Uri dosyaURI;
    /**
     * Numeric error code taken from the "hata" field of the latest JSON reply and written by every
     * fetch task. Only after 0 do the tasks read "veriler" or start a download.
     */
    static int hata = 0;
    DrawerLayout mDrawerLayout;
    /**
     * Drawer menu list. It is filled with five solmenumSet entries whose ids "1" to "5" drive
     * aVerilerMenuClickListener.
     */
    public ListView listveriler;
    /**
     * List id that listemuzikgetir sends to videolist.php. It is anasayfaid at start and from the
     * home entry, populermuzikler from entry "3", or the id of a tapped playlist.
     */
    String listid;
    /**
     * The two fixed library tiles: id "1" for the music folder and "2" for the video folder.
     */
    private ArrayList<kutuphanemset> kutuphaneArray;
    private kutuphanem adapterkutuphane;
    /**
     * Categories returned by listekategori.php. The id of a tapped tile becomes katid.
     */
    private ArrayList<onerbrosurset> kategoriarray;
    private onerbrosur adaptera;
    /**
     * Rows of the main list: either remote videos from search or list fetches, or local files from
     * getListFiles, which carry an empty id. secili indexes this list, and the arrows wrap around
     * its size.
     */
    private ArrayList<populerbrosurset> yayinlarArrayb;
    private populerbrosur adapterd;
    ListView listViewMuzikler;
    /**
     * Playlists of the chosen category from listeler.php. The id of a tapped row becomes listid.
     */
    private ArrayList<populerbrosurtwoset> yayinlarArrayc;
    private populerbrosurtwo adapterq;
    //SharedPreferences
    SharedPreferences sharedpreferences;
    /**
     * Opened on MyPREFERENCES in onCreate. Every read and write here concerns the oyverme flag
     * only.
     */
    SharedPreferences sharedpreferencess;
    /**
     * Position in milliseconds copied from the player after each start. UpdateSongTime refreshes
     * it once more two seconds later.
     */
    private static double startTime;
    /**
     * Duration in milliseconds copied from the player after each start.
     */
    private static double finalTime;
    //Seekbar adet bölgesi
    int seekbarim = 0;
    int seekbarson = 0;
    private SeekBar seekbar;
    //Media player
    private static MediaPlayer mediaPlayer;
    private int playbackPosition = 0;
    /**
     * Id of the selected remote item. indirmelinkgetir puts it into the videogit.php query when
     * its request is built, so it must be set before that task starts.
     */
    static String videoid;
    /**
     * Title of the selected remote item. It is the download dialog title, and after dosyaAdi it
     * names the downloaded .mp3 and .mp4 files.
     */
    String mp3isim;
    //OynanmaSayısı
    int say = 0;
    //Ara Bölümü
    RelativeLayout transpran;
    /**
     * Search text. It is set raw from the input and shown in ustbaslik, then replaced with its
     * Uri.encode form before BackgroundTask appends it to the query; for example, "a b" is sent as
     * "a%20b".
     */
    String aramastring;
    /**
     * Set to 1 after a search is submitted with the keyboard action. The back key then restores
     * the app title and sets it back to 0.
     */
    int aramadurum = 0;
    /**
     * Category grid. Navigation handlers switch among this grid, kutuphane, listview,
     * listViewMuzikler and mp3player by visibility, without replacing views.
     */
    public GridView kategoriler;
    public GridView kutuphane;
    public ListView listview;
    public static int oneTimeOnly = 0;
    private int forwardTime = 5000;  // 5000 milliseconds
    private int backwardTime = 5000;  // 5000 milliseconds
    //Şarkı Sözü İş Bölümü
    int sarkisozdurum = 0;
    /**
     * Title text in the bottom player bar. It is static so the static playmusic entry point can
     * set it.
     */
    static TextView baslik;
    /**
     * Bottom player bar, slid in with hediyeboxyukari and out with hediyeboxassagi.
     */
    static RelativeLayout altbolum;
    /**
     * 1 while the bottom bar is shown, 0 otherwise. The back key reads it to decide whether to
     * close the bar and stop playback.
     */
    static int altbolumdurum;
    /**
     * Exit confirmation dialog builder, shown by the back key when no panel or search is open.
     */
    android.support.v7.app.AlertDialog.Builder builder;
    /**
     * Rating dialog builder set in onCreate and shown by the counter paths when the count equals
     * three. The pro menu entry assigns a new builder to this same field.
     */
    android.support.v7.app.AlertDialog.Builder buildera;
    /**
     * Download choice dialog, built anew on each tap of indir in remote mode, offering mp3 or mp4.
     */
    android.support.v7.app.AlertDialog.Builder builderc;
    ImageView resim;
    RelativeLayout aramayap;
    RelativeLayout ayarlar;
    RelativeLayout gizlilikgenel;
    RelativeLayout sarkisozler;
    RelativeLayout geribildirim;
    RelativeLayout arama;
    EditText aramainput;
    TextView ustbaslik;
    ImageView geri;
    /**
     * Play/pause icon of the bottom bar. It is static so playAudio can switch it to the pause
     * image from its background thread by posting to the view.
     */
    static ImageView play;
    ImageView ileri;
    /**
     * Bottom-bar button whose image shows the mode: the download image for a remote item, or the
     * up-arrow image for a local file, where a tap opens the full player screen instead.
     */
    static ImageView indir;
    /**
     * Slide animations for the bottom bar, loaded at the very end of onCreate. They are null until
     * then, so nothing that starts them may run earlier.
     */
    public static Animation hediyeboxyukari;
    public static Animation hediyeboxassagi;
    public static Animation slidein;
    /**
     * Handler on which UpdateSongTime is posted two seconds after each start. The back key removes
     * that pending callback.
     */
    private static Handler myHandler = new Handler();
    /**
     * 1 while playing, 0 while paused. Both play buttons read it to choose between start and
     * pause, and both set the two icons alike.
     */
    static int playdurum;
    //Verileri Çekme
    static ProgressBar yukleniyor;
    //Şarkı sözü
    TextView sarkisozu;
    ImageView sarkisoz;
    /**
     * Lyrics text from sarkigetir.php, with each <br/> turned into a newline before it is shown.
     */
    String soz;
    //solmenu
    private solmenum adaptersol;
    private ArrayList<solmenumSet> solmenuarray;
    public static Animation cicekyukari;
    /**
     * Category id for the listeler.php query in listelergetir, set when a category tile is tapped.
     */
    String katid;
    ImageView solmenu;
    //Mp3 player
    RelativeLayout mp3player;
    ImageView down;
    ImageView playlist;
    TextView mp3baslik;
    TextView kanal;
    ImageView mediaplayergeri;
    ImageView mediaplayerileri;
    ImageView mediaplayerplay;
    /**
     * 0 when the current item is remote and streamed from AUDIO_PATH, 1 when it is a local mp3.
     * The arrows and indir branch on it.
     */
    static int mediaplayerdurum;
    /**
     * Index in yayinlarArrayb of the item now in the bottom bar. The arrows step it and wrap: with
     * five rows, next from 4 goes to 0 and back from 0 goes to 4.
     */
    static int secili;
    ImageView mediplayertekrar;
    ImageView mediplayerpaylas;
    /**
     * Launch settings from here on default to empty strings and are overwritten from the intent
     * extras in onCreate. Bundle.getString gives null for any key the extras lack.
     */
    String bannerkod = "";
    String analytcs = "";
    String proyazi = "";
    String pro = "";
    String probuton = "";
    String prolink = "";
    String probaslik = "";
    /**
     * List ids for the home screen: the first is used when the device language is "tr", the second
     * otherwise. Menu entry "3" always uses populermuzikler.
     */
    String populermuzikler = "";
    String populermuzikyabanci = "";
    private long lastTimeAdFail = System.currentTimeMillis();
    private Tracker mTracker;
    /**
     * Home list id, chosen by locale in onCreate from the two ids above.
     */
    String anasayfaid;
    /**
     * Which library folder fills the main list: 1 for music, 2 for videos. A tapped local row is
     * played in the app for 1 and handed to a video viewer otherwise.
     */
    int kutuphanedurum = 0;
    /**
     * Repeat toggle, flipped between 0 and 1 by mediplayertekrar.
     */
    int mp3tekrar = 0;

    /**
     * Application context kept statically for videoindirmelinkgetir. That static task has no outer
     * instance but needs a context for DownloadManager and toasts.
     */
    static Context ctx;

    private AdView mAdView;
    private AdView mAdViewA;
    /**
     * Interstitial ad shared by every ad path. Each request builds a new instance into this field,
     * so a listener that checks isLoaded looks at whichever instance was assigned last.
     */
    private static InterstitialAd interstitial;
    String indirbuton = "";
    /**
     * Ad unit id for interstitials, from the "gecis" extra. It is static because the static
     * mp3indirdim also loads ads.
     */
    static String geciskod = "";
    /**
     * Title for a video download requested through videoindirdim. videoindirmelinkgetir names the
     * file after it.
     */
    public static String videomp3isim;
    /**
     * Id for a video download requested through videoindirdim. videoindirmelinkgetir puts it into
     * the link query.
     */
    public static String videomp4idim;
    /**
     * URL that musiccal streams and that the mp3 downloads fetch. Every selection path assigns it
     * for the new item before starting musiccal or a download.
     */
    static String AUDIO_PATH = "http://www.youtubeinmp3.com/fetch/?video=https://www.youtube.com/watch?v=QjRYopBRUIc";

    /**
     * Text received through a share intent, cut to the part after the short link prefix and used
     * as the id of the lyrics query.
     */
    String sharedText;
    String paylas;
    public ImageLoader imageLoader;
    /**
     * Extras of the launching intent, read once in onCreate.
     */
    Bundle data;
    String[] array_from_string;
    int stra;

    // After a short wait, counts a play, may ask for a rating, shows an ad every tenth play and queues the mp3 download
    Thread t1 = new Thread() {
        @Override
        public void run() {
            try {
                // Three seconds give playback time to start before the duration test below. An
                // interrupt only cuts the wait short, because the finally block still runs.
                sleep(3000);
            } catch (InterruptedException e) {

            } finally {
                // A positive duration shows a stream was prepared. With no player, or a duration
                // of zero or less, nothing is counted, prompted or downloaded.
                if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                    try {
                        // Counter step: "4" becomes "5". A null value makes parseInt throw, and
                        // the catch below stores "1"; so does any text that is not a number.
                        String name = sharedpreferences.getString(indirme, null);
                        int myNum = 0;
                        myNum = Integer.parseInt(name);
                        myNum = myNum + 1;
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(indirme, myNum + "");
                        editor.commit();
                    } catch (Exception e) {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(indirme, "1");
                        editor.commit();
                    }

                    try {
                        // The rating prompt is considered only while the flag reads "0". A missing
                        // flag makes equals throw, and the catch skips the prompt.
                        String oydurumu = sharedpreferencess.getString(oyverme, null);
                        if (oydurumu.equals("0")) {
                            String name = sharedpreferences.getString(indirme, null);
                            int myNum = 0;
                            myNum = Integer.parseInt(name);
                            // The prompt fires only when the stored count equals 3, so later
                            // counts such as 4 or 10 do not show it.
                            if (myNum == 3) {
                                if (myNum == 0) {
                                } else {
                                    buildera.show();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // say counts plays for this activity instance. The test passes on plays 10,
                    // 20, 30 and so on, and each time a fresh interstitial is built that shows
                    // itself as soon as it loads.
                    say = say + 1;
                    if (say % 10 == 0) {
                        interstitial = new InterstitialAd(getApplicationContext());
                        interstitial.setAdUnitId(geciskod);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                                                       @Override
                                                       public void onAdLoaded() {
                                                           if (interstitial.isLoaded()) {
                                                               interstitial.show();
                                                           }
                                                       }
                                                   }
                        );
                    }
                    try {
                        // The music folder is created first so the download manager has a
                        // destination on external storage. Failures here and in the request below
                        // are swallowed.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music");
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // The request fetches AUDIO_PATH as it is at this moment, so the download
                        // belongs to whichever item was selected last.
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(AUDIO_PATH));

                        request.allowScanningByMediaScanner();
                        request.setMimeType("audio/mpeg");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        // The file name comes from the current title through dosyaAdi; for
                        // example, "AC/DC Live" is saved as "AC_DC Live.mp3" in the music folder.
                        request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Music", dosyaAdi(mp3isim) + ".mp3");

                        // get download service and enqueue file
                        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        // enqueue hands the request to the system service, which downloads in the
                        // background and shows a notification when done.
                        manager.enqueue(request);
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    public void handleSendText(Intent intent) throws IOException {
        sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            sharedText = sharedText.replaceAll("https://youtu.be/", "");
            mTracker.setScreenName(sharedText + "- Şarkı Kutum");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            AUDIO_PATH = "https://www.convertmp3.io/download/get/?i=YOUR_CONVERTMP3_KEY&e=38&v=" + sharedText;

            new youtubegetir().execute();
            Toast.makeText(MainActivity.this, "Video Yükleniyor...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps this window out of screenshots and screen recordings. It is set before
        // setContentView so the first frame is covered.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // permitAll lifts StrictMode's thread checks, so disk and network work on the main thread
        // is not flagged. The synchronous prepare of local files in the click handlers runs on
        // that thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Storage access is requested on first launch with request code 2 for both checks. The
        // returned booleans are ignored, so the folder creation below can fail silently until
        // access is granted.
        isPermissionGranted();
        isPermissionGranted2();


        // The application context is stored for the static video download task.
        ctx = getApplicationContext();
        try {
            // Both download folders are created up front. Without storage access mkdirs returns
            // false and nothing is reported.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Video");
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music");
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }

        try {
            // Without extras, getExtras gives null, the first read throws, and every launch field
            // keeps its empty default. With extras present, a missing key gives null for that
            // field only.
            data = this.getIntent().getExtras();
            indirbuton = data.getString("indir");
            bannerkod = data.getString("banner");
            geciskod = data.getString("gecis");
            analytcs = data.getString("analytcs");
            proyazi = data.getString("proyazi");
            probuton = data.getString("probuton");
            prolink = data.getString("prolink");
            probaslik = data.getString("probaslik");
            populermuzikler = data.getString("populermuzikler");
            populermuzikyabanci = data.getString("populermuzikyabanci");
            pro = data.getString("pro");
        } catch (Exception e) {

        }

        // The device language picks the home list: "tr" selects populermuzikler, and any other
        // language selects populermuzikyabanci.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            anasayfaid = populermuzikler;
        } else {
            anasayfaid = populermuzikyabanci;
        }

        try {
            // An interstitial is requested at launch and shown as soon as it loads. A failure
            // while building the request shows the exception text in a toast.
            interstitial = new InterstitialAd(this.getApplicationContext());
            interstitial.setAdUnitId(geciskod);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                                           @Override
                                           public void onAdLoaded() {
                                               if (interstitial.isLoaded()) {
                                                   interstitial.show();
                                               }
                                           }
                                       }
            );
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

        //Imageload
        imageLoader = new ImageLoader(getApplicationContext());

        // The tracker comes from the application object, so the app's Application class must be
        // AnalyticsApplication or this cast throws.
        mTracker = ((AnalyticsApplication) getApplicationContext()).getDefaultTracker(analytcs);
        mTracker.setScreenName("Anasayfa - Şarkı kutusu");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Second round of storage checks: read access uses request code 3 here, write access uses
        // 2.
        isReadStoragePermissionGranted();
        isWriteStoragePermissionGranted();

        listveriler = (ListView) findViewById(R.id.listView9);
        listViewMuzikler = (ListView) findViewById(R.id.listViewMuzikler);
        solmenuarray = new ArrayList<solmenumSet>();
        // The drawer adapter is bound before the menu items are added, so the notifyDataSetChanged
        // call after filling them is what makes the items appear.
        adaptersol = new solmenum(this, getApplicationContext(), solmenuarray);
        listveriler.setAdapter(adaptersol);

        // Both preferences files are opened here, before any click handler or t1 can read them.
        sharedpreferencess = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences = getSharedPreferences(MyPREFERENCESS, Context.MODE_PRIVATE);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        gizlilikgenel = (RelativeLayout) findViewById(R.id.takiplerim);
        ayarlar = (RelativeLayout) findViewById(R.id.ayarlar);
        geribildirim = (RelativeLayout) findViewById(R.id.geribildirim);

        mp3player = (RelativeLayout) findViewById(R.id.mp3player);
        down = (ImageView) findViewById(R.id.down);
        playlist = (ImageView) findViewById(R.id.playlist);
        mp3baslik = (TextView) findViewById(R.id.mp3baslik);
        kanal = (TextView) findViewById(R.id.kanal);
        mediplayertekrar = (ImageView) findViewById(R.id.mediplayertekrar);
        mediaplayergeri = (ImageView) findViewById(R.id.mediaplayergeri);
        mediaplayerplay = (ImageView) findViewById(R.id.mediaplayerplay);
        mediaplayerileri = (ImageView) findViewById(R.id.mediaplayerileri);
        mediplayerpaylas = (ImageView) findViewById(R.id.mediplayerpaylas);

        // A tap flips mp3tekrar between 0 and 1 and announces the new state in a toast.
        mediplayertekrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp3tekrar == 1) {
                    mp3tekrar = 0;
                    Toast.makeText(getApplicationContext(), "Mp3 Tekrar Durduruldu", Toast.LENGTH_SHORT).show();
                } else {
                    mp3tekrar = 1;
                    Toast.makeText(getApplicationContext(), "Mp3 Tekrar Çalışıyor.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Share sends the last opened local file URI with an audio type. Before any local file has
        // been opened, the stream extra is null.
        mediplayerpaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, dosyaURI);
                startActivity(Intent.createChooser(shareIntent, mp3baslik.getText().toString()));
            }
        });

        // Leaves the full player screen for the video list and slides the bottom bar back in. The
        // playlist button below does the same.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listview.setVisibility(View.VISIBLE);
                kutuphane.setVisibility(View.INVISIBLE);
                listViewMuzikler.setVisibility(View.INVISIBLE);
                mp3player.setVisibility(View.INVISIBLE);
                kategoriler.setVisibility(View.INVISIBLE);

                altbolum.setVisibility(View.VISIBLE);
                altbolum.startAnimation(hediyeboxyukari);
                altbolumdurum = 1;
            }
        });

        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listview.setVisibility(View.VISIBLE);
                kutuphane.setVisibility(View.INVISIBLE);
                listViewMuzikler.setVisibility(View.INVISIBLE);
                mp3player.setVisibility(View.INVISIBLE);
                kategoriler.setVisibility(View.INVISIBLE);

                altbolum.setVisibility(View.VISIBLE);
                altbolum.startAnimation(hediyeboxyukari);
                altbolumdurum = 1;

            }
        });

        // The three settings rows open their screens with an empty bundle and request code 0.
        gizlilikgenel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                Intent intent = new Intent(MainActivity.this, gizlilik.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 0);
            }
        });


        ayarlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                Intent intent = new Intent(MainActivity.this, ayarlar.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 0);
            }
        });

        geribildirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                Intent intent = new Intent(MainActivity.this, geribildirim.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 0);
            }
        });

        // The rating flag is reset to "0" on every creation, so the prompt at a count of 3 can
        // fire again in each launch.
        try {
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString(oyverme, "0");
            editor.commit();
        } catch (Exception e) {

        }


        // These ids are what aVerilerMenuClickListener dispatches on: "1" home, "2" categories,
        // "3" popular, "4" library and "5" the pro version.
        solmenuarray.clear();
        solmenuarray.add(new solmenumSet(getResources().getString(R.string.anasayfa), "1"));
        solmenuarray.add(new solmenumSet(getResources().getString(R.string.kategoriler), "2"));
        solmenuarray.add(new solmenumSet(getResources().getString(R.string.populer), "3"));
        solmenuarray.add(new solmenumSet(getResources().getString(R.string.kutuphane), "4"));
        solmenuarray.add(new solmenumSet(getResources().getString(R.string.proversion), "5"));
        adaptersol.notifyDataSetChanged();


        //kategori
        kategoriler = (GridView) findViewById(R.id.kategoriler);
        kutuphane = (GridView) findViewById(R.id.kutuphane);
        kategoriarray = new ArrayList<onerbrosurset>();
        kutuphaneArray = new ArrayList<kutuphanemset>();
        // Adapters receive the list objects themselves, so later clear and add calls on these
        // lists show up after notifyDataSetChanged.
        adaptera = new onerbrosur(this, getApplicationContext(), kategoriarray);
        adapterkutuphane = new kutuphanem(this, getApplicationContext(), kutuphaneArray);
        kategoriler.setAdapter(adaptera);
        kutuphane.setAdapter(adapterkutuphane);
        adaptera.notifyDataSetChanged();
        kutuphaneArray.clear();
        // Library tiles use fixed ids "1" and "2", which dVerilerMenuClickListener maps to the
        // music and video folders.
        kutuphaneArray.add(new kutuphanemset("http://mp3-api.example/mp3/resimler/download.png", getResources().getString(R.string.indirilenmuzikler), "1"));
        kutuphaneArray.add(new kutuphanemset("http://mp3-api.example/mp3/resimler/camera.png", getResources().getString(R.string.indirilenvideolar), "2"));
        adapterkutuphane.notifyDataSetChanged();


        yukleniyor = (ProgressBar) findViewById(R.id.yukleniyor);
        listview = (ListView) findViewById(R.id.listView);
        altbolum = (RelativeLayout) findViewById(R.id.altbolum);
        transpran = (RelativeLayout) findViewById(R.id.transpran);
        // An empty click listener makes the bottom bar consume taps, so they do not reach the list
        // beneath it.
        altbolum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The home list is fetched right away. listemuzikgetir fills yayinlarArrayb in
        // onPostExecute, which runs after onCreate returns, and by then that list and its adapter
        // exist.
        listid = anasayfaid;
        listview.setVisibility(View.VISIBLE);
        kutuphane.setVisibility(View.INVISIBLE);
        listViewMuzikler.setVisibility(View.INVISIBLE);
        kategoriler.setVisibility(View.INVISIBLE);
        yukleniyor.setVisibility(View.VISIBLE);
        new listemuzikgetir().execute();

        mDrawerLayout.closeDrawer(Gravity.LEFT);

        // Dispatches on the tapped drawer entry's id. Each branch sets which content views are
        // visible and closes the drawer; any exception, such as one from a null id, is swallowed.
        class aVerilerMenuClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Home: shows the video list and the spinner, then reloads anasayfaid into the
                    // main list.
                    if (solmenuarray.get(position).gidicek.equals("1")) {
                        listid = anasayfaid;

                        listview.setVisibility(View.VISIBLE);
                        kutuphane.setVisibility(View.INVISIBLE);
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        yukleniyor.setVisibility(View.VISIBLE);
                        new listemuzikgetir().execute();
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    } else if (solmenuarray.get(position).gidicek.equals("2")) {
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        listview.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.VISIBLE);
                        kutuphane.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        yukleniyor.setVisibility(View.VISIBLE);
                        new kategorilergetir().execute();
                    } else if (solmenuarray.get(position).gidicek.equals("5")) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        if ("1".equals(pro)) {
                            buildera = new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
                            buildera.setTitle(probaslik);
                            buildera.setMessage(proyazi);
                            buildera.setPositiveButton(getResources().getString(R.string.dahsonra), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            buildera.setNegativeButton(probuton, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String packageName = getPackageName();
                                }
                            });
                            buildera.show();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.procikmadi), Toast.LENGTH_SHORT).show();
                        }
                    } else if (solmenuarray.get(position).gidicek.equals("3")) {
                        listid = populermuzikler;

                        listview.setVisibility(View.VISIBLE);
                        kutuphane.setVisibility(View.INVISIBLE);
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        yukleniyor.setVisibility(View.VISIBLE);
                        new listemuzikgetir().execute();

                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    } else if (solmenuarray.get(position).gidicek.equals("4")) {
                        listview.setVisibility(View.INVISIBLE);
                        kutuphane.setVisibility(View.VISIBLE);
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } catch (Exception e) {

                }
            }
        }
        listveriler.setOnItemClickListener(new aVerilerMenuClickListener());

        // Category tap: stores the category id, switches to the playlist list and fetches its
        // playlists with listelergetir.
        class bVerilerMenuClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    katid = kategoriarray.get(position).id;
                    listview.setVisibility(View.INVISIBLE);
                    listViewMuzikler.setVisibility(View.VISIBLE);
                    kategoriler.setVisibility(View.INVISIBLE);
                    mp3player.setVisibility(View.INVISIBLE);
                    yukleniyor.setVisibility(View.VISIBLE);
                    new listelergetir().execute();
                } catch (Exception e) {

                }
            }
        }
        kategoriler.setOnItemClickListener(new bVerilerMenuClickListener());

        // Playlist tap: its id becomes listid, and listemuzikgetir loads that playlist's videos
        // into the main list.
        class cVerilerMenuClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    listid = yayinlarArrayc.get(position).id;
                    listview.setVisibility(View.VISIBLE);
                    listViewMuzikler.setVisibility(View.INVISIBLE);
                    kategoriler.setVisibility(View.INVISIBLE);
                    mp3player.setVisibility(View.INVISIBLE);
                    yukleniyor.setVisibility(View.VISIBLE);
                    new listemuzikgetir().execute();
                } catch (Exception e) {

                }
            }
        }
        listViewMuzikler.setOnItemClickListener(new cVerilerMenuClickListener());
        // Library tap: lists the chosen folder's files into the main list and records the folder
        // in kutuphanedurum. A missing folder makes listFiles return null, and the resulting
        // exception is swallowed.
        class dVerilerMenuClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (kutuphaneArray.get(position).id.equals("1")) {
                        listview.setVisibility(View.VISIBLE);
                        kutuphane.setVisibility(View.INVISIBLE);
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        kutuphanedurum = 1;
                        getListFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/ucretsizmuzikindir/ucretsizmuzikindir - Music"));

                    } else if (kutuphaneArray.get(position).id.equals("2")) {
                        listview.setVisibility(View.VISIBLE);
                        kutuphane.setVisibility(View.INVISIBLE);
                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        kutuphanedurum = 2;
                        getListFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/ucretsizmuzikindir/ucretsizmuzikindir - Video"));
                    } else if (kutuphaneArray.get(position).id.equals("3")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.yapimasamasinda), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }
        }
        kutuphane.setOnItemClickListener(new dVerilerMenuClickListener());


        baslik = (TextView) findViewById(R.id.baslik);
        ustbaslik = (TextView) findViewById(R.id.ustbaslik);

        aramainput = (EditText) findViewById(R.id.aramainput);
        resim = (ImageView) findViewById(R.id.resim);
        arama = (RelativeLayout) findViewById(R.id.arama);
        aramayap = (RelativeLayout) findViewById(R.id.aramayap);
        sarkisozler = (RelativeLayout) findViewById(R.id.sarkisozler);
        sarkisozu = (TextView) findViewById(R.id.sarkisozu);
        sarkisoz = (ImageView) findViewById(R.id.sarkisoz);
        geri = (ImageView) findViewById(R.id.geri);
        indir = (ImageView) findViewById(R.id.indir);
        // The download button is hidden entirely when the launch extra "indir" is "0".
        if ("0".equals(indirbuton)) {
            indir.setVisibility(View.GONE);
        }
        play = (ImageView) findViewById(R.id.play);
        solmenu = (ImageView) findViewById(R.id.imageView);

        ileri = (ImageView) findViewById(R.id.ileri);
        // AudioManager that onKeyDown uses to move the music stream volume.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        solmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        // The bottom bar, overlay and spinner start hidden; the bar appears once an item is
        // chosen.
        altbolum.setVisibility(View.GONE);

        transpran.setVisibility(View.INVISIBLE);
        yukleniyor.setVisibility(View.INVISIBLE);

        transpran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Text shares are handled only after all views exist, because handleSendText starts
        // youtubegetir, which fills sarkisozu and shows sarkisozler.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                try {
                    handleSendText(intent); // Handle text being sent

                } catch (IOException e) {
                    System.out.println("HATA : " + e.toString());
                }
            }
        }

        // Search icon: clears the field, swaps the title for the input and forces the keyboard up.
        // The search request itself comes from the text watcher or the keyboard search action
        // below.
        arama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aramainput.setText("");
                ustbaslik.setVisibility(View.INVISIBLE);
                aramainput.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                aramainput.requestFocus();
                imm.showSoftInput(aramainput, InputMethodManager.SHOW_FORCED);
                aramastring = aramainput.getText().toString();
                if (!aramastring.equals("")) {
                    if (!aramastring.equals(ustbaslik.getText())) {

                        listViewMuzikler.setVisibility(View.INVISIBLE);
                        listview.setVisibility(View.VISIBLE);
                        kategoriler.setVisibility(View.INVISIBLE);
                        mp3player.setVisibility(View.INVISIBLE);


                        aramastring = aramainput.getText().toString();
                        ustbaslik.setText(aramastring);
                        ustbaslik.setVisibility(View.VISIBLE);
                        aramainput.setVisibility(View.INVISIBLE);
                        aramastring = Uri.encode(aramastring);
                        new BackgroundTask().execute();

                        aramadurum = 1;
                        mTracker.setScreenName(aramastring + "- Şarkı Kutum");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                        InputMethodManager hideImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        hideImm.hideSoftInputFromWindow(aramainput.getWindowToken(), 0);
                    }
                }
            }
        });
        // Main list tap. An empty id marks a local file row from getListFiles; any other id marks
        // a remote item.
        class VerilerMenuClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (yayinlarArrayb.get(position).getid().equals("")) {

                    // Music folder row: builds a content URI through the FileProvider authority,
                    // shows the title in both player views and plays the file in place after a
                    // synchronous prepare. Any failure, including an unreadable format, ends in
                    // the toast.
                    if (kutuphanedurum == 1) {
                        try {
                            File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music" + "/" + yayinlarArrayb.get(position).getBaslik());
                            dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                            mp3baslik.setText(yayinlarArrayb.get(position).getBaslik());
                            kanal.setText("Youtube Mp3 İndir");
                            baslik.setText(yayinlarArrayb.get(position).getBaslik());
                            altbolum.setVisibility(View.VISIBLE);
                            altbolum.startAnimation(hediyeboxyukari);
                            altbolumdurum = 1;
                            // Local mode: from now on indir opens the full player screen instead
                            // of offering a download.
                            mediaplayerdurum = 1;

                            indir.setImageDrawable(getResources().getDrawable(R.drawable.yukari));

                            secili = position;


                            // The previous player is released before the new one is made, so two
                            // streams never overlap.
                            killMediaPlayer();
                            playdurum = 1;
                            try {
                                play.setImageResource(R.drawable.pause2);
                            } catch (Exception e) {

                            }
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(MainActivity.this, dosyaURI);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            finalTime = mediaPlayer.getDuration();
                            startTime = mediaPlayer.getCurrentPosition();
                            // UpdateSongTime runs once, two seconds after the start; it does not
                            // post itself again.
                            myHandler.postDelayed(UpdateSongTime, 2000);
                            try {
                                yukleniyor.setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                yukleniyor.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Mp3 Formatı Desteklenmiyor.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Video folder row: the file goes to any app that views video, with a read
                        // grant on the content URI. This local dosyaURI leaves the field that
                        // share uses unchanged.
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Video" + "/" + yayinlarArrayb.get(position).getBaslik());
                        Uri dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(dosyaURI, "video/*");
                        startActivity(intent);
                    }
                } else {

                    // Remote row: shows the spinner, pauses any playing stream, records title, id
                    // and index, and slides up the bottom bar. It then starts the stream and, in
                    // parallel, the fetch of the mp4 link used by a later video download.
                    yukleniyor.setVisibility(View.VISIBLE);
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {

                    }
                    baslik.setText(yayinlarArrayb.get(position).getBaslik());
                    videoid = yayinlarArrayb.get(position).getid();
                    mp3isim = yayinlarArrayb.get(position).getBaslik();

                    secili = position;
                    altbolum.setVisibility(View.VISIBLE);
                    altbolum.startAnimation(hediyeboxyukari);
                    altbolumdurum = 1;
                    indir.setImageDrawable(getResources().getDrawable(R.drawable.download2));

                    mediaplayerdurum = 0;

                    // Remote items are streamed from the fetch-style converter URL built from the
                    // video id. musiccal reads AUDIO_PATH when it runs, so it must be set before
                    // execute.
                    AUDIO_PATH = "https://www.convertmp3.io/fetch/?video=https://www.youtube.com/watch?v=" + videoid;

                    new musiccal().execute();
                    new indirmelinkgetir().execute();

                }
            }
        }
        listview.setOnItemClickListener(new VerilerMenuClickListener());

        // Live search: every change that leaves at least three characters starts a new
        // BackgroundTask; for example, typing "rock" fires at "roc" and again at "rock". Each task
        // clears and refills the same list when it finishes, so the reply that finishes last
        // decides what is shown.
        aramainput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                if (count >= 3) {


                    aramastring = aramainput.getText().toString();

                    listViewMuzikler.setVisibility(View.INVISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    kategoriler.setVisibility(View.INVISIBLE);
                    mp3player.setVisibility(View.INVISIBLE);

                    ustbaslik.setText(aramastring);

                    aramastring = Uri.encode(aramastring);
                    new BackgroundTask().execute();
                }
            }
        });
        // Keyboard search action: submits whatever is in the field, even fewer than three
        // characters, records the screen view and hides the keyboard. Returning false leaves the
        // event to the default handling as well.
        aramainput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listViewMuzikler.setVisibility(View.INVISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    kategoriler.setVisibility(View.INVISIBLE);
                    mp3player.setVisibility(View.INVISIBLE);

                    aramastring = aramainput.getText().toString();
                    ustbaslik.setText(aramastring);
                    ustbaslik.setVisibility(View.VISIBLE);
                    aramainput.setVisibility(View.INVISIBLE);
                    aramastring = Uri.encode(aramastring);
                    new BackgroundTask().execute();
                    aramadurum = 1;
                    mTracker.setScreenName(aramastring + "- Şarkı kutusu");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(aramainput.getWindowToken(), 0);
                    yukleniyor.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // The full-screen play button and the bar's play button below share playdurum and set both
        // icons alike. With no player, or a released one, start or pause throws and the catch
        // ignores it.
        mediaplayerplay.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   try {
                                                       if (playdurum == 0) {
                                                           playdurum = 1;
                                                           play.setImageResource(R.drawable.pause2);
                                                           mediaplayerplay.setImageResource(R.drawable.pause2);
                                                           mediaPlayer.start();
                                                       } else {
                                                           playdurum = 0;
                                                           play.setImageResource(R.drawable.play2);
                                                           mediaplayerplay.setImageResource(R.drawable.play2);
                                                           mediaPlayer.pause();
                                                       }
                                                   } catch (Exception e) {

                                                   }
                                               }
                                           }
        );
        play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (playdurum == 0) {
                                                playdurum = 1;
                                                play.setImageResource(R.drawable.pause2);
                                                mediaplayerplay.setImageResource(R.drawable.pause2);
                                                mediaPlayer.start();
                                            } else {
                                                playdurum = 0;
                                                play.setImageResource(R.drawable.play2);
                                                mediaplayerplay.setImageResource(R.drawable.play2);
                                                mediaPlayer.pause();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
        );

        // Exit dialog: the positive button only closes it. The negative one sends the user to the
        // home screen, finishes this activity and ends the process.
        builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.cikisbaslik));
        builder.setMessage(getResources().getString(R.string.cikisaciklama));
        builder.setPositiveButton(getResources().getString(R.string.cikishayir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cikisevet), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        });

        // Rating dialog: the rate button stores "1" under oyverme, then opens the store app page
        // for this package. If no app handles the market scheme, it opens the web store page
        // instead.
        buildera = new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        buildera.setTitle(getResources().getString(R.string.oybaslik));
        buildera.setMessage(getResources().getString(R.string.oyaciklama));
        buildera.setPositiveButton(getResources().getString(R.string.dahsonra), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        buildera.setNegativeButton(getResources().getString(R.string.oyver), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                editor.putString(oyverme, "1");
                editor.commit();
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });


        // indir in remote mode offers an mp3 or mp4 download of the current item. In local mode it
        // switches to the full player screen and slides the bottom bar away.
        indir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mediaplayerdurum == 0) {
                    try {
                        builderc = new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
                        builderc.setTitle(mp3isim);
                        builderc.setPositiveButton(getResources().getString(R.string.mp3indir), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // An mp3 download counts like a play, with the same counter step
                                // and the same prompt at a count of 3 as in t1.
                                try {
                                    String name = sharedpreferences.getString(indirme, null);
                                    int myNum = 0;
                                    myNum = Integer.parseInt(name);
                                    myNum = myNum + 1;
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString(indirme, myNum + "");
                                    editor.commit();
                                } catch (Exception e) {
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString(indirme, "1");
                                    editor.commit();
                                }

                                try {
                                    String oydurumu = sharedpreferencess.getString(oyverme, null);
                                    if (oydurumu.equals("0")) {
                                        String name = sharedpreferences.getString(indirme, null);
                                        int myNum = 0;
                                        myNum = Integer.parseInt(name);
                                        if (myNum == 3) {
                                            if (myNum == 0) {
                                            } else {
                                                buildera.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                // Interstitial for this download, shown once loaded. If loading
                                // fails, one more request is made, whose listener has no failure
                                // handler, so there is at most one retry.
                                interstitial = new InterstitialAd(MainActivity.this.getApplicationContext());
                                interstitial.setAdUnitId(geciskod);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                interstitial.loadAd(adRequest);
                                interstitial.setAdListener(new AdListener() {
                                                               @Override
                                                               public void onAdLoaded() {
                                                                   if (interstitial.isLoaded()) {
                                                                       interstitial.show();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onAdFailedToLoad(int errorCode) {
                                                                   interstitial = new InterstitialAd(MainActivity.this.getApplicationContext());
                                                                   interstitial.setAdUnitId(geciskod);
                                                                   AdRequest adRequest = new AdRequest.Builder().build();
                                                                   interstitial.loadAd(adRequest);
                                                                   interstitial.setAdListener(new AdListener() {
                                                                                                  @Override
                                                                                                  public void onAdLoaded() {
                                                                                                      if (interstitial.isLoaded()) {
                                                                                                          interstitial.show();
                                                                                                      }
                                                                                                  }
                                                                                              }
                                                                   );
                                                               }
                                                           }
                                );
                                try {

                                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music");
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }

                                    // The mp3 is fetched from AUDIO_PATH into the music folder and
                                    // named after the current title.
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            Uri.parse(AUDIO_PATH));

                                    request.allowScanningByMediaScanner();
                                    request.setMimeType("audio/mpeg");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                                    request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Music", dosyaAdi(mp3isim) + ".mp3");

                                    // get download service and enqueue file
                                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    manager.enqueue(request);
                                } catch (Exception e2) {

                                }
                            }
                        });
                        builderc.setNegativeButton(getResources().getString(R.string.mp4indir), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {

                                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Video");
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }

                                    // The mp4 download uses mp4link, which indirmelinkgetir sets
                                    // after a remote item is chosen. While it is still empty, the
                                    // request cannot be built for a URI without an http scheme,
                                    // and the catch drops the tap silently.
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            Uri.parse(mp4link));

                                    request.allowScanningByMediaScanner();
                                    request.setMimeType("video/mp4");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                                    // The video is named after the same title as the mp3, with the
                                    // .mp4 extension, in the video folder.
                                    request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Video", dosyaAdi(mp3isim) + ".mp4");

                                    // get download service and enqueue file
                                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    manager.enqueue(request);

                                } catch (Exception e3) {

                                }
                            }
                        });
                        builderc.show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sorunvar), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Local mode: the full player screen replaces every list, and the bar slides
                    // down.
                    listview.setVisibility(View.INVISIBLE);
                    kutuphane.setVisibility(View.INVISIBLE);
                    listViewMuzikler.setVisibility(View.INVISIBLE);
                    kategoriler.setVisibility(View.INVISIBLE);
                    mp3player.setVisibility(View.VISIBLE);
                    yukleniyor.setVisibility(View.INVISIBLE);

                    altbolum.setVisibility(View.GONE);

                    altbolum.startAnimation(hediyeboxassagi);
                    altbolumdurum = 0;
                }
            }
        });

        // Next on the full player: steps secili forward and wraps to 0 at the end of the list.
        mediaplayerileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secili++;
                if (yayinlarArrayb.size() <= secili) {
                    secili = 0;
                }
                // Remote mode: loads the next item's title and id, points AUDIO_PATH at the
                // get-style converter URL for it, pauses the current stream and restarts both the
                // stream and the mp4 link fetch.
                if (mediaplayerdurum == 0) {
                    try {
                        baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                        videoid = yayinlarArrayb.get(secili).getid();
                        mp3isim = yayinlarArrayb.get(secili).getBaslik();
                        AUDIO_PATH = "https://www.convertmp3.io/download/get/?i=YOUR_CONVERTMP3_KEY&e=38&v=" + videoid;
                    } catch (Exception e) {

                    }

                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {

                    }
                    new musiccal().execute();
                    new indirmelinkgetir().execute();
                } else {
                    // Local mode: the row title is the file name, so the next file is opened from
                    // the music folder by that name and played after a synchronous prepare. An
                    // IOException shows the toast and returns, leaving the new unprepared player
                    // in the field.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music" + "/" + yayinlarArrayb.get(secili).getBaslik());
                    dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                    mp3baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                    kanal.setText("Youtube Mp3 İndir");
                    baslik.setText(yayinlarArrayb.get(secili).getBaslik());

                    killMediaPlayer();
                    playdurum = 1;
                    try {
                        play.setImageResource(R.drawable.pause2);
                    } catch (Exception e) {

                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MainActivity.this, dosyaURI);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Mp3 Formatı Desteklenmiyor.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mediaPlayer.start();
                    finalTime = mediaPlayer.getDuration();
                    startTime = mediaPlayer.getCurrentPosition();


                    myHandler.postDelayed(UpdateSongTime, 2000);
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Next on the bottom bar; it takes the same steps as mediaplayerileri above.
        ileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secili++;
                if (yayinlarArrayb.size() <= secili) {
                    secili = 0;
                }
                if (mediaplayerdurum == 0) {
                    try {
                        baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                        videoid = yayinlarArrayb.get(secili).getid();
                        mp3isim = yayinlarArrayb.get(secili).getBaslik();
                        AUDIO_PATH = "https://www.convertmp3.io/download/get/?i=YOUR_CONVERTMP3_KEY&e=38&v=" + videoid;
                    } catch (Exception e) {

                    }

                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {

                    }
                    new musiccal().execute();
                    new indirmelinkgetir().execute();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music" + "/" + yayinlarArrayb.get(secili).getBaslik());
                    dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                    mp3baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                    kanal.setText("Youtube Mp3 İndir");
                    baslik.setText(yayinlarArrayb.get(secili).getBaslik());

                    killMediaPlayer();
                    playdurum = 1;
                    try {
                        play.setImageResource(R.drawable.pause2);
                    } catch (Exception e) {

                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MainActivity.this, dosyaURI);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Mp3 Formatı Desteklenmiyor.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mediaPlayer.start();
                    finalTime = mediaPlayer.getDuration();
                    startTime = mediaPlayer.getCurrentPosition();


                    myHandler.postDelayed(UpdateSongTime, 2000);
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Previous: steps secili back and wraps to the last row, e.g. from 0 to size minus 1. If
        // the list field is null, the catch sets 0.
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    secili--;
                    if (secili < 0) {
                        secili = yayinlarArrayb.size() - 1;
                    }
                } catch (Exception e) {
                    secili = 0;
                }
                if (mediaplayerdurum == 0) {
                    try {
                        baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                        videoid = yayinlarArrayb.get(secili).getid();
                        mp3isim = yayinlarArrayb.get(secili).getBaslik();
                        AUDIO_PATH = "https://www.convertmp3.io/download/get/?i=YOUR_CONVERTMP3_KEY&e=38&v=" + videoid;
                    } catch (Exception e) {

                    }

                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {

                    }
                    new musiccal().execute();
                    new indirmelinkgetir().execute();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music" + "/" + yayinlarArrayb.get(secili).getBaslik());
                    dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                    mp3baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                    kanal.setText("Youtube Mp3 İndir");
                    baslik.setText(yayinlarArrayb.get(secili).getBaslik());

                    killMediaPlayer();
                    playdurum = 1;
                    try {
                        play.setImageResource(R.drawable.pause2);
                    } catch (Exception e) {

                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MainActivity.this, dosyaURI);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Mp3 Formatı Desteklenmiyor.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mediaPlayer.start();
                    finalTime = mediaPlayer.getDuration();
                    startTime = mediaPlayer.getCurrentPosition();


                    myHandler.postDelayed(UpdateSongTime, 2000);
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
        // Previous on the full player; it takes the same steps as geri above.
        mediaplayergeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    secili--;
                    if (secili < 0) {
                        secili = yayinlarArrayb.size() - 1;
                    }
                } catch (Exception e) {
                    secili = 0;
                }
                if (mediaplayerdurum == 0) {
                    try {
                        baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                        videoid = yayinlarArrayb.get(secili).getid();
                        mp3isim = yayinlarArrayb.get(secili).getBaslik();
                        AUDIO_PATH = "https://www.convertmp3.io/download/get/?i=YOUR_CONVERTMP3_KEY&e=38&v=" + videoid;
                    } catch (Exception e) {

                    }
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {

                    }
                    new musiccal().execute();
                    new indirmelinkgetir().execute();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music" + "/" + yayinlarArrayb.get(secili).getBaslik());
                    dosyaURI = FileProvider.getUriForFile(MainActivity.this, "com.muzik.ringtones.provider", file);
                    mp3baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                    kanal.setText("Youtube Mp3 İndir");
                    baslik.setText(yayinlarArrayb.get(secili).getBaslik());
                    killMediaPlayer();
                    playdurum = 1;
                    try {
                        play.setImageResource(R.drawable.pause2);
                    } catch (Exception e) {
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MainActivity.this, dosyaURI);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Mp3 Formatı Desteklenmiyor.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mediaPlayer.start();
                    finalTime = mediaPlayer.getDuration();
                    startTime = mediaPlayer.getCurrentPosition();
                    myHandler.postDelayed(UpdateSongTime, 2000);
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        yukleniyor.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The main list and the playlist list get their adapters last. The fetch tasks started
        // above touch these lists only in onPostExecute, which runs after onCreate has returned.
        yayinlarArrayb = new ArrayList<populerbrosurset>();
        adapterd = new populerbrosur(this, getApplicationContext(), yayinlarArrayb);
        listview.setAdapter(adapterd);

        yayinlarArrayc = new ArrayList<populerbrosurtwoset>();
        adapterq = new populerbrosurtwo(this, getApplicationContext(), yayinlarArrayc);
        listViewMuzikler.setAdapter(adapterq);

        // Bar animations are loaded here, after every handler that starts them is set, since no
        // tap can arrive before onCreate returns. This activity is their listener, with empty
        // callbacks.
        hediyeboxyukari = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hediyeboxyukari);
        hediyeboxyukari.setAnimationListener(this);
        hediyeboxassagi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hediyeboxkapat);
        hediyeboxassagi.setAnimationListener(this);

    }

    /**
     * Copies the player's current position into startTime. On a released player getCurrentPosition
     * throws, and the catch ignores it.
     */
    private static Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            try {
                startTime = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {

            }
        }
    };

    // Runs in musiccal's background thread: the views change on the main thread.
    private static void playAudio(String url) throws Exception {
        // Releases the old player, queues the pause icon onto the view, then builds, prepares and
        // starts a player on the network URL. prepare blocks this thread until enough is buffered,
        // and any failure propagates to musiccal's retries.
        killMediaPlayer();
        playdurum = 1;
        play.post(new Runnable() {
            @Override
            public void run() {
                try {
                    play.setImageResource(R.drawable.pause2);
                } catch (Exception e) {

                }
            }
        });
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepare();
        mediaPlayer.start();
        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();
        // Spinner hiding is posted to the view, so it runs on the main thread after playback has
        // started.
        myHandler.postDelayed(UpdateSongTime, 2000);
        yukleniyor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    yukleniyor.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    yukleniyor.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * The shared player is released when the activity is destroyed; the static field keeps the
     * released instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        killMediaPlayer();
    }

    /**
     * Makes a title usable as one file name by replacing both kinds of slash with underscores,
     * e.g. "Live/Studio\Mix" gives "Live_Studio_Mix". A null title becomes the text "null".
     */
    private static String dosyaAdi(String isim) {
        return String.valueOf(isim).replace('/', '_').replace('\\', '_');
    }

    /**
     * Releases the shared player if there is one but keeps the reference. Later calls on it throw
     * IllegalStateException, which the callers catch.
     */
    private static void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
        }
    }

    AudioManager audio;

    /**
     * The back key closes the innermost layer first: the lyrics panel, then the bottom bar along
     * with its playback, then search mode, and only then asks to exit. Volume keys move the music
     * stream and show the system volume UI. Returning true consumes every key, including ones not
     * handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (sarkisozdurum == 1) {
                    sarkisozler.setVisibility(View.INVISIBLE);
                    sarkisozdurum = 0;
                } else if (altbolumdurum == 1) {
                    altbolum.setVisibility(View.GONE);
                    transpran.setVisibility(View.INVISIBLE);
                    altbolum.startAnimation(hediyeboxassagi);
                    killMediaPlayer();
                    myHandler.removeCallbacks(UpdateSongTime);
                    altbolumdurum = 0;
                } else if (aramadurum == 1) {
                    aramayap.setVisibility(View.VISIBLE);
                    aramadurum = 0;
                    ustbaslik.setText(getResources().getString(R.string.app_name));
                } else {
                    builder.show();
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }

        } catch (Exception e) {

        }
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Returns true when read access is held, or on platforms below API 23, where it is granted at
     * install. Otherwise it requests read access with code 3 and returns false before the user
     * answers.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Same check for write access, requesting with code 2 when it is missing.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("adasd", "Permission is granted2");
                return true;
            } else {

                Log.v("adasd", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("adasd", "Permission is granted2");
            return true;
        }
    }

    /**
     * Fills the main list with one row per file under the folder, recursing into subfolders. Each
     * row has the file name as title and an empty id, which VerilerMenuClickListener takes as a
     * local file. A missing or unreadable folder makes listFiles return null, and the loop throws.
     */
    private List<File> getListFiles(File parentDir) {
        yayinlarArrayb.clear();
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                yayinlarArrayb.add(new populerbrosurset("http://mp3-api.example/mp3/youtube.jpg", file.getName(), "", "Youtube Mp3 İndir"));
            }
        }
        adapterd.notifyDataSetChanged();
        return inFiles;
    }


    /**
     * Read-access check used at the start of onCreate. Unlike isReadStoragePermissionGranted, it
     * requests with code 2.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Write-access check used at the start of onCreate, requesting with code 2.
     */
    public boolean isPermissionGranted2() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Static download entry for callers outside this activity. It points AUDIO_PATH at the
     * fetch-style URL for the id, makes sure the music folder exists, starts an interstitial with
     * one retry on failure, and queues the mp3 named after the given title. The given context must
     * supply the download service and show toasts.
     */
    public static void mp3indirdim(final String mp3isim, final String videoid, final Context cntx) {
        AUDIO_PATH = "https://www.convertmp3.io/fetch/?video=https://www.youtube.com/watch?v=" + videoid;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Music");
            if (!file.exists()) {
                file.mkdirs();
            }

            interstitial = new InterstitialAd(cntx);
            interstitial.setAdUnitId(geciskod);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                                           @Override
                                           public void onAdLoaded() {
                                               if (interstitial.isLoaded()) {
                                                   interstitial.show();
                                               }
                                           }

                                           @Override
                                           public void onAdFailedToLoad(int errorCode) {
                                               interstitial = new InterstitialAd(cntx);
                                               interstitial.setAdUnitId(geciskod);
                                               AdRequest adRequest = new AdRequest.Builder().build();
                                               interstitial.loadAd(adRequest);
                                               interstitial.setAdListener(new AdListener() {
                                                                              @Override
                                                                              public void onAdLoaded() {
                                                                                  if (interstitial.isLoaded()) {
                                                                                      interstitial.show();
                                                                                  }
                                                                              }
                                                                          }
                                               );
                                           }
                                       }
            );
            try {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(AUDIO_PATH));

                request.allowScanningByMediaScanner();
                request.setMimeType("audio/mpeg");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Music", dosyaAdi(mp3isim) + ".mp3");

                // get download service and enqueue file
                DownloadManager manager = (DownloadManager) cntx.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
                Toast.makeText(cntx, "İndirme İşlemi Başladı", Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                Toast.makeText(cntx, cntx.getResources().getString(R.string.sorunvar), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static play entry for callers outside this activity. It drives the same bottom bar and
     * shared player as a tap on the main list, so onCreate must already have set the static views
     * and animations, and it must be called on the main thread.
     */
    public static void playmusic(final String baslik2, final String videoid, final Context cnx, final int sl) {
        yukleniyor.setVisibility(View.VISIBLE);
        try {
            mediaPlayer.pause();
        } catch (Exception e) {

        }
        baslik.setText(baslik2);
        MainActivity.videoid = videoid;
        secili = sl;
        altbolum.setVisibility(View.VISIBLE);
        altbolum.startAnimation(hediyeboxyukari);
        altbolumdurum = 1;
        // Remote mode: indir offers downloads again.
        indir.setImageDrawable(cnx.getResources().getDrawable(R.drawable.download2));

        mediaplayerdurum = 0;

        AUDIO_PATH = "https://www.convertmp3.io/fetch/?video=https://www.youtube.com/watch?v=" + videoid;
        new musiccal().execute();
        new indirmelinkgetir().execute();
    }

    /**
     * Static video download entry: stores the title and id in the static fields that
     * videoindirmelinkgetir reads, shows the spinner and starts that task.
     */
    public static void videoindirdim(final String mp3isim2, final String videoid2, final Context cnxv, int i) {
        yukleniyor.setVisibility(View.VISIBLE);
        videomp3isim = mp3isim2;
        videomp4idim = videoid2;
        new videoindirmelinkgetir().execute();
    }

    /**
     * Streams AUDIO_PATH off the main thread through playAudio, trying up to four times in a row.
     * json is never assigned here, so the result handed to onPostExecute is null.
     */
    public static class musiccal extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            try {
                playAudio(AUDIO_PATH);
            } catch (Exception e) {
                System.out.println("Video Link : " + AUDIO_PATH);
                System.out.println("HATA : " + e.toString());
                try {
                    playAudio(AUDIO_PATH);
                } catch (Exception e2) {
                    System.out.println("HATA : " + e.toString());
                    try {
                        playAudio(AUDIO_PATH);
                    } catch (Exception e3) {
                        try {
                            playAudio(AUDIO_PATH);
                        } catch (Exception e4) {
                            System.out.println("HATA : " + e.toString());
                        }
                    }
                }
            }

            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
        }
    }

    /**
     * Asks videogit.php for the links of the current videoid and stores the mp4 link for a later
     * download. The body is read line by line, with a newline appended after each line.
     */
    public static class indirmelinkgetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            // videoid is read when the request is built, so a later selection does not change a
            // request already under way.
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/videogit.php?id=" + videoid);

            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }

                    } catch (IOException e) {

                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {

            }
            return json;
        }

        /**
         * Expects an object whose "hata", "videolink" and "mp4link" are strings; mp4link is stored
         * before hata is checked. If the body is not JSON, jsonobj stays null and getString throws
         * a NullPointerException, which escapes the JSONException catch. The outer catch then ends
         * the method and leaves mp4link as it was.
         */
        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            try {

                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;

                    try {
                        jsonobj = new JSONObject(json.toString());

                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        String hata2 = jsonobj.getString("hata");
                        String mp3linki = jsonobj.getString("videolink");
                        mp4link = jsonobj.getString("mp4link");
                        hata = Integer.parseInt(hata2);
                        if (hata != 0) {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        instream.close();
                    } catch (IOException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the same link request as indirmelinkgetir, for the id given to videoindirdim, but on
     * success queues the mp4 itself.
     */
    public static class videoindirmelinkgetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/videogit.php?id=" + videomp4idim);

            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }

                    } catch (IOException e) {

                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {

            }
            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            try {

                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;

                    try {
                        jsonobj = new JSONObject(json.toString());

                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        String hata2 = jsonobj.getString("hata");
                        String mp3linki = jsonobj.getString("videolink");
                        mp4link = jsonobj.getString("mp4link");
                        hata = Integer.parseInt(hata2);
                        // On hata 0 the spinner goes away and the video is queued into the video
                        // folder, named after videomp3isim. Any other code leaves the spinner
                        // visible.
                        if (hata == 0) {
                            yukleniyor.setVisibility(View.GONE);
                            try {
                                File file = new File(Environment.getExternalStorageDirectory() + "/" + "ucretsizmuzikindir/ucretsizmuzikindir - Video");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                try {

                                    DownloadManager.Request request = new DownloadManager.Request(
                                            Uri.parse(mp4link));

                                    request.allowScanningByMediaScanner();
                                    request.setMimeType("video/mp4");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                                    request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Video", dosyaAdi(videomp3isim) + ".mp4");

                                    // get download service and enqueue file
                                    DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                                    manager.enqueue(request);
                                    Toast.makeText(ctx, "Video İndirmeye Başlatıldı", Toast.LENGTH_SHORT).show();
                                } catch (Exception e3) {
                                    Toast.makeText(ctx, ctx.getResources().getString(R.string.sorunvar), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e4) {

                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {

                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        instream.close();
                    } catch (IOException e) {

                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Latest mp4 link from either link task, read by the mp4 download paths.
     */
    static String mp4link = "";

    /**
     * Fetches lyrics for the shared id from sarkigetir.php and shows them in the lyrics panel.
     */
    public class youtubegetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/json/sarkigetir.php?id=" + sharedText);
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }
                    } catch (IOException e) {

                    }
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            try {
                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(json.toString());
                    } catch (JSONException e) {
                    }
                    JSONArray menuitemArray = null;
                    try {
                        String hata2 = jsonobj.getString("hata");
                        hata = Integer.parseInt(hata2);
                        if (hata == 0) {
                            menuitemArray = jsonobj.getJSONArray("veriler");
                            // Only the first entry of "veriler" is used. An empty array makes
                            // getJSONObject(0) throw, and the not-found text is shown.
                            for (int i = 0; i <= 0; i++) {
                                JSONObject jsonObj = menuitemArray.getJSONObject(i);
                                soz = jsonObj.getString("sozler");
                                soz = soz.replaceAll("<br/>", "\n");
                                sarkisozu.setText(soz);
                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        sarkisozu.setText(getResources().getString(R.string.sarkisozbulunamadi));
                        System.out.println("HATA : " + e.toString());
                    }
                    // The panel opens after both a found result and a JSONException. sarkisozdurum
                    // tells the back key to close it first.
                    sarkisozler.setVisibility(View.VISIBLE);
                    sarkisozdurum = 1;
                    try {
                        instream.close();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs a search: a GET to videoara.php with the already encoded aramastring, turning "veriler"
     * into rows of the main list.
     */
    public class BackgroundTask extends AsyncTask<StringBuilder, String, StringBuilder> {

        /**
         * Each task instance keeps its own reader, body and stream, so two searches running at
         * once do not share these fields.
         */
        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/videoara.php?kelime=" + aramastring);
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }

                    } catch (IOException e) {

                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
            return json;
        }

        /**
         * The list is cleared before the reply is checked, so a failed request empties it. Rows
         * take videoresim, videoisim, videoid and kanaladi, in that order.
         */
        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            yayinlarArrayb.clear();
            try {

                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;
                    System.out.println(json.toString() + "asdasdasdasdasdasd ");

                    try {
                        jsonobj = new JSONObject(json.toString());

                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    JSONArray menuitemArray = null;
                    try {
                        String hata2 = jsonobj.getString("hata");
                        // hata arrives as a string. A non-numeric value makes parseInt throw a
                        // NumberFormatException, which the outer catch swallows, skipping the
                        // steps below.
                        hata = Integer.parseInt(hata2);
                        if (hata == 0) {
                            menuitemArray = jsonobj.getJSONArray("veriler");
                            for (int i = 0; i < menuitemArray.length(); i++) {
                                JSONObject jsonObj = menuitemArray.getJSONObject(i);
                                yayinlarArrayb.add(new populerbrosurset(jsonObj.getString("videoresim"), jsonObj.getString("videoisim"), jsonObj.getString("videoid"), jsonObj.getString("kanaladi")));
                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        // A reply without the expected fields brings the search bar back and shows
                        // a no-results toast.
                        aramayap.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sonucbulunamadi), Toast.LENGTH_SHORT).show();
                        System.out.println("HATA : " + e.toString());
                    }
                    try {

                        yukleniyor.setVisibility(View.INVISIBLE);
                        instream.close();
                    } catch (IOException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    adapterd.notifyDataSetChanged();
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
        }
    }

    /**
     * Loads the playlists of katid from listeler.php into the second list. The fourth field of
     * each row is left empty.
     */
    public class listelergetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/listeler.php?id=" + katid);
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }
                    } catch (IOException e) {

                    }
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            yayinlarArrayc.clear();
            try {
                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(json.toString());
                    } catch (JSONException e) {
                    }
                    JSONArray menuitemArray = null;
                    try {
                        String hata2 = jsonobj.getString("hata");
                        hata = Integer.parseInt(hata2);
                        yayinlarArrayc.clear();
                        if (hata == 0) {
                            menuitemArray = jsonobj.getJSONArray("veriler");
                            for (int i = 0; i < menuitemArray.length(); i++) {
                                JSONObject jsonObj = menuitemArray.getJSONObject(i);
                                yayinlarArrayc.add(new populerbrosurtwoset(jsonObj.getString("resim"), jsonObj.getString("baslik"), jsonObj.getString("listid"), ""));
                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                        adapterq.notifyDataSetChanged();
                        instream.close();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads every category from listekategori.php into the category grid. The grid's list is
     * cleared only once a numeric hata has been read.
     */
    public class kategorilergetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/listekategori.php");
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }
                    } catch (IOException e) {

                    }
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            try {
                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(json.toString());
                    } catch (JSONException e) {
                    }
                    JSONArray menuitemArray = null;
                    try {
                        String hata2 = jsonobj.getString("hata");
                        hata = Integer.parseInt(hata2);
                        kategoriarray.clear();
                        if (hata == 0) {
                            menuitemArray = jsonobj.getJSONArray("veriler");
                            for (int i = 0; i < menuitemArray.length(); i++) {
                                JSONObject jsonObj = menuitemArray.getJSONObject(i);
                                kategoriarray.add(new onerbrosurset(jsonObj.getString("resim"), jsonObj.getString("baslik"), jsonObj.getString("id")));
                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                        adaptera.notifyDataSetChanged();
                        instream.close();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Animation callbacks required by the interface; none of them acts on the bar animations.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Loads the videos of listid from videolist.php into the main list. The home, popular and
     * playlist screens all go through this task.
     */
    public class listemuzikgetir extends AsyncTask<StringBuilder, String, StringBuilder> {

        BufferedReader reader;
        StringBuilder json;
        InputStream instream;
        String line;
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected StringBuilder doInBackground(StringBuilder... strings) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet("http://mp3-api.example/mp3/videolist.php?listid=" + listid);
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(
                            new InputStreamReader(instream));
                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            json.append(line + "\n");
                        }
                    } catch (IOException e) {

                    }
                }
            } catch (Exception e) {
                System.out.println("HATA : " + e.toString());
            }
            return json;
        }

        protected void onPostExecute(StringBuilder jsonarray) {
            super.onPostExecute(jsonarray);
            // The list is cleared before parsing, so a failed request leaves it empty. With a null
            // body this task does not hide the spinner.
            yayinlarArrayb.clear();
            System.out.println(String.valueOf(json));
            try {
                if (json != null) {
                    StringBuilder bindata = new StringBuilder();
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(json.toString());
                        System.out.println("HATA : " + jsonobj.toString());
                    } catch (JSONException e) {
                    }
                    JSONArray menuitemArray = null;
                    try {
                        String hata2 = jsonobj.getString("hata");
                        hata = Integer.parseInt(hata2);
                        if (hata == 0) {
                            menuitemArray = jsonobj.getJSONArray("veriler");
                            for (int i = 0; i < menuitemArray.length(); i++) {
                                JSONObject jsonObj = menuitemArray.getJSONObject(i);
                                yayinlarArrayb.add(new populerbrosurset(jsonObj.getString("videoresim"), jsonObj.getString("videoisim"), jsonObj.getString("videoid"), jsonObj.getString("kanaladi")));
                            }
                        } else {
                            bindata.append("" + jsonobj.getString("hatamesaji"));
                        }
                    } catch (JSONException e) {
                        System.out.println("HATA : " + e.toString());
                    }
                    try {
                        yukleniyor.setVisibility(View.INVISIBLE);
                        adapterd.notifyDataSetChanged();
                        instream.close();
                    } catch (IOException e) {
                        System.out.println("HATA 1: " + e.toString());
                    }
                }
            } catch (Exception e) {
                System.out.println("HATA 2: " + e.toString());
            }
        }
    }
}
