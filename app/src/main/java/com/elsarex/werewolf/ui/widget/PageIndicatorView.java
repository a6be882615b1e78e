/*
 * Each setter stores its value and invalidates, and onDraw places totalPage dots of 3 dp radius,
 * 10 dp apart. No setter checks bounds, so a currentPage outside 0 to totalPage - 1 leaves every
 * dot dim, and 0 pages draws nothing.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots centred in the view, the current page drawn opaque. Type 0 (banner) draws white dots,
 * type 1 (game chat pages) green ones.
 */
public class PageIndicatorView extends View {

    private Paint paint;
    private int type = 0;
    private int totalPage = 0;
    private int currentPage = 0;
    private float radius;
    private float spacing;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void settype(int type) {
        this.type = type;
        invalidate();
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = type == 1 ? Color.parseColor("#84c75f") : Color.WHITE;
        // First centre, chosen so the row sits centred: width 300 px, 4 pages and spacing 30 px
        // give x = (300 - 90) / 2 = 105, so the centres are 105, 135, 165 and 195.
        float x = (getWidth() - (totalPage - 1) * spacing) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < totalPage; i++) {
            paint.setColor(color);
            // The colour is set again for each dot because setColor also replaces the alpha;
            // inactive dots get 90 of 255.
            paint.setAlpha(i == currentPage ? 255 : 90);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
