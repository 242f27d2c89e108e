/*
 * Adapts a list of solmenumSet entries as menu rows. getCount and getItem read the list passed to
 * the constructor, and ids are plain positions. getView shows each entry's menuismi in the
 * menubaslik text of a solmenutek row. A new row is inflated only when no recycled view is
 * offered, and it stores a solmenumViewHolder in its tag. A recycled row reads that holder back,
 * so only the text is set again.
 */
package com.garmedex.solmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedex.R;
import com.garmedex.imagelazy.ImageLoader;

import java.util.ArrayList;

public class solmenum extends BaseAdapter
{

	public static final String TAG = null;
	/** The context. */
	private Context context;

	private ArrayList<solmenumSet> verilerSet;

	private Activity activity;
	private static LayoutInflater inflater = null;
	private Bitmap bitmap;
	public ImageLoader imageLoader;
	solmenumViewHolder holder;
	ImageView kapakresmim;
	ImageView resimim;
	@Override
	public int getCount() {
		return verilerSet.size();
	}




	public solmenum(Activity a,Context c, ArrayList<solmenumSet> d){
		this.context = c;

		this.activity = a;
		this.verilerSet = d;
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
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{

			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.solmenutek, null);

			holder = new solmenumViewHolder();
			holder.menubaslik = (TextView) convertView.findViewById(R.id.menubaslik);

			convertView.setTag(holder);
		}
		else
		{
			holder = (solmenumViewHolder) convertView.getTag();
		}
		// Set on every call, new or recycled, so a reused row shows the current entry's name.
		holder.menubaslik.setText(verilerSet.get(position).getmenuismi());

		return convertView;
}}
