/*
 * Toggle button drawn entirely by its background. The background is a StateListDrawable with one
 * entry for each checked/enabled combination, and each entry is a LayerDrawable of two rounded
 * rectangles. The first layer's padding shifts the second, colored layer to the left when
 * unchecked and to the right when checked. Sizes, radius and palette come from the
 * fl_FlatToggleButton attributes, and the text is blanked so only the drawable shows.
 */
package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.soldaria.mobileshow.R;

public class FlatToggleButton extends ToggleButton {
	/**
	 * These statics are read at construction, so assigning them affects only buttons created
	 * afterwards.
	 */
	public static int defaultColorsResId = R.array.holo_green;
	public static int defaultRadius = 8;

	private int[] colors;
	private int height = 14;
	private int radius = defaultRadius;
	/**
	 * Stays 0 when no attributes are given. Otherwise it is height / 10 in integer math, so 14
	 * gives 1 and 30 gives 3.
	 */
	private int inset;

	public FlatToggleButton(Context context) {
		super(context);
		setupDrawables(null);
	}

	public FlatToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDrawables(attrs);
	}

	public FlatToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupDrawables(attrs);
	}

	private void setupDrawables(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.fl_FlatToggleButton);
			int colorsId = a.getResourceId(0, defaultColorsResId);
			
			try {
				// The palette needs at least four entries, since indexes 2 and 3 are read below; a
				// shorter array throws ArrayIndexOutOfBoundsException.
				colors = getResources().getIntArray(colorsId);
			} catch (Resources.NotFoundException e) {
				// set default colors if the resource cannot be found
				colors = new int[] { Color.parseColor("#14d0ab"),
						Color.parseColor("#14d0ab"),
						Color.parseColor("#14d0ab"),
						Color.parseColor("#14d0ab") };
			}

			radius = a.getDimensionPixelSize(1, defaultRadius);
			height = a.getDimensionPixelSize(2, height);

			inset = height / 10;

			a.recycle();
		} else {
			colors = getResources().getIntArray(defaultColorsResId);
		}

		ShapeDrawable trackOff = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		trackOff.getPaint().setColor(colors[2]);
		InsetDrawable track_off_inset = new InsetDrawable(trackOff, inset);

		ShapeDrawable on_off = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		on_off.getPaint().setColor(Color.parseColor("#dbdcdc"));
		// In integer math, height 14 gives 14 / 2 * 5 = 35, and an odd height of 15 also gives 35.
		on_off.setIntrinsicWidth(height / 2 * 5);
		on_off.setIntrinsicHeight(height);
		// LayerDrawable insets each later layer by the padding of the layers before it. This right
		// padding therefore leaves the track layer 35 px short on the right, which places it at
		// the left.
		on_off.setPadding(0, 0, height / 2 * 5, 0);

		Drawable[] drawable_Highlighted = { on_off, track_off_inset };
		LayerDrawable resultDrawable_Highlighted = new LayerDrawable(
				drawable_Highlighted);

		ShapeDrawable trackOn = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		trackOn.getPaint().setColor(colors[2]);
		InsetDrawable track_on_inset = new InsetDrawable(trackOn, inset);

		ShapeDrawable xx1 = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		xx1.getPaint().setColor(colors[3]);
		// Left padding instead shifts the track layer into the right part of the bounds, the
		// checked position.
		xx1.setPadding(height / 2 * 5, 0, 0, 0);
		Drawable[] drawable_Unhighlighted = { xx1, track_on_inset };
		LayerDrawable resultDrawable_Unhighlighted = new LayerDrawable(
				drawable_Unhighlighted);

		// The disabled variants keep the same geometry but use fixed gray tones, apart from
		// colors[3] on the checked track.
		ShapeDrawable trackOff1 = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		trackOff1.getPaint().setColor(Color.parseColor("#d2d2d2") );

		InsetDrawable track_off_inset1 = new InsetDrawable(trackOff1, inset);

		ShapeDrawable on_off1 = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		on_off1.getPaint().setColor(Color.parseColor("#dbdcdc"));
		on_off1.setPadding(0, 0, height / 2 * 5, 0);

		Drawable[] drawable_Highlighted1 = { on_off1, track_off_inset1 };
		LayerDrawable resultDrawable_Highlighted1 = new LayerDrawable(
				drawable_Highlighted1);

		ShapeDrawable trackOn1 = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		trackOn1.getPaint().setColor(colors[3]);
		InsetDrawable track_on_inset1 = new InsetDrawable(trackOn1, inset);

		ShapeDrawable xx11 = new ShapeDrawable(new RoundRectShape(
				getOuterRadius(), null, null));
		xx11.getPaint().setColor(Color.parseColor("#dbdcdc"));
		xx11.setPadding(height / 2 * 5, 0, 0, 0);
		Drawable[] drawable_Unhighlighted1 = { xx11, track_on_inset1 };
		LayerDrawable resultDrawable_Unhighlighted1 = new LayerDrawable(
				drawable_Unhighlighted1);
		
		// The four state sets cover every combination of checked and enabled, so some entry always
		// matches; the Highlighted layers serve the unchecked states. Each entry is inset by inset
		// * 2 on all sides, which is 2 px for height 14.
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { -android.R.attr.state_checked,
				android.R.attr.state_enabled }, new InsetDrawable(
				resultDrawable_Highlighted, inset * 2));
		stateList.addState(
				new int[] { android.R.attr.state_checked,
						android.R.attr.state_enabled },
				new InsetDrawable(resultDrawable_Unhighlighted, inset * 2));
		stateList.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_enabled }, new InsetDrawable(
				resultDrawable_Highlighted1, inset * 2));
		stateList.addState(
				new int[] { android.R.attr.state_checked,
						-android.R.attr.state_enabled },
				new InsetDrawable(resultDrawable_Unhighlighted1, inset * 2));
		setBackgroundDrawable(stateList);

		// Empty labels and a text size of 0 keep ToggleButton from drawing text over the
		// background.
		setText("");
		setTextOff("");
		setTextOn("");
		setTextSize(0);
	}
  
	/**
	 * RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
	 * values. Passing null for the inset and inner radii draws a solid shape with no hole.
	 */
	public float[] getOuterRadius() {
		return new float[] { radius, radius, radius, radius, radius, radius,
				radius, radius };
	}

}
