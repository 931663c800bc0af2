/*
 * Loads bitmaps from resources and assets, and raw asset bytes, without density scaling. Each
 * method opens its own source, and any failure yields null instead of an exception.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * 获取按真实大小显示的图片
     */
    public static Bitmap decodeBitmapRealSize(Context context, int resId) {
        // Turning off inScaled and zeroing both densities makes the decoder keep the file's pixel
        // size instead of scaling it for the screen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不缩放图片
        options.inScaled = false;
        // inDensity和inTargetDensity都设置为0，不缩放图片
        options.inDensity = 0;
        options.inTargetDensity = 0;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

        if (bitmap != null) {
            // Density 0 means no density, so drawing onto a canvas does not rescale the bitmap
            // either.
            bitmap.setDensity(0);
        }

        return bitmap;
    }

    /**
     * 获取Assets图片
     */
    public static Bitmap decodeAssetBitmap(Context context, String fileName) {
        // 获取文件的AssetManager
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;

        InputStream is = null;
        try {
            is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                bitmap.setDensity(0);
            }
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    public static byte[] decodeAssetResData(Context context, String fileName) {

        AssetManager assetManager = context.getAssets();

        byte[] assetData = null;

        InputStream is = null;
        try {
            is = assetManager.open(fileName);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] tmp = new byte[1024];

            int len = -1;
            // read returns -1 only at the end of the stream, so chunks of up to 1024 bytes are
            // appended until then.
            while ((len = is.read(tmp)) >= 0) {
                baos.write(tmp, 0, len);
            }

            assetData = baos.toByteArray();
            baos.close();
            is.close();

        } catch (IOException e) {
            // An open or read failure returns null, while an empty asset gives a zero-length
            // array.
            assetData = null;
        }

        return assetData;
    }
}
