/*
 * Supplies one ImageDetailFragment for each PhotoBean, building its URL from the photo's file name
 * with a suffix removed. As a FragmentStatePagerAdapter, it may destroy pages that are off screen
 * and keep their saved state.
 */
package com.privitor.mobile.photowall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.soldaria.mobileshow.bean.PhotoBean;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
  public ArrayList<PhotoBean> picList;
  final ImagePagerActivity activity;

  public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList<PhotoBean> picList)
  {
    super(fm);
    this.activity = activity;
    this.picList = picList;
  }

  public int getCount()
  {
    // A null list gives zero pages.
    return this.picList == null ? 0 : this.picList.size();
  }

  public Fragment getItem(int i)
  {
    String url = ((PhotoBean)this.picList.get(i)).picfilename;
    // drop the part from the last '_' up to the file extension
    url = url.replace(url.substring(url.lastIndexOf("_"), url.lastIndexOf(".")), "");
    return ImageDetailFragment.newInstance(url);
  }
}
