/*
 * Shows one user's photo wall as a paged grid and uploads images picked for it. loadPhotos posts a
 * signed JSON request tagged with the fragment, and PhotoListCallback hands each page to
 * addPhotos. The scroll listener built around this fragment reaches refreshPhotos, which asks for
 * the page after currentPage until totalCount is reached. A picker result starts a chain of
 * uploads, one file per request, driven by uploadIndex through UploadCallback. A finished upload
 * or a deletion event from EventBus reloads page 1. Every request carries this fragment as its
 * tag, so onCancel and onDestroy can stop it.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.PhotoBean;
import com.soldaria.mobileshow.bean.PhotoListBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.ListEndScrollListener;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.GridViewWithHeaderAndFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The photo wall tab of a user's page. The own wall starts with a camera tile that picks images
 * (request 1433); they are uploaded one request per file under a progress dialog that cancels the
 * upload running.
 */
public class PhotoWallFragment extends Fragment implements DialogInterface.OnCancelListener {

    static String TAG = "PhotoWallFragment";

    /**
     * Checked by onActivityCreated and refreshPhotos so that a page load is not started while
     * another one is running.
     */
    boolean loading;

    /**
     * What the grid shows: the camera tile first on the own wall, then the photos.
     */
    ArrayList<PhotoBean> photoBeans = new ArrayList<PhotoBean>();

    /**
     * The photos alone, as the pager gets them through imageUrls.
     */
    ArrayList<PhotoBean> loadedPhotos = new ArrayList<PhotoBean>();

    /**
     * Its list is set to loadedPhotos in onCreateView, so it holds the same list object and sees
     * every later addPhotos without being refilled.
     */
    PhotoListBean imageUrls = new PhotoListBean();

    PhotoAdapter adapter;

    GridViewWithHeaderAndFooter gridView;

    String userId;

    /**
     * Compared with totalCount in refreshPhotos, so totalCount works as the number of pages rather
     * than of photos.
     */
    int currentPage;

    int totalCount;

    ProgressDialog uploadDialog;

    /**
     * Position in the picked list of the file now being uploaded; each new pick resets it to 0.
     */
    int uploadIndex;

    /**
     * Only "userId" is read back in this fragment, in onActivityCreated.
     */
    public static Fragment newInstance(String userId, int type, String title) {
        Fragment fragment = new PhotoWallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        bundle.putString("headline_id", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets onEventMainThread receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photowall, container, false);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.photo_list_view);
        adapter = new PhotoAdapter(getActivity(), photoBeans);
        adapter.clickListener = new ImageClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new ListEndScrollListener(new ActionListener(this)));
        // This line makes imageUrls share loadedPhotos, so photos added later reach it as well.
        imageUrls.list = loadedPhotos;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
        // A load already running is not started twice, for example when the view is created again.
        if (!loading) {
            loadPhotos(1);
        }
    }

    public void loadPhotos(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The signed headers are built from this same map, so they cover the same values that go
        // into the JSON body.
        params.put("userid", userId);
        params.put("pageNO", String.valueOf(page));
        OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.photowallListUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new PhotoListCallback(this, page));
    }

    protected void setFooterState(FooterState state) {
        gridView.setFooterViewState(state);
    }

    /**
     * Appends to both lists; the grid list can also hold the camera tile, while loadedPhotos gets
     * only photos.
     */
    public void addPhotos(ArrayList<PhotoBean> photos) {
        photoBeans.addAll(photos);
        loadedPhotos.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    /**
     * The grid came to rest at its end: the next page, while there is one.
     */
    public void refreshPhotos() {
        // With currentPage 2 and totalCount 3, page 3 is requested and the footer shows Loading;
        // at currentPage 3 the footer shows TheEnd. Nothing changes while a load is running.
        if (!loading && currentPage < totalCount) {
            loadPhotos(currentPage + 1);
            setFooterState(FooterState.Loading);
        } else if (!loading) {
            setFooterState(FooterState.TheEnd);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1433 is the request code the camera tile uses to start the picker; any other result is
        // ignored.
        if (requestCode == 1433 && resultCode == Activity.RESULT_OK) {
            List<com.pizidea.imagepicker.a.a_2> images = com.pizidea.imagepicker.a_2.a().j();
            // An empty pick starts no upload.
            if (!images.isEmpty()) {
                uploadIndex = 0;
                uploadNext(images);
            }
        }
    }

    /**
     * Uploads the file at uploadIndex; UploadCallback moves on to the next one.
     */
    public void uploadNext(List files) {
        // Once uploadIndex passes the last file, nothing is sent and the chain ends.
        if (uploadIndex < files.size()) {
            File file = new File(((com.pizidea.imagepicker.a.a_2) files.get(uploadIndex)).a);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userID", userId);
            // A multipart post with the image under the form field "file"; the tag lets a cancel
            // of the progress dialog stop it.
            OkHttpUtils.post().addFile("file", file.getName(), file).url(ApiConfig.photoUploadUrl)
                    .params(params).headers(RequestSigner.getInstance().buildSignedParams("", params))
                    .tag(this).build().execute(new UploadCallback(this, files));
        }
    }

    public void onUploadSuccess() {
        // Reloads from page 1 so the new photo shows up in the grid.
        loadPhotos(1);
    }

    /**
     * DeleteImageCallback posts this after the pager deleted a photo.
     */
    public void onEventMainThread(String action) {
        // Any other action string posted on the bus is ignored.
        if ("eventbus.actions.del_img_success".equals(action)) {
            loadPhotos(1);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this fragment, which includes a running page load as
        // well as the upload.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops any request still running so that no callback reaches the fragment after it is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
