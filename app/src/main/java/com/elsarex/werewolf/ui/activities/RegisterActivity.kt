/*
 * Registration screen that checks the phone, password and code fields, requests a verification
 * code with a 60-second cooldown on the get-code button, and submits the registration. Replies are
 * routed by exact tag in onSuccess. A "regist" reply triggers a login with the same phone and
 * password. A "login" reply is parsed into a User, whose profile fields are saved to
 * AppPreferences before HomeActivity opens as a fresh task.
 */
package com.elsarex.werewolf.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.model.User
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.ui.widget.IntervalTimer
import com.elsarex.werewolf.util.AppPreferences
import com.elsarex.werewolf.util.ToastUtils
import com.alibaba.fastjson.JSON

import kotlinx.android.synthetic.main.activity_login_register.*

class RegisterActivity : BaseActivity(), View.OnClickListener, ApiCallback {

    // Null until the first code request; kept so a later request can cancel the running countdown
    // before starting a new one.
    private var countDownTimer: IntervalTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login_register
    }

    override fun initViews() {
        tvTitle.text = "注册"
        btnRight.setImageResource(R.mipmap.btn_top_login)
        btnRight.visibility = View.VISIBLE

        btnRight.setOnClickListener(this)
        btnBack.setOnClickListener(this)
        tvGetCode.setOnClickListener(this)
        btn.setOnClickListener(this)
        tvAgreement.setOnClickListener(this)
    }

    override fun cleanup() {
    }

    override fun onClick(view: View?) {
        // A null view yields a null id, which matches no branch.
        when (view?.id) {
            R.id.btnBack -> finish()
            R.id.tvGetCode -> {
                val phone = etPhone.text.toString()
                // Only emptiness is checked here; any non-empty text is sent as the phone number.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                    return
                }
                WerewolfApi.sendCaptcha(this, phone, 1)
                // The cooldown starts as soon as the request is sent, independent of the reply.
                startCountDown(60)
            }
            R.id.tvAgreement -> startActivity(Intent(context, WebActivity::class.java).putExtra("url", "http://rules.example/app.php?s=web/rule"))
            R.id.btnRight -> {
                startActivity(Intent(this, LoginWithPhoneActivity::class.java))
                // Finishing removes the registration screen, so Back from the login screen does
                // not return here.
                finish()
            }
            R.id.btn -> {
                val phone = etPhone.text.toString()
                val password = etPassword.text.toString()
                val code = etCode.text.toString()
                // Fields are checked in order: phone, then password, then code; the first empty
                // one shows its toast and stops the submit.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                    return
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(context, "密码不能为空")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(context, "请输入验证码")
                    return
                }
                WerewolfApi.register(this, phone, password, code)
            }
        }
    }

    // With time 60 the timer runs for 60000 ms and ticks every 1000 ms; a tick with 45000 ms left
    // shows 45 in the label, and the "60 s" text set here shows until the first tick.
    private fun startCountDown(time: Int) {
        tvGetCode.text = time.toString() + " s"
        tvGetCode.isClickable = false
        tvGetCode.setTextColor(context.resources.getColor(R.color.sys_text_color))
        // Cancelling first keeps two timers from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : IntervalTimer((time * 1000).toLong(), 1000) {
            override fun onFinish() {
                tvGetCode.text = "重新发送"
                tvGetCode.isClickable = true
                tvGetCode.setTextColor(context.resources.getColor(R.color.login_text_green))
            }

            override fun onTick(l: Long) {
                val s = l / 1000
                tvGetCode.text = "重新发送 ($s)"
            }
        }
        (countDownTimer as IntervalTimer).start()
    }

    override fun onSuccess(response: String, tag: String) {
        if (tag == "sendcaptcha") {

        } else if (tag == "regist") {
            // Reads the fields again at call time, so the login uses the phone and password
            // currently in the inputs.
            btn.post {
        WerewolfApi.login(this,
                etPhone.text.toString(),
                etPassword.text.toString()
        )
            }
        } else if (tag == "login") {
            // The profile is written to preferences before HomeActivity starts, so every stored
            // field is in place when it opens.
            val user = JSON.parseObject<User>(response, User::class.java)
            AppPreferences.getInstance().setUserId(user.user_id)
            AppPreferences.getInstance().setUserName(user.nickname)
            AppPreferences.getInstance().setUserAvatar(user.avatar)
            AppPreferences.getInstance().setGender(user.sex)
            AppPreferences.getInstance().setLevel(user.level)
            AppPreferences.getInstance().setWinCount(user.win_number)
            AppPreferences.getInstance().setPlayCount(user.play_number)
            AppPreferences.getInstance().setLike(user.fabulous)
            val intent = Intent(this@RegisterActivity, HomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK finishes the activities already in the task, so Back from
            // HomeActivity cannot reach the registration or login screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    // A failed call leaves the screen unchanged, and a running code countdown continues.
    override fun onFailure() {
    }
}
