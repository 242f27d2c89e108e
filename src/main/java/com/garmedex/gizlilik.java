/*
 * Shows the gizlilik layout and makes its geri view act as the Back key, so a tap on it leaves
 * this screen just as the system Back would.
 */
package com.garmedex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

public class gizlilik extends AppCompatActivity {
    RelativeLayout geri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gizlilik);

        geri = (RelativeLayout) findViewById(R.id.geri);

        geri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
    }

}
