/*
 * Draws data as a Code 128 barcode bitmap into an ImageView, keeping each finished bitmap in a
 * static, process-wide map keyed by data and size. A cache hit sets the image at once on the
 * calling thread. A miss encodes and paints the bitmap in an AsyncTask's background step, stores
 * it, and hands it to the view in onPostExecute. Both paths stretch the image with FIT_XY.
 */
package com.dradatix.tidy.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BarcodeUtil {
    /**
     * Synchronized because doInBackground writes it from a worker thread while lookups happen on
     * the caller's thread. Entries are never removed.
     */
    private static final Map<String, Bitmap> mBarcodes = Collections.synchronizedMap(new HashMap<>());

    public static void loadBarcode(final String data, final ImageView view, final int width, final int height) {
        // The sizes are set apart from the data and each other. For example, data "AB" with width
        // 300 and height 80 gives "AB@300x80".
        final String key = data + "@" + width + "x" + height;
        if (mBarcodes.containsKey(key)) {
            view.setImageBitmap(mBarcodes.get(key));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            new AsyncTask<Void, Void, Void>() {
                // Written in the background step and read afterwards in onPostExecute on the main
                // thread.
                Bitmap mBitmap;

                @Override
                protected Void doInBackground(Void... params) {
                    mBitmap = generateBarCode(data);
                    mBarcodes.put(key, mBitmap);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    view.setImageBitmap(mBitmap);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                private Bitmap generateBarCode(String data) {
                    Writer writer = new Code128Writer();
                    Bitmap bitmap = null;
                    try {
                        BitMatrix matrix = writer.encode(data, BarcodeFormat.CODE_128, width, height);
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Copies the module matrix cell by cell over exactly width by height
                        // pixels. A set cell becomes an opaque black pixel and any other cell a
                        // white one.
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                            }
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
            }.execute();
        }
    }
}
