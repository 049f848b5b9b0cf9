package com.next.funstion;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.next.animalphotoframes.R;

import com.next.data.NE_Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NE_Fun_File {

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * The file path of a file: Uri or of a media content: Uri, or null when it has none.
     */
    public static String getPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // A provider without the data column has no file path.
        }
        return null;
    }

    /**
     * Copies the Uri's stream into a temporary file and returns its path, or null when it cannot
     * be read.
     */
    public String getPathFromInputStreamUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Decodes the image at path with its longer side near maxSide, or null when it cannot be read.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Draws bitmap into dst, cropped around its centre to dst's proportions.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, Rect dst) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect src;
        if (w * dst.height() > h * dst.width()) {
            int cw = h * dst.width() / dst.height();
            src = new Rect((w - cw) / 2, 0, (w + cw) / 2, h);
        } else {
            int ch = w * dst.height() / dst.width();
            src = new Rect(0, (h - ch) / 2, w, (h + ch) / 2);
        }
        canvas.drawBitmap(bitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Writes the picture as a JPEG into NE_Common.getPathToSave and says where; returns its path,
     * or null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(NE_Common.getPathToSave(context));
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String path = null;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            path = file.getPath();
        } catch (IOException e) {
        }
        Toast.makeText(context, path == null ? context.getString(R.string.CannotSave)
                : context.getString(R.string.SavedTo, path), Toast.LENGTH_LONG).show();
        return path;
    }
}
