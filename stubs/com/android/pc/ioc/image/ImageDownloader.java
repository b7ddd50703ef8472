/* Stand-in for the outside injection framework's image loader (com.android.pc.ioc): loads a URL into an ImageView. */
package com.android.pc.ioc.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;

    public ImageDownloader(Context context) {
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    /** Shows the loading image, then the downloaded picture if the view still wants this URL. */
    public void loadImage(final String url, final ImageView imageView) {
        imageView.setImageResource(loadingImage);
        imageView.setTag(url);
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                return;
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(result);
                }
            });
        });
    }
}
