/*
 * Clips a view to a rounded rectangle of the given radius, sized from the view's visible width and
 * height and placed at the view's own origin; below API level 21 the outline is left untouched.
 */
package com.elsarex.werewolf.ui.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedOutlineProvider extends ViewOutlineProvider {
	
	private float radius;
	
	public RoundedOutlineProvider(float radius) {
		this.radius = radius;
	}

	@Override  
    public void getOutline(View view, Outline outline) {  
        Rect rect = new Rect();  
        // The visible rectangle is in screen coordinates, so only its size is kept, and a partly
        // hidden view gets a smaller outline.
        view.getGlobalVisibleRect(rect);  
        int leftMargin = 0;  
        int topMargin = 0;  
        Rect selfRect = new Rect(leftMargin, topMargin,  
                rect.right - rect.left - leftMargin, rect.bottom - rect.top  
                        - topMargin);  
        if (Build.VERSION.SDK_INT >= 21) {
            outline.setRoundRect(selfRect, radius);
        }
	}

}
