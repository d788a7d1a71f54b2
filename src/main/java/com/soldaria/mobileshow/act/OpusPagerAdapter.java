/*
 * Pager adapter for the profile tabs, taking the tab titles from a string array and building each
 * tab's fragment for the given user.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import android.content.Context;
import android.support.v4.app.Fragment;

class OpusPagerAdapter
  extends com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter
{
  private String userId;
  private final String[] tabTitles;
  
  public OpusPagerAdapter(Context paramContext, android.support.v4.app.FragmentManager paramManager, String paramString)
  {
    super(paramManager);
    this.userId = paramString;
    this.tabTitles = paramContext.getResources().getStringArray(R.array.userpage_tab);
  }
  
  public int getItemPosition(Object paramObject)
  {
    // -2 is POSITION_NONE, so every notifyDataSetChanged call makes the pager rebuild its pages.
    return -2;
  }
  
  public Fragment createItem(int paramInt)
  {
    if (paramInt == 0) {
      return OpusListFragment.newInstance(this.userId, this.tabTitles[paramInt]);
    }
    if (paramInt == 1) {
      return CurrencyListFragment.newInstance(this.userId, 1, this.tabTitles[paramInt]);
    }
    if (paramInt == 2) {
      return FocusFragment.newInstance(this.userId, 2, this.tabTitles[paramInt]);
    }
    // Any position past 2 gets the photo wall; the page count comes from the title array, so its
    // length decides how many tabs exist.
    return PhotoWallFragment.newInstance(this.userId, 3, this.tabTitles[paramInt]);
  }
  
  public int getCount()
  {
    return this.tabTitles.length;
  }
  
  public CharSequence getPageTitle(int paramInt)
  {
    return this.tabTitles[paramInt];
  }
}
