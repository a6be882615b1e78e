/*
 * Produces a blurred copy of an activity's current screen. captureBlurredScreenshot takes the
 * decor view's drawing cache as a bitmap cropped to the display size and shrinks it to a quarter
 * in each dimension. It then runs a stack blur of radius 5 on the small bitmap and scales the
 * result back up four times. Blurring the reduced bitmap touches a sixteenth of the pixels, and
 * the filtered upscale softens the result further. None of the steps modifies the bitmap it
 * receives.
 */
package com.elsarex.werewolf.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import java.lang.reflect.Array;

public class BlurUtils {
    public static Bitmap captureBlurredScreenshot(Activity activity) {
        return blurBitmap(captureScreenshot(activity));
    }

    /**
     * The logged time covers both the downscale and the blur, because scaleDown runs inside the
     * timed call; the upscale is not included.
     */
    private static Bitmap blurBitmap(Bitmap bitmap) {
        long startMs = System.currentTimeMillis();
        // Radius 5 applies to the quarter-size bitmap, so on the full-size image the blur spreads
        // over about 20 pixels.
        Bitmap blurredBitmap = fastBlur(scaleDown(bitmap), 5);
        LogUtil.log("FastBlurUtility", "=====blur time:" + (System.currentTimeMillis() - startMs));

        return scaleUp(blurredBitmap);
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postScale(0.25f, 0.25f);
        // Filtering smooths the downscale; a 1080x1920 capture becomes 270x480.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private static Bitmap scaleUp(Bitmap blurredBitmap) {
        Matrix m = new Matrix();
        m.postScale(4.0f, 4.0f);
        // Scaling by 4 restores roughly the captured size, so 270x480 returns to 1080x1920.
        return Bitmap.createBitmap(blurredBitmap, 0, 0, blurredBitmap.getWidth(),
                blurredBitmap.getHeight(), m, true);
    }

    private static Bitmap captureScreenshot(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        // The drawing cache is enabled and built before it is read, and it is destroyed once the
        // crop has been taken.
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // The crop starts at the top-left corner and spans the display metrics' width and height,
        // so the cache must be at least that large.
        Bitmap fullScreenshot = Bitmap.createBitmap(rootView.getDrawingCache(), 0, 0, activity
                .getResources().getDisplayMetrics().widthPixels, activity.getResources()
                .getDisplayMetrics().heightPixels);
        rootView.destroyDrawingCache();
        return fullScreenshot;
    }

    /**
     * Stack blur: a horizontal pass over the rows, then a vertical pass over the columns.
     *
     * @param sentBitmap the bitmap to blur; it is copied, not changed
     * @param radius    the bigger the radius, the more blurred the bitmap
     * @return the blurred copy, or null if radius is less than 1
     */
    private static Bitmap fastBlur(Bitmap sentBitmap, int radius) {
        // The copy is mutable so that setPixels can write the result into it at the end.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) { return null; }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMax = width - 1;
        int heightMax = height - 1;
        int pixelCount = width * height;
        // div is the window length; with radius 5 it is 11 pixels.
        int div = radius + radius + 1;

        int[] redChannel = new int[pixelCount];
        int[] greenChannel = new int[pixelCount];
        int[] blueChannel = new int[pixelCount];
        int[] edgeOffsets = new int[Math.max(width, height)];

        // divNumber is ((div + 1) >> 1) squared, which is the sum of the triangular weights. For
        // radius 5 it is 6 * 6 = 36, and the weights 1+2+3+4+5+6+5+4+3+2+1 also add up to 36.
        int divNumber = div + 1 >> 1;
        divNumber *= divNumber;
        // divisorTable turns a weighted sum into an average by lookup. Sums reach at most 255 *
        // divNumber, which stays below the table size divNumber * 256; for radius 5 that is 9180 <
        // 9216.
        int[] divisorTable = new int[divNumber * 256];
        for (int i = 0; i < divNumber * 256; i++) {
            divisorTable[i] = i / divNumber;
        }

        int[] dimensions = new int[]{div, 3};
        // stack is a ring of div rows, each holding one pixel's red, green and blue values for the
        // current window.
        int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);

        int radiusPlusOne = radius + 1;
        int rowOffset = 0;
        int index = 0;
        int redSum, greenSum, blueSum;
        int redInSum, greenInSum, blueInSum;
        int redOutSum, greenOutSum, blueOutSum;
        int stackPointer;
        int[] entry;

        // horizontal pass
        for (int y = 0; y < height; y++) {
            redSum = greenSum = blueSum = 0;
            redInSum = greenInSum = blueInSum = 0;
            redOutSum = greenOutSum = blueOutSum = 0;
            // The window for x = 0 is seeded with offsets -radius..radius clamped to 0..widthMax,
            // so the left edge repeats the first pixel.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + index];
                entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = (pixel & 0x0000ff);

                // Weights rise from 1 at the window ends to radius + 1 at the centre. Pixels right
                // of centre go into the in-sums, while the centre and left go into the out-sums.
                // Subtracting the out-sums and adding the in-sums then slides the triangle one
                // pixel per step.
                int weight = radiusPlusOne - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // stackPointer marks the ring entry at the window's centre.
            stackPointer = radius;

            for (int x = 0; x < width; x++) {
                // The three channel arrays keep the horizontal result for the vertical pass; alpha
                // is not blurred.
                redChannel[index] = divisorTable[redSum];
                greenChannel[index] = divisorTable[greenSum];
                blueChannel[index] = divisorTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                // (stackPointer - radius + div) % div is the oldest entry, the left end of the
                // window, and the incoming pixel overwrites it.
                entry = stack[(stackPointer - radius + div) % div];

                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                // edgeOffsets is filled on the first row and reused for every later row, because
                // the clamp depends on x alone. With width 270 and radius 5, x = 266 reads column
                // min(272, 269) = 269.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[edgeOffsets[x] + rowOffset];

                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = (pixel & 0x0000ff);

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                // After the centre advances, the new centre entry moves from the incoming side of
                // the sums to the outgoing side.
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                index++;
            }
            rowOffset += width;
        }

        // vertical pass
        for (int x = 0; x < width; x++) {
            redSum = greenSum = blueSum = 0;
            redInSum = greenInSum = blueInSum = 0;
            redOutSum = greenOutSum = blueOutSum = 0;
            // rowStart begins radius rows above the top, and Math.max(0, rowStart) clamps to row
            // 0, so the top edge repeats the first row.
            int rowStart = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                index = Math.max(0, rowStart) + x;

                entry = stack[i + radius];
                entry[0] = redChannel[index];
                entry[1] = greenChannel[index];
                entry[2] = blueChannel[index];

                int weight = radiusPlusOne - Math.abs(i);
                redSum += redChannel[index] * weight;
                greenSum += greenChannel[index] * weight;
                blueSum += blueChannel[index] * weight;

                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }

                // rowStart stops growing once i reaches heightMax, so seed rows below the bitmap
                // repeat the last row.
                if (i < heightMax) {
                    rowStart += width;
                }
            }
            index = x;
            stackPointer = radius;
            // Each averaged channel is at most 255, so the three shifted values fill separate
            // bytes alongside the kept alpha byte.
            for (int y = 0; y < height; y++) {
                // keep the original alpha
                pixels[index] = (0xff000000 & pixels[index])
                        | (divisorTable[redSum] << 16)
                        | (divisorTable[greenSum] << 8)
                        | divisorTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                entry = stack[(stackPointer - radius + div) % div];

                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                if (x == 0) {
                    // Offsets are computed on the first column as min(y + radius + 1, heightMax) *
                    // width, so the bottom edge repeats the last row.
                    edgeOffsets[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int offset = edgeOffsets[y] + x;

                entry[0] = redChannel[offset];
                entry[1] = greenChannel[offset];
                entry[2] = blueChannel[offset];

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                index += width;
            }
        }
        // The blurred pixels are written into the mutable copy, and that copy is returned.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
