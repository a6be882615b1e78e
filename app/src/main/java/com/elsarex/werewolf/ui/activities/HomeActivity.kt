/*
 * Runs the game lobby screen: it spreads and animates three game cards, loads banners, upgrade
 * info and the player's profile through WerewolfApi, and sends the player into rooms through
 * ChatRoomManager. Network replies come back through the ApiCallback method onSuccess, which
 * routes each result by its tag to showBanners, token storage or updateUserInfo. The chat
 * connection needs a stored token, so initViews either requests one first or connects straight
 * away. EventBus messages, registered in initViews and unregistered in cleanup, drive error
 * toasts, kick handling and the unread-message dot. A last room id read from preferences under
 * "home_room_id" lets an empty search box rejoin that room.
 */
package com.elsarex.werewolf.ui.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allenliu.versionchecklib.v2.AllenVersionChecker

import com.allenliu.versionchecklib.v2.builder.NotificationBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.imagerloader.GlideUtils
import com.elsarex.werewolf.model.BannerData
import com.elsarex.werewolf.model.MessageEvent
import com.elsarex.werewolf.model.SplashData
import com.elsarex.werewolf.model.User
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity
import com.elsarex.werewolf.ui.activities.uc.UcActivity
import com.elsarex.werewolf.ui.activities.uc.UcShopActivity
import com.elsarex.werewolf.ui.adapter.BannerPagerAdapter
import com.elsarex.werewolf.ui.dialog.GameHomeNoticeDialog
import com.elsarex.werewolf.ui.dialog.KickedByOtherDialog
import com.elsarex.werewolf.ui.dialog.KickedDialog
import com.elsarex.werewolf.ui.dialog.MatchChooseDialog
import com.elsarex.werewolf.ui.dialog.RoomCreateDialog
import com.elsarex.werewolf.ui.widget.AudioPlayer
import com.elsarex.werewolf.util.AppPreferences
import com.elsarex.werewolf.util.AppUtils
import com.elsarex.werewolf.util.ChatRoomManager
import com.elsarex.werewolf.util.DeviceUtils
import com.elsarex.werewolf.util.LogUtil
import com.elsarex.werewolf.util.ScreenUtils
import com.elsarex.werewolf.util.ToastUtils
import com.elsarex.werewolf.util.VibrateUtils
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionNo
import com.yanzhenjie.permission.PermissionYes
import com.yanzhenjie.permission.RationaleListener

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * 主页-->相当于狼人杀的大厅
 */
class HomeActivity : BaseActivity(), View.OnClickListener, ApiCallback {
    //是否有录音和存储权限
    private fun checkRecordPermissions(): Boolean {
        // Returns true only when both permissions are already held. Otherwise it starts a request
        // with code 100, whose outcome reaches the @PermissionYes and @PermissionNo methods, and
        // returns false at once. The caller does not wait for the user's answer, so the action
        // that triggered the check is not replayed after granting.
        var boo = true
        if (!AndPermission.hasPermission(context, *permissions)) {
            boo = false
            // The rationale dialog appears when the user has refused before; its positive button
            // resumes the request and its negative button cancels it.
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(*permissions)
                    .callback(this)
                    .rationale(RationaleListener { requestCode, rationale -> AlertDialog.Builder(this@HomeActivity).setTitle("提示").setMessage("您已拒绝过麦克风权限，没有权限无法为您开启游戏~").setPositiveButton("马上开启", { dialog, which -> rationale.resume() }).setNegativeButton("稍后再说", { dialog, which -> rationale.cancel() }).show() })
                    .start()
        }
        return boo
    }

    //申请录音权限
    private val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Length in milliseconds of the opening card spread; the later bobbing steps use their own 500
     * ms.
     */
    private val animDuration = 1000

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun initViews() {
        //是否是长屏，长屏时调整首页顶部区域的高度
        if (ScreenUtils.isLongScreen(context)) {
            val top: RelativeLayout = findViewById(R.id.rl_top)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 415f))
            top.layoutParams = layoutParams

            val top_scroll: RelativeLayout = findViewById(R.id.rl_top_scroll)
            val layoutParamsScroll = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 362f))
            top_scroll.layoutParams = layoutParamsScroll
        }

        // Registering here also hands any pending sticky MessageEvent to onMessageEvent, because
        // that subscriber is marked sticky.
        EventBus.getDefault().register(this)
        // Posted so the cards are laid out before playCardAnimations reads img_1.x to size the
        // spread.
        img_1.post { playCardAnimations() }

        // The three cards, the message, search and create-room buttons and the profile area all go
        // through onClick and its permission check; the spectator and task buttons below use their
        // own listeners and skip that check.
        img_1.setOnClickListener(this)
        img_2.setOnClickListener(this)
        img_3.setOnClickListener(this)
        btnMsg.setOnClickListener(this)
        btnSearchJoin.setOnClickListener(this)
        btn_creatroom.setOnClickListener(this)
        btn_viewgame.setOnClickListener({
            MobclickAgent.onEvent(this, "OBRoom")
            startActivity(Intent(this, ViewListActivity::class.java))
        })

        btn_gametask.setOnClickListener({
            MobclickAgent.onEvent(this, "taskCenter")
            startActivity(Intent(this, UcShopActivity::class.java))
        })

        //加载轮播信息
        WerewolfApi.loadBanner(this)
        // Without a stored token, generateToken runs first and onSuccess stores the token and then
        // calls connect; with one, connect is called directly, so connect always runs with a token
        // in place.
        if (TextUtils.isEmpty(AppPreferences.getInstance().token)) {
            WerewolfApi.generateToken(this)
        } else {
            ChatRoomManager.connect()
        }


        /**
         * 加入新房间
         */
        etSearch.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            var flag = false
            //判断是否点击了软键盘的完成按钮
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only the keyboard Done action is handled, and returning true consumes it. An
                // empty box with a saved last room id rejoins that room, an empty box without one
                // shows a toast, and any typed text is used as the room id as entered.
                if (TextUtils.isEmpty(etSearch.text) && !AppPreferences.getInstance().loadString("home_room_id", "").equals("")) {
                    ChatRoomManager.enterRoom(context, 0, AppPreferences.getInstance().loadString("home_room_id", ""), "", 0)
                } else {
                    if (TextUtils.isEmpty(etSearch.text)) {
                        ToastUtils.showShort(context, "请输入房间号")
                        return@setOnEditorActionListener true
                    }
                    ChatRoomManager.enterRoom(context, 0, etSearch.text.toString(), "", 0)
                }
                flag = true
            }

            // False leaves every other editor action to the default handling.
            flag
        }

        //点击进入个人信息页
        rlMyInfo.setOnClickListener(this)
        //更新自己的位置信息
        WerewolfApi.updateLocation(this, AppPreferences.getInstance().longitude.toString(), AppPreferences.getInstance().latitude.toString())
        // A launch intent that carries room extras sends the player straight into that room.
        joinRoomFromIntent()
        // A splash ad event posted as sticky before this screen opens its URL in WebActivity; its
        // data is cast to SplashData.AdInfoBean. Removing it afterwards stops later sticky
        // registrations from receiving it again.
        val splash = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
        if (splash != null) {
            val intent = Intent(context, WebActivity::class.java)
            startActivity(intent.putExtra("url", (splash.data as SplashData.AdInfoBean).url))
            EventBus.getDefault().removeStickyEvent(splash)
        }


        // Logs the app signature each time the lobby is set up.
        LogUtil.log(DeviceUtils.getAppSignature(context))
    }

    override fun cleanup() {
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        // Every id handled below is gated here, so a missing microphone or storage permission also
        // blocks the message, profile and create-room buttons.
        if (!checkRecordPermissions()) {
            ToastUtils.showShort(context, "您已拒绝过麦克风权限，没有权限无法为您开启游戏~")
            return
        }
        when (v?.id) {
            R.id.btnMsg ->                 //跳转消息中心
                {
                    MobclickAgent.onEvent(this, "go2News")
                    val intent = Intent(this, MessageActivity::class.java)
                    startActivity(intent)
                }
            R.id.img_1 -> {  //经典板
                /*************打开人数统计*******************/
                val map = HashMap<String, String>()
                // Analytics tags card 1 as "six" and card 2 as "nine"; the room type passed to
                // enterRoom is 1 and 2 respectively.
                map.put("go2RoomByRoomType", "six")
                MobclickAgent.onEvent(this, "go2RoomByRoomType", map)
                /**********************************/
                img_1.post {

                    // Runs from the main-thread queue, so the click sound and vibration come after
                    // enterRoom below has already been called.
                    AudioPlayer.getInstance().play("home_card_click.mp3")
                    VibrateUtils.vibrate(this, 100)
                }

                ChatRoomManager.enterRoom(context, 1, "", "", 0)
            }
            R.id.img_2 -> {  //平民板
                /*************打开人数统计*******************/
                val map = HashMap<String, String>()
                map.put("go2RoomByRoomType", "nine")
                MobclickAgent.onEvent(this, "go2RoomByRoomType", map)
                /**********************************/
                img_1.post {
                    AudioPlayer.getInstance().play("home_card_click.mp3")
                    VibrateUtils.vibrate(this, 100)
                }
                ChatRoomManager.enterRoom(context, 2, "", "", 0)
            }
            R.id.img_3 -> {

                // The third card opens a match dialog instead of entering a room directly.
                MatchChooseDialog(this).show()
                img_1.post {
                    AudioPlayer.getInstance().play("home_card_click.mp3")
                    VibrateUtils.vibrate(this, 100)
                }
            }
            R.id.btnSearchJoin ->                 //搜索加入
                {
                MobclickAgent.onEvent(this, "go2RoomByRoomID")
                // Same rule as the keyboard Done action: an empty box with a saved id rejoins it,
                // an empty box alone shows a toast, otherwise the typed text is the room id.
                if (TextUtils.isEmpty(etSearch.text) && !AppPreferences.getInstance().loadString("home_room_id", "").equals("")) {
                    ChatRoomManager.enterRoom(context, 0, AppPreferences.getInstance().loadString("home_room_id", ""), "", 0)
                } else if (TextUtils.isEmpty(etSearch.text)) {
                    ToastUtils.showShort(context, "请输入房间号")
                    return
                } else ChatRoomManager.enterRoom(context, 0, etSearch.text.toString(), "", 0)

            }
            R.id.rlMyInfo ->                 //进入个人中心
                {

                MobclickAgent.onEvent(this, "go2UserCenter")
                val intent = Intent(this, UcActivity::class.java)
                startActivity(intent)
            }
            R.id.btn_creatroom ->                 //创建房间
                {
                MobclickAgent.onEvent(this, "createRoom")
                val createRoomTask = RoomCreateDialog(context)
                createRoomTask.show()
            }
            else -> {
            }
        }
    }

    /**
     * Leaves the game channel recorded in BaseGameActivity.channelName unless it is empty, then
     * logs out of the chat service in either case.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!BaseGameActivity.channelName.equals("")) {
            ChatRoomManager.quitChatRoom(BaseGameActivity.channelName)
        }
        ChatRoomManager.logout()
    }

    /**
     * Each API reply is routed by its request tag and unknown tags are ignored; onFailure does
     * nothing, so a failed call leaves the screen unchanged.
     */
    override fun onSuccess(result: String, tag: String) {
        if (tag == "home/getbannerlist") {
            //轮播消息
            showBanners(result)
        } else if (tag == "generateToken") {
            // The token is stored before connect is called, matching the stored-token path in
            // initViews.
            AppPreferences.getInstance().token = JSONObject.parseObject(result).getString("token")
            ChatRoomManager.connect()
        } else if (tag == "home/getuserinfo") {
            updateUserInfo(result)
        }
    }

    override fun onFailure() {

    }

    /**
     * 1.初始化轮播
     * 2.显示更新信息
     * 3.显示一些dialog
     */
    private fun showBanners(result: String) {
        // One reply carries bannerList, dialogInfo and versionInfo, which the steps below use in
        // turn.
        val data = JSON.parseObject(result, BannerData::class.java)
        val banners = data.bannerList  //轮播效果更新
        view_pager.setAdapter(BannerPagerAdapter(context, banners))
        pageview.setCurrentPage(0)
        pageview.setTotalPage(banners.size)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Maps the pager position onto the indicator's range; with 3 banners, position 7
                // shows page 1.
                pageview.setCurrentPage(position % banners.size)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Auto-scroll every 3000 ms starts only after the adapter and listener are attached.
        view_pager.setInterval(3000)   //间隔三秒显示图片
        view_pager.startAutoScroll()

        // Only the first dialogInfo entry is checked, and it shows only when is_show equals 1; an
        // empty or missing list throws here and is swallowed, so no notice appears.
        try {
            if (data.dialogInfo.get(0).is_show == 1) {  //是否显示
                GameHomeNoticeDialog(context, data.dialogInfo.get(0)).show()
            }
        } catch (e: Exception) {

        }


        val versionCode = data.versionInfo.app_version
        // Only a strictly higher server version starts the download: server 13 against installed
        // 12 starts it, 12 against 12 does nothing.
        if (versionCode > AppUtils.getVersionCode(context)) {
            val builder = createUpgradeBuilder(data)

            AllenVersionChecker.getInstance().downloadOnly(builder).setNotificationBuilder(buildUpdateNotification()).excuteMission(context) //实现升级功能
        }
    }

    /**
     * Builds the upgrade prompt from the reply's download URL and message under a fixed title.
     */
    private fun createUpgradeBuilder(data: BannerData): UIData {
        val builder = UIData.create()
        builder.setTitle("升级提示")
        builder.setDownloadUrl(data.versionInfo.download_url)
        builder.setContent(data.versionInfo.upgrade_message)
        return builder
    }


    /**
     * Notification shown while the upgrade downloads, with a ringtone and the app logo.
     */
    private fun buildUpdateNotification(): NotificationBuilder {
        return NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.ic_logo).setTicker("更新文件正在下载中...").setContentTitle("示例应用").setContentText("正在下载中...")
    }

    /**
     * Acts only when the intent's "host" extra equals "goRoomByWechat" and roomID is non-empty;
     * the password is passed as given, which is null when the extra is absent.
     */
    private fun joinRoomFromIntent() {
        if (intent.hasExtra("host")) {

            val host = intent.getStringExtra("host")

            val roomId = intent.getStringExtra("roomID")
            val roomPwd = intent.getStringExtra("passwd")
            LogUtil.log("host:" + host + ";roomID" + roomId + ";passwd;" + roomPwd)
            if (host == "goRoomByWechat") {
                if (!TextUtils.isEmpty(roomId)) {
                    ChatRoomManager.enterRoom(context, 0, roomId, roomPwd, 0)
                }
            }
        }
    }

    /**
     * Marked sticky so events posted before registration are still delivered, and run on the main
     * thread because each branch touches views or dialogs; types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.type) {
            MessageEvent.OTHER_ERROR -> ToastUtils.showShort(this, "错误代码：" + messageEvent.data)
            MessageEvent.TOKEN_INCORRECT -> ToastUtils.showShort(this, "错误的token！")
            MessageEvent.NET_UNAVAILABLE -> ToastUtils.showShort(this, "网络不可用！")
            MessageEvent.SERVER_INVALID -> ToastUtils.showShort(this, "服务错误！")
            MessageEvent.BLOCKED_BY_ADMIN -> ToastUtils.showShort(this, "您的账号被管理员锁定！")
            MessageEvent.KICKED -> {
                // Every other activity is closed before the dialog is shown, so it appears over
                // the lobby.
                BaseActivity.finishAllExceptHome()
                KickedByOtherDialog(this).show()
            }
            MessageEvent.EXIT_ROOM_FORCED -> {
                KickedDialog(this).show()
                ChatRoomManager.quitChatRoom(messageEvent.data.toString())
                // "0" is not the empty string, so onDestroy will still call quitChatRoom with it.
                BaseGameActivity.channelName = "0"
            }
            // The red dot is hidden only when the unread count equals 0; any other value shows it.
            MessageEvent.UNREADCOUNT ->
                if (messageEvent.data == 0) {
                    img_red.visibility = View.GONE
                } else {
                    img_red.visibility = View.VISIBLE
                }
        }
    }

    /**
     * Spreads the cards once, then bobs them one after another in an endless loop: when card 1's
     * spread ends, card 1 bobs, then card 2, then card 3, and 500 ms after card 3 the cycle
     * restarts with card 1. The spread offset is img_1.x minus 20 px; with img_1 at x = 120, card
     * 1 moves 100 px left and card 3 moves 100 px right.
     */
    private fun playCardAnimations() {
        // 首先获取进入动画所需要的位移长度
        val imgWid = img_1.x - 20
        // 卡牌1 旋转向左边位移
        val translate1 = ObjectAnimator.ofFloat(img_1, "translationX", 0f, -imgWid)
        val rotate1 = ObjectAnimator.ofFloat(img_1, "rotation", 0f, -15f)
        val set1 = AnimatorSet()
        set1.play(rotate1).with(translate1)
        set1.duration = animDuration.toLong()
        set1.start()
        // 卡牌2 向上方位移
        val translate2 = ObjectAnimator.ofFloat(img_2, "translationY", 0f, -30f)
        val set2 = AnimatorSet()
        set2.play(translate2)
        set2.duration = animDuration.toLong()
        set2.start()
        // 卡牌3 旋转向右边位移
        val translate3 = ObjectAnimator.ofFloat(img_3, "translationX", imgWid)
        val rotate3 = ObjectAnimator.ofFloat(img_3, "rotation", 0f, 15f)
        val set3 = AnimatorSet()
        set3.play(rotate3).with(translate3)
        set3.duration = animDuration.toLong()
        set3.start()

        // 下面是动效

        val falt = 20f
        val time = 500
        //卡牌 1 向上
        val set1_1 = ObjectAnimator.ofFloat(img_1, "translationY", 0f, -falt)
        val set1_3 = ObjectAnimator.ofFloat(img_1, "translationY", -falt, 0f)
        val set1_a = AnimatorSet()
        set1_a.play(set1_3).after(set1_1)
        // setDuration on a set applies to each child, so one bob takes 500 ms up plus 500 ms down.
        set1_a.setDuration(time.toLong())

        //卡牌 2 向上
        val set2_1 = ObjectAnimator.ofFloat(img_2, "translationY", -30f, -50f)
        val set2_3 = ObjectAnimator.ofFloat(img_2, "translationY", -50f, -30f)
        val set2_a = AnimatorSet()
        set2_a.play(set2_3).after(set2_1)
        set2_a.duration = time.toLong()
        //卡牌 3 向上
        val set3_1 = ObjectAnimator.ofFloat(img_3, "translationY", 0f, -falt)
        val set3_3 = ObjectAnimator.ofFloat(img_3, "translationY", -falt, 0f)
        val set3_a = AnimatorSet()
        set3_a.play(set3_3).after(set3_1)
        set3_a.duration = time.toLong()


        // Only set1's end starts the bob chain; set2 and set3 run alongside it with the same 1000
        // ms duration and are not waited for.
        set1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                set1_a.start()
            }
        })
        set1_a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                set2_a.start()
            }
        })
        set2_a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                set3_a.start()
            }
        })
        set3_a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation); //延时500ms
                // Posted on img_1, so the restart runs on the main thread 500 ms later and closes
                // the loop back to card 1.
                img_1.postDelayed({ set1_a.start() }, 500)
            }
        })
    }

    /**
     * Called for request code 100 when the permissions are granted; it only logs, so the user has
     * to tap again.
     */
    @PermissionYes(100)
    fun getPermissionYes(grantedPermissions: List<String>) { // 申请权限成功。
        LogUtil.log("getPermissionYes")

    }

    /**
     * Called for request code 100 when the permissions are refused; it only logs.
     */
    @PermissionNo(100)
    fun getPermissionNo(deniedPermissions: List<String>) { // 申请权限失败。
        LogUtil.log("getPermissionNo")

    }

    /**
     * Fills the profile header from the user-info reply and caches the same fields in
     * AppPreferences.
     */
    private fun updateUserInfo(result: String) {
        val user = JSON.parseObject(result, User::class.java)
        GlideUtils.loadHeadImage(applicationContext, user.avatar, imgHead)
        tvUserName.text = user.nickname
        tvUID.text = "UID " + user.user_id
        tvWinProbability.text = user.win_probability
        tvPlayCount.text = user.play_number.toString()

        levelView.setLevelData(user.up_experience.toLong(),user.experience.toLong(), user.level)
        // Scores above 1000 are shown in thousands with at most one decimal: 2345 gives "2.3k" and
        // 12000 gives "12k", while exactly 1000 stays "1000".
        if (user.score > 1000) {
            tvCoin.text = DecimalFormat("##.#").format(user.score / 1000.0).toString() + "k"
        } else {
            tvCoin.text = user.score.toString()
        }
        //缓存用户信息
        AppPreferences.getInstance().userAvatar = user.avatar
        AppPreferences.getInstance().userId = user.user_id
        AppPreferences.getInstance().userName = user.nickname
        AppPreferences.getInstance().gender = user.sex
        AppPreferences.getInstance().level = user.level
        AppPreferences.getInstance().winCount = user.win_number
        AppPreferences.getInstance().playCount = user.play_number
        AppPreferences.getInstance().like = user.fabulous
        AppPreferences.getInstance().score = user.score
        AppPreferences.getInstance().phone = user.mobile

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so joinRoomFromIntent reads the new extras instead of the
        // launch ones.
        setIntent(intent)
        joinRoomFromIntent()
    }

    /**
     * Reloads the profile each time the lobby resumes; the reply arrives in onSuccess under
     * "home/getuserinfo". The hint shows the saved last room id, which an empty search box will
     * rejoin.
     */
    override fun onResume() {
        super.onResume()
        WerewolfApi.loadSelfInfo(this)
        if (!AppPreferences.getInstance().loadString("home_room_id", "").equals("")) {
            etSearch.hint = "上次进入:" + AppPreferences.getInstance().loadString("home_room_id", "")
        }
    }
}
