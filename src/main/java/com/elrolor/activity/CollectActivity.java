/*
 * Shows the locally saved collected articles in a pull-to-refresh list and opens the details
 * screen for a tapped item. The list is filled only from CollectDBUtil.getAll, through getData,
 * which runs on every resume and on every pull-down refresh. mList is the adapter's backing list,
 * so it is cleared and refilled in place before notifyDataSetChanged and is never replaced.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrolor.R;
import com.elrolor.adapter.HomeListAdapter;
import com.elrolor.bean.ContentBean;
import com.elrolor.bean.HomeBean;
import com.elrolor.db.CollectDBUtil;
import com.elrolor.view.zrc.SimpleFooter;
import com.elrolor.view.zrc.SimpleHeader;
import com.elrolor.view.zrc.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends Activity{
	ZrcListView mListView;
    HomeBean homeBean;
    List<ContentBean> mList = new ArrayList<ContentBean>();
    HomeListAdapter mAdapter;
    Context context;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		context = this;
		InitView();
	}


    private void InitView() {
    	((TextView)findViewById(R.id.details_tv_title)).setText("我的收藏");
        mListView = (ZrcListView)findViewById(R.id.searchlist_listview);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(Color.parseColor("#ff3264"));
        header.setCircleColor(Color.parseColor("#ff3264"));
        mListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(Color.parseColor("#ff3264"));
        mListView.setFootable(footer);
        
        mAdapter = new HomeListAdapter(context, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
            	getData();
            }
        });
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, DetailsActivity.class);
				// No isMy extra is sent, so DetailsActivity falls back to false and shows the
				// collect button instead of edit and delete.
				intent.putExtra("content", mList.get(position));
				startActivity(intent);
			}
        });
        findViewById(R.id.details_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CollectActivity.this.finish();
			}
		});
    }


	public void getData() {
		// Clearing first stops repeated refreshes from duplicating entries.
		mList.clear();
		mList.addAll(CollectDBUtil.getAll(context));
		// Also runs when getData is called from onResume with no pull-down in progress.
		mListView.setRefreshSuccess();
		mAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}
}
