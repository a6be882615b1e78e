/*
 * Connects a GameSixActivity to the views inside its inflated layout. The constructor finds each
 * view by resource id under source, stores it in a field of the activity, and attaches listeners:
 * fourteen click listeners and one touch listener, all calling back into the activity. Views that
 * carry listeners are also kept in fields of this class so unbind can detach those listeners
 * later. The constructor must run once the layout exists under source. unbind may be called only
 * once; it clears every activity field set here and removes every listener attached here.
 */
package com.elsarex.werewolf.ui.activities;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.PageIndicatorView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * @desc GameSixActivity的ViewBinding类，用于ButterKnife框架的View注入
 */
public class GameSixActivity_ViewBinding implements Unbinder
{

    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private GameSixActivity target;

    /**
     * Each view* field below holds a view that received a listener in the constructor, kept so
     * unbind can remove that listener. Views with no listener are stored on the activity only.
     */
    private View viewBtnVideoSize;

    private View viewBtnSpeak;

    private View viewBtnStart;

    private View viewBtnInvite;

    private View viewBtnMessage;

    private View viewBtnPass;

    private View viewBtnLeaveSeat;

    private View viewBtnWolfBlew;

    private View viewRlIdentification;

    private View viewBtnBack;

    private View viewBtnAddTime;

    private View viewBtnInterrupt;

    private View viewLlTopRoomState;

    private View viewBtnSetting;

    /**
     * The lint suppression covers the touch listener set on btnSpeak, which lint flags for
     * accessibility when performClick is not called.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GameSixActivity_ViewBinding(GameSixActivity target, View source)
    {
        // Stored first so unbind can reach the activity. The anonymous listeners below capture the
        // constructor parameter target, not this field.
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class. The quoted text names the field in that error message. If any lookup
        // throws, the constructor stops there: earlier fields and listeners stay set and no
        // binding is returned, so unbind cannot undo them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
        target.frVideoSteam = Utils.findRequiredViewAsType(source, R.id.frVideoSteam, "field 'frVideoSteam'", FrameLayout.class);
        target.frVideoSteamPreview = Utils.findRequiredViewAsType(source, R.id.frVideoSteamPreview, "field 'frVideoSteamPreview'", FrameLayout.class);
        // Two-step lookup: the view is found untyped so this class keeps a plain View reference
        // for unbind, then castView checks it is a Button before it is stored on the activity.
        viewBtnVideoSize = Utils.findRequiredView(source, R.id.btnVideoSize, "field 'btnVideoSize' and method 'onClick'");

        target.btnVideoSize = Utils.castView(viewBtnVideoSize, R.id.btnVideoSize, "field 'btnVideoSize'", Button.class);

        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches doClick once.
        viewBtnVideoSize.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                // Every click listener in this constructor calls the same target.onClick, so that
                // method must tell the views apart by v, for example by v.getId().
                target.onClick(v);
            }
        });
        // btnSpeak needs both a click and a touch handler, so its description names both methods.
        // The local view is reused for the lookup and then copied into viewBtnSpeak.
        View view = Utils.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak', method 'onClick', and method 'onTouch'");

        target.btnSpeak = Utils.castView(view, R.id.btnSpeak, "field 'btnSpeak'", Button.class);
        // Assigned only after castView succeeds. If the cast throws, viewBtnSpeak stays null.
        viewBtnSpeak = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Android runs this touch listener before the view's own touch handling. When
        // target.onTouch returns true, the event is consumed and the click listener above does not
        // fire for that gesture. Returning false lets the press also count as a click.
        view.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouch(v, event);
            }
        });
        viewBtnStart = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");

        target.btnStart = Utils.castView(viewBtnStart, R.id.btnStart, "field 'btnStart'", Button.class);

        viewBtnStart.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        viewBtnInvite = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onClick'");

        target.btnInvite = Utils.castView(viewBtnInvite, R.id.btnInvite, "field 'btnInvite'", Button.class);

        viewBtnInvite.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        viewBtnMessage = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onClick'");

        target.btnMessage = Utils.castView(viewBtnMessage, R.id.btnMessage, "field 'btnMessage'", Button.class);

        viewBtnMessage.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Views with no handler are only looked up and stored. No listener is attached, so unbind
        // just nulls their fields.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rlTopBanner, "field 'rlTopBanner'", LinearLayout.class);
        viewBtnPass = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onClick'");

        target.btnPass = Utils.castView(viewBtnPass, R.id.btnPass, "field 'btnPass'", Button.class);

        viewBtnPass.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tvViewerCount, "field 'tvViewerCount'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", TextView.class);
        // Same pattern as the other clickable buttons: an untyped lookup kept for unbind, a typed
        // copy on the activity, and a debounced click routed to onClick.
        viewBtnLeaveSeat = Utils.findRequiredView(source, R.id.btnLeaveSeat, "field 'btnLeaveSeat' and method 'onClick'");

        target.btnLeaveSeat = Utils.castView(viewBtnLeaveSeat, R.id.btnLeaveSeat, "field 'btnLeaveSeat'", Button.class);

        viewBtnLeaveSeat.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.rlBeforeGame = Utils.findRequiredViewAsType(source, R.id.rlBeforeGame, "field 'rlBeforeGame'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);

        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);

        // Binds a loading indicator from an external widget library. The cast fails if the layout
        // declares another class under this id.
        target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);

        target.llBeforePlate = Utils.findRequiredViewAsType(source, R.id.llBeforePlate, "field 'llBeforePlate'", LinearLayout.class);
        target.tvBeforeState = Utils.findRequiredViewAsType(source, R.id.tvBeforeState, "field 'tvBeforeState'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        target.bgChat = Utils.findRequiredViewAsType(source, R.id.bg_chat, "field 'bgChat'", ImageView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.tvReadyCount = Utils.findRequiredViewAsType(source, R.id.tvReadyCount, "field 'tvReadyCount'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        // The quoted description must stay consistent with the field and method names, since it is
        // the only text shown when this id is missing from the layout.
        viewBtnWolfBlew = Utils.findRequiredView(source, R.id.btnWolfBlew, "field 'btnWolfBlew' and method 'onClick'");

        target.btnWolfBlew = Utils.castView(viewBtnWolfBlew, R.id.btnWolfBlew, "field 'btnWolfBlew'", Button.class);

        viewBtnWolfBlew.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        // A RelativeLayout acts as a clickable area here. Its clicks reach the same onClick as the
        // buttons, with v being the layout itself.
        viewRlIdentification = Utils.findRequiredView(source, R.id.rlIdentification, "field 'rlIdentification' and method 'onClick'");

        target.rlIdentification = Utils.castView(viewRlIdentification, R.id.rlIdentification, "field 'rlIdentification'", RelativeLayout.class);

        viewRlIdentification.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tvRoleName, "field 'tvRoleName'", TextView.class);
        target.imgIdentification = Utils.findRequiredViewAsType(source, R.id.imgIdentification, "field 'imgIdentification'", ImageView.class);

        target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvBackTimer = Utils.findRequiredViewAsType(source, R.id.tvBackTimer, "field 'tvBackTimer'", TextView.class);
        viewBtnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");

        // btnBack is cast to ImageView, not Button. If the layout changes that view's type,
        // castView throws here.
        target.btnBack = Utils.castView(viewBtnBack, R.id.btnBack, "field 'btnBack'", ImageView.class);

        viewBtnBack.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.imgWaitToSpeak = Utils.findRequiredViewAsType(source, R.id.imgWaitToSpeak, "field 'imgWaitToSpeak'", ImageView.class);
        viewBtnAddTime = Utils.findRequiredView(source, R.id.btnAddTime, "field 'btnAddTime' and method 'onClick'");

        target.btnAddTime = Utils.castView(viewBtnAddTime, R.id.btnAddTime, "field 'btnAddTime'", Button.class);

        viewBtnAddTime.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        viewBtnInterrupt = Utils.findRequiredView(source, R.id.btnInterrupt, "field 'btnInterrupt' and method 'onClick'");

        target.btnInterrupt = Utils.castView(viewBtnInterrupt, R.id.btnInterrupt, "field 'btnInterrupt'", Button.class);

        viewBtnInterrupt.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });

        // The remaining lookups, down to btnWolfBlew's neighbours, only store views. None of the
        // wolf video containers or seat buttons gets a listener in this class.
        target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);

        target.llWolfVideo = Utils.findRequiredViewAsType(source, R.id.llWolfVideo, "field 'llWolfVideo'", LinearLayout.class);
        target.llWolfVideo1 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo1, "field 'llWolfVideo1'", LinearLayout.class);
        target.llWolfVideo2 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo2, "field 'llWolfVideo2'", LinearLayout.class);
        target.frVideoSteamWolf1 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf1, "field 'frVideoSteamWolf1'", FrameLayout.class);
        target.frVideoSteamWolf2 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf2, "field 'frVideoSteamWolf2'", FrameLayout.class);
        target.frVideoSteamWolf3 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf3, "field 'frVideoSteamWolf3'", FrameLayout.class);
        target.frVideoSteamWolf4 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf4, "field 'frVideoSteamWolf4'", FrameLayout.class);
        // These five seat buttons are bound as Buttons without click handlers. Any behaviour for
        // them must be attached by the activity itself.
        target.btnVideoSeat = Utils.findRequiredViewAsType(source, R.id.btnVideoSeat, "field 'btnVideoSeat'", Button.class);
        target.btnWolfVideoSeat1 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat1, "field 'btnWolfVideoSeat1'", Button.class);
        target.btnWolfVideoSeat2 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat2, "field 'btnWolfVideoSeat2'", Button.class);
        target.btnWolfVideoSeat3 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat3, "field 'btnWolfVideoSeat3'", Button.class);
        target.btnWolfVideoSeat4 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat4, "field 'btnWolfVideoSeat4'", Button.class);

        // llTopRoomState and btnSetting have click handlers but no activity field. The view is
        // found without a cast and is referenced only by this class.
        viewLlTopRoomState = Utils.findRequiredView(source, R.id.llTopRoomState, "method 'onClick'");

        viewLlTopRoomState.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        viewBtnSetting = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");

        viewBtnSetting.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor. Activity fields are nulled first, then each listener-bearing view
     * has its listeners removed and its reference here dropped.
     */
    @Override
    public void unbind() {
        // The field is read into a local and cleared before any other work. A second call
        // therefore hits the null check and throws instead of clearing the same views twice.
        GameSixActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity holds no reference to any view bound by the constructor.
        // Code that still reads these fields afterwards gets null.
        target.recyclerView = null;
        target.llVideo = null;
        target.frVideoSteam = null;
        target.frVideoSteamPreview = null;
        target.btnVideoSize = null;
        target.btnSpeak = null;
        target.btnStart = null;
        target.btnInvite = null;
        target.btnMessage = null;
        target.rlTitle = null;
        target.btnTime = null;
        target.tvState = null;
        target.rlTopBanner = null;
        target.btnPass = null;
        target.tvViewerCount = null;
        target.tvRoomNum = null;
        target.btnLeaveSeat = null;
        target.rlBeforeGame = null;
        target.tvTime = null;
        target.tvSignal = null;
        target.avLoading = null;
        target.llBeforePlate = null;
        target.tvBeforeState = null;
        target.viewPager = null;
        target.pageIndicatorView = null;
        target.bgChat = null;
        target.chronometer = null;
        target.tvReadyCount = null;
        target.rootView = null;
        target.tvHelp = null;
        target.btnWolfBlew = null;
        target.rlBottom = null;
        target.rlIdentification = null;
        target.tvRoleName = null;
        target.imgIdentification = null;
        target.tvRoomStatus = null;
        target.rlBack = null;
        target.tvBackTimer = null;
        target.btnBack = null;
        target.imgWaitToSpeak = null;
        target.btnAddTime = null;
        target.btnInterrupt = null;
        target.imgGif = null;
        target.llWolfVideo = null;
        target.llWolfVideo1 = null;
        target.llWolfVideo2 = null;
        target.frVideoSteamWolf1 = null;
        target.frVideoSteamWolf2 = null;
        target.frVideoSteamWolf3 = null;
        target.frVideoSteamWolf4 = null;
        target.btnVideoSeat = null;
        target.btnWolfVideoSeat1 = null;
        target.btnWolfVideoSeat2 = null;
        target.btnWolfVideoSeat3 = null;
        target.btnWolfVideoSeat4 = null;

        // Listeners are removed because each anonymous listener holds the activity through the
        // captured constructor parameter. Clearing this.target alone would leave that reference
        // alive for as long as the view keeps its listener.
        viewBtnVideoSize.setOnClickListener(null);
        viewBtnVideoSize = null;
        viewBtnSpeak.setOnClickListener(null);
        // btnSpeak is the only view given a touch listener, so it is the only one that also needs
        // setOnTouchListener(null).
        viewBtnSpeak.setOnTouchListener(null);
        viewBtnSpeak = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
        viewBtnMessage.setOnClickListener(null);
        viewBtnMessage = null;
        viewBtnPass.setOnClickListener(null);
        viewBtnPass = null;
        viewBtnLeaveSeat.setOnClickListener(null);
        viewBtnLeaveSeat = null;
        viewBtnWolfBlew.setOnClickListener(null);
        viewBtnWolfBlew = null;
        viewRlIdentification.setOnClickListener(null);
        viewRlIdentification = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnAddTime.setOnClickListener(null);
        viewBtnAddTime = null;
        viewBtnInterrupt.setOnClickListener(null);
        viewBtnInterrupt = null;
        // These two views have no activity field to null, so removing their listeners and dropping
        // the references here is all the cleanup they need.
        viewLlTopRoomState.setOnClickListener(null);
        viewLlTopRoomState = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
    }
}
