/*
 * Binds a list of MediaModel entries to grid cells showing a thumbnail and a title. getView reuses
 * recycled cells through a ViewHolder kept as the view tag and loads thumbnails with Glide.
 * getItem and getMedia both read the same list the fragment passed in.
 */
package com.soldaria.mobileshow.mediachooser;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;

import java.io.File;
import java.util.List;

public class MediaAdapter extends ArrayAdapter {

	LayoutInflater inflater;
	private List<MediaModel> mediaList;
	private Context context;
	private boolean showThumbnails;
    /**
     * Set by VideoChooserFragment after construction.
     */
    public VideoChooserFragment chooserFragment;
	private int screenWidth;

	public MediaAdapter(Context cc, int textViewResourceId, List<MediaModel> objects, boolean showThumbnail) {
		super(cc, textViewResourceId, objects);
		this.mediaList = objects;
		this.context = cc;
		this.showThumbnails = showThumbnail;
		inflater = LayoutInflater.from(context);
	}

	public MediaModel getMedia(int position) {
		return mediaList.get(position);
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public Object getItem(int i) {
		return getMedia(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		final ViewHolder holder;
		// Only a fresh cell is inflated and given a holder; a recycled cell already carries one in
		// its tag.
		if (cv == null) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			cv = inflater.inflate(R.layout.item_video_gv, parent, false);
			holder = new ViewHolder(this);
			holder.thumbnail = (ImageView) cv.findViewById(R.id.item_video_gv_iv);
			holder.title = (TextView) cv.findViewById(R.id.item_video_gv_tv);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}
		final MediaModel model = mediaList.get(position);
		File ff = new File(model.path);
		// Requests a 400x400 target and shows com_dl_v while loading or if loading fails.
		if (showThumbnails && ff.exists()) {
			Glide.with(context).load(Uri.fromFile(ff)).override(400, 400).placeholder(R.drawable.com_dl_v).error(R.drawable.com_dl_v).into(holder.thumbnail); // imageView is an ImageView or subclass of ImageView
		} else {
			// Loading a null model still goes through Glide, so a recycled cell shows the com_dl_v
			// drawable instead of an earlier item's thumbnail.
			Glide.with(context).load((Uri) null).placeholder(R.drawable.com_dl_v).error(R.drawable.com_dl_v).into(holder.thumbnail);
		}
		holder.title.setText(model.title);
		return cv;
	}
}
