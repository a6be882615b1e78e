/*
 * Resets a password from a phone number, a new password and a verification code. The get-code
 * label calls WerewolfApi.sendCaptcha and then locks itself behind a 60-second countdown kept in
 * countDownTimer. The submit button checks the three fields and calls WerewolfApi.resetPassword.
 * Results come back through onSuccess, keyed by the action string. After a successful reset the
 * screen shows the server's message and replaces itself with LoginWithPhoneActivity.
 */
package com.elsarex.werewolf.ui.activities.uc

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.ui.activities.LoginWithPhoneActivity
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.ui.widget.IntervalTimer
import com.elsarex.werewolf.util.ToastUtils
import kotlinx.android.synthetic.main.activity_login_resetpwd.*

class ResetPwdActivity : BaseActivity(), View.OnClickListener, ApiCallback {

    // Holds the running countdown so a later request can cancel it; null until the first code
    // request.
    private var countDownTimer: IntervalTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_login_resetpwd

    override fun initViews() {
        tvTitle.text = "找回密码"
        btnBack.setOnClickListener(this)
        tvGetCode.setOnClickListener(this)
        btn.setOnClickListener(this)
    }

    override fun cleanup() {

    }

    // Both API calls pass this activity as their ApiCallback, so their results arrive in onSuccess
    // or onFailure below.
    override fun onClick(v: View?) {
        when (v?.id){
            R.id.btnBack ->{
                finish()
            }
            R.id.btn ->{
                val phone = etPhone.text.toString()
                val pwd = etPassword.text.toString()
                val code = etCode.text.toString()
                // Only emptiness is checked, in the order phone, password, code; the first empty
                // field gets a toast and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(context, "密码不能为空")
                }else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(context, "请输入验证码")
                } else {
                    WerewolfApi.resetPassword(this,phone,pwd,code)
                }
            }
            R.id.tvGetCode ->{
                val phone = etPhone.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                } else {
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its result.
                    WerewolfApi.sendCaptcha(this,phone,3)
                    startCountDown(60)
                }
            }
        }
    }

    // With time 60 the timer runs 60000 ms in 1000 ms steps, and a tick at 45500 ms remaining
    // shows (45) because millisUntilFinished / 1000 is integer division.
    private fun startCountDown(time: Int) {
        tvGetCode.text=time.toString()+" s"
        // Blocks repeat code requests until onFinish makes the label clickable again.
        tvGetCode.isClickable=false
        tvGetCode.setTextColor(context.resources.getColor(R.color.sys_text_color))
        // Cancelling any earlier timer keeps two countdowns from writing to the label at once.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object:IntervalTimer((time * 1000).toLong(), 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                tvGetCode.setText("重新发送" + " (" + millisUntilFinished / 1000 + ")")
            }

            override fun onFinish() {
                tvGetCode.setText("重新发送")
                tvGetCode.isClickable=true
                tvGetCode.setTextColor(context.resources.getColor(R.color.login_text_green))
            }
        }
        countDownTimer!!.start()
    }

    override fun onSuccess(data: String?, action: String?) {
        // Only the resetpassword action navigates; the login screen is started before finish so
        // this screen does not stay under it.
        if (action == "resetpassword") {
            val json = JSON.parseObject(data)
            ToastUtils.showLong(context, json.getString("msg"))
            startActivity(Intent(this, LoginWithPhoneActivity::class.java))
            finish()
        } else if (action == "sendcaptcha") {

        }
    }

    override fun onFailure() {

    }

}
