/*
 * Full-screen pager over a list of photos passed in the intent, with back, delete, download and
 * pick-for-upload actions. onCreate reads the type, user id, start index and PhotoListBean, copies
 * the list into picList and builds the adapter. PageChangeListener keeps position and the
 * "n/total" indicator in step with the pager. Delete posts a signed request that
 * DeleteImageCallback handles. Download passes a network check to DownloadPermissionCallback and
 * ImageFileCallback, which share progressDialog. onDestroy cancels the requests tagged with this
 * activity.
 */
package com.privitor.mobile.photowall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.PhotoBean;
import com.soldaria.mobileshow.bean.PhotoListBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.utils.UpgradeDialogs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener{

	private static final String STATE_POSITION = "STATE_POSITION";
	HackyViewPager viewPager;
	/**
	 * Mirrors the selected page; the upload and download actions read it.
	 */
	int position = 0;
	ArrayList<PhotoBean> picList = new ArrayList<PhotoBean>();
	private TextView titleText;
	TextView currentIndexText, totalCountText;
	private int currentIndex;
    ImageButton backButton, downloadButton, deleteButton;
    TextView uploadButton;
    /**
     * Value 201 hides delete, and value 200 shows download instead of upload.
     */
    int photoType;//类型
  	private String userId;
  	private PhotoListBean photoList = new PhotoListBean();
  	
  	/**
  	 * ImageFileCallback owns this dialog: it is created on the first progress update and cleared
  	 * on success or error.
  	 */
  	ProgressDialog progressDialog;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		photoType = getIntent().getIntExtra("type", 0);
		userId = getIntent().getStringExtra("userId");
		downloadButton = (ImageButton) findViewById(R.id.download_button);
		downloadButton.setOnClickListener(this);
		deleteButton = (ImageButton) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		currentIndexText = (TextView) findViewById(R.id.current_index);
		totalCountText = (TextView) findViewById(R.id.total_count);
		uploadButton = (TextView) findViewById(R.id.upload_btn);
		uploadButton.setOnClickListener(this);
		// Delete shows only for a logged-in user whose uid equals the intent's userId, and only
		// when the type is not 201.
		if(SessionManager.getInstance(this).isLoggedIn()){
			if(userId.equals(SessionManager.getInstance(this).getUid())&&photoType!=201){
				deleteButton.setVisibility(View.VISIBLE);
			}else{
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}else{
			deleteButton.setVisibility(View.INVISIBLE);
		}
		// Type 200 shows the download button; any other type shows the upload (pick) button
		// instead.
		if(photoType==200){
			downloadButton.setVisibility(View.VISIBLE);
		}else{
			uploadButton.setVisibility(View.VISIBLE);
		}
		
		 this.currentIndex = this.getIntent().getIntExtra("image_index", 0);
         this.position = this.currentIndex;
         // deleteImage reads ids from photoList.list, while the adapter and the upload and
         // download actions use the copy in picList.
         this.photoList = (PhotoListBean) this.getIntent().getSerializableExtra("image_urls");
         this.picList.addAll(this.photoList.list);
         this.viewPager = (HackyViewPager) this.findViewById(R.id.pager);
         ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, this.getSupportFragmentManager(), this.picList);
         this.viewPager.setAdapter(mAdapter);
		
         titleText = (TextView) findViewById(R.id._title);
         String text = getString(R.string.imagepager_image_index, 
        		 Integer.valueOf(1), 
        		 Integer.valueOf(viewPager.getAdapter().getCount()));
         // The indicator text is set here for page 1; PageChangeListener rewrites it when a page
         // is selected.
         currentIndexText.setText("1");
         totalCountText.setText("/"+viewPager.getAdapter().getCount());
         
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// After the activity is recreated, the saved page overrides the intent's start index.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt(STATE_POSITION);
			position = currentIndex;
		}
		viewPager.setCurrentItem(currentIndex);
	}

    public void deleteImage(){
    			HashMap<String, String> params = new HashMap<String, String>();
    			// This takes the id of the page shown now. The same map becomes the JSON body, for
    			// example {"id":"42"}, and is also signed into the headers.
    			params.put("id", ""+ (photoList.list.get(viewPager.getCurrentItem()).id));
    			OkHttpUtils.postString()
    			.content(new com.google.gson.Gson().toJson(params))
    			.url(ApiConfig.delPhotoUrl)
    			.headers(RequestSigner.getInstance().buildSignedParams("", params))
    			.tag(this)
    			.build()
    			.execute(new DeleteImageCallback(this));
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests tagged with this activity, such as the delete call.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to restore the page after the activity is recreated.
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		case R.id.delete_button:
			deleteImage();
			break;
		case R.id.upload_btn:
			// Returns the selected photo's file name to the caller as the result, then closes.
			Intent it = new Intent("action.photo.upload");
			it.putExtra("url", picList.get(position).picfilename);
			setResult(Activity.RESULT_OK, it);
			finish();
			break;
		case R.id.download_button:
			// DownloadPermissionCallback.onProceed starts the actual download; the returned flag
			// here only decides the extra toast.
			boolean permission = UpgradeDialogs.checkNetworkThen(this, new DownloadPermissionCallback(this));
			if(permission){
			ToastUtils.show(ImagePagerActivity.this, "可以下载");
			}
			break;
		}
		
	}

}
