// Stand-in for Android-ImagesPickers' ImageConfig (com.jaiky.imagespickers), a library no registry
// serves: the settings of one pick. Written from the app's calls only.
package com.jaiky.imagespickers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stand-in picker honours the colours, single or multiple choice, the maximum, the already
 * chosen paths and the request code. It has no camera and does not crop, so showCamera, crop and
 * filePath are accepted and have no effect.
 */
public class ImageConfig implements Serializable {
    final ImageLoader imageLoader;
    int steepToolBarColor;
    int titleBgColor = 0xFF000000;
    int titleSubmitTextColor = 0xFFFFFFFF;
    int titleTextColor = 0xFFFFFFFF;
    boolean mutiSelect;
    int maxSize = 9;
    ArrayList<String> pathList = new ArrayList<>();
    int requestCode;

    private ImageConfig(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static class Builder {
        private final ImageConfig config;

        public Builder(ImageLoader imageLoader) {
            config = new ImageConfig(imageLoader);
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            config.mutiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            config.mutiSelect = false;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            config.pathList = new ArrayList<>(pathList);
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public Builder requestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
