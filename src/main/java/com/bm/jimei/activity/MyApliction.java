/*
 * Application subclass that runs once when the process starts. It initialises the Baidu map SDK,
 * the IoC framework and ShareSDK, records the screen size, and builds the shared ImageLoader with
 * its default display options. Activities read and write the static login fields userName,
 * password and userid.
 */
package com.bm.jimei.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.app.Ioc;
import com.baidu.mapapi.SDKInitializer;
import com.bm.jimei.R;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MyApliction extends Application {

    /**
     * Only userid has an initial value, the empty string, while userName and password start as
     * null.
     */
    public static String userName, password, userid = "";
    public Application app;
    public ImageLoader imageloader;
    public DisplayImageOptions opt;
    private int scWith;
    private int scHeight;
    public int screenWidth;
    public int screenHeight;
    private int options = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // The map SDK is initialised here, before any activity inflates a MapView.
        SDKInitializer.initialize(getApplicationContext());

        Ioc.getIoc().init(this);
        app = this;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        scWith = dm.widthPixels;
        scHeight = dm.heightPixels;
        screenWidth = scWith;
        screenHeight = scHeight;

        //初始化ShareSDK
        ShareSDK.initSDK(getApplicationContext());

        imageloader = ImageLoader.getInstance();

        // The same placeholder drawable is shown while loading, for an empty URI and on failure.
        // RGB_565 uses 2 bytes per pixel.
        opt = new DisplayImageOptions.Builder().showStubImage(R.drawable.category_def02)
                .showImageForEmptyUri(R.drawable.category_def02)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.category_def02)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc().build();

        // Cached images are bounded by the screen size, and disc copies are JPEG at quality 75.
        // Images load on 3 threads one step below normal priority. The memory cache is
        // frequency-limited to 2 * 1024 * 1024 = 2,097,152 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(screenWidth, screenHeight)
                .discCacheExtraOptions(screenWidth, screenHeight, Bitmap.CompressFormat.JPEG, 75)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .enableLogging()
                .build();
        imageloader.init(config);

    }

    /**
     * Returns the loader configured in onCreate.
     */
    public ImageLoader getImageLoade() {
        return imageloader;
    }

}
