// Stand-in for the image picker library's grid screen: lists the device's images from MediaStore, lets
// the user pick one (MODE_SINGLE: a tap picks it) or several (MODE_MULTI: taps toggle, btn_ok picks),
// with a camera tile first when the picker says so, and hands the pick to the picker singleton
// (a_2.a().j() and its listeners) before finishing with RESULT_OK.
package com.pizidea.imagepickerDemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pizidea.imagepicker.a_2;
import com.pizidea.imagepicker.f;
import com.pizidea.imagepicker.h;
import com.soldaria.mobileshow.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesGridActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Values of the "type" extra that callers send: a video cover, or photos for the photo wall.
     * This grid picks the same way for both; the select mode decides.
     */
    public static final int m = 0;
    public static final int TYPE_PICK_PHOTO = 1;

    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 3;

    private final ArrayList<String> imagePaths = new ArrayList<String>();
    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    private final f presenter = new h();
    private boolean multiMode;
    private boolean showCamera;
    private TextView titleText;
    private View okButton;
    private GridAdapter adapter;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_grid);
        a_2 picker = a_2.a();
        multiMode = picker.getSelectMode() == a_2.MODE_MULTI;
        showCamera = picker.isShowCamera();

        findViewById(R.id.btn_backpress).setOnClickListener(this);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        okButton.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        titleText = (TextView) findViewById(R.id.tv_title_count);

        loadImages();
        GridView grid = (GridView) findViewById(R.id.gridview);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        updateTitle();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        imagePaths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    private void updateTitle() {
        if (multiMode) {
            titleText.setText(getString(R.string.imagepicker_count, selectedPaths.size()));
            okButton.setEnabled(!selectedPaths.isEmpty());
        } else {
            titleText.setText(R.string.imagepicker_title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_backpress) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            finishWithPick(selectedPaths);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            takePicture();
            return;
        }
        String path = (String) adapter.getItem(position);
        if (!multiMode) {
            List<String> picked = new ArrayList<String>();
            picked.add(path);
            finishWithPick(picked);
        } else {
            if (selectedPaths.contains(path)) {
                selectedPaths.remove(path);
            } else {
                selectedPaths.add(path);
            }
            adapter.notifyDataSetChanged();
            updateTitle();
        }
    }

    /**
     * The camera app writes the photo into a new MediaStore entry.
     */
    private void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // No camera app: the empty entry goes again.
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        String path = null;
        Cursor cursor = getContentResolver().query(cameraUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        cameraUri = null;
        if (path != null) {
            a_2.a().pictureTaken(path);
            List<String> picked = new ArrayList<String>();
            picked.add(path);
            finishWithPick(picked);
        }
    }

    private void finishWithPick(List<String> paths) {
        List<com.pizidea.imagepicker.a.a_2> images = new ArrayList<com.pizidea.imagepicker.a.a_2>();
        for (String path : paths) {
            images.add(new com.pizidea.imagepicker.a.a_2(path));
        }
        a_2.a().pickComplete(images);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Square cells: the camera tile first when shown, then one image each, with a check box in
     * MODE_MULTI.
     */
    private class GridAdapter extends BaseAdapter {

        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getCount() {
            return imagePaths.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (showCamera) {
                return position == 0 ? null : imagePaths.get(position - 1);
            }
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                    : getResources().getDisplayMetrics().widthPixels / COLUMNS;
            if (getItemViewType(position) == TYPE_CAMERA) {
                TextView cameraView = (TextView) convertView;
                if (cameraView == null) {
                    cameraView = new TextView(ImagesGridActivity.this);
                    cameraView.setGravity(Gravity.CENTER);
                    cameraView.setText(R.string.imagepicker_camera);
                    cameraView.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                return cameraView;
            }
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImagesGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(ImagesGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(ImagesGridActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            String path = (String) getItem(position);
            presenter.onPresentImage((ImageView) cell.getChildAt(0), path, size);
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(multiMode ? View.VISIBLE : View.GONE);
            check.setChecked(selectedPaths.contains(path));
            return cell;
        }
    }
}
