/*
 * Relative layout that sizes itself by a fixed ratio. The width comes from the parent's measure
 * spec, and the height is set to width times ratio before RelativeLayout lays out the children.
 * Only the two-argument constructor reads the CustomRatio attributes; the others keep ratio 1.
 */
package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soldaria.mobileshow.R;

public class CustomRatioRelativeLayout extends RelativeLayout {
	private float ratio = 1;

	public CustomRatioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomRatio, 0, 0);
		try {
			int height = a.getInteger(0, 1);
			int width = a.getInteger(1, 1);

			// With index 0 = 16 and index 1 = 9, the ratio is 0.5625, so a layout 320 px wide
			// becomes 180 px tall.
			this.ratio = width * 1.0F / height;
		} finally {
			a.recycle();
		}
	}

	public CustomRatioRelativeLayout(Context context) {
		super(context);
	}

	public CustomRatioRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public double getRatio() {
		return ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// This first call only resolves this view's own width from the spec. The height it sets is
		// replaced when super.onMeasure applies the exact specs built below.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();

		// 宽度不变，高度按比例计算
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		int mywidth = getMeasuredWidth();
		int myheight = getMeasuredHeight();
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				(int) (mywidth * ratio), MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		invalidate();
	}
}
