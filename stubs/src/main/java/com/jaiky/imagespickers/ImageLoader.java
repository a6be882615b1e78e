// Stand-in for Android-ImagesPickers' ImageLoader (com.jaiky.imagespickers), a library no registry
// serves: how the picker shows an image file. Written from the app's calls only.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Implemented by the app. Serializable because it travels to the picker inside the ImageConfig.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
