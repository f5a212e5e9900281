package com.elrolor;

import android.widget.ListView;

import com.elrolor.activity.MainActivity;
import com.elrolor.app.AppConfig;
import com.elrolor.bean.ContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn test -Dtest=Start): Robolectric, the app's host here, runs the launcher
 * MainActivity against the server stand-in, and this prints what the Home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Api.start();
		// The stand-in starts empty: a first user posts a dozen articles through the app's calls.
		Api.author("reader", 12);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Api.settle();
		ListView list = (ListView) main.getTabHost().getCurrentView().findViewById(R.id.home_listview);
		System.out.println("== Home tab, " + AppConfig.url_home);
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof ContentBean) {
				ContentBean row = (ContentBean) list.getItemAtPosition(i);
				System.out.println(row.getTitle() + " | " + row.getDesc() + " | -" + row.getUser());
			}
		}
	}
}
