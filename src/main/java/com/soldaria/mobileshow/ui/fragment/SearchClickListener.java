/*
 * Opens SearchAct with the home page keyword as the "keyword" extra. The extra is null before any
 * page has loaded or after onDestroyView cleared mainPage.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.act.SearchAct;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    SearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), SearchAct.class);
        intent.putExtra("keyword", homeFragment.mainPage == null ? null : homeFragment.mainPage.keyword);
        homeFragment.startActivity(intent);
    }
}
