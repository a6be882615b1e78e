/*
 * Exercises smaller features end to end: feedback with optional images, web pages opened from a
 * notice, a banner, the agreement and the game rules, push broadcasts, and the network-change
 * notice during a game. openFeedback reaches the feedback form through the profile screen. pick
 * answers the image picker the form starts with a list of file paths. loaded reads the last URL a
 * screen's WebView was given. Results are checked on the server's recorded feedback and files, or
 * on the intents started.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elsarex.werewolf.ui.activities.FeedBackActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.dialog.GameHomeNoticeDialog;
import com.elsarex.werewolf.ui.dialog.NetNoticeDialog;
import com.elsarex.werewolf.util.LogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** Feedback, web pages, push notifications and network notices. */
public class MiscTest extends AppTestBase {

    private static FeedBackActivity openFeedback(HomeActivity home) {
        home.findViewById(R.id.rlMyInfo).performClick();
        Activity profile = open(nextActivity());
        profile.findViewById(R.id.rlFeedback).performClick();
        return open(nextActivity());
    }

    /** The page a web screen loads. */
    private static String loaded(Activity web) {
        // Reads the shadow's record of the last loadUrl call, so nothing is fetched.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static void pick(FeedBackActivity feedback, File... files) {
        RecyclerView cells = feedback.findViewById(R.id.recyclerPic);
        cells.getChildAt(cells.getChildCount() - 1).performClick();  // the add cell
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        // The add cell starts a picker, whose intent is consumed here and answered with RESULT_OK
        // and the chosen paths under "select_result".
        shadowOf(feedback).receiveResult(nextActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void feedbackTextIsSent() {
        FeedBackActivity feedback = openFeedback(openHome("alice"));
        feedback.findViewById(R.id.btnSubmit).performClick();
        // An empty form is refused with a toast and nothing is sent.
        assertEquals("请输入内容或者上传图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();  // the button takes one tap per frame

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("夜里听不到声音");
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor(feedback::isFinishing);
        assertTrue(ShadowToast.showedToast("反馈成功"));
        // With no image chosen, the text arrives with an empty image_path.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("夜里听不到声音", sent.get("content"));
        assertEquals("", sent.get("image_path"));
    }

    @Test
    public void feedbackImagesAreUploadedBeforeItIsSent() throws Exception {
        FeedBackActivity feedback = openFeedback(openHome("alice"));
        File first = new File(feedback.getCacheDir(), "a.png");
        File second = new File(feedback.getCacheDir(), "b.png");
        // Only the first file is written; the second does not exist yet.
        Files.write(first.toPath(), new byte[]{1});

        pick(feedback, second);  // gone by the time it is sent
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Upload of the missing file fails, so a toast asks again and no feedback reaches the
        // server.
        waitFor(() -> ShadowToast.showedToast("图片上传失败,请重新上传"));
        assertTrue(server.feedback().isEmpty());

        Files.write(second.toPath(), new byte[]{2});
        pick(feedback, first, second);
        // Picking again replaces the earlier selection, so the counter reads 2 of 4, not 3.
        assertEquals("提供相关图片2/4", ((TextView) feedback.findViewById(R.id.tvCount)).getText().toString());
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor(feedback::isFinishing);
        // image_path joins the upload keys with commas. The files hold one byte each, 1 and 2, so
        // a sum of 3 shows both arrived in either order.
        String[] keys = server.feedback().get(0).get("image_path").split(",");
        assertEquals(2, keys.length);
        assertEquals(3, server.file(keys[0])[0] + server.file(keys[1])[0]);
    }

    @Test
    public void noticeAndBannerOpenTheirPages() {
        // The notice appears as a dialog on Home, and its button opens the notice's link in a web
        // screen.
        server.addNotice("新版本", "新角色上线", "http://news.example/role");
        server.addBanner("活动", "http://img.example/1.png", "http://news.example/event");
        HomeActivity home = openHome("alice");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameHomeNoticeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertEquals("http://news.example/role", loaded(open(nextActivity())));

        // The banner pager holds one page. Tapping it opens the banner's link, with the banner
        // title as the screen title.
        ViewPager banners = home.findViewById(R.id.view_pager);
        waitFor(() -> banners.getChildCount() == 1);
        banners.getChildAt(0).performClick();
        Activity page = open(nextActivity());
        assertEquals("http://news.example/event", loaded(page));
        assertEquals("活动", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void bannerWithoutPageOpensFeedback() {
        // With an empty link, the banner leads to the feedback screen instead of a web page.
        server.addBanner("意见反馈", "http://img.example/2.png", "");
        HomeActivity home = openHome("alice");
        ViewPager banners = home.findViewById(R.id.view_pager);
        waitFor(() -> banners.getChildCount() == 1);
        banners.getChildAt(0).performClick();
        assertEquals(FeedBackActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void agreementAndGameRulesOpenTheirPages() {
        // The agreement is reached from the login screen's phone sign-in page. The rules page is
        // reached from inside a six-player game and checked by prefix only.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnPhone).performClick();
        open(nextActivity()).findViewById(R.id.tvAgreement).performClick();
        assertEquals("http://rules.example/app.php?s=web/rule", loaded(open(nextActivity())));

        GameSixActivity game = matchGame(openHome("alice"), 1);
        game.findViewById(R.id.tvHelp).performClick();
        assertTrue(loaded(open(nextActivity())).startsWith("http://game.example/rules/"));
    }

    @Test
    public void pushNotificationIsOnlyLogged() {
        openHome("alice");
        Application app = RuntimeEnvironment.getApplication();
        LogUtil.debug = true;  // as a debug build logs
        // The flag is reset in finally, so it is cleared even when the wait fails and later tests
        // do not log.
        try {
            // Both broadcasts go explicitly to the app's own package with the same payload.
            app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage(app.getPackageName())
                    .putExtra("pushData", "{\"room_id\":1001}"));
            app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.getPackageName())
                    .putExtra("pushData", "{\"room_id\":1001}"));
            // Only the arrival is waited for. The log must hold the raw pushData, and the click
            // must start no screen.
            waitFor(() -> !ShadowLog.getLogsForTag("onNotificationMessageArrived").isEmpty());
        } finally {
            LogUtil.debug = false;
        }
        assertEquals("{\"room_id\":1001}", ShadowLog.getLogsForTag("onNotificationMessageArrived").get(0).msg);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void networkChangeDuringAGameIsNoticed() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));  // the state on entry
        // Runs the first broadcast; the unchanged state must not bring up the notice.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof NetNoticeDialog));

        // Switching the active network to a connected mobile one makes the next broadcast show the
        // notice naming mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NetNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("当前网络已切换至移动网络。", ((TextView) notice.findViewById(R.id.tvNetChange)).getText().toString());
    }
}
