package com.garmedex.imagelazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private File cacheDir;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * This is static, so every loader shares the same three worker threads, and at most three
	 * downloads run at once across the app.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(3);
	// The last address handed to each view; a recycled row shows only its newest image.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * Fetches the image off the main thread into the cache folder, decodes it and sets it on the
	 * view on the main thread.
	 */
	public void displayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// This check runs on the main thread. The bitmap is set only if the view
						// was not handed a newer address in the meantime. A failed download or
						// decode sets nothing.
						if (bitmap != null && String.valueOf(url).equals(imageViews.get(imageView)))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// The cache file is named after the address's hash code, so an address is downloaded once
		// and later calls read it from disk.
		File f = new File(cacheDir, String.valueOf(String.valueOf(url).hashCode()));
		if (!f.exists()) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream is = conn.getInputStream();
				// Written beside the cache file first, so that another row never decodes half an image.
				File tmp = File.createTempFile("resim", null, cacheDir);
				OutputStream os = new FileOutputStream(tmp);
				Utils.copyStream(is, os);
				os.close();
				is.close();
				conn.disconnect();
				tmp.renameTo(f);
			} catch (Exception ex) {
				System.out.println("HATA : " + ex.toString());
				// Any failure yields no bitmap, so the view keeps whatever it already shows.
				return null;
			}
		}
		// decodeFile returns null for a file it cannot decode.
		return BitmapFactory.decodeFile(f.getPath());
	}
}
