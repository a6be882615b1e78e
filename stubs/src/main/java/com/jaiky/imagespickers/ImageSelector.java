// Stand-in for Android-ImagesPickers' ImageSelector (com.jaiky.imagespickers), a library no
// registry serves: opens the image picker. Written from the app's calls only.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts ImageSelectorActivity for a result under the config's request code. The chosen paths come
 * back to the activity's onActivityResult as RESULT_OK with the String list extra EXTRA_RESULT.
 */
public class ImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_CONFIG = "imageConfig";

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
