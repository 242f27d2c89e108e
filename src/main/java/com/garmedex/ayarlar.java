/*
 * Settings screen. When a network is connected, it wires a switch that sets a flag and a status
 * text, and a back area that leaves the screen. When offline, it only shows the layout and nothing
 * on it reacts.
 */
package com.garmedex;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ayarlar extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    SwitchCompat switchCompat;
    TextView durum;
    RelativeLayout geri;
    String kulid;
    int hata;
    String hatastring;
    int bildirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayarlar);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Views are only set up while a network connection is available
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            // These views are looked up only in this branch, so when offline they stay null and no
            // listener is attached to them.
            switchCompat = (SwitchCompat) findViewById(R.id.switch_compat);
            durum = (TextView) findViewById(R.id.durum1);
            // The listener is registered after durum is assigned, so onCheckedChanged never runs
            // while durum is still null.
            switchCompat.setOnCheckedChangeListener(this);
            geri = (RelativeLayout) findViewById(R.id.geri);

            geri.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The id check lets one listener serve several switches; only switch_compat is handled and
        // any other id falls through.
        switch (compoundButton.getId()) {
            case R.id.switch_compat:

                if (isChecked) {
                    // The flag is 1 when the switch is checked and 0 when it is not; it is held
                    // only in this instance field.
                    bildirim = 1;
                    durum.setText("Bildirimleri Alıcaksınız");
                } else {
                    bildirim = 0;
                    durum.setText("ildirimleri Almıyacaksınız");
                }
                break;

        }

    }


}
