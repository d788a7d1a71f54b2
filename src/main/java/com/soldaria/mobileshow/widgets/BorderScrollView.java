/*
 * Detects scrolling to the bottom or top edge. Each scroll change goes first to the optional b_2
 * listener and then to checkBorder, which compares the scroll offset with the first child's
 * measured height and calls the LoadingCallback.
 */
package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.etiennelawlor.quickreturn.library.views.b_2;

public class BorderScrollView extends ScrollView {

	private b_2 scrollChangedListener;
	private LoadingCallback borderListener;
	private View contentView;

	public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void checkBorder() {
		// 内容底部已进入可见区域，即滚动到底部
		if (null != contentView
				&& contentView.getMeasuredHeight() - getHeight() <= getScrollY()) {
			if (borderListener != null) {
				borderListener.onLoadStart();
			}
		} else if (getScrollY() == 0) {
			if (borderListener != null) {
				// 滚动到顶部
				borderListener.onLoadEnd();
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {
			scrollChangedListener.a(this, l, t, oldl, oldt);
		}
		checkBorder();
	}

	public void setOnBorderListener(LoadingCallback onBorderListener) {
		this.borderListener = onBorderListener;

		// The child is captured only here, and only once. If no child is attached yet, getChildAt
		// returns null and bottom checks stay off until a later call finds one.
		if (null != onBorderListener && null == contentView) {
			contentView = getChildAt(0);
		}
	}

	public void setOnScrollChangedListener(b_2 onScrollChangedListener) {
		this.scrollChangedListener = onScrollChangedListener;
	}

}
