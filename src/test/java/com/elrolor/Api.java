package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolor.bean.UserBean;
import com.elrolor.db.UserDBUtil;
import com.elrolor.http.DataUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ApiServer;

/** Points the app at the server stand-in (one per test JVM), runs AsyncTasks and follows intents. */
public class Api {
	static PausedExecutorService executor;

	public static void start() throws Exception {
		if (System.getProperty("elrolor.api") == null) {
			int port = ApiServer.start(0).getAddress().getPort();
			System.setProperty("elrolor.api", "http://127.0.0.1:" + port);
		}
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Runs the background work and the main thread until both are still (or 20 rounds). */
	public static void settle() {
		int rounds = 0;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		} while (executor.runAll() > 0 && ++rounds < 20);
	}

	/** Opens the activity that the app started last, as Android would. */
	public static <T extends Activity> T launch(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** launch(), then lets the activity load. */
	public static <T extends Activity> T follow(Class<T> type) {
		T activity = launch(type);
		settle();
		return activity;
	}

	public static void tapRow(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A name set on the server and saved as this app's user. */
	public static UserBean signIn(String name) {
		UserBean user = DataUtils.setName(name);
		UserDBUtil.addUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	/** A user with articles on the server, made through the app's own calls. */
	public static UserBean author(String name, int articles) {
		UserBean user = DataUtils.setName(name);
		for (int i = 1; i <= articles; i++) {
			DataUtils.Publish(user.getId(), name + " title " + i, content(name, i));
		}
		return user;
	}

	/** Longer than the 50 characters that the server gives as an article's desc. */
	public static String content(String name, int i) {
		return name + " content " + i + ", long enough that the desc shows only its opening";
	}
}
