/*
 * Wraps the views under R.id.title_bar, found in an activity or in a view, and exposes setters for
 * their text, visibility and click listeners. Each setter returns the same TitleBar, so calls can
 * be chained. Both constructors look up the same seven views, so the layout must contain title_bar
 * with these children. Some setters act only on views that are already visible, so the order of
 * calls matters.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.R;

public class TitleBar
{
	private View rootView;
	private TextView titleText;
	private ImageButton rightButton;
	private RelativeLayout buttonContainer;
	private ImageButton leftButton;
	private TextView subtitleText;
	private Button actionButton;

	public TitleBar(Activity activity)
	{
		rootView = activity.findViewById(R.id.title_bar);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		rightButton = (ImageButton) rootView.findViewById(R.id.title_right_btn);
		leftButton = (ImageButton) rootView.findViewById(R.id.title_left_btn);
		subtitleText = (TextView) rootView.findViewById(R.id.sub_title_text);
		actionButton = (Button) rootView.findViewById(R.id.title_right_action_btn);
		buttonContainer = (RelativeLayout) rootView.findViewById(R.id.rl_title_button_continer);
	}

	public TitleBar(View view)
	{
		rootView = view.findViewById(R.id.title_bar);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		rightButton = (ImageButton) rootView.findViewById(R.id.title_right_btn);
		leftButton = (ImageButton) rootView.findViewById(R.id.title_left_btn);
		subtitleText = (TextView) rootView.findViewById(R.id.sub_title_text);
		actionButton = (Button) rootView.findViewById(R.id.title_right_action_btn);
		buttonContainer = (RelativeLayout) rootView.findViewById(R.id.rl_title_button_continer);
	}
	
	public TitleBar setTitle(int resId)
	{
		// A resource id of 0 hides the title and leaves its old text unchanged.
		titleText.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
		if (resId != 0)
			titleText.setText(resId);
		return this;
	}
	
	public TitleBar setTitle(String title)
	{
		// Null or empty text hides the view; the text is still set, so the old text is cleared
		// too.
		titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		titleText.setText(title);
		return this;
	}

	public TitleBar setSubtitle(int resId)
	{
		// Uses the same 0 rule as setTitle(int).
		subtitleText.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
		if (resId != 0)
			subtitleText.setText(resId);
		return this;
	}

	public TitleBar setSubtitle(String title)
	{
		subtitleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		subtitleText.setText(title);
		return this;
	}

	public TitleBar setSubtitleVisible(boolean visible)
	{
		subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public TitleBar setRightButtonVisible(boolean visible)
	{
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The container is shown or hidden together with the image button.
		buttonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Tolerates a missing left button.
	 */
	public TitleBar setLeftButtonVisible(boolean visible)
	{
		if (leftButton != null)
		{
			if (visible)
				leftButton.setVisibility(View.VISIBLE);
			else
				leftButton.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * On a web view's index page there is no page to go back to, so the left (back) button is
	 * hidden there and shown on the other pages.
	 */
	public TitleBar setIndexPage(boolean indexPage)
	{
		return setLeftButtonVisible(!indexPage);
	}

	public TitleBar setSubtitleListener(View.OnClickListener subtitleListener)
	{
		// The listener is attached only while the subtitle is already visible, so setSubtitle must
		// come first; otherwise this call does nothing.
		if (subtitleText.getVisibility() == View.VISIBLE)
		{
			subtitleText.setOnClickListener(subtitleListener);
		}
		return this;
	}

	public TitleBar setLeftButtonListener(View.OnClickListener leftListener)
	{
		// Unlike setLeftButtonVisible, this expects leftButton to exist, and it always makes the
		// button visible.
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(leftListener);
		return this;
	}

	public TitleBar setRightButtonListener(View.OnClickListener leftListener)
	{
		// The listener is attached only while the right button is visible, so
		// setRightButtonVisible(true) must come first; the container is shown along with it.
		if (rightButton.getVisibility() == View.VISIBLE)
		{
			rightButton.setOnClickListener(leftListener);
			buttonContainer.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public TitleBar setActionButtonListener(View.OnClickListener leftListener)
	{
		// Setting a listener is what shows the action button; no setter in this class hides it
		// again.
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(leftListener);
		return this;
	}
}
