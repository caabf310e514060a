/*
 * Loads images by URL through Universal Image Loader's single shared instance, which is set up on
 * first use with disk caching on by default. getBitmapAsync starts an asynchronous load that
 * reports to the given listener. In the same call it also decodes and returns a bitmap straight
 * from the disk cache if a file for that URL is already there, and returns null otherwise. A
 * caller can therefore show a cached image at once and get the fresh result later through the
 * listener.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class ImageManager {
    private static final String TAG = ImageManager.class.getName();

    /**
     * Configures the loader only if it is not yet initialised, so the first caller's context and
     * options apply to every later call.
     */
    private static ImageLoader getImageLoader(Context context) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        if(!imageLoader.isInited()) {
            DisplayImageOptions defaultOptions =
                    new DisplayImageOptions.Builder()
                            .cacheOnDisk(true)
                            .build();

            ImageLoaderConfiguration loaderConfiguration =
                    new ImageLoaderConfiguration.Builder(context)
                            .defaultDisplayImageOptions(defaultOptions)
                            .build();

            imageLoader.init(loaderConfiguration);
        }
        return imageLoader;
    }

    public static Bitmap getBitmapAsync(Context context, String imageUrl, SimpleImageLoadingListener imageLoadingListener){
        // A null size passes no target size and uses the loader's plain loadImage call.
        return getBitmapAsync(context, null, imageUrl, imageLoadingListener);
    }


    public static Bitmap getBitmapAsync(Context context, ImageSize size, String imageUrl, SimpleImageLoadingListener imageLoadingListener){
        Bitmap bitmapResult = null;

        // A null or empty URL skips both the load and the cache lookup, returning null without
        // ever calling the listener.
        if(imageUrl != null && !imageUrl.equals("")) {

            ImageLoader imageLoader = getImageLoader(context);

            if(size!=null) {
                imageLoader.loadImage(imageUrl, size, imageLoadingListener);
            } else {
                imageLoader.loadImage(imageUrl, imageLoadingListener);
            }

            // The load above runs asynchronously, so on a first request the cached file may not
            // exist yet and the method returns null.
            if(imageLoader.getDiskCache()!=null) {
                File diskFile = imageLoader.getDiskCache().get(imageUrl);
                if(diskFile.isFile()){
                    bitmapResult = bitmapFromFile(diskFile);
                }
            }
        }

        return bitmapResult;
    }


    /**
     * Decodes as ARGB_8888; an OutOfMemoryError is caught and logged, leaving null, as does a file
     * that cannot be decoded.
     */
    private static Bitmap bitmapFromFile(File imageFile) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.toString() );
        }


        return bitmap;
    }
}
