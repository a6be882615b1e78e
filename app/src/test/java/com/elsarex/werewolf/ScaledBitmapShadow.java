/*
 * Robolectric's legacy shadow gives a bitmap drawn through a scaling Matrix no readable pixels, so
 * this shadow makes such a bitmap in two steps: it cuts the region first, then resizes the cut
 * with createScaledBitmap.
 */
package com.elsarex.werewolf;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Host gap: Robolectric's legacy graphics give a bitmap drawn through a scaling Matrix no pixels,
 * so reading them fails, where a device keeps them. Such a bitmap is cut and then scaled the way
 * createScaledBitmap does it here.
 */
@Implements(Bitmap.class)
public class ScaledBitmapShadow extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        // The inherited shadow does the cut with a null matrix, so only the region is copied.
        // Calling Bitmap.createBitmap here would land in this override again.
        Bitmap part = ShadowLegacyBitmap.createBitmap(source, x, y, width, height, null, filter);
        if (m == null || m.isIdentity()) {
            return part;
        }
        float[] v = new float[9];
        m.getValues(v);
        // Only MSCALE_X and MSCALE_Y are read; skew, rotation and translation are ignored. For
        // example, a width of 80 at scale 0.5 gives 40, and a height of 3 at scale 1.5 gives 4.5,
        // which rounds to 5.
        return Bitmap.createScaledBitmap(part, Math.round(width * v[Matrix.MSCALE_X]),
                Math.round(height * v[Matrix.MSCALE_Y]), filter);
    }
}
