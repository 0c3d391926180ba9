package com.tree.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tree.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads report photos off the UI thread and keeps the loaded ones in memory. While a photo loads,
 * the switcher shows child 0 (the progress bar); then child 1, the image view, with the photo or
 * the noimage placeholder.
 */
public class ImageLoader {

	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView, final ViewSwitcher switcher) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			switcher.setDisplayedChild(1);
			return;
		}
		switcher.setDisplayedChild(0);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					cache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						// A recycled row may have been tagged with another URL since; map_detail
						// tags nothing.
						Object tag = imageView.getTag();
						if (tag != null && !tag.equals(url)) {
							return;
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageResource(R.drawable.noimage);
						}
						switcher.setDisplayedChild(1);
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
