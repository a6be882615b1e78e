/*
 * Glide bitmap transformation that cuts the centre square out of a bitmap, paints it as a filled
 * circle and, when a border was given, strokes a coloured ring inside the circle's edge. The
 * three-argument constructor builds the stroke paint and converts the width to pixels; the
 * one-argument one leaves the paint null and the width 0, so no ring is drawn. Glide calls
 * transform, which passes the work to cropCircle, and reads getId to tell results with different
 * rings apart.
 */
package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Comments:裁圆操作，可设置外圈颜色与外圈宽度
 */

public class CircleBorderTransform extends BitmapTransformation {
    /**
     * Null when built with the one-argument constructor; cropCircle and getId both test it to
     * decide whether there is a ring.
     */
    private Paint borderPaint;
    /**
     * Ring width in pixels, not dp; 0 when there is no ring.
     */
    private float borderWidth;

    public CircleBorderTransform(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param borderWidth 边宽，一般为int
     * @param borderColor 边框颜色
     */
    public CircleBorderTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        // Scales the dp width by the system display density, so 2 dp at density 3.0 gives 6 px.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    /**
     * @param pool 图片池
     * @param toTransform
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }
        //取小边值
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - borderWidth/2);
        //x轴，y轴抽点位置
        int x = (toTransform.getWidth() - size) / 2;
        // Trace for a 200x300 source with a 6 px ring: size = (int)(200 - 3) = 197, x = (200 -
        // 197) / 2 = 1, y = (300 - 197) / 2 = 51, so the middle 197x197 square is cut out.
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Reuses a pooled ARGB_8888 bitmap of the same size when the pool has one, and makes a new
        // one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The shader maps squared's pixels from the canvas origin, and squared is exactly size by
        // size, so the circle drawn below fills with the image.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its radius, so pulling it in by half the width keeps the
            // whole ring inside the bitmap: with r = 98.5 and a 6 px ring it covers 92.5 to 98.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores outWidth and outHeight; the result's size comes only from the source's shorter
        // side.
        return cropCircle(pool, toTransform);
    }

    /**
     * Glide puts this id in its cache key, and it differs with the border width and colour.
     */
    @Override
    public String getId() {
        //返回本类的类名
        if (borderPaint == null) {
            // Without a ring every instance returns this same id.
            return getClass().getName();
        }
        return getClass().getName() + "-" + borderWidth + "-" + borderPaint.getColor();
    }
}
