/*
 * Shows the main feed, a pull-to-refresh list of articles paged from the server ten at a time. A
 * refresh runs getHomeData, which loads page 1 and replaces mList; it starts once at the end of
 * InitView and again on each pull. Reaching the footer runs LoadMoreData, which requests the page
 * after homeBean's current one and appends it. homeBean is the shared paging cursor that both
 * tasks write from the background. Load-more stays enabled only while currentPage is below
 * totalPage. Tapping an item opens DetailsActivity as a non-owner, and tapping the top bar opens
 * SearchActivity.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.elrolor.R;
import com.elrolor.adapter.HomeListAdapter;
import com.elrolor.bean.ContentBean;
import com.elrolor.bean.HomeBean;
import com.elrolor.http.DataUtils;
import com.elrolor.view.zrc.SimpleFooter;
import com.elrolor.view.zrc.SimpleHeader;
import com.elrolor.view.zrc.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity{
	ZrcListView mListView;
    HomeBean homeBean;
    List<ContentBean> mList = new ArrayList<ContentBean>();
    HomeListAdapter mAdapter;
    Context context;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		context = this;
		InitView();
	}


    private void InitView() {
        mListView = (ZrcListView)findViewById(R.id.home_listview);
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
            	new getHomeData().execute();
            }
        });
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				new LoadMoreData().execute();
			}
		});
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, DetailsActivity.class);
				intent.putExtra("content", mList.get(position));
				intent.putExtra("isMy", false);
				startActivity(intent);
			}
        });
        findViewById(R.id.home_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SearchActivity.class));
			}
		});
        // Starts the first refresh when the screen opens.
        mListView.refresh();
    }
    private class getHomeData extends AsyncTask<String, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			// A refresh always restarts at page 1. Page and size are sent as strings.
			// homeBean is replaced only on success, so load-more after a failed refresh goes on from
			// the last page received.
			HomeBean mHomeBean = DataUtils.getHomeData("1", "10");
			if (mHomeBean!=null) {
				homeBean = mHomeBean;
				return 1;
			}else {
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result==1) {
				// Clearing before adding makes a refresh replace the list instead of appending
				// page 1 again.
				mList.clear();
				mList.addAll(homeBean.getContent());
				mAdapter.notifyDataSetChanged();
				mListView.setRefreshSuccess("加载成功");
				// With currentPage 1 and totalPage 3, load-more is turned on; at page 3 of 3 it is
				// stopped.
				if (homeBean.getCurrentPage()<homeBean.getTotalPage()) {
					mListView.startLoadMore();
				}else {
					mListView.stopLoadMore();
				}
			}else {
				mListView.setRefreshFail();
			}
		}
	}
	private class LoadMoreData extends AsyncTask<String, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			// homeBean must already be set by a successful refresh. The int sum is computed before
			// string concatenation, so currentPage 2 sends "3".
			HomeBean mHomeBean = DataUtils.getHomeData(homeBean.getCurrentPage()+1+"", "10");
			if (mHomeBean!=null) {
				homeBean = mHomeBean;
				return 1;
			}else {
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result==1) {
				mList.addAll(homeBean.getContent());
				mAdapter.notifyDataSetChanged();
				if (homeBean.getCurrentPage()<homeBean.getTotalPage()) {
					mListView.startLoadMore();
				}else {
					mListView.stopLoadMore();
				}
			}
			// Also called on failure, so the footer indicator always ends. A failure leaves
			// homeBean unchanged, so the next attempt asks for the same page.
			mListView.setLoadMoreSuccess();
		}
	}
}
