/*
 * Shows the task center list, where style-1 tasks come first and all other tasks after them, each
 * group under its own header. Each row shows a reward, a name, a description or a progress row, a
 * claim button and an animated progress bar. updateTasks regroups incoming tasks and marks the
 * first of each group, and bind turns that mark into a visible header. Tapping an enabled claim
 * button posts TASK_DONE on the default EventBus. Each bind also starts a background thread that
 * steps the bar through the holder's Handler.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.UserTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * After updateTasks, every style-1 task comes before any other; a list passed to the
     * constructor is used as given.
     */
    private List<UserTask> tasks;

    public TaskAdapter(List<UserTask> tasks, Context context) {

        this.tasks = tasks;
        this.context = context;
    }

    /**
     * Example: styles [2,1,2,1] become [1,1,2,2], with header id 1 on the first style-1 task and 2
     * on the first other one, and order within each group is kept. setHeaderId writes into the
     * passed task objects, and no other task's header id is touched.
     */
    public void updateTasks(List<UserTask> tasks) {
        List<UserTask> daily = new ArrayList<>();
        List<UserTask> act = new ArrayList<>();

        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTask_style() == 1) {
                daily.add(tasks.get(i));
            } else {
                act.add(tasks.get(i));
            }
        }
        // An empty group gets no header, so if only one kind of task arrives, just one section
        // title appears.
        if (!daily.isEmpty()) {
            daily.get(0).setHeaderId(1);
        }
        if (!act.isEmpty()) {
            act.get(0).setHeaderId(2);
        }

        for (int i = 0; i < act.size(); i++) {
            daily.add(act.get(i));
        }

        this.tasks = daily;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_center, parent, false));
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRewords)
        TextView tvRewords;
        @BindView(R.id.tvTask)
        TextView tvTask;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.imgBtn)
        ImageView imgBtn;
        @BindView(R.id.pbTask)
        ProgressBar pbTask;
        @BindView(R.id.llTask)
        LinearLayout llTask;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.header)
        RelativeLayout header;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.imgType)
        ImageView imgType;
        /**
         * animProgress moves up by 10 per step until it passes animLimit, so a full run from 0 to
         * 500 takes 51 steps about 10 ms apart.
         */
        private float animLimit = 500;
        private float animProgress = 0;
        private float targetProgress = 0;
        /**
         * Created while the holder is constructed, on the thread where RecyclerView creates
         * holders, so posted updates touch the progress bar on that thread.
         */
        private Handler handler = new Handler();

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts TASK_DONE with the task id. The button is only enabled for status 3.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TASK_DONE, tasks.get(position).getTask_id()));
                }
            });
        }

        public void bind(int position) {

            // Hidden first because rows are recycled; only a task marked as a section start shows
            // the header again.
            header.setVisibility(View.GONE);
            Typeface fontType = Typeface.createFromAsset(context.getAssets(), "zt.ttf");
            title.setTypeface(fontType);
            UserTask data = tasks.get(position);

            if (data.getHeaderId() == 1) {
                header.setVisibility(View.VISIBLE);
                title.setText("日常任务");
            } else if (data.getHeaderId() == 2) {
                header.setVisibility(View.VISIBLE);
                title.setText("活动任务");
            }

            // A non-zero commodity id means the reward is that commodity's amount; otherwise the
            // score is shown. The same icon is loaded either way.
            if (data.getCommodityId() != 0) {
                tvRewords.setText(data.getCommodityAmount() + "");
                GlideUtils.loadImage(context, data.getTask_icon(), imgType);
            } else {
                tvRewords.setText(data.getScore() + "");
                GlideUtils.loadImage(context, data.getTask_icon(), imgType);
            }

            tvTask.setText(data.getTask_name());

            // Exactly one of the description and the progress row is visible: an empty or null
            // description shows the progress row instead.
            if (TextUtils.isEmpty(data.getTask_desc())) {
                tvDescribe.setVisibility(View.GONE);
                tvDescribe.setText("");
                llTask.setVisibility(View.VISIBLE);
            } else {
                tvDescribe.setVisibility(View.VISIBLE);
                tvDescribe.setText(data.getTask_desc());
                llTask.setVisibility(View.GONE);
            }

            // Kept for the animation thread, which scales it by animProgress/animLimit. For
            // example, progress 3 at animProgress 250 gives (int)(0.5*3) = 1.
            targetProgress = data.getCurrent_progress();
            tvProgress.setText(data.getCurrent_progress() + "/" + data.getTask_progress());
            // Only status 3 enables the button, so the TASK_DONE click can fire only then.
            // Statuses 1 and 2 disable it, and any other status keeps the recycled row's state.
            switch (data.getStatus()) {
                case 1:
                    imgBtn.setBackgroundResource(R.mipmap.btn_completed);
                    imgBtn.setEnabled(false);
                    imgBtn.setClickable(false);
                    break;
                case 2:
                    imgBtn.setBackgroundResource(R.mipmap.btn_uncompleted);
                    imgBtn.setEnabled(false);
                    imgBtn.setClickable(false);
                    break;
                case 3:
                    imgBtn.setBackgroundResource(R.mipmap.btn_receive);
                    imgBtn.setEnabled(true);
                    imgBtn.setClickable(true);
                    break;
            }

            pbTask.setMax(data.getTask_progress());
            // The final value is set at once; the thread started next then overwrites it with
            // stepped values.
            pbTask.setProgress(data.getCurrent_progress());

            new Thread(new ProgressRunnable()).start();
        }

        // Animates the progress bar from zero up to the current progress.
        class ProgressRunnable implements Runnable {
            @Override
            public void run() {
                // Runs off the main thread, so only the posted runnables touch the view. Each
                // runnable reads animProgress when it executes, not when it was posted.
                while (animProgress <= animLimit) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pbTask.setProgress((int) (animProgress / animLimit * targetProgress));
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    animProgress = animProgress + 10;
                }
            }
        }
    }
}
