package com.garmedex.populertwo;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches child views of one inflated row so a recycled row skips findViewById; only resim and
 * baslik are filled by the adapter.
 */
class populerViewHolder
{
	ImageView resim;
	TextView baslik;
	TextView admin;
	RelativeLayout hediyeview;
}
