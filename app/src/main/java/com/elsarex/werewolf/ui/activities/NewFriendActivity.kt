/*
 * Shows pending friend applications in a pull-to-refresh list and lets the user accept them.
 * initViews sets up the list, asks WerewolfApi for the applications with this activity as the
 * callback, subscribes to EventBus and clears the unread state of a system conversation. An
 * AGREE_FRIEND event sends an accept request for that id. onSuccess routes replies by tag: an
 * accepted request shows a toast and queries again, and a query reply is parsed into a FriendList
 * and handed to the adapter. EventBus registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.elsarex.werewolf.ui.activities

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView

import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.model.MessageEvent
import com.elsarex.werewolf.model.home.FriendItem
import com.elsarex.werewolf.model.home.FriendList
import com.elsarex.werewolf.ui.activities.base.BaseActivity
import com.elsarex.werewolf.ui.adapter.NewFriendAdapter
import com.elsarex.werewolf.ui.widget.DividerDecoration
import com.elsarex.werewolf.util.ToastUtils
import com.alibaba.fastjson.JSON

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_new_friend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFriendActivity : BaseActivity(), View.OnClickListener, ApiCallback {

    private var friendAdapter: NewFriendAdapter? = null
    private val friendItems = ArrayList<FriendItem>()
    private var isRefreshing = false

    override fun getLayoutId(): Int {
        return R.layout.activity_new_friend
    }

    override fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "新的朋友"

        val layoutManager = WrapContentLinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.addItemDecoration(DividerDecoration(context))
        friendAdapter = NewFriendAdapter(this)
        mRecyclerView.adapter = friendAdapter
        btnBack.setOnClickListener(this)
        loadNewFriends()
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this)
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "2", null)
        // Each pull sends a fresh query; the spinner is stopped either by the query branch of
        // onSuccess or by onFailure.
        swipe_refresh.setOnRefreshListener {
            loadNewFriends()
        }
    }

    override fun cleanup() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
        }
    }

    private fun loadNewFriends() {
        WerewolfApi.queryNewFriends(this, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.type) {
            // AGREE_FRIEND events must carry an Int in data; any other payload throws
            // ClassCastException on the cast.
            MessageEvent.AGREE_FRIEND -> {
                val friendId = messageEvent.data as Int
                WerewolfApi.applyFriendFeedback(this, friendId, 1)
            }
        }
    }

    override fun onSuccess(response: String, tag: String) {
        // Tags are matched by substring, so any tag containing either path takes that branch.
        if (tag.contains("home/applyFriendsFeedback")) {
            // Posting to the view's queue runs the toast and the follow-up query on the UI thread.
            mRecyclerView.post {
                ToastUtils.showShort(this, "成功添加")
                friendItems.clear()
                // Queries again so the list reflects the application that was just accepted.
                WerewolfApi.queryNewFriends(this, 1)
            }
        } else if (tag.contains("home/queryNewFriends")) {
            swipe_refresh!!.isRefreshing = false
            val newFriendList = JSON.parseObject<FriendList>(response, FriendList::class.java)
            // The adapter's content is replaced with applyFriendList from the parsed reply.
            friendAdapter?.setNewData(newFriendList.applyFriendList)
            isRefreshing = false
        }
    }

    override fun onFailure() {
        // Runs for any failed call, including a failed accept request, so the spinner never stays
        // on after an error.
        isRefreshing = false
        swipe_refresh!!.isRefreshing = false
    }

    // Ignores the IndexOutOfBoundsException that can be thrown while laying out children.
    inner class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * Only this one exception type is caught and logged, and that layout pass is dropped; any
         * other exception still propagates.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }

        }
    }
}
