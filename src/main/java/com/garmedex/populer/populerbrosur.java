/*
 * Adapter that binds populerbrosurset records to rows inflated from sonuctek2, with an asset font
 * applied to the title. Each bind writes the title and yazar text and then decides the row's
 * controls. An empty id, or one specific yazar value, hides the altbutonlar bar and shows the
 * single indir icon; otherwise the bar is shown. The bar's three buttons forward the record's
 * title and id, and for play and video also the position, to static MainActivity methods. The
 * image is loaded last through the shared ImageLoader.
 */
package com.garmedex.populer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmedex.MainActivity;
import com.garmedex.R;
import com.garmedex.imagelazy.ImageLoader;

import java.util.ArrayList;

public class populerbrosur extends BaseAdapter {

    private Context context;
    private ArrayList<populerbrosurset> verilerSet;
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    private Activity activity;

    ImageView kapakresmim;
    private Bitmap bitmap;

    RelativeLayout mesaj;
    int sorgula;
    ImageView resimim;



    public static final String TAG = null;

    populerViewHolder holder;

    public populerbrosur(Activity a,Context context, ArrayList<populerbrosurset> verilerSet) {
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
        return position;
    }

    /**
     * Context.getDrawable(int), used below, exists only from API 21.
     */
    @RequiresApi(api = 21)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi =  convertView;

        // No recycled view: inflate a row, find all its children and set the title font once.
        if (vi == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.sonuctek2, null);

            try{
            holder = new populerViewHolder();
            holder.resim = (ImageView) vi.findViewById(R.id.resim);
                holder.butonplay = (RelativeLayout) vi.findViewById(R.id.butonplay);
                holder.butonmusic = (RelativeLayout) vi.findViewById(R.id.butonmusic);
                holder.butoncamera = (RelativeLayout) vi.findViewById(R.id.butoncamera);
                holder.altbutonlar = (RelativeLayout) vi.findViewById(R.id.altbutonlar);
                holder.indir= (ImageView) vi.findViewById(R.id.indir);
                holder.baslik = (TextView) vi.findViewById(R.id.baslik);
            holder.kanaladi = (TextView) vi.findViewById(R.id.kanaladi);
                // The font is applied only when a row is created; a recycled row keeps the
                // typeface already set on its title.
                Typeface face=Typeface.createFromAsset(context.getAssets(),"fonts/Exo2-Medium.ttf");
                holder.baslik.setTypeface(face);
            // The tag stores the holder so later binds of this view can reuse it.
            vi.setTag(holder);}
            catch (Exception ex){

            }




        }
        else {
            // Recycled row: reuse the holder saved when it was inflated.
            holder = (populerViewHolder) vi.getTag();


        }
        try {
            holder.baslik.setText(verilerSet.get(position).getBaslik());

            holder.kanaladi.setText(verilerSet.get(position).getyazar());


            // An empty id hides the button bar and shows indir with the play2 image; otherwise the
            // bar is shown and indir hidden. Both visibilities are set in each branch because a
            // recycled row may carry either state. getid() must be non-null, since equals is
            // called on it.
            if(verilerSet.get(position).getid().equals("")){
                holder.altbutonlar.setVisibility(View.GONE);
                holder.indir.setVisibility(View.VISIBLE);
                holder.indir.setImageDrawable(context.getDrawable(R.drawable.play2));
            }
            else{
                holder.indir.setVisibility(View.GONE);
                holder.altbutonlar.setVisibility(View.VISIBLE);
            }

            // Runs after the id test, so this yazar value wins. Example: with a non-empty id, the
            // bar is shown first and then hidden here, and indir is made visible with download2.
            if (verilerSet.get(position).getyazar().equals("Ring Thones")){
                holder.altbutonlar.setVisibility(View.GONE);
                holder.indir.setVisibility(View.VISIBLE);
                holder.indir.setImageDrawable(context.getDrawable(R.drawable.download2));
            }



            // Listeners are set again on every bind, so a recycled row acts on its current
            // position. The record is looked up from verilerSet at click time.
            holder.butonplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Play and video handlers also receive the position; the music handler below
                    // does not.
                    MainActivity.playmusic(verilerSet.get(position).getBaslik(), verilerSet.get(position).getid(), context, position);
                }

            });

            holder.butonmusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.mp3indirdim(verilerSet.get(position).getBaslik(), verilerSet.get(position).getid(), context);
                }

            });

            holder.butoncamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.videoindirdim(verilerSet.get(position).getBaslik(), verilerSet.get(position).getid(), context, position);
                }

            });








            // The image is requested last, after text, visibility and listeners are in place.
            imageLoader.displayImage(verilerSet.get(position).getAnaResim(), holder.resim);}
            catch (Exception ex){}


        return vi;
    }


}
