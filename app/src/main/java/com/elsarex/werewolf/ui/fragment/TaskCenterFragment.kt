/*
 * Shows the user's task list and pays out task rewards. initViews wires a RecyclerView to a
 * TaskAdapter and registers for EventBus, and initData requests the tasks. The queryTask result
 * replaces the adapter's tasks. A TASK_DONE event carrying an Int triggers
 * WerewolfApi.receiveTaskReward. That result stores the new score, posts REFRESH_PROP, shows the
 * reward dialogs with a sound, and then reloads the task list.
 */
package com.elsarex.werewolf.ui.fragment

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.alibaba.fastjson.JSON
import com.elsarex.werewolf.R
import com.elsarex.werewolf.api.ApiCallback
import com.elsarex.werewolf.api.WerewolfApi
import com.elsarex.werewolf.model.MessageEvent
import com.elsarex.werewolf.model.RewardInfo
import com.elsarex.werewolf.model.home.UserTask
import com.elsarex.werewolf.model.home.UserTaskList
import com.elsarex.werewolf.ui.activities.base.BaseFragment
import com.elsarex.werewolf.ui.adapter.TaskAdapter
import com.elsarex.werewolf.ui.dialog.FinishTaskDialog
import com.elsarex.werewolf.ui.dialog.LevelUpDialog
import com.elsarex.werewolf.ui.widget.AudioPlayer
import com.elsarex.werewolf.util.AppPreferences
import kotlinx.android.synthetic.main.fragment_task.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterFragment : BaseFragment(), ApiCallback {


    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: TaskAdapter? = null
    /**
     * Handed to TaskAdapter at construction; this fragment never changes it afterwards, and new
     * data goes through adapter.updateTasks instead.
     */
    private val taskList = ArrayList<UserTask>()

    override fun getLayoutId(): Int = R.layout.fragment_task


    override fun initViews() {
        // activity!! throws if the fragment is not attached, so initViews must run while it has a
        // host activity.
        val layoutManager = WrapContentLinearLayoutManager(activity!!)
        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.mRecyclerView)
        swipeRefreshLayout = rootView?.findViewById(R.id.swipeRefreshLayout)
        recyclerView?.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView?.setHasFixedSize(true)
        adapter = TaskAdapter(taskList, activity)
        recyclerView?.adapter = adapter

        // initViews runs only for the first view, so this registers once, paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun initData() {
        WerewolfApi.queryTask(this)
    }

    override fun onFailure() {

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so the API call always starts
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageEvent.TASK_DONE -> {
                // event.data must be an Int here; any other type throws ClassCastException.
                WerewolfApi.receiveTaskReward(this, event.data as Int)
            }
        }
    }

    override fun onSuccess(data: String?, action: String?) {
        if (action == "home/queryTask") {
            val userTaskList = JSON.parseObject(data, UserTaskList::class.java)
            // adapter is only set in initViews, so this needs the view to have been created before
            // the query returns.
            adapter!!.updateTasks(userTaskList.userTaskList)
        } else if (action == "home/reveivetaskreward") {
            // data is parsed once for score and again for rewardInfo, which holds a JSON string
            // that is parsed into RewardInfo.
            val score = JSON.parseObject(data).getIntValue("score")
            val rewardInfo = JSON.parseObject(JSON.parseObject(data).getString("rewardInfo"), RewardInfo::class.java)
            // The score is stored before REFRESH_PROP is posted, so any subscriber that reads
            // AppPreferences on that event sees the new value.
            AppPreferences.getInstance().score = score
            EventBus.getDefault().post(MessageEvent(MessageEvent.REFRESH_PROP))

            // The dialogs open from a post on the RecyclerView, after the current message; if the
            // view is gone, mRecyclerView is null and no dialog or sound happens.
            mRecyclerView?.post {
                if (rewardInfo.isLevelUp) {
                    // On level-up both dialogs open, with the finish dialog first, so the level-up
                    // dialog appears above it.
                    FinishTaskDialog(hostActivity, rewardInfo).show()
                    LevelUpDialog(hostActivity, rewardInfo).show()
                } else {
                    FinishTaskDialog(hostActivity, rewardInfo).show()
                }
                AudioPlayer.getInstance().play("finish_task.mp3")
            }
            // Reloads the tasks so the rewarded task's state refreshes; this runs right away,
            // before the posted dialogs show.
            initData()
        }
    }

    /**
     * 自定义LinearLayoutManager
     */
    inner class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        // 捕获布局时的 java.lang.IndexOutOfBoundsException

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            // Logging and swallowing the exception leaves that layout pass unfinished instead of
            // crashing the app.
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }

        }
    }

}
