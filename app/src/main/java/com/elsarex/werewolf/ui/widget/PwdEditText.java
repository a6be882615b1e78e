/*
 * The constructor limits input to four characters on a numeric keyboard and hides the cursor and
 * background. onDraw replaces the normal text drawing entirely: it never calls super, so only the
 * boxed digits appear.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Four-digit room password field: each digit is drawn in its own box, and a text of four
 * characters is a complete password.
 */
public class PwdEditText extends EditText {

    private static final int COUNT = 4;
    private Paint boxPaint;
    private Paint textPaint;
    private float gap;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        gap = 4 * getResources().getDisplayMetrics().density;
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The box stroke is half of the 4 dp gap that insets every box.
        boxPaint.setStrokeWidth(gap / 2);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 400 px width each cell is 100 px, and box i spans from i * 100 + gap to (i + 1) *
        // 100 - gap, so neighbouring boxes sit two gaps apart.
        float cell = (float) getWidth() / COUNT;
        float bottom = getHeight() - gap;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        CharSequence text = getText();
        for (int i = 0; i < COUNT; i++) {
            // Position i counts as filled when the text is longer than i, so a three-digit text
            // turns the first three boxes green.
            boolean filled = i < text.length();
            boxPaint.setColor(filled ? Color.parseColor("#84c75f") : Color.GRAY);
            canvas.drawRect(i * cell + gap, gap, (i + 1) * cell - gap, bottom, boxPaint);
            if (filled) {
                canvas.drawText(text, i, i + 1, i * cell + cell / 2, baseline, textPaint);
            }
        }
    }
}
