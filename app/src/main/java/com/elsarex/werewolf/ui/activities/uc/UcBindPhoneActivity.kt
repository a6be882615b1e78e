/*
 * Binds a phone number using a verification code. Requesting a code calls WerewolfApi.sendCaptcha
 * and locks the get-code label behind a 60-second countdown kept in countDownTimer. Submitting
 * checks the phone field and then the code field before calling WerewolfApi.bindPhone. On the
 * bindPhone result, onSuccess stores the number in AppPreferences and closes the screen.
 */
package com.elsarex.werewolf.ui.activities.uc

import android.text.TextUtils
import android.view.View
import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.ui.widget.IntervalTimer
import com.elsarex.werewolf.util.AppPreferences
import com.elsarex.werewolf.util.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_phone.*

class UcBindPhoneActivity : BaseActivity(),View.OnClickListener,ApiCallback {

    // Running countdown, replaced on each code request; null before the first one.
    private var countDownTimer: IntervalTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun initViews() {
        tvTitle.text = "绑定手机"
        btnBack.setOnClickListener(this)
        tvGetCode.setOnClickListener(this)
        btn.setOnClickListener(this)
    }

    override fun cleanup() {

    }

    override fun onSuccess(data: String?, action: String?) {
        if (action == "bindPhone") {
            ToastUtils.showShort(this, "绑定成功！")
            // The number is read from the field again when the callback runs, so an edit made
            // while the request was pending is what gets stored.
            AppPreferences.getInstance().phone = etPhone.text.toString()
            finish()
        }
    }

    override fun onFailure() {

    }


    override fun onClick(v: View?) {
        when (v?.id){
            R.id.btnBack ->{
                finish()
            }
            R.id.btn ->{
                val phone = etPhone.text.toString()
                val code = etCode.text.toString()
                // Only empty fields are rejected; the first empty one, in phone then code order,
                // gets a toast and no request is made.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(context, "请输入验证码")
                }else {
                    WerewolfApi.bindPhone(this,phone,code)
                }
            }
            R.id.tvGetCode ->{
                val phone = etPhone.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式")
                } else {
                    WerewolfApi.sendCaptcha(this,phone,2)
                    // Starts without waiting for the captcha result, so the label locks even
                    // before the server answers.
                    startCountDown(60)
                }
            }
        }
    }

    // Locks the label and makes it unclickable, then each tick shows millisUntilFinished / 1000
    // whole seconds; onFinish restores clickability and the green colour.
    private fun startCountDown(time: Int) {
        tvGetCode.text=time.toString()+" s"
        tvGetCode.isClickable=false
        tvGetCode.setTextColor(context.resources.getColor(R.color.sys_text_color))
        // Cancels an earlier timer so only one countdown updates the label.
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

}
