// Stand-in for CheckVersionLib v2's DownloadBuilder (com.allenliu.versionchecklib.v2.builder), a
// library no registry serves: runs the upgrade offer. Written from the app's calls only.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Asks in a dialog with the UIData's title and content; on "升级" hands the download URL to the
 * system (ACTION_VIEW), which fetches the APK and offers to install it.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private NotificationBuilder notificationBuilder;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public void excuteMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("升级", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.downloadUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (notificationBuilder != null && notificationBuilder.ticker != null) {
                        Toast.makeText(context, notificationBuilder.ticker, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
