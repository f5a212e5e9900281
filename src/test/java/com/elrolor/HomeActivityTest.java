package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.elrolor.activity.MainActivity;
import com.elrolor.activity.SearchActivity;
import com.elrolor.bean.ContentBean;
import com.elrolor.http.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	MainActivity main;
	ListView list;

	@Before
	public void open() throws Exception {
		Api.start();
		Api.author("home", 25);
		main = Robolectric.setupActivity(MainActivity.class);
		Api.settle();
		list = (ListView) main.getTabHost().getCurrentView().findViewById(R.id.home_listview);
	}

	@Test
	public void pagesLoadNewestFirstAndStopAtTheLastPage() {
		int total = DataUtils.getHomeData("1", "1000").getContent().size();
		assertEquals(10, rows());
		assertEquals("home title 25", row(0).getTitle());

		scrollToEnd();
		assertEquals(20, rows());
		assertEquals("home title 15", row(10).getTitle());
		while (rows() < total) {
			int before = rows();
			scrollToEnd();
			assertEquals(Math.min(before + 10, total), rows());
		}
		list.scrollListBy(-list.getHeight());
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no load-more past total_page", 0, Api.executor.runAll());

		pull(400);
		assertEquals("pulling down reloads page 1", 10, rows());
	}

	@Test
	public void aShortPullDoesNotRefreshAndSearchBarOpensSearch() {
		scrollToEnd();
		pull(60);
		assertEquals(20, rows());

		main.getTabHost().getCurrentView().findViewById(R.id.home_layout).performClick();
		Api.follow(SearchActivity.class);
	}

	private void scrollToEnd() {
		list.setSelection(list.getCount() - 2);
		Api.settle();
	}

	private void pull(int by) {
		while (list.getFirstVisiblePosition() > 0) {
			list.scrollListBy(-list.getHeight());
		}
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + by, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + by, 0));
		Api.settle();
	}

	private int rows() {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private ContentBean row(int position) {
		return (ContentBean) list.getItemAtPosition(position + list.getHeaderViewsCount());
	}
}
