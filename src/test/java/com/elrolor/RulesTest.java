package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.elrolor.activity.DetailsActivity;
import com.elrolor.activity.EditActivity;
import com.elrolor.activity.MainActivity;
import com.elrolor.activity.MyArticleActivity;
import com.elrolor.activity.PublishActivity;
import com.elrolor.activity.SearchListActivity;
import com.elrolor.activity.SetNameActivity;
import com.elrolor.app.AppConfig;
import com.elrolor.bean.ContentBean;
import com.elrolor.bean.UserBean;
import com.elrolor.db.CollectDBUtil;
import com.elrolor.db.UserDBUtil;
import com.elrolor.http.DataAnalysis;
import com.elrolor.http.DataUtils;
import com.elrolor.http.HttpUtils;
import com.elrolor.view.zrc.ZrcListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that the screens rest on: answers, input checks, server failures and HttpUtils reuse. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Before
	public void start() throws Exception {
		Api.start();
	}

	@Test
	public void analysisOfFlagZeroAndAMissingField() throws Exception {
		JSONObject refused = new JSONObject("{\"flag\":0,\"msg\":\"reason\"}");
		assertNull(DataAnalysis.json2HomeBean(refused));
		assertEquals("reason", AppConfig.statusBean.getMsg());
		assertNull(DataAnalysis.json2ContentBean(refused));
		assertNull(DataAnalysis.json2UserBean(refused, "name"));

		JSONObject page = new JSONObject("{\"flag\":1,\"msg\":{\"list\":[{\"id\":1,\"topic_name\":\"t\","
				+ "\"topic_desc\":\"d\",\"user_name\":\"u\"},{\"id\":2,\"topic_name\":\"no user\",\"topic_desc\":\"d\"}]}}");
		assertEquals("a row without user_name ends the list", 1, DataAnalysis.json2HomeBean(page).getContent().size());
		assertEquals(0, DataAnalysis.json2HomeBean(page).getTotalPage());
		assertFalse(DataAnalysis.isSuccess(new JSONObject("{\"msg\":\"no flag\"}")));
	}

	@Test
	public void publishNeedsTitleOfFiveContentOfTenAndAUser() {
		PublishActivity publish = Robolectric.setupActivity(PublishActivity.class);
		MyTest.type(publish, "four", "ten chars!");
		publish.findViewById(R.id.publish_tv_ok).performClick();
		assertEquals("标题至少5个字符", ShadowToast.getTextOfLatestToast());

		MyTest.type(publish, "title", "nine char");
		publish.findViewById(R.id.publish_tv_ok).performClick();
		assertEquals("内容至少10个字符", ShadowToast.getTextOfLatestToast());

		MyTest.type(publish, "title", "ten chars!");
		publish.findViewById(R.id.publish_tv_ok).performClick();
		assertEquals("请先设置名字", ShadowToast.getTextOfLatestToast());
		Api.launch(SetNameActivity.class);
		assertEquals(0, Api.executor.runAll());
	}

	@Test
	public void setNameRefusesUnderTwoAndShowsTheServersReason() {
		SetNameActivity setName = Robolectric.setupActivity(SetNameActivity.class);
		EditText name = (EditText) setName.findViewById(R.id.setName_et);
		name.setText("a");
		setName.findViewById(R.id.setName__tv_ok).performClick();
		assertEquals("名字至少2个字符", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Api.executor.runAll());

		name.setText("  ");
		setName.findViewById(R.id.setName__tv_ok).performClick();
		Api.settle();
		assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(setName.isFinishing());
		assertNull(UserDBUtil.getUserBean(setName));
	}

	@Test
	public void editAcceptsTenCharactersAndRefusesNine() {
		UserBean user = Api.author("editor", 1);
		ContentBean bean = DataUtils.my(user.getId(), "1", "10").getContent().get(0);
		EditActivity edit = Robolectric.buildActivity(EditActivity.class,
				new Intent().putExtra("content", bean)).setup().get();
		EditText content = (EditText) edit.findViewById(R.id.publish_et_content);
		content.setText("nine char");
		edit.findViewById(R.id.publish_tv_ok).performClick();
		Api.settle();
		assertEquals("内容至少10个字符", ShadowToast.getTextOfLatestToast());

		content.setText("ten chars!");
		edit.findViewById(R.id.publish_tv_ok).performClick();
		Api.settle();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("ten chars!", DataUtils.getDetails(bean.getId()).getContent());
	}

	@Test
	public void aServerFailureKeepsTheListsLoadMoreAndTheFirstText() {
		Api.author("kept", 11);
		Api.signIn("kept");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView[] lists = {(ListView) main.getTabHost().getCurrentView().findViewById(R.id.home_listview),
				(ListView) Robolectric.buildActivity(SearchListActivity.class, new Intent().putExtra("keyword", "kept"))
						.setup().get().findViewById(R.id.searchlist_listview),
				(ListView) Robolectric.setupActivity(MyArticleActivity.class).findViewById(R.id.searchlist_listview)};
		Api.settle();
		String[] urls = {AppConfig.url_home, AppConfig.url_search, AppConfig.url_my};
		AppConfig.url_home = AppConfig.url_search = AppConfig.url_my = "http://127.0.0.1:1/index";
		try {
			for (ListView list : lists) {
				((ZrcListView) list).refresh();
			}
			Api.settle();
		} finally {
			AppConfig.url_home = urls[0];
			AppConfig.url_search = urls[1];
			AppConfig.url_my = urls[2];
		}
		for (ListView list : lists) {
			assertEquals("kept title 11", ((ContentBean) list.getItemAtPosition(1)).getTitle());
			list.setSelection(list.getCount() - 2);
		}
		Api.settle();
		for (ListView list : lists) {
			assertTrue("load-more goes on from the last page", list.getCount() > 12);
		}

		ContentBean gone = new ContentBean();
		gone.setId("999999");
		gone.setTitle("gone");
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
				new Intent().putExtra("content", gone)).setup().get();
		DetailsActivity mine = Robolectric.buildActivity(DetailsActivity.class,
				new Intent().putExtra("content", gone).putExtra("isMy", true)).setup().get();
		Api.settle();
		assertEquals("gone", Api.text(details, R.id.details_tv_title));
		details.findViewById(R.id.details_tv_collect).performClick();
		details.findViewById(R.id.details_iv_share).performClick();
		mine.findViewById(R.id.details_tv_edit).performClick();
		assertTrue(CollectDBUtil.getAll(details).isEmpty());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void oneHttpUtilsPostsAgainAndGetsWithoutParameters() throws Exception {
		HttpUtils http = new HttpUtils(AppConfig.url_home);
		assertTrue(http.addPostParams("page", "1").connectPost());
		http.cleanParams();
		assertTrue(http.addPostParams("page", "2").connectPost());
		assertTrue(http.connectGet());
		assertEquals(1, http.getSource().getInt("flag"));
	}
}
