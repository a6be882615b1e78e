/*
 * onDraw rotates the canvas about the view's centre, lets TextView draw into it and then restores
 * it. Only the painting turns, while bounds and layout stay unrotated, and 0 degrees draws
 * normally.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn turned clockwise by setDegrees about the view's centre, as on a
 * corner ribbon.
 */
public class RotateTextView extends TextView {

    private int degrees = 0;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
