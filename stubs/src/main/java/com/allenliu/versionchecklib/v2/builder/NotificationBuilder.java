// Stand-in for CheckVersionLib v2's NotificationBuilder (com.allenliu.versionchecklib.v2.builder),
// a library no registry serves: the download notification. Written from the app's calls only.
package com.allenliu.versionchecklib.v2.builder;

/**
 * The stand-in posts no notification of its own (the system's download does); only the ticker is
 * shown, as a toast, when the download is handed over.
 */
public class NotificationBuilder {
    String ticker;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        return this;
    }
}
