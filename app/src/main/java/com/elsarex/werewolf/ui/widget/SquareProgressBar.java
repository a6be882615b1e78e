/*
 * Draws a countdown as a rounded-rectangle outline that is erased piece by piece as time passes.
 * start(seconds) creates a CountDown timer that ticks about every 30 ms; each tick turns the
 * remaining time into elapsed seconds, stores it through setProgress and triggers a redraw, and
 * onDraw maps that value to how much of the border is left. The border is four straight edges,
 * each taking a fifth of the time, and four corner arcs, each taking a twentieth. When about four
 * seconds remain a warning sound plays once, and when time runs out reset blanks the bar.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SquareProgressBar extends View {

    private Paint paint;
    /**
     * Countdown length in seconds, the same unit as progress; onDraw scales all eight phase
     * boundaries to it, and start overwrites it.
     */
    private int maxProgress = 60;
    /**
     * Elapsed seconds; 0, or any value above maxProgress, matches no branch in onDraw, so the view
     * is blank.
     */
    private float progress = 0;
    /**
     * Starts as 4 in dp and becomes pixels in the constructor; every line and arc in onDraw is
     * inset by it so the stroke stays inside the view.
     */
    private int strokeWidth = 4;
    private static final int[] gradientColors = {Color.rgb(66, 168, 232), Color.rgb(123,
            213, 96)};
    private CountDown countDown;
    /**
     * Set by start and cleared by reset, which also runs when the countdown finishes, so it reads
     * false once time is up.
     */
    private boolean running = false;
    /**
     * Chooses where erasing begins: 0 starts at the left end of the top edge, any other value at
     * the top of the right edge; both then go clockwise.
     */
    private int type = 0;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the stroke is converted; the corner radius of 20 and the 40-pixel corner boxes in
        // onDraw stay in raw pixels, so corners look smaller on denser screens.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        paint = new Paint();

        // One fixed color for every piece; STROKE style makes drawArc draw just the curve, and
        // anti-aliasing smooths the corners.
        paint.setColor(Color.parseColor("#84c75f"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * Cancelling first stops further ticks from writing progress back; setting progress to 0 then
     * blanks the bar, since onDraw draws nothing at zero.
     */
    public void reset() {
        if (countDown != null)
            countDown.cancel();
        setProgress(0);
        running = false;
    }

    /**
     * progressTime is in seconds. Any earlier countdown is cancelled through reset before the new
     * one is made, so two timers never both drive progress; the new timer's first tick comes
     * almost at once and draws nearly the full outline.
     */
    public void start(int progressTime) {
        maxProgress = progressTime;
        if (countDown != null)
            reset();
        // Milliseconds for the timer, ticking every 30 ms, about 33 redraws a second; a time of 0
        // or less makes the timer call onFinish at once, which resets the bar.
        countDown = new CountDown(progressTime * 1000, 30);
        countDown.start();
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getType() {
        return type;
    }

    /**
     * Each corner is a quarter circle of radius 20 pixels in a 40 by 40 box at a corner of the
     * view, inset by strokeWidth; straight edges run between the corners, and each end reaches one
     * pixel further so lines and arcs overlap without a seam.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Phase boundaries in seconds. For maxProgress 60 they are 12, 15, 27, 30, 42, 45, 57 and
        // 60: the four edges take 12 seconds each and the four corners 3 each, filling the whole
        // time. Every edge gets the same time whatever its length, so on a wide view horizontal
        // edges shrink faster than vertical ones.
        float segment1 = maxProgress / (float) 5;
        float segment2 = maxProgress / (float) 4;
        float segment3 = (9 * maxProgress) / (float) 20;
        float segment4 = maxProgress / (float) 2;
        float segment5 = (7 * maxProgress) / (float) 10;
        float segment6 = (3 * maxProgress) / (float) 4;
        float segment7 = (19 * maxProgress) / (float) 20;
        float segment8 = maxProgress;
        // Duration of one corner phase; dividing the time spent in a corner phase by it gives the
        // fraction of the 90 degree arc already erased.
        float segmentLength = maxProgress / (float) 20;

        // No branch below accepts progress 0, so after reset nothing of the outline is drawn.
        if (progress == 0)
            canvas.drawLine(0, 0, 0, 0, paint);

        if (type == 0) {
            // Type 0, first phase: the whole border remains except the start of the top edge,
            // whose left end slides right. With width 200, strokeWidth 8 and maxProgress 60,
            // progress 6 gives x = 28 + 144 × 6 / 12 − 1 = 99, so the line runs from 99 to 173 and
            // half the straight top edge is gone.
            if (progress > 0 && progress <= segment1) {
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth
                                + (width - 40 - 2 * strokeWidth) * progress / (float) segment1 - 1,
                        strokeWidth, width - 20 - strokeWidth + 1, strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
				/* 右边 */
                canvas.drawLine(width - strokeWidth, strokeWidth + 20 - 1, width - strokeWidth,
                        height - 20 - strokeWidth + 1, paint);
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0, 90, false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Top-right corner phase: the arc start moves from −90 toward 0 degrees while its
            // sweep shrinks by the same amount, so it is eaten from the top. With segments 12 and
            // 15 and segmentLength 3, progress 13.5 gives start −45 and sweep 45, leaving half the
            // corner.
            if (progress > segment1 && progress <= segment2) {
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90 + (progress - segment1) / segmentLength * 90,
                        90 - (progress - segment1) / segmentLength * 90, false, paint);
				/* 右边 */
                canvas.drawLine(width - strokeWidth, strokeWidth + 20 - 1, width - strokeWidth,
                        height - 20 - strokeWidth + 1, paint);
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0, 90, false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Right edge phase: the top end moves down the edge over a fifth of the time measured
            // from segment2, keeping the one-pixel overlap at the lower corner.
            if (progress > segment2 && progress <= segment3) {
				/* 右边 */
                canvas.drawLine(width - strokeWidth, strokeWidth
                                + 20
                                + (height - 40 - 2 * strokeWidth) * (progress - segment2) / (float) segment1
                                - 1, width - strokeWidth, height - 20 - strokeWidth + 1, paint);
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0, 90, false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Bottom-right corner: the arc's start goes from 0 to 90 degrees, so it is erased from
            // the right edge's side toward the bottom edge.
            if (progress > segment3 && progress <= segment4) {
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0 + (progress - segment3)
                                / segmentLength * 90, 90 - (progress - segment3) / segmentLength * 90,
                        false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Bottom edge: the right end, starting at width − 20 − strokeWidth + 1, moves left by
            // the edge length times the fraction of this fifth that has passed.
            if (progress > segment4 && progress <= segment5) {
				/* 底边 */
                canvas.drawLine(1 + width - 20 - strokeWidth
                        - (width - 40 - 2 * strokeWidth) * (progress - segment4) / segment1,
                        height - strokeWidth, 20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Bottom-left corner: erased from the bottom edge's side, start moving from 90 to 180
            // degrees.
            if (progress > segment5 && progress <= segment6) {
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90 + (progress - segment5) / segmentLength * 90,
                        90 - (progress - segment5) / segmentLength * 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Left edge: the lower end rises toward the top-left corner.
            if (progress > segment6 && progress <= segment7) {
				/* 左边 */
                canvas.drawLine(strokeWidth,
                        1 + height - 20 - strokeWidth
                                - (height - 40 - 2 * strokeWidth) * (progress - segment6) / segment1,
                        strokeWidth, 20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
            }
            // Final phase: only the top-left arc is left, shrinking from 180 toward 270 degrees
            // until progress reaches maxProgress.
            if (progress > segment7 && progress <= segment8) {
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180 + (progress - segment7) / segmentLength * 90, 90
                        - (progress - segment7) / segmentLength * 90, false, paint);
            }
        } else {
            // Any type other than 0: the same eight phases begin at the top of the right edge, so
            // the right edge shrinks first and the top edge and top-right corner come last, drawn
            // whole until their own phases.
            if (progress > 0 && progress <= segment1) {
				/* 右边 */
                canvas.drawLine(width - strokeWidth, strokeWidth
                                + 20
                                + (height - 40 - 2 * strokeWidth) * progress / (float) segment1 - 1,
                        width - strokeWidth, height - 20 - strokeWidth + 1, paint);
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0, 90, false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Bottom-right corner, erased from its right-edge side as in type 0, but timed by
            // segment1 to segment2.
            if (progress > segment1 && progress <= segment2) {
				/* 右下角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, height - 40 - strokeWidth, width
                                - strokeWidth, height - strokeWidth), 0 + (progress - segment1)
                                / segmentLength * 90, 90 - (progress - segment1) / segmentLength * 90,
                        false, paint);
				/* 底边 */
                canvas.drawLine(width - 20 - strokeWidth + 1, height - strokeWidth,
                        20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Bottom edge shrinking leftward, in the third phase instead of the fifth.
            if (progress > segment2 && progress <= segment3) {
				/* 底边 */
                canvas.drawLine(1 + width - 20 - strokeWidth
                        - (width - 40 - 2 * strokeWidth) * (progress - segment2) / segment1,
                        height - strokeWidth, 20 + strokeWidth - 1, height - strokeWidth, paint);
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90, 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Bottom-left corner, now between segment3 and segment4.
            if (progress > segment3 && progress <= segment4) {
				/* 左下角 */
                canvas.drawArc(
                        new RectF(strokeWidth, height - 40 - strokeWidth, strokeWidth + 40, height
                                - strokeWidth), 90 + (progress - segment3) / segmentLength * 90,
                        90 - (progress - segment3) / segmentLength * 90, false, paint);
				/* 左边 */
                canvas.drawLine(strokeWidth, height - 20 - strokeWidth + 1, strokeWidth,
                        20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Left edge: its lower end climbs over the fifth starting at segment4.
            if (progress > segment4 && progress <= segment5) {
				/* 左边 */
                canvas.drawLine(strokeWidth,
                        1 + height - 20 - strokeWidth
                                - (height - 40 - 2 * strokeWidth) * (progress - segment4) / segment1,
                        strokeWidth, 20 + strokeWidth - 1, paint);
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180, 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Top-left corner, start moving from 180 toward 270 degrees.
            if (progress > segment5 && progress <= segment6) {
				/* 左上角 */
                canvas.drawArc(new RectF(strokeWidth, strokeWidth, strokeWidth + 40, strokeWidth
                        + 40), 180 + (progress - segment5) / segmentLength * 90, 90
                        - (progress - segment5) / segmentLength * 90, false, paint);
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth - 1, strokeWidth, width - 20 - strokeWidth + 1,
                        strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Top edge: the left end moves right over the fifth starting at segment6.
            if (progress > segment6 && progress <= segment7) {
				/* 顶边 */
                canvas.drawLine(20 + strokeWidth
                        + (width - 40 - 2 * strokeWidth) * (progress - segment6) / segment1 - 1,
                        strokeWidth, width - 20 - strokeWidth + 1, strokeWidth, paint);
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90, 90, false, paint);
            }
            // Last phase: only the top-right arc remains, start moving from −90 toward 0 until it
            // vanishes at maxProgress.
            if (progress > segment7 && progress <= segment8) {
				/* 右上角 */
                canvas.drawArc(
                        new RectF(width - 40 - strokeWidth, strokeWidth, width - strokeWidth,
                                strokeWidth + 40), -90 + (progress - segment7) / segmentLength * 90,
                        90 - (progress - segment7) / segmentLength * 90, false, paint);
            }
        }
    }

    /**
     * Only stores the value without redrawing; start replaces it with its own argument.
     */
    public void setMaxProgress(int progress) {
        this.maxProgress = progress;
    }

    /**
     * invalidate schedules a fresh onDraw, so every timer tick repaints the border with the new
     * value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * No redraw is requested here; the new start point shows on the next setProgress or other
     * redraw.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Timer that feeds the bar: each tick converts remaining milliseconds to elapsed seconds, and
     * finishing resets the outer view.
     */
    class CountDown extends IntervalTimer {

        private boolean soundChecked;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // True from the start for countdowns under 4 seconds, so those never play the warning
            // sound.
            soundChecked = millisInFuture < 4000;
        }

        @Override
        public void onFinish() {
            // Runs when time is up; reset cancels the timer, blanks the bar and clears running, so
            // the final drawn state is empty.
            reset();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick with 4 seconds or less left plays count_down.mp3 once, but only while
            // the view is visible and SoundPlayer is not already playing; the flag is set even
            // when the sound is skipped, so it is not retried.
            if (!soundChecked && millisUntilFinished <= 4000) {
                soundChecked = true;
                if (getVisibility() == View.VISIBLE
                        && !SoundPlayer.getInstance().isPlaying()) {
                    SoundPlayer.getInstance().play("count_down.mp3");
                }
            }
            // Elapsed seconds: with maxProgress 60 and 45,000 ms left, progress = 60 − 45 = 15,
            // the end of the top-right corner phase in type 0.
            setProgress(maxProgress - millisUntilFinished / 1000f);
        }

    }

}
