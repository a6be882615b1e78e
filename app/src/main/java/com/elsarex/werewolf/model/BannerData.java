/*
 * Plain data holder for a response with three parts: a list of banners, a list of dialog entries
 * and version info, each in its own nested static class. Each class only stores values through
 * getters and setters and checks nothing, so unset lists and strings are null and unset ints are
 * 0. Field and accessor names keep snake_case, as in getImage_path.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class BannerData {

    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<BannerListBean> bannerList;

    /**
     * Null until set, like bannerList.
     */
    private List<DialogInfoBean> dialogInfo;

    private VersionInfoBean versionInfo;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<DialogInfoBean> getDialogInfo() {
        return dialogInfo;
    }

    public void setDialogInfo(List<DialogInfoBean> dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * One banner entry: two image paths, ids for a news item and an object, and a title, source
     * and url.
     */
    public static class BannerListBean {
        private String image_path;
        private String image_path_x;
        private int news_id;
        private int object_id;
        private String source;
        private String title;
        private String url;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getImage_path_x() {
            return image_path_x;
        }

        public void setImage_path_x(String image_path_x) {
            this.image_path_x = image_path_x;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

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
    }

    /**
     * One dialog entry with the same ids, title, source and url as a banner, plus content text and
     * the is_show int.
     */
    public static class DialogInfoBean {
        private String content;
        /**
         * Held as an int, not a boolean, so its meaning depends on the values the sender uses.
         */
        private int is_show;
        private int news_id;
        private int object_id;
        private String source;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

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
    }

    /**
     * Version info: app_version is an int, so versions compare as numbers rather than as strings.
     */
    public static class VersionInfoBean {
        private int app_version;
        private String download_url;
        private String upgrade_message;

        public int getApp_version() {
            return app_version;
        }

        public void setApp_version(int app_version) {
            this.app_version = app_version;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getUpgrade_message() {
            return upgrade_message;
        }

        public void setUpgrade_message(String upgrade_message) {
            this.upgrade_message = upgrade_message;
        }
    }
}
