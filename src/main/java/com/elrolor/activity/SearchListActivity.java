/*
 * Lists search results for the keyword passed in the launch intent, ten per page, with
 * pull-to-refresh and load-more. Refresh runs getHomeData for page 1 of DataUtils.search and
 * replaces mList; load-more runs LoadMoreData for the page after homeBean's current one and
 * appends to mList. Each task fetches off the UI thread, keeps the reply in homeBean, then on the
 * UI thread updates mList and compares current and total page to switch load-more on or off. The
 * keyword is read once in onCreate and used for every request.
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

public class SearchListActivity extends Activity {
	/**
	 * Set from the "keyword" extra before InitView, so it is ready when the first task runs.
	 */
	String keyword;
	HomeListAdapter mAdapter;
	ZrcListView mListView;
	List<ContentBean> mList = new ArrayList<ContentBean>();
	HomeBean homeBean;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		keyword=getIntent().getStringExtra("keyword");
		context=this;
		InitView();
	}
	private void InitView() {
		mListView = (ZrcListView) findViewById(R.id.searchlist_listview);
		// 设置下拉刷新的view
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(Color.parseColor("#ff3264"));
		header.setCircleColor(Color.parseColor("#ff3264"));
		mListView.setHeadable(header);

		// 设置加载更多的view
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
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, DetailsActivity.class);
				// Opens the detail screen with the tapped bean; unlike the user's own list, no
				// isMy extra is sent.
				intent.putExtra("content", mList.get(position));
				startActivity(intent);
			}
		});
		findViewById(R.id.details_iv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();

					}
				});
		// Placed after all listeners are set, so the refresh listener is in place for the first
		// load.
		mListView.refresh();
	}
	private class LoadMoreData extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			// The next page number comes from the last reply, e.g. current page 1 requests "2";
			// the keyword stays the same.
			HomeBean bean = DataUtils.search(keyword, (homeBean.getCurrentPage() + 1) + "", "10");
			if (bean != null) {
				// On failure homeBean keeps the previous page, so a retry asks for the same page
				// number.
				homeBean = bean;
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 1) {
				// Appends the new page below the results already shown.
				mList.addAll(homeBean.getContent());
				mAdapter.notifyDataSetChanged();
				if (homeBean.getCurrentPage() < homeBean.getTotalPage()) {
					mListView.startLoadMore(); // 开启LoadingMore功能
				} else {
					mListView.stopLoadMore();
				}

			}
			// Called whatever the result, so a failed load-more still ends the load reported to
			// the list.
			mListView.setLoadMoreSuccess();
		}
	}

	/**
	 * 获取文章数据
	 */
	private class getHomeData extends AsyncTask<String, Integer, Integer> {
		@Override
		protected Integer doInBackground(String... params) {
			// Always requests page 1, so a refresh restarts paging from the beginning. homeBean is
			// replaced only on success, so load-more after a failure goes on from the last page.
			HomeBean bean = DataUtils.search(keyword, "1", "10");
			if (bean != null) {
				homeBean = bean;
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 这里的Integer参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值）
		 * 在doInBackground方法执行结束之后在运行，并且运行在UI线程当中 可以对UI空间进行设置
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 1) {
				// A refresh starts again from page 1, so earlier pages are dropped before the new
				// content is added.
				mList.clear();
				mList.addAll(homeBean.getContent());
				System.out.println(mList.size());
				mAdapter.notifyDataSetChanged();
				mListView.setRefreshSuccess("加载成功");
				// E.g. current page 1 of total 1 turns load-more off right after the refresh.
				if (homeBean.getCurrentPage() < homeBean.getTotalPage()) {
					mListView.startLoadMore(); // 开启LoadingMore功能
				} else {
					mListView.stopLoadMore();
				}
			} else {
				// On failure mList and homeBean keep their earlier contents.
				mListView.setRefreshFail();
			}
		}
	}
}
