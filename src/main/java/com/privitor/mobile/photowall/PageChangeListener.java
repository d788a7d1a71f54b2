/*
 * Keeps ImagePagerActivity's page indicator and position field in step with the pager; only
 * onPageSelected does anything.
 */
package com.privitor.mobile.photowall;

import com.soldaria.mobileshow.R;
import android.support.v4.view.ViewPager;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity activity;

  PageChangeListener(ImagePagerActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int i, float x, int l)
  {
  }

  public void onPageSelected(int i)
  {
    String text = this.activity.getString(R.string.viewpager_indicator, Integer.valueOf(i + 1), Integer.valueOf(this.activity.viewPager.getAdapter().getCount()));
    // Pages are zero-based, so i=1 of 5 pages shows "2" and "/5". position is what the upload and
    // download actions read.
    this.activity.currentIndexText.setText(i + 1 + "");
    this.activity.totalCountText.setText("/" + this.activity.viewPager.getAdapter().getCount());
    this.activity.position = i;
  }
}
