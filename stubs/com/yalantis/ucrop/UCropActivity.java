// Stand-in for the uCrop crop screen: writes the source image to the destination Uri, cut to the centre at the requested aspect ratio (copied as is when none was asked or it is not a bitmap), and returns RESULT_OK.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float rx = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ry = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try (InputStream is = getContentResolver().openInputStream(source);
             OutputStream os = getContentResolver().openOutputStream(destination)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
            byte[] bytes = buf.toByteArray();
            Bitmap bitmap = rx > 0 && ry > 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
            if (bitmap == null) {
                os.write(bytes);
            } else {
                int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = Math.min(w, Math.round(h * rx / ry)), ch = Math.min(h, Math.round(w * ry / rx));
                Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
