/*
 * Ringtone list screen. A background task fetches a JSON list and fills the list that backs the
 * adapter, while a banner ad loads at once. Tapping a row hands a download of that item to the
 * system DownloadManager, saving it in a public folder under a name built from its title. It then
 * loads an interstitial with the unit id passed in as "gecis" and shows it once loaded. The
 * adapter and the task share yayinlarArrayb, so it must stay the same object and only be changed
 * in place.
 */
package com.garmedex;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garmedex.populer.populerbrosur;
import com.garmedex.populer.populerbrosurset;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zilsesleri extends AppCompatActivity {
    public ListView listview;
    private populerbrosur adapterd;
    private AdView mAdView;
    Bundle data;
    int hata;
    /**
     * Static, so it keeps its value across instances: it starts as "" and then holds the last
     * "gecis" extra that was read.
     */
    static String geciskod = "";
    /**
     * Static and replaced on every tap; the listeners read this field, not the ad they were
     * attached to.
     */
    private static InterstitialAd interstitial;
    private ArrayList<populerbrosurset> yayinlarArrayb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.zilsesleri);

        listview = (ListView) findViewById(R.id.listView);
        yayinlarArrayb = new ArrayList<populerbrosurset>();
        // The adapter keeps this same list; the task later fills it in place and calls
        // notifyDataSetChanged.
        adapterd = new populerbrosur(this, getApplicationContext(), yayinlarArrayb);
        listview.setAdapter(adapterd);
        // Runs on a worker thread while the rest of onCreate goes on, so the list is shown empty
        // at first.
        new listemuzikgetir().execute();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        try {
            // With no extras, getExtras returns null and getString throws, which the catch
            // swallows, leaving the earlier geciskod; a bundle without "gecis" sets it to null.
            data = this.getIntent().getExtras();
            geciskod =data.getString("gecis");
        } catch (Exception e) {

        }
        class VerilerMenuClickListener implements ListView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
try{
                // The folder is built under the external storage root; mkdirs also creates any
                // missing parent folders.
                File mydir = new File(Environment.getExternalStorageDirectory() + "/ucretsizmuzikindir/ucretsizmuzikindir - Music");
                if (!mydir.exists()) {
                    mydir.mkdirs();
                }
                try {

                    // Whatever the row's getid() returns is appended to the base address as is.
                    Uri Download_Uri = Uri.parse("http://ringtone-host.example/mp3/" + yayinlarArrayb.get(position).getid());
                    // Create request for android download manager
                    DownloadManager downloadManager = (DownloadManager) zilsesleri.this.getSystemService(zilsesleri.this.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    // Lets the media scanner index the file once the download finishes.
                    request.allowScanningByMediaScanner();

                    request.setMimeType("audio/mpeg");

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    // dosyaAdi keeps the title from adding folders: a title "Rock/Pop" is saved as
                    // "Rock_Pop.mp3" directly in the folder above.
                    request.setDestinationInExternalPublicDir("/ucretsizmuzikindir/ucretsizmuzikindir - Music", dosyaAdi(yayinlarArrayb.get(position).getBaslik()) + ".mp3");

                    // From here the system service runs the download, which goes on even if this
                    // screen closes.
                    downloadManager.enqueue(request);
                    // Every tap builds and loads a new interstitial, even while an earlier one is
                    // still loading.
                    interstitial = new InterstitialAd(getApplicationContext());
                    interstitial.setAdUnitId(geciskod);
                    AdRequest adRequested = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequested);
                    // Prepare an Interstitial Ad Listener
                    interstitial.setAdListener(new AdListener() {

                        public void onAdLoaded() {
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }

                        }
                        // A failure loads one new ad. Its listener only handles onAdLoaded, so a
                        // second failure ends the retries.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            interstitial = new InterstitialAd(getApplicationContext());
                            interstitial.setAdUnitId(geciskod);
                            AdRequest adRequested = new AdRequest.Builder().build();
                            interstitial.loadAd(adRequested);
                            // Prepare an Interstitial Ad Listener
                            interstitial.setAdListener(new AdListener() {

                                public void onAdLoaded() {
                                    if (interstitial.isLoaded()) {
                                        interstitial.show();
                                    }

                                }});

                        }});

                } catch (Exception e) {

                    // Any failure while setting up the download or the ad shows the same resource
                    // message, so the tap simply does nothing else.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sorunvar), Toast.LENGTH_LONG).show();
                }
    }catch (Exception e) {

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sorunvar), Toast.LENGTH_LONG).show();
    }

            }

        }
        listview.setOnItemClickListener(new VerilerMenuClickListener());
    }

    private static String dosyaAdi(String ad) {
        // String.valueOf turns a null title into "null". Slashes and backslashes become
        // underscores, so "a/../b" becomes "a_.._b", and a name that is exactly "." or ".."
        // becomes "_" or "__".
        String sonuc = String.valueOf(ad).replace('/', '_').replace('\\', '_');
        if (sonuc.equals(".") || sonuc.equals("..")) {
            sonuc = sonuc.replace('.', '_');
        }
        return sonuc;
    }



    public class listemuzikgetir extends AsyncTask<StringBuilder, String, StringBuilder> {
        private ProgressDialog pDialog;
        InputStream instream;
        StringBuilder json;
        BufferedReader reader;
        String line;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * As in splash, this returns null when the request throws or has no entity, and on a read
         * error returns the lines read so far; errors are only printed.
         */
        protected StringBuilder doInBackground(StringBuilder... args) {


            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet("http://ringtone-host.example/mp3/zilsesigetir.php");
            try {
                HttpResponse response = httpclient.execute(httpget);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    try {
                        instream = entity.getContent();
                        line = "";
                        reader = new BufferedReader(new InputStreamReader(instream));

                        json = new StringBuilder();
                        try {
                            while ((line = reader.readLine()) != null) {
                                json.append(line + "\n");

                            }
                        } catch (IOException e) {

                        }

                    } catch (Exception e) {

                        System.out.println("HATA : " + e.toString());
                    }
                }
            } catch (Exception e) {

                System.out.println("HATA : " + e.toString());
            }

            return json;

        }

        protected void onPostExecute(StringBuilder json) {
            super.onPostExecute(json);
            // Cleared first, so each result replaces the list rather than adding to it.
            yayinlarArrayb.clear();
            System.out.println(String.valueOf(json));
            try {
                if (json != null) {
                    {


                        StringBuilder sb = new StringBuilder();
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(json.toString());
                            System.out.println("HATA : " + jsonObj.toString());
                        } catch (JSONException e1) {
                            // On a parse failure it returns before notifyDataSetChanged and before
                            // the stream is closed.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sorunvar), Toast.LENGTH_LONG).show();
                            return;
                        }

                        try {

                            hata = Integer.parseInt("0");

                            if (hata != 0) {

                                String mesaj = jsonObj.getString("hatamesaji");


                                sb.append("" + mesaj);
                            } else {

                                // Each element must have "resim", "baslik" and "uzanti"; a missing
                                // key throws and ends the loop, keeping the items already added,
                                // and every item gets the same fixed fourth value.
                                JSONArray veriler = jsonObj.getJSONArray("veriler");

                                for (int o = 0; o < veriler.length(); o++) {
                                    JSONObject obj = veriler.getJSONObject(o);


                                    yayinlarArrayb.add(new populerbrosurset(obj.getString("resim"), obj.getString("baslik"), obj.getString("uzanti"), "Ring Thones"));

                                }
                            }
                        } catch (JSONException e) {


                            System.out.println("HATA : " + e.toString());
                        }

                        try {


                            // onPostExecute runs on the main thread, as the adapter needs; this is
                            // reached even after a JSONException above, so any items added before
                            // it are shown.
                            adapterd.notifyDataSetChanged();


                            // Closes the stream read in doInBackground once parsing is done.
                            instream.close();
                        } catch (IOException e) {

                            System.out.println("HATA 1: " + e.toString());
                        }
                    }

                }
            } catch (Exception e) {

                System.out.println("HATA 2: " + e.toString());
            }


        }
    }

}
