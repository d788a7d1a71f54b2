/*
 * Glide listener for ImageDetailFragment's load. It hides the fragment's progress bar whether the
 * image arrives or fails. On success it also refreshes the PhotoViewAttacher so that the zoom
 * matches the new drawable.
 */
package com.privitor.mobile.photowall;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

class ImageLoadListener
  implements RequestListener <String, GlideDrawable>
{
  final ImageDetailFragment fragment;
  final uk.co.senab.photoview.PhotoViewAttacher attacher;

  ImageLoadListener(ImageDetailFragment fragment, uk.co.senab.photoview.PhotoViewAttacher attacher)
  {
    this.fragment = fragment;
    this.attacher = attacher;
  }

  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
  {
    this.attacher.update();
    this.fragment.progressBar.setVisibility(View.GONE);
    // Returning false leaves Glide's default handling in place, so Glide still puts the drawable
    // into the PhotoView.
    return false;
  }

  public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
  {
    this.fragment.progressBar.setVisibility(View.GONE);
    return false;
  }
}
