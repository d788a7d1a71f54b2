/*
 * Runs a two-step pick of a region. The first CityQueryTask, run with -1, fills the list with
 * provinces through addItems. The first tap remembers the province name and queries that
 * province's cities by its id. The second tap returns both names.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.QueryModelBean;
import com.soldaria.mobileshow.utils.TitleBar;

import java.util.ArrayList;

/**
 * Picks a province, then one of its cities, from the region tables (CityQueryTask); the pick goes
 * back as "strContent" = "province city".
 */
public class ProvinceOrCityAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {
    ArrayList<QueryModelBean> items = new ArrayList<QueryModelBean>();
    QueryModelAdapter adapter;
    /**
     * Null while provinces are listed; once set, the next tap picks a city.
     */
    String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        new TitleBar(this).setTitle(R.string.choose_area)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new QueryModelAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // -1 asks for the top level, the provinces.
        new CityQueryTask(this).execute(-1);
    }

    void addItems(ArrayList<QueryModelBean> list) {
        // Clearing first makes the city list replace the provinces instead of being appended below
        // them.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryModelBean bean = items.get(position);
        if (province == null) {
            province = bean.name;
            new CityQueryTask(this).execute(bean.id);
        } else {
            Intent intent = new Intent();
            // Province "A" and city "B" give "A B".
            intent.putExtra("strContent", province + " " + bean.name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_btn) {
            // Closes without calling setResult, so the caller gets RESULT_CANCELED.
            finish();
        }
    }
}
