/*
 * Opens OpusAct for the judge tapped in HomeFragment2's judge grid, passing the person's id as the
 * userId extra.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.bean.HumanBean;

class JudgeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment2 homeFragment;

    JudgeItemClickListener(HomeFragment2 homeFragment2) {
        homeFragment = homeFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Reading from the grid's own adapter keeps the lookup correct after bindData swaps in a
        // new HumanAdapter; items that are not HumanBean are ignored.
        Object item = adapter.getItem(position);
        if (item instanceof HumanBean) {
            HumanBean bean = (HumanBean) item;
            Intent intent = new Intent(homeFragment.getActivity(), OpusAct.class);
            intent.putExtra("userId", bean.id);
            homeFragment.startActivity(intent);
        }
    }
}
