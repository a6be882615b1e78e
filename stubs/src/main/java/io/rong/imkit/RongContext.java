package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for RongCloud IMKit's context: the application context the kit was started with.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** Nothing sets a conversation behaviour listener here. */
    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return null;
    }
}
