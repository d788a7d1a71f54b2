package com.privitor.mobile.photowall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.a.a.h_2;
import com.soldaria.mobileshow.utils.DensityUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one image by URL with zoom; a tap closes the hosting activity.
 */
public class ImageDetailFragment extends Fragment {
	private String url;
	private PhotoView photoView;
    ProgressBar progressBar;

    /**
     * The URL travels in the argument bundle under "url", the key read back in a(Bundle).
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.g(args);

        return f;
    }

    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        photoView = (PhotoView) v.findViewById(R.id.zoomimage);
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        // The spinner stays visible until ImageLoadListener hides it on success or failure.
        progressBar.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // url stays null when no arguments were set.
        url = g() != null ? g().getString("url") : null;
    }

    @Override
    public void d(final Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The attacher is handed to ImageLoadListener for use once the image arrives. The load is
        // sized to the screen width and height.
        final uk.co.senab.photoview.d_2 att = new uk.co.senab.photoview.d_2(photoView);
		h_2
                .a(this.i())
                .a(url)
                .a(com.a.a.d.b.e.SOURCE)
                .a(DensityUtil.getScreenWidth(this.i()), DensityUtil.getScreenHeight(this.i()))
                .a(new ImageLoadListener(ImageDetailFragment.this, att))
                .a(photoView);
        
    }

    @Override
    public void e() {
        super.e();
    }
    
    @Override
    public void q() {
    	super.q();
    	com.h.a.b_2.a("ImageDetailFragment");
    }


	@Override
	public void r() {
		super.r();
		com.h.a.b_2.b("ImageDetailFragment");
	}

}
