/*
 * Calls ActionCallback.onScrollEnd when scrolling goes idle at the last item twice in a row with
 * the last row at the same screen position; onScroll does nothing.
 */
package com.soldaria.mobileshow.utils;

import android.view.View;
import android.widget.AbsListView;

public class ListEndScrollListener implements AbsListView.OnScrollListener
{

	private int lastPosition = 0;
	private int lastBottom = 0;

	private ActionCallback listener;

	public ListEndScrollListener(ActionCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			if (view.getChildCount() > 0
					&& view.getLastVisiblePosition() == (view.getCount() - 1))
			{
				// 第一次停在底部时记下位置，再次停在同一位置时才触发回调
				View vw = view.getChildAt(view.getChildCount() - 1);
				int[] positions = new int[2];
				vw.getLocationOnScreen(positions);
				int bottom = positions[1];
				// Example: with 20 items and the last row's top at y=1800, the first idle stop
				// records (19, 1800) and returns; a second stop at (19, 1800) fires the callback.
				if (view.getLastVisiblePosition() != lastPosition
						&& lastBottom != bottom)
				{
					lastPosition = view.getLastVisiblePosition();
					lastBottom = bottom;
					return;
				}
				else if (view.getLastVisiblePosition() == lastPosition
						&& lastBottom == bottom)
				{
					this.listener.onScrollEnd();
				}
			}
			// Reached after the callback, when the list is not at its end, or when only one value
			// matches, so the next end stop starts over.
			lastPosition = 0;
			lastBottom = 0;
		}
	}
}
