/*
 * List adapter that shows kutuphanemset records as rows with a title and an image. Each row is
 * inflated from the kutuphanetek layout only when no recycled view is offered. Its image and title
 * views are then cached in a kutuphanemViewHolder stored as the view's tag. Every getView call
 * then fills the title from getBaslik and passes getAnaResim with the image view to the shared
 * ImageLoader.
 */
package com.garmedex.kutuphane;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

public class kutuphanem extends BaseAdapter {

    private Context context;
    private ArrayList<kutuphanemset> verilerSet;

    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    private Activity activity;
    ImageView kapakresmim;
    private Bitmap bitmap;
    RelativeLayout mesaj;
    int sorgula;
    ImageView resimim;
    public static final String TAG = null;

    kutuphanemViewHolder holder;

    /**
     * Builds one ImageLoader from the application context, and every row of this adapter reuses
     * it.
     */
    public kutuphanem(Activity a,Context context, ArrayList<kutuphanemset> verilerSet) {
        this.context = context;
        this.verilerSet = verilerSet;
        this.activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = new ImageLoader(activity.getApplicationContext());

    }




    @Override
    public int getCount() {
        return verilerSet.size();
    }

    @Override
    public Object getItem(int position) {
        return verilerSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are looked up once.
        if (vi == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.kutuphanetek, null);

            holder = new kutuphanemViewHolder();

            holder.resim = (ImageView) vi.findViewById(R.id.brosresim);
            holder.baslik = (TextView) vi.findViewById(R.id.brosisim);



            // Storing the holder as the tag lets later recycled rows skip the findViewById
            // lookups.
            vi.setTag(holder);


        }
        else {
            // Recycled row: reuse the holder cached when this view was first inflated.
            holder = (kutuphanemViewHolder) vi.getTag();


        }



        // Title and image are set on every call, because a recycled row still shows the previous
        // item's data until overwritten.
        holder.baslik.setText(verilerSet.get(position).getBaslik());



        imageLoader.displayImage(verilerSet.get(position).getAnaResim(), holder.resim);


        return vi;
    }


}
