/*
 * A Glide transformation that fills a circle with the centre square of the source through a bitmap
 * shader, then strokes a ring of the border colour over the circle's edge. The constructor
 * converts the width from dp to pixels once. The pixel width and the colour make up the key that
 * feeds Glide's disk cache and also equals and hashCode, so instances with equal settings share
 * cached results.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// Crops the image to a centred circle and rings it with a border of the given width (dp) and colour.
public class GlideCircleTransformWithBorder extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        this.borderWidth = ScreenUtils.dip2px(context, borderWidth);
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The result is always a size×size square taken from the shorter side.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centre square lands at the origin: a 400×300 source gives size
        // 300 and a shift of (-50, 0).
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // Radius r − width/2 puts the stroke's centre line on this circle, so the ring's outer
        // half ends exactly at the bitmap edge and its inner half covers the picture's rim.
        canvas.drawCircle(r, r, r - borderWidth / 2f, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        return result;
    }

    private String key() {
        return "GlideCircleTransformWithBorder" + borderWidth + "/" + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformWithBorder && key().equals(((GlideCircleTransformWithBorder) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
