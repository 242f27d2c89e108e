/*
 * Holds a row's image and title views so a recycled row can be rebound without looking them up
 * again.
 */
package com.garmedex.onerilenbrosur;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class onerbrosurViewHolder {
    RelativeLayout hediyeview;
    ImageView resim;
    TextView baslik;
}
