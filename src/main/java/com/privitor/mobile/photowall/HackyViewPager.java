/*
 * ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown by the
 * base class while intercepting touches. It logs them and reports no interception, so the event
 * goes on to the child views instead of crashing. ImagePagerActivity uses it as its pager, whose
 * pages hold zoomable PhotoViews.
 */
package com.privitor.mobile.photowall;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// This stays false when an exception is caught, so the pager does not take over that
		// event.
		boolean result = false;
		
        try {
        	result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        	Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
        	Log.e("HackyViewPager", "hacky viewpager error2");
        }
        
        return result;
	}
}
