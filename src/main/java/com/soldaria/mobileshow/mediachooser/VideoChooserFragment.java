/*
 * Lists device videos from MediaStore in a grid, newest first by date taken: all of them, or, when
 * arguments are present, only those in the bucket named by the "name" string. A query copies the
 * cursor rows into MediaModel objects, closes the cursor and hands the list to a MediaAdapter;
 * click and long-click listeners then act on those models. The fragment is retained and keeps its
 * inflated root view, so later onCreateView calls reuse the grid without querying again. onAttach
 * requires the host to implement SelectionListener.
 */
package com.soldaria.mobileshow.mediachooser;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import com.soldaria.mobileshow.R;

import java.util.ArrayList;

public class VideoChooserFragment extends Fragment implements AbsListView.OnScrollListener {

	private Cursor cursor;
	private int dataColumnIndex;
	private int displayNameColumnIndex;
	private int durationColumnIndex;
	private int sizeColumnIndex;
	private GridView gridView;
	private MediaAdapter adapter;
	/**
	 * Paths of currently selected videos; VideoClickListener adds and removes entries.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	SelectionListener listener;
	private static final Uri videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	private ArrayList<MediaModel> videos;
    private View rootView;

	public VideoChooserFragment() {
		// Retaining the instance keeps rootView, adapter and videos across configuration changes,
		// which onCreateView relies on.
		setRetainInstance(true);
	}

	/**
	 * Expects cursor to hold a query result and gridView to be set; the list, adapter and scroll
	 * listener are built only when there are rows.
	 */
	private void loadCursorItems() {

		// Holds the number of rows, not columns; a null cursor throws here and the caller's catch
		// prints the exception.
		int columndCount = cursor.getCount();
		if (columndCount > 0) {
			dataColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
			displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
			durationColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
			sizeColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
			cursor.moveToFirst();
			videos = new ArrayList<MediaModel>();
			for (int ii = 0; ii < columndCount; ii++) {
				cursor.moveToPosition(ii);
				String path = cursor.getString(dataColumnIndex);
				String title = cursor.getString(displayNameColumnIndex);
				// Duration is read as an int and widened to long.
				long duration = cursor.getInt(durationColumnIndex);
				long size = cursor.getLong(sizeColumnIndex);
				videos.add(new MediaModel(path, title, duration, size, false));
			}
			adapter = new MediaAdapter(getActivity(), 0, videos, true);
			adapter.chooserFragment = this;

			gridView.setAdapter(adapter);
			gridView.setOnScrollListener(this);
		} else {
			Toast.makeText(getActivity(), getActivity().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
		}
		// Click listeners are installed even with no rows, when the grid has no adapter.
		gridView.setOnItemLongClickListener(new VideoLongClickListener(this));
		gridView.setOnItemClickListener(new VideoClickListener(this));
	}

	private void loadBucketVideos(String bucketName) {
		try {
			String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
			// String.valueOf turns a null name into the text "null", so a missing argument matches
			// only a bucket with that literal name.
			String[] selectionArgs = new String[] { String.valueOf(bucketName) };
			String[] projection = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE };
			cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			// The cursor is closed in finally after loadCursorItems has copied its rows, so the
			// adapter never reads it.
			loadCursorItems();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_gv_video_chooser, container, false);
            gridView = (GridView) rootView.findViewById(R.id.fragment_gv_video_chooser_gridview);
            // With a non-null getArguments(), only videos whose bucket display name equals its "name" string
            // are listed.
            if (getArguments() != null) {
                loadBucketVideos(getArguments().getString("name"));
            } else {
                loadAllVideos();
            }
        }
        else{
            // A view can have only one parent, so the reused root is detached from its old
            // container before being returned.
            if (rootView.getParent() != null) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            // No query runs on reuse, so the empty-list toast is shown again here.
            if(adapter==null||adapter.getCount()==0) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
            }
        }
		return rootView;
	}

	public void loadAllVideos() {
		try {
			String[] projection = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE };
			cursor = getActivity().getContentResolver().query(videoContentUri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			loadCursorItems();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		try {
			// If the host does not implement SelectionListener the cast fails and is rethrown with
			// a message naming the host.
			listener = (SelectionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnVideoSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll listener is registered only when the adapter was built, so adapter is
		// non-null here.
		if (view == gridView && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// Refresh the grid unless it is flinging
			adapter.notifyDataSetChanged();
		}
	}
}
