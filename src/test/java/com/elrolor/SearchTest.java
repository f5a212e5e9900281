package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elrolor.activity.SearchActivity;
import com.elrolor.activity.SearchListActivity;
import com.elrolor.bean.ContentBean;
import com.elrolor.db.SearchHistoryDBUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Search with its history, and the paged results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	ActivityController<SearchActivity> controller;
	SearchActivity search;
	String name = "find" + System.nanoTime();

	@Before
	public void open() throws Exception {
		Api.start();
		Api.author(name, 12);
		controller = Robolectric.buildActivity(SearchActivity.class).setup();
		search = controller.get();
	}

	@Test
	public void labelHistoryNewestFirstAgainAndClear() {
		assertEquals("取消", Api.text(search, R.id.search_tv_submit));
		submit("title 3");
		submit("title 1");
		submit("title 3");
		controller.pause().resume();
		ListView history = (ListView) search.findViewById(R.id.search_listview);
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_layout_history).getVisibility());
		assertEquals(Arrays.asList("title 3", "title 1"), SearchHistoryDBUtil.getAll(search));
		assertEquals(2, history.getCount());

		Api.tapRow(history, 1);
		assertEquals("title 1", Api.launch(SearchListActivity.class).getIntent().getStringExtra("keyword"));

		search.findViewById(R.id.search_tv_clear).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.search_layout_history).getVisibility());
		assertNull(SearchHistoryDBUtil.getAll(search));

		((EditText) search.findViewById(R.id.search_et)).setText("   ");
		assertEquals("取消", Api.text(search, R.id.search_tv_submit));
		search.findViewById(R.id.search_tv_submit).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void historyHoldsTheTrimmedKeywordThatIsSearched() {
		submit(" title 3  ");
		assertEquals("title 3", Api.launch(SearchListActivity.class).getIntent().getStringExtra("keyword"));
		submit("title 3");
		assertEquals(Arrays.asList("title 3"), SearchHistoryDBUtil.getAll(search));
	}

	@Test
	public void resultsArePagedWithLoadMore() {
		submit(name);
		SearchListActivity results = Api.follow(SearchListActivity.class);
		ListView list = (ListView) results.findViewById(R.id.searchlist_listview);
		assertEquals(12, list.getCount());
		assertEquals(name + " title 12", ((ContentBean) list.getItemAtPosition(1)).getTitle());

		list.setSelection(list.getCount() - 2);
		Api.settle();
		assertEquals(14, list.getCount());
		assertEquals(name + " title 1", ((ContentBean) list.getItemAtPosition(12)).getTitle());
	}

	private void submit(String keyword) {
		((EditText) search.findViewById(R.id.search_et)).setText(keyword);
		assertEquals("搜索", Api.text(search, R.id.search_tv_submit));
		search.findViewById(R.id.search_tv_submit).performClick();
	}
}
