/*
 * Compresses one image file on a background thread into a new JPEG in the app cache. Callers chain
 * get, load, optional putGear and setCompressListener, then launch. The file and the listener must
 * be set before launch, because compress reads the file and launch calls the listener without
 * checks. Size is first cut by a power-of-two sample factor chosen from the decoded bounds, and
 * the gear then sets the JPEG quality.
 */
package com.quaratra.snacks.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能描述：图片压缩。按档次缩小尺寸（BitmapFactory inSampleSize）并重新编码为 JPEG，存到缓存目录
 */
public class Luban {
    /** 一档：长边不超过 1280px，质量 60；三档：长边不超过 1920px，质量 75 */
    private static final int FIRST_GEAR = 1;
    private static final int THIRD_GEAR = 3;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private File file;
    /**
     * Any gear other than FIRST_GEAR gets the 1920 px limit and quality 75.
     */
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(Context context) {
        // Application context, so the worker thread holds no reference to a screen.
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    /** 要压缩的图片 */
    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** 压缩档次：FIRST_GEAR 或 THIRD_GEAR */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** 在调用线程（主线程）回调 onStart，在后台线程压缩，结果回到主线程 */
    public void launch() {
        // onStart runs synchronously on the caller's thread before the work begins.
        listener.onStart();
        new Thread(() -> {
            try {
                File out = compress();
                // Both outcomes are posted to the main looper, so onSuccess and onError run there.
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        int maxSide = gear == FIRST_GEAR ? 1280 : 1920;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // With a 4000 px long side and a 1920 limit, the factor goes to 2 (2000 is still over),
        // then to 4, giving 1000 px.
        while (side / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // decodeFile gives null for unreadable or non-image files, and that case ends in onError.
        if (bitmap == null) {
            throw new IOException("无法解码图片：" + file);
        }
        // Named by the current time in the cache directory; the source file is not changed.
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, gear == FIRST_GEAR ? 60 : 75, os);
        } finally {
            // Recycled even when writing fails, so the pixels are freed before the result or the
            // exception leaves.
            bitmap.recycle();
        }
        return out;
    }
}
