/*
 * Startup screen. It checks the storage permissions and then, when online, fetches a JSON settings
 * object on a background task and opens the next screen with those values in a bundle. When
 * offline, it opens zilsesleri with an empty bundle; a failed fetch, a server error or a missing
 * key sends it there through ayarsizdevam with a toast. onCreate, onResume and
 * onRequestPermissionsResult share the ayarlaristendi and izinreddedildi flags, so that the
 * onResume right after a successful onCreate does not start the flow again, and a refusal stops
 * further checks. A server flag can first show a dialog whose two buttons both go on, one also
 * opening a link.
 */
package com.garmedex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class splash extends AppCompatActivity {
    String regId;
    int regidim;
    AsyncTask<Void, Void, Void> mRegisterTask;
    static public String userid;
    /**
     * These server settings start as empty strings and are filled in onPostExecute before being
     * copied into the bundle for the next screen.
     */
    String indir = "";
    String pro = "";
    String banner = "";
    String gecis = "";
    String analytcs = "";
    String proyazi = "";
    String probuton = "";
    String prolink = "";
    String probaslik = "";
    /**
     * Stays null until the settings arrive; it is compared with "TR" to pick the next screen but
     * is not put into the bundle.
     */
    String dil;
    String populermuzikler = "";
    String populermuzikyabanci = "";
View decorView;
    String url;
    AlertDialog.Builder builder, buildera;
    Bundle data;
    int hata;
    String hatastring;
    /**
     * A lower-case language code such as "tr" or "en", set in onCreate and compared with the exact
     * string "tr" in the routing.
     */
    String language;
    // onCreate found the storage allowed and went on; the onResume that follows it does not go on again
    boolean ayarlaristendi;
    // true once the user has refused storage: onResume asks no more
    boolean izinreddedildi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.splash);

        // Asks for read access if it is missing; the result is discarded, and only the write check
        // below decides whether to go on now.
        isPermissionGranted();
        // True when write access is already granted or the API level is below 23; in that case the
        // fetch or the offline screen has already been started by this call.
        ayarlaristendi = isPermissionGranted2();
        decorView = getWindow().getDecorView();
        // Content is laid out behind the status and navigation bars and both are hidden; with
        // IMMERSIVE, a swipe from the edge brings them back.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        language = Locale.getDefault().getLanguage();


    }

    /**
     * Online means an active network exists and is connected; no active network, or one still
     * connecting, gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public void onResume() {
        super.onResume();
        // Skips only the onResume that directly follows a successful onCreate, so the next screen
        // is not opened twice; clearing the flag lets later resumes check again.
        if (ayarlaristendi) {
            ayarlaristendi = false;
        } else if (!izinreddedildi) {
            // Later resumes, such as the one after a permission dialog closes, check again; once
            // write access is granted, the second call starts the fetch or opens zilsesleri.
            isPermissionGranted();
            isPermissionGranted2();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both requests use code 2 and the code is not checked, so a denied entry from either
        // dialog sets the flag.
        for (int sonuc : grantResults) {
            if (sonuc == PackageManager.PERMISSION_DENIED) {
                izinreddedildi = true;
            }
        }
    }

    // Without the settings the app goes on as it does offline, to the ringtones, and says why.
    void ayarsizdevam(String mesaj) {
        // The bundle is empty, so zilsesleri receives none of the server values.
        Toast.makeText(getApplicationContext(), mesaj, Toast.LENGTH_LONG).show();
        Bundle b = new Bundle();
        Intent intent = new Intent(this, zilsesleri.class);
        intent.putExtras(b);
        startActivityForResult(intent, 0);
    }


    Thread t1 = new Thread() {
        public void run() {
            try {
                sleep(500);
            } catch (InterruptedException e) {
            }
        }
    };

    public boolean isPermissionGranted() {

        // Runtime permissions exist from API 23; below that, the permission is granted at install
        // and true is returned without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                // The request is asynchronous: false is returned at once, and the answer arrives
                // later in onRequestPermissionsResult, followed by onResume.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }
        return true;
    }

    public boolean isPermissionGranted2() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {





                // When online, the settings task starts; when offline, zilsesleri opens directly
                // with an empty bundle.
                if (isOnline()) {
                    new ayarlargetir().execute();

                } else {
                    Bundle b = new Bundle();
                    Intent intent = new Intent(this, zilsesleri.class);
                    intent.putExtras(b);
                    startActivityForResult(intent, 0);

                }

                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }{
            // This braced block follows the version check rather than being its else; both
            // branches above return, so it runs only below API 23.
            if (isOnline()) {
                new ayarlargetir().execute();

            } else {
                Bundle b = new Bundle();
                Intent intent = new Intent(this, zilsesleri.class);
                intent.putExtras(b);
                startActivityForResult(intent, 0);

            }
        }
        return true;
    }



    /**
     * Fetches the settings on a worker thread and acts on them on the main thread; the raw body
     * passes from doInBackground to onPostExecute as a StringBuilder.
     */
    public class ayarlargetir extends AsyncTask<StringBuilder, String, StringBuilder> {
        private ProgressDialog pDialog;
        InputStream instream;
        StringBuilder json;
        BufferedReader reader;
        String line;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null when the request throws or the response has no entity, because json is
         * created only once a body exists; a read error midway returns the lines read so far.
         */
        protected StringBuilder doInBackground(StringBuilder... args) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet("https://ringtone-host.example/mp3/ayarlar.php");
            try {
                HttpResponse response = httpclient.execute(httpget);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    instream = entity.getContent();
                    line = "";
                    reader = new BufferedReader(new InputStreamReader(instream));

                    json = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line ends, so each line gets its "\n" added back.
                            json.append(line + "\n");

                        }
                    } catch (IOException e) {

                    }

                }
            } catch (Exception e) {

            }

            return json;

        }

        protected void onPostExecute(StringBuilder json) {
            super.onPostExecute(json);

            try {
                // A null result means the request failed or had no body, which is handled in the
                // else below.
                if (json != null) {
                    {
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(json.toString());
                        } catch (JSONException e1) {
                            // doInBackground has read the body to its end, so nothing is left open
                            ayarsizdevam(getResources().getString(R.string.sorunvar));
                            return;
                        }

                        try {

                            // The "hata" value is read as a string and parsed: 0 goes on, and any
                            // other number shows "hatamesaji". A non-numeric value throws
                            // NumberFormatException, which this JSONException catch does not take,
                            // so only the outer catch's toast appears and no screen opens.
                            String hataDegeri = jsonObj.getString("hata");
                            System.out.println("HATA 1: " + jsonObj.toString());
                            hata = Integer.parseInt(hataDegeri);

                            if (hata != 0) {
                                String mesaj = jsonObj.getString("hatamesaji");


                                ayarsizdevam(mesaj);
                            } else {

                                // All twelve keys must be present. The first missing one throws
                                // JSONException, so its text is shown through ayarsizdevam and
                                // none of the routing below runs.
                                indir = jsonObj.getString("indir");
                                pro = jsonObj.getString("pro");
                                banner = jsonObj.getString("banner");
                                gecis = jsonObj.getString("gecis");
                                analytcs = jsonObj.getString("analytcs");
                                proyazi = jsonObj.getString("proyazi");
                                probaslik = jsonObj.getString("probaslik");
                                probuton = jsonObj.getString("probuton");
                                prolink = jsonObj.getString("prolink");
                                populermuzikler = jsonObj.getString("populermuzikler");
                                populermuzikyabanci = jsonObj.getString("populermuzikyabanci");
                                dil = jsonObj.getString("dil");


                                // Only the exact string "1" shows the dialog; any other value,
                                // including "", goes straight to the next screen.
                                if (pro.equals("1")) {
                                    buildera = new AlertDialog.Builder(splash.this, R.style.AppCompatAlertDialogStyle);
                                    buildera.setTitle(probaslik);
                                    buildera.setMessage(proyazi);
                                    buildera.setPositiveButton(getResources().getString(R.string.dahsonra),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // The bundle carries twelve keys: url plus eleven
                                                    // server values, without dil.
                                                    Bundle b = new Bundle();
                                                    b.putString("url", url);
                                                    b.putString("indir", indir);
                                                    b.putString("banner", banner);
                                                    b.putString("gecis", gecis);
                                                    b.putString("analytcs", analytcs);
                                                    b.putString("proyazi", proyazi);
                                                    b.putString("probaslik", probaslik);
                                                    b.putString("probuton", probuton);
                                                    b.putString("prolink", prolink);
                                                    b.putString("pro", pro);
                                                    b.putString("populermuzikler", populermuzikler);
                                                    b.putString("populermuzikyabanci", populermuzikyabanci);
                                                    Intent intent;
                                                    // MainActivity opens only when the server sends
                                                    // "TR", the device language is "tr" and indir is not
                                                    // "0". For example, "TR", "tr", "1" opens
                                                    // MainActivity, while "TR", "en", "1" or "TR", "tr",
                                                    // "0" opens zilsesleri.
                                                    if(dil.equals("TR")&&language.equals("tr")){
                                                        if (indir.equals("0")) {
                                                            intent = new Intent(splash.this, zilsesleri.class);
                                                        } else {
                                                            intent = new Intent(splash.this, MainActivity.class);
                                                        }

                                                    }else{
                                                        intent = new Intent(splash.this, zilsesleri.class);
                                                    }

                                                    intent.putExtras(b);
                                                    startActivityForResult(intent, 0);

                                                }
                                            });
                                    // The label of this button comes from the server's probuton
                                    // value, and the positive button's label from the string
                                    // resource.
                                    buildera.setNegativeButton(probuton, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            Bundle b = new Bundle();
                                            b.putString("url", url);
                                            b.putString("indir", indir);
                                            b.putString("banner", banner);
                                            b.putString("gecis", gecis);
                                            b.putString("analytcs", analytcs);
                                            b.putString("proyazi", proyazi);
                                            b.putString("probaslik", probaslik);
                                            b.putString("probuton", probuton);
                                            b.putString("pro", pro);
                                            b.putString("populermuzikyabanci", populermuzikyabanci);
                                            b.putString("prolink", prolink);
                                            b.putString("populermuzikler", populermuzikler);
                                            Intent intent;
                                            if(dil.equals("TR")&&language.equals("tr")){
                                                if (indir.equals("0")) {
                                                    intent = new Intent(splash.this, zilsesleri.class);
                                                } else {
                                                    intent = new Intent(splash.this, MainActivity.class);
                                                }

                                            }else{
                                                intent = new Intent(splash.this, zilsesleri.class);
                                            }

                                            intent.putExtras(b);
                                            startActivityForResult(intent, 0);
                                            // The link is started after the next screen, so it
                                            // opens on top of it; Uri.parse accepts any string,
                                            // and a link that no app can handle throws
                                            // ActivityNotFoundException here.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prolink)));
                                        }
                                    });


                                    // show() returns at once and navigation waits for a button.
                                    // Cancelling the dialog with back or by touching outside
                                    // closes it, and no listener opens any screen.
                                    buildera.show();
                                } else {


                                    Bundle b = new Bundle();
                                    b.putString("url", url);
                                    b.putString("indir", indir);
                                    b.putString("banner", banner);
                                    b.putString("gecis", gecis);
                                    b.putString("analytcs", analytcs);
                                    b.putString("proyazi", proyazi);
                                    b.putString("probaslik", probaslik);
                                    b.putString("probuton", probuton);
                                    b.putString("pro", pro);
                                    b.putString("prolink", prolink);
                                    b.putString("populermuzikler", populermuzikler);
                                    b.putString("populermuzikyabanci", populermuzikyabanci);
                                    Intent intent;
                                    // This is the same routing rule the dialog buttons use,
                                    // applied when no dialog is shown.
                                    if(dil.equals("TR")&&language.equals("tr")){
                                        if (indir.equals("0")) {
                                            intent = new Intent(splash.this, zilsesleri.class);
                                        } else {
                                            intent = new Intent(splash.this, MainActivity.class);
                                        }

                                    }else{
                                        intent = new Intent(splash.this, zilsesleri.class);
                                    }

                                    intent.putExtras(b);
                                    // splash is not finished, so it stays on the back stack under
                                    // the next screen; every launch here uses request code 0.
                                    startActivityForResult(intent, 0);


                                }

                            }
                        } catch (JSONException e) {

                            // The exception text, for example a message naming the missing key,
                            // becomes the toast shown before going on.
                            ayarsizdevam(e.toString());

                        }
                        try {
                            // Closes the stream read in doInBackground; it is reached both after
                            // normal routing and after a JSONException from the keys.
                            instream.close();
                        } catch (IOException e) {

                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // With no body there is nothing to parse, so the resource message is shown and
                    // the app goes on without settings.
                    ayarsizdevam(getResources().getString(R.string.sorunvar));
                }
            } catch (Exception e) {
                // Any other exception, such as the NumberFormatException from "hata", ends here
                // with its text in a toast and no navigation.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }


        }
    }

}
