/*
 * Scroller whose scroll animations last scale times the requested duration; for example, scale 2
 * turns a 250 ms scroll into 500 ms, with fractions dropped by the int cast.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
	private double scale = 1f;

	public ScaledScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScale(double scale) {
		this.scale = scale;
	} 

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX,startY,dx,dy,(int) (duration * scale));
	}
	
}
