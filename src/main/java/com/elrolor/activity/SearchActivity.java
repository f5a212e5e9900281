/*
 * Search entry screen: the user types a keyword or taps a stored past one, and either choice opens
 * SearchListActivity with it. The submit button also serves as cancel: a text watcher sets its
 * label from whether the trimmed text is empty, and onClick decides what to do by comparing that
 * label. History is read from SearchHistoryDBUtil on every onResume, so an entry added by a search
 * appears on return. HistoryAdapter displays it from list_history.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolor.R;
import com.elrolor.db.SearchHistoryDBUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener {
	LinearLayout layout_history;
	TextView tv_clear;
	ListView listView;
	EditText et_keyword;
	TextView tv_submit;
	HistoryAdapter historyAdapter;
	/**
	 * Backing list of HistoryAdapter; onResume refills it in place so the adapter sees the change.
	 */
	List<String> list_history = new ArrayList<String>();
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		context = this;
		InitView();
	}

	public void InitView() {
		layout_history = (LinearLayout) findViewById(R.id.search_layout_history);
		tv_clear = (TextView) findViewById(R.id.search_tv_clear);
		listView = (ListView) findViewById(R.id.search_listview);
		et_keyword = (EditText) findViewById(R.id.search_et);
		tv_submit = (TextView) findViewById(R.id.search_tv_submit);
		tv_submit.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
		et_keyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whitespace-only input counts as empty, so the button keeps its cancel label.
				if (s.toString().trim().length() > 0) {
					tv_submit.setText("搜索");
				} else {
					tv_submit.setText("取消");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		historyAdapter = new HistoryAdapter();
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a history entry searches it again without adding it to history a second
				// time.
				doSearch(list_history.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_tv_submit :
				// The label is the state: it reads cancel whenever the watcher last saw
				// trimmed-empty text, so that case closes the screen instead of searching.
				if (tv_submit.getText().toString().equals("取消")) {
					finish();
				} else {
					// History stores the trimmed keyword that is searched.
					String s = et_keyword.getText().toString().trim();
					doSearch(s);
					// Added after the search starts; the new entry shows up when onResume reloads
					// the history on return.
					SearchHistoryDBUtil.addHistory(context, s);
				}
				break;
			case R.id.search_tv_clear :
				// Only the container is hidden; list_history keeps its items until the next
				// onResume reloads them.
				SearchHistoryDBUtil.deleteAll(context);
				layout_history.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		List<String> list = SearchHistoryDBUtil.getAll(context);
		// A null result hides the history section, while a non-null list is shown even when it is
		// empty.
		if (list != null) {
			list_history.clear();
			list_history.addAll(list);
			historyAdapter.notifyDataSetChanged();
			layout_history.setVisibility(View.VISIBLE);
		} else {
			layout_history.setVisibility(View.GONE);
		}
	}

	private void doSearch(String s) {
		Intent intent = new Intent(context, SearchListActivity.class);
		intent.putExtra("keyword", s);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	class HistoryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list_history.size();
		}

		@Override
		public Object getItem(int position) {
			return list_history.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids because the entries are plain strings with no id of their
			// own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when there is no view to recycle; recycled rows reuse the holder kept
			// in their tag and skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_listitem, null);
				holder = new ViewHolder();
				holder.tv_keyword = (TextView) convertView.findViewById(R.id.layout_search_listitem_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// + "" means a null entry shows as the text "null" rather than reaching setText as
			// null.
			holder.tv_keyword.setText(list_history.get(position) + "");
			return convertView;
		}
	}

	class ViewHolder {
		TextView tv_keyword;
	}
}
