/*
 * Base for pages hosted in MainActivity. Each lifecycle step is logged under the subclass's page
 * name, and resume and pause report page start and end to Umeng analytics. onCreate captures the
 * host activity and the shared session manager for subclasses.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.ui.MainActivity;

public abstract class BaseFragment extends Fragment {
    public static String TAG = BaseFragment.class.getSimpleName();
    protected MainActivity activity;
    protected SessionManager appManager;

    /**
     * The returned name labels both the log lines and the analytics page reports.
     */
    public abstract String getPageName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", getPageName() + " : onCreate");

        // The host must be a MainActivity, or this cast throws ClassCastException. activity and
        // appManager stay null until this point.
        activity = (MainActivity) getActivity();
        appManager = SessionManager.getInstance(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("TAG", getPageName() + " : onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("TAG", getPageName() + " : onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("TAG", getPageName() + " : onDestroyView");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page reports its own name here and in onPause.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        // Subclasses that override onResume or onPause need to call super to keep start and end
        // reports paired.
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TAG", getPageName() + " : onDestroy");
    }
}
