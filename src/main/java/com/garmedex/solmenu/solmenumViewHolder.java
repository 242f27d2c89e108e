/*
 * Holds a row's views; the adapter fills only menubaslik.
 */
package com.garmedex.solmenu;

import android.widget.ImageView;
import android.widget.TextView;

class solmenumViewHolder
{
	ImageView solicon;
    TextView menubaslik;
}
