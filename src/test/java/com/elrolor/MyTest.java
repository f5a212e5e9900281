package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elrolor.activity.MainActivity;
import com.elrolor.activity.PublishActivity;
import com.elrolor.activity.SetNameActivity;
import com.elrolor.bean.UserBean;
import com.elrolor.db.UserDBUtil;
import com.elrolor.http.DataUtils;
import com.umeng.fb.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The My tab, setting a name, publishing and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
	Application app = RuntimeEnvironment.getApplication();
	ActivityController<MainActivity> controller;
	MainActivity main;
	Activity my;

	@Before
	public void open() throws Exception {
		Api.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_my);
		my = main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void myTabAsksForANameThenShowsItAndClearsIt() {
		assertEquals("请先设置名字", Api.text(my, R.id.my_tv_name));
		assertEquals(View.GONE, my.findViewById(R.id.my_layout).getVisibility());
		for (int id : new int[] {R.id.my_tv_my, R.id.my_tv_collect, R.id.my_tv_name}) {
			my.findViewById(id).performClick();
			Api.launch(SetNameActivity.class);
		}

		Api.signIn("tabby");
		controller.pause().resume();
		assertEquals("tabby", Api.text(my, R.id.my_tv_name));
		my.findViewById(R.id.my_layout).performClick();
		assertEquals("请先设置名字", Api.text(my, R.id.my_tv_name));
		assertNull(UserDBUtil.getUserBean(app));
	}

	@Test
	public void setNameSavesTheServersUserId() {
		my.findViewById(R.id.my_tv_name).performClick();
		SetNameActivity setName = Api.launch(SetNameActivity.class);
		((EditText) setName.findViewById(R.id.setName_et)).setText("naming");
		setName.findViewById(R.id.setName__tv_ok).performClick();
		Api.settle();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(setName.isFinishing());
		UserBean saved = UserDBUtil.getUserBean(app);
		assertEquals("naming", saved.getName());
		assertEquals(DataUtils.setName("naming").getId(), saved.getId());
	}

	@Test
	public void publishPostsAndBackKeepsADraft() {
		UserBean user = Api.signIn("poster");
		main.findViewById(R.id.main_iv_add).performClick();
		PublishActivity publish = Api.launch(PublishActivity.class);
		type(publish, "draft title", "draft content");
		publish.onBackPressed();
		assertTrue(publish.isFinishing());

		main.findViewById(R.id.main_iv_add).performClick();
		publish = Api.launch(PublishActivity.class);
		assertEquals("draft title", Api.text(publish, R.id.publish_et_title));
		assertEquals("draft content", Api.text(publish, R.id.publish_et_content));
		publish.findViewById(R.id.publish_tv_ok).performClick();
		Api.settle();
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(publish.isFinishing());
		assertEquals("draft title", DataUtils.my(user.getId(), "1", "10").getContent().get(0).getTitle());
		main.findViewById(R.id.main_iv_add).performClick();
		assertEquals("a published draft is gone", "", Api.text(Api.launch(PublishActivity.class), R.id.publish_et_title));
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() {
		my.findViewById(R.id.my_tv_feedback).performClick();
		Api.launch(FeedbackActivity.class);
	}

	static void type(PublishActivity publish, String title, String content) {
		((EditText) publish.findViewById(R.id.publish_et_title)).setText(title);
		((EditText) publish.findViewById(R.id.publish_et_content)).setText(content);
	}
}
