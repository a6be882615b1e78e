/*
 * Looks up one user by the text typed in etSearch and lets the user send that person a friend
 * request. The keyboard's done action calls queryUserInfo, and the reply comes back through
 * onSuccess, which tells replies apart by a path in the tag. That reply fills the result row and
 * stores the found user in selectedFriend. Tapping tvAdd then sends applyFriend for the stored
 * user, and its reply shows a toast.
 */
package com.elsarex.werewolf.ui.activities

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.imagerloader.GlideUtils
import com.elsarex.werewolf.model.home.FriendItem
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.util.ToastUtils
import com.alibaba.fastjson.JSON

import kotlinx.android.synthetic.main.activity_search_friend.*

class SearchFriendActivity : BaseActivity(), View.OnClickListener, ApiCallback {

    // Starts empty and is replaced by each search result; tvAdd gets its click listener only after
    // a result arrives.
    private var selectedFriend = FriendItem()

    override fun getLayoutId(): Int {
        return R.layout.activity_search_friend
    }

    override fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "添加朋友"
        btnBack.setOnClickListener(this)
        // Only IME_ACTION_DONE is handled. Returning true consumes the action even when the field
        // is empty, while returning false leaves any other action to the default handling.
        etSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val uid = etSearch.text.toString()
                if (TextUtils.isEmpty(uid)) {
                    ToastUtils.showShort(context, "请输入UID")
                    return@OnEditorActionListener true
                }
                // The text is sent exactly as typed, with no trimming or format check.
                WerewolfApi.queryUserInfo(this, uid)
                return@OnEditorActionListener true
            }
            false
        })
    }

    override fun cleanup() {
    }

    private fun hideKeyboard() {
        // peekDecorView is null before the window has a decor view, and then there is no token to
        // hide the keyboard with.
        val curView = window.peekDecorView()
        if (curView != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(curView.windowToken, 0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                hideKeyboard()
                finish()
            }
            R.id.tvAdd -> {
                // This uses the targetUserId of the latest search result.
                WerewolfApi.applyFriend(this, context, selectedFriend.targetUserId)
            }
        }
    }

    // Tags are matched by substring. Any tag containing "home/queryUserInfo" takes the first
    // branch, and any containing "home/applyFriends" takes the second.
    override fun onSuccess(response: String, tag: String) {
        if (tag.contains("home/queryUserInfo")) {
            val selectedFriend = JSON.parseObject<FriendItem>(response, FriendItem::class.java)
            this.selectedFriend = selectedFriend
            itemFriend.visibility = View.VISIBLE
            // relationship 1 hides the add button; any other value shows it. INVISIBLE keeps the
            // row's layout unchanged.
            if (selectedFriend.relationship == 1) {
                tvAdd.visibility = View.INVISIBLE
            } else {
                tvAdd.visibility = View.VISIBLE
            }
            GlideUtils.loadHeadImage(this@SearchFriendActivity, this.selectedFriend.avatar, imgHead)
            tvNickName.text = this.selectedFriend.nickname
            // Each result sets the same listener again, replacing the earlier one with this
            // activity.
            tvAdd.setOnClickListener(this)
        } else if (tag.contains("home/applyFriends")) {
            // View.post shows the toast on the main thread, whichever thread delivered the reply.
            itemFriend.post { ToastUtils.showShort(context, "发送请求成功！") }

        }
    }

    // A failed search or request changes nothing, so a row already shown stays visible.
    override fun onFailure() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
