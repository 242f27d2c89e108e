/*
 * Feedback form. On send, it reads the mail and message fields, turns their spaces into %20, shows
 * a confirmation toast and goes back. The back area also just goes back.
 */
package com.garmedex;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class geribildirim extends AppCompatActivity {
    Button gonder;
    EditText mail;
    EditText gorusler;
    RelativeLayout geri;
    String gorusstring, mailstring;
    int hata;
    String hatastring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts StrictMode's checks on this thread, so disk and network calls made on
        // the main thread are neither logged nor blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.geribildirim);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        gonder = (Button) findViewById(R.id.button2);
        mail = (EditText) findViewById(R.id.input_password);
        gorusler = (EditText) findViewById(R.id.editText);
        gonder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gorusstring = gorusler.getText().toString();
                // Only spaces are replaced: "hi there" becomes "hi%20there", while every other
                // character stays as typed.
                gorusstring = gorusstring.replaceAll(" ", "%20");
                mailstring = mail.getText().toString();
                mailstring = mailstring.replaceAll(" ", "%20");

                // The toast uses the application context, so it stays visible after onBackPressed
                // closes this screen.
                Toast.makeText(getApplicationContext(), "Mesajınız Başarıyla Yöneticilerimize Ulaştı", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });

        geri = (RelativeLayout) findViewById(R.id.geri);

        geri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

    }

}
