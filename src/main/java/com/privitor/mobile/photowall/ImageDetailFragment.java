/*
 * One page of the image pager, showing a single zoomable image loaded from a URL. newInstance
 * stores the URL in the arguments, and onCreate reads it back. onCreateView inflates the PhotoView
 * with a visible progress bar, and onActivityCreated starts the Glide load into that view, so the
 * views must exist first. ImageLoadListener hides the bar when loading ends either way, and
 * PhotoTapListener closes the activity on a tap. onResume and onPause report page start and end to
 * analytics.
 */
package com.privitor.mobile.photowall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.DensityUtil;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends Fragment {
	private String url;
	private PhotoView photoView;
    /**
     * Package-private so that ImageLoadListener can hide it once loading ends.
     */
    ProgressBar progressBar;

    /**
     * The URL travels in the argument bundle under "url", the key read back in onCreate(Bundle).
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        photoView = (PhotoView) v.findViewById(R.id.zoomimage);
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        progressBar.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave url null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The attacher is created before the load starts so that ImageLoadListener can call
        // update() after the drawable is set, refitting the zoom to the new image.
        final uk.co.senab.photoview.PhotoViewAttacher att = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
		Glide
                .with(this.getActivity())
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .override(DensityUtil.getScreenWidth(this.getActivity()), DensityUtil.getScreenHeight(this.getActivity()))
                .listener(new ImageLoadListener(ImageDetailFragment.this, att))
                .into(photoView);
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	com.umeng.analytics.MobclickAgent.onPageStart("ImageDetailFragment");
    }


	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("ImageDetailFragment");
	}

}
