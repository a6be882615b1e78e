/*
 * Groups an advertisement entry and version information into one object, each part a nested bean.
 * Both references start null and are only assigned through their setters, so a reader must check
 * each one before use. The nested classes are plain holders with one getter and setter per field
 * and no logic of their own.
 */
package com.elsarex.werewolf.model;

public class SplashData {

    /**
     * Either part may be null; no default object is ever created here.
     */
    private AdInfoBean adInfo;
    private VersionInfoBean versionInfo;

    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * One ad item: a title, a url, two image path strings, a source string and two integer ids,
     * news_id and object_id, which read 0 when unset.
     */
    public static class AdInfoBean {

        private String title;
        private String url;
        /**
         * image_path_x and image_path are separate strings. The bean does not choose between them,
         * so the caller decides which one to use.
         */
        private String image_path_x;
        private String image_path;
        private String source;
        private int news_id;
        private int object_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage_path_x() {
            return image_path_x;
        }

        public void setImage_path_x(String image_path_x) {
            this.image_path_x = image_path_x;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }
    }

    /**
     * The version, upgrade message and download url are all plain strings. No version comparison
     * happens here, so any ordering of app_version values must be worked out by the code that
     * reads them.
     */
    public static class VersionInfoBean {

        private String app_version;
        private String upgrade_message;
        private String download_url;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getUpgrade_message() {
            return upgrade_message;
        }

        public void setUpgrade_message(String upgrade_message) {
            this.upgrade_message = upgrade_message;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
