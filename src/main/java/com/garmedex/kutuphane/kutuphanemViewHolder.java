/*
 * Caches one row's image and title views so recycled list rows avoid repeated lookups.
 */
package com.garmedex.kutuphane;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class kutuphanemViewHolder {
    RelativeLayout hediyeview;
    ImageView resim;
    TextView baslik;
}
