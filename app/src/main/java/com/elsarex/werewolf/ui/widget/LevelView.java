/*
 * setLevelData stores the three values and invalidates. onDraw then paints a translucent black
 * rounded track over the whole view, a green rounded fill from the left edge, and the centred
 * white label.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level bar of the home screen: "LvN" and "experience/upExperience" over a bar filled to
 * experience of upExperience, as the user centre shows them.
 */
public class LevelView extends View {

    private Paint paint;
    private RectF rect = new RectF();
    private long upExperience = 0;
    private long experience = 0;
    private int level = 0;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLevelData(long upExperience, long experience, int level) {
        this.upExperience = upExperience;
        this.experience = experience;
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // Fraction of the bar, clamped to 0..1 and set to 0 when upExperience is not positive,
        // which avoids dividing by zero: 30 of 120 gives 0.25, and 150 of 120 gives 1.
        float part = upExperience > 0 ? Math.min(1f, Math.max(0f, (float) experience / upExperience)) : 0f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The reused rect keeps its left, top and bottom, so only the width changes: a 200 px view
        // at 0.25 fills 50 px.
        rect.right = getWidth() * part;
        paint.setColor(Color.parseColor("#84c75f"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.6f);
        // Ascent is negative, so subtracting half of descent plus ascent from half the height
        // centres the text vertically.
        float baseline = radius - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText("Lv" + level + "  " + experience + "/" + upExperience, getWidth() / 2f, baseline, paint);
    }
}
