/*
 * Caches one row's views, including the altbutonlar button container and the single indir icon
 * that the adapter shows instead of it on some rows.
 */
package com.garmedex.populer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class populerViewHolder {
    ImageView resim;
    TextView baslik;
    TextView kanaladi;

    RelativeLayout butonplay;
    RelativeLayout butonmusic;
    RelativeLayout butoncamera;

    RelativeLayout altbutonlar;

    ImageView indir;
}
