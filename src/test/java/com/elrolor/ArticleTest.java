package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.elrolor.activity.CollectActivity;
import com.elrolor.activity.DetailsActivity;
import com.elrolor.activity.EditActivity;
import com.elrolor.activity.MainActivity;
import com.elrolor.activity.MyArticleActivity;
import com.elrolor.bean.ContentBean;
import com.elrolor.db.CollectDBUtil;
import com.elrolor.db.DBHelper;
import com.elrolor.http.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** An article from the lists to details, and what details do. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	Application app = RuntimeEnvironment.getApplication();
	MainActivity main;

	@Before
	public void open() throws Exception {
		Api.start();
		Api.author("writer", 1);
		Api.author("other", 1);
		main = Robolectric.setupActivity(MainActivity.class);
		Api.settle();
	}

	@Test
	public void detailsShowTheRowAtOnceThenTheFullArticle() {
		Api.tapRow(list(main.getTabHost().getCurrentView(), R.id.home_listview), 0);
		DetailsActivity details = Api.launch(DetailsActivity.class);
		assertEquals("other title 1", Api.text(details, R.id.details_tv_title));
		assertEquals(Api.content("other", 1).substring(0, 50), Api.text(details, R.id.details_tv_content));
		assertEquals("other", Api.text(details, R.id.details_tv_name));
		assertEquals(View.GONE, details.findViewById(R.id.details_layout).getVisibility());

		Api.settle();
		assertEquals(Api.content("other", 1), Api.text(details, R.id.details_tv_content));
	}

	@Test
	public void collectSavesTheArticleAndTheDatabaseUpgrades() {
		DetailsActivity details = homeDetails();
		details.findViewById(R.id.details_tv_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("other title 1", CollectDBUtil.getAll(app).get(0).getTitle());
		SQLiteDatabase db = DBHelper.getDB(app);
		new DBHelper(app).onUpgrade(db, DBHelper.db_version, DBHelper.db_version + 1);
		db.close();
	}

	@Test
	public void shareIsWiredOnceDetailsArriveAndGivesWeiboTitlePlusLink() {
		Api.tapRow(list(main.getTabHost().getCurrentView(), R.id.home_listview), 0);
		DetailsActivity details = Api.launch(DetailsActivity.class);
		details.findViewById(R.id.details_iv_share).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		Api.settle();
		details.findViewById(R.id.details_iv_share).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String id = ((ContentBean) details.getIntent().getSerializableExtra("content")).getId();
		assertEquals("other title 1http://learn.site.example/index/detail?id=" + id,
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("other title 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void myCollectionListsNewestFirstAndOpensDetails() {
		ContentBean older = DataUtils.getHomeData("1", "10").getContent().get(1);
		ContentBean newer = DataUtils.getHomeData("1", "10").getContent().get(0);
		CollectDBUtil.add(app, older);
		CollectDBUtil.add(app, newer);
		Api.signIn("collector");
		myTab().findViewById(R.id.my_tv_collect).performClick();
		CollectActivity collect = Api.follow(CollectActivity.class);
		ListView list = list(collect.getWindow().getDecorView(), R.id.searchlist_listview);
		assertEquals("我的收藏", Api.text(collect, R.id.details_tv_title));
		assertEquals(newer.getTitle(), ((ContentBean) list.getItemAtPosition(1)).getTitle());
		assertEquals(older.getTitle(), ((ContentBean) list.getItemAtPosition(2)).getTitle());

		Api.tapRow(list, 1);
		assertEquals(older.getTitle(), Api.text(Api.launch(DetailsActivity.class), R.id.details_tv_title));
	}

	@Test
	public void myArticlesListOnlyMineAndOpenWithTheEditBar() {
		DetailsActivity details = myDetails();
		assertEquals("writer title 1", Api.text(details, R.id.details_tv_title));
		assertEquals(View.VISIBLE, details.findViewById(R.id.details_layout).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.details_tv_collect).getVisibility());
	}

	@Test
	public void editChangesTheContentOnTheServer() {
		myDetails().findViewById(R.id.details_tv_edit).performClick();
		EditActivity edit = Api.follow(EditActivity.class);
		ContentBean bean = (ContentBean) edit.getIntent().getSerializableExtra("content");
		assertEquals(Api.content("writer", 1), Api.text(edit, R.id.publish_et_content));
		((EditText) edit.findViewById(R.id.publish_et_content)).setText("edited, ten or more");
		edit.findViewById(R.id.publish_tv_ok).performClick();
		Api.settle();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		assertEquals("edited, ten or more", DataUtils.getDetails(bean.getId()).getContent());
	}

	@Test
	public void deleteAfterTheDialogRemovesTheArticleAndCloses() {
		DetailsActivity details = myDetails();
		String id = ((ContentBean) details.getIntent().getSerializableExtra("content")).getId();
		details.findViewById(R.id.details_tv_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Api.settle();
		assertTrue(details.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(DataUtils.getDetails(id));
	}

	private DetailsActivity homeDetails() {
		Api.tapRow(list(main.getTabHost().getCurrentView(), R.id.home_listview), 0);
		return Api.follow(DetailsActivity.class);
	}

	/** My tab, my articles, then the newest of them. */
	private DetailsActivity myDetails() {
		Api.signIn("writer");
		myTab().findViewById(R.id.my_tv_my).performClick();
		MyArticleActivity mine = Api.follow(MyArticleActivity.class);
		ListView list = list(mine.getWindow().getDecorView(), R.id.searchlist_listview);
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			assertTrue(row == null || ((ContentBean) row).getUser().equals("writer"));
		}
		Api.tapRow(list, 0);
		return Api.follow(DetailsActivity.class);
	}

	private View myTab() {
		((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_my);
		return main.getTabHost().getCurrentView();
	}

	private static ListView list(View root, int id) {
		return (ListView) root.findViewById(id);
	}
}
