package com.privitor.mobile.photowall;

import android.view.View;

import com.a.a.d.d.b.b_2;
import com.a.a.h.b.k;
import com.a.a.h.e;

/**
 * Hides the loading spinner on both success and failure. Only success also calls the zoom attacher
 * first.
 */
class ImageLoadListener
  implements e <String, b_2>
{
  final ImageDetailFragment fragment;
  final uk.co.senab.photoview.d_2 attacher;

  ImageLoadListener(ImageDetailFragment fragment, uk.co.senab.photoview.d_2 attacher)
  {
    this.fragment = fragment;
    this.attacher = attacher;
  }

  public boolean a(b_2 resource, String model, k<b_2> target, boolean isFromMemoryCache, boolean isFirstResource)
  {
    this.attacher.k();
    this.fragment.progressBar.setVisibility(View.GONE);
    return false;
  }

  public boolean a(Exception e, String model, k<b_2> target, boolean isFirstResource)
  {
    this.fragment.progressBar.setVisibility(View.GONE);
    return false;
  }
}
