/*
 * Adapts a list of populerbrosurtwoset rows for a list view. The count and item lookups read the
 * list passed to the constructor. getView fills a sonuctek row with the item's baslik text and
 * hands its AnaResim address to the ImageLoader for the row's picture. A row is inflated only when
 * no recycled view is offered, and it then keeps a populerViewHolder in its tag. A recycled row
 * reads that holder back, and both kinds of row end with the same binding steps.
 */
package com.garmedex.populertwo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmedex.R;
import com.garmedex.imagelazy.ImageLoader;

import java.util.ArrayList;

public class populerbrosurtwo extends BaseAdapter
{
	public static final String TAG = null;
	/** The context. */
	private Context context;

	/**
	 * The same list object the constructor received; every count and position lookup reads it.
	 */
	private ArrayList<populerbrosurtwoset> verilerSet;

	private Activity activity;
	private static LayoutInflater inflater = null;
	private Bitmap bitmap;
	public ImageLoader imageLoader;
	populerViewHolder holder;
	ImageView kapakresmim;
	ImageView resimim;
	RelativeLayout mesaj;
	int sorgula;
	@Override
	public int getCount() {
		return verilerSet.size();
	}




	public populerbrosurtwo(Activity a,Context c, ArrayList<populerbrosurtwoset> d){
		this.context = c;
		this.verilerSet = d;
		this.activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader=new ImageLoader(activity.getApplicationContext());
	}


	@Override
	public Object getItem(int position) {
		return verilerSet.get(position);

	}

	@Override
	public long getItemId(int position){
		// Ids are row positions, so an id names a place in the list rather than a lasting item.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null){

			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.sonuctek, null);

			holder = new populerViewHolder();

			holder.resim = (ImageView)convertView.findViewById(R.id.resim);

			holder.baslik = (TextView) convertView.findViewById(R.id.baslik);
			// The font is loaded from assets only when a row is newly inflated, so a recycled row
			// keeps the typeface it already has.
			Typeface type = Typeface.createFromAsset(context.getAssets(),
					"fonts/Exo2-Medium.ttf");
			holder.baslik.setTypeface(type);


			convertView.setTag(holder);
		} else {
			holder = (populerViewHolder) convertView.getTag();
		}

		// Runs for new and recycled rows alike, so a reused row never keeps the previous item's
		// title.
		holder.baslik.setText(verilerSet.get(position).getBaslik());


		imageLoader.displayImage(verilerSet.get(position).getAnaResim(), holder.resim);

		return convertView;
	}
}
