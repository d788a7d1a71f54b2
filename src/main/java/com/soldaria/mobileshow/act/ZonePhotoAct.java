/*
 * Grid of a user's photos with pull-to-refresh and paging. initView builds the grid around the
 * shared photos list and posts ZonePhotoRunnable after 100 ms. loadPage sends a signed JSON
 * request for one page, handled by ZonePhotoCallback, and addPhotos appends the results and
 * redraws. Refresh asks for page 1, scrolling to the end asks for the next page while pages
 * remain, and tapping a photo opens a pager whose upload result is passed back to this screen's
 * caller.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.PhotoBean;
import com.soldaria.mobileshow.bean.PhotoBeanDao;
import com.soldaria.mobileshow.bean.PhotoListBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.GridViewWithHeaderAndFooter;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.privitor.mobile.photowall.ImagePagerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ZonePhotoAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener, PtrHandler {
    PtrClassicFrameLayout refreshLayout;
    GridViewWithHeaderAndFooter gridView;
    static final String TAG22 = ZonePhotoAct.class.getSimpleName();
    ArrayList<PhotoBean> photos = new ArrayList<PhotoBean>();
    /**
     * onLoadMore asks for currentPage + 1 while currentPage is below totalPages.
     */
    int currentPage = 1;
    /**
     * Stays 0 until set, and while it is 0 onLoadMore always reports the end.
     */
    int totalPages;
    private PhotoListBean photoList;

    /**
     * While true, refresh and load-more start no new request, and pulling down is blocked.
     */
    boolean loading = false;
    private boolean refreshing = false;
    private boolean initialized = false;
    private String userId = "";

    PhotoBeanDao.PhotoBeanDao2 photoDao;

    protected LoadingHelper photoLoader;
    PhotoAdapter adapter;

    private void initView() {
        userId = SessionManager.getInstance(this).getUid();
        new TitleBar(this).setTitle(R.string.personal_page_allimg).setRightButtonVisible(true).setRightButtonListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setPtrHandler(this);
        photoLoader = new LoadingHelper(this);

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.photo_list_view);
        gridView.setOnItemClickListener(this);
        gridView.setOnLoadMoreListener(this);
        adapter = new PhotoAdapter(this, photos);
        gridView.setAdapter(adapter);

        // Through addPhotos, photoList wraps the same photos list, and it is what the pager
        // receives.
        photoList = new PhotoListBean();

        if (!loading) {
            refreshLayout.postDelayed(new ZonePhotoRunnable(this),
                    100);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!loading) {
            loadPage(1);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the grid is scrolled to the top and no load is running.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
    }

    @Override
    public void onLoadMore() {
        // E.g. currentPage 2 and totalPages 5 loads page 3 and shows the loading footer; at page
        // 5, or during a load, the footer shows the end.
        if (!loading && currentPage < totalPages) {
            loadPage(currentPage + 1);
            gridView.setFooterViewState(FooterState.Loading);
        } else {
            gridView.setFooterViewState(FooterState.TheEnd);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zone_photo_activity);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the pager (request 201) is handled. Its url is returned with
        // action "action.photo.upload", and this screen closes.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 201) {
                    Intent result = new Intent("action.photo.upload");
                    result.putExtra("url", data.getStringExtra("url"));
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this screen when it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // The pager receives the whole list plus the tapped index, the user id and type 201.
        intent.putExtra("image_urls", photoList);
        intent.putExtra("image_index", position);
        intent.putExtra("userId", userId);
        intent.putExtra("type", 201);
        startActivityForResult(intent, 201);
    }

    public void addPhotos(ArrayList<PhotoBean> data) {
        // photos is only appended to here, and photoList.list points at that same list, so the
        // pager sees every loaded page.
        photos.addAll(data);
        photoList.list = photos;
        adapter.notifyDataSetChanged();//强制android重新画GridView
    }

    public void loadPage(int pageNO) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", SessionManager.getInstance(this).getUid());
        params.put("pageNO", pageNO + "");

        PostStringBuilder builder = OkHttpUtils.postString();

        // The params go out as a JSON body, and the signed headers are built from the same map.
        String jsonStr = new Gson().toJson(params);
        builder.content(jsonStr);
        builder.url(ApiConfig.photowallListUrl);

        builder.headers(RequestSigner.getInstance().buildSignedParams("", params));
        builder.tag(this);
        RequestCall call = builder.build();
        // The callback receives pageNO so it knows which page the reply belongs to.
        call.execute(new ZonePhotoCallback(this, pageNO));
    }

}
