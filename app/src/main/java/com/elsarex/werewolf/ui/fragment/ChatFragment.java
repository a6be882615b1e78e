/*
 * Shows a scrolling list of in-game chat messages that arrive through EventBus. onCreateView
 * builds the list, caches the root view and registers for events only once; later calls detach
 * that cached view from any old parent and return it again. onMessageEvent appends each accepted
 * message to the list shared with ChatAdapter and scrolls to the newest one, and onDestroy
 * unregisters. chatMode, restored from the arguments, decides whether every message is kept or
 * only special ones.
 */
package com.elsarex.werewolf.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.GameMessage;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.VoteData;
import com.elsarex.werewolf.ui.adapter.ChatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Inflated once and reused across view recreations, so the adapter and message history
     * survive; non-null means setup and EventBus registration have already happened.
     */
    private View rootView;
    private ChatAdapter adapter;
    /**
     * The same list instance is handed to ChatAdapter and appended to in onMessageEvent, so it
     * holds every accepted message for the fragment's lifetime.
     */
    private List<GameMessage> messages = new ArrayList<>();
    private int chatMode;

    /**
     * chatMode is kept in the arguments too, so a fragment the system recreates through the
     * no-argument constructor reads it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public ChatFragment(int chatMode) {
        this.chatMode = chatMode;
        Bundle args = new Bundle();
        args.putInt("chatMode", chatMode);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; chatMode then comes from the arguments stored
     * by the other constructor.
     */
    public ChatFragment() {
    }

    public static ChatFragment newInstance(int chatMode){
        return new ChatFragment(chatMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call, which keeps EventBus registration to one, since
        // registering the same subscriber twice makes EventBus throw.
        if (rootView == null) {
            if (getArguments() != null) {
                chatMode = getArguments().getInt("chatMode");
            }
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.recyclerview, container, false);
            ButterKnife.bind(this, rootView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ChatAdapter(getContext(), messages);
            recyclerView.setAdapter(adapter);
        }
        // A cached view can still be attached to the container of an earlier view; it must be
        // removed first, because a view can have only one parent and adding it again would fail.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again points recyclerView into the cached view on every call, including calls
        // that reuse it.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, matches registration being tied to the cached
        // view, so messages keep arriving while the view is detached.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only CHANNEL_MESSAGE events are handled, and their data must be a GameMessage or the cast
        // throws.
        if (event.getType() == MessageEvent.CHANNEL_MESSAGE) {
            GameMessage data = (GameMessage) event.getData();
            // Vote messages without any result are not shown
            if (data.getMsg_type() == 4) {
                // Only type 4 messages have their text parsed as VoteData JSON; other types skip
                // this check.
                VoteData voteData = JSON.parseObject(data.getMessage(), VoteData.class);
                if (voteData.getVote_result() == null || voteData.getVote_result().size() == 0)
                    return;
            }
            // Mode 1 only lists messages of special type 1
            if (chatMode == 1) {
                if (data.getSpecial_type() == 1) {
                    messages.add(data);
                    adapter.setMessages(messages);
                    // After an add the newest message sits at the last index, e.g. with 5 items
                    // the list scrolls to position 4.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            } else {
                // Any mode other than 1 keeps every message that passed the vote check.
                messages.add(data);
                adapter.setMessages(messages);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }
}
