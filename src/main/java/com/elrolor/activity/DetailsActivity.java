/*
 * Shows one article that arrives as the serializable "content" extra. It first shows that summary
 * bean, then a full copy fetched in the background. A successful fetch stores the full article in
 * contentBean and calls setClick to attach the collect and share handlers, so those two actions
 * only work after the fetch succeeds. Edit and delete are wired at once. The isMy extra chooses
 * between the owner's edit and delete bar and the collect button. Delete asks for confirmation,
 * then removes the article on the server by the passed-in bean's id and closes the screen.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.elrolor.R;
import com.elrolor.bean.ContentBean;
import com.elrolor.db.CollectDBUtil;
import com.elrolor.http.DataUtils;

public class DetailsActivity extends Activity implements View.OnClickListener{
	ContentBean bean;
	ContentBean contentBean;
	TextView tv_title,tv_content,tv_user,tv_collect,tv_delete,tv_edit;
	ImageView iv_share;
	LinearLayout layout;
	Context context;
	/**
	 * Stays false when the starting intent has no isMy extra.
	 */
	boolean isMy = false;
	//sharesdk
	OnekeyShare oks;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		context = this;
		// bean must be present, because InitView and both background tasks dereference it.
		bean = (ContentBean) getIntent().getSerializableExtra("content");
		isMy = getIntent().getBooleanExtra("isMy", false);
		InitView();
		new getData().execute();
	}


	private void InitView() {
		tv_title = (TextView) findViewById(R.id.details_tv_title);
		tv_content = (TextView) findViewById(R.id.details_tv_content);
		tv_user = (TextView) findViewById(R.id.details_tv_name);
		layout = (LinearLayout) findViewById(R.id.details_layout);
		iv_share = (ImageView) findViewById(R.id.details_iv_share);
		tv_collect = (TextView) findViewById(R.id.details_tv_collect);
		tv_edit = (TextView) findViewById(R.id.details_tv_edit);
		tv_delete = (TextView) findViewById(R.id.details_tv_delete);
		// Shows the summary description until getData.onPostExecute replaces it with the full
		// content.
		tv_content.setText(bean.getDesc());
		tv_title.setText(bean.getTitle());
		tv_user.setText(bean.getUser());
		tv_edit.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		findViewById(R.id.details_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DetailsActivity.this.finish();
			}
		});
		if (isMy) {
			layout.setVisibility(View.VISIBLE);
			tv_collect.setVisibility(View.GONE);
			
		}else {
			layout.setVisibility(View.GONE);
			tv_collect.setVisibility(View.VISIBLE);

		}
	}
	/**
	 * Fetches the full article by id off the UI thread; a null result tells onPostExecute that the
	 * fetch failed.
	 */
	class getData extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			contentBean = DataUtils.getDetails(bean.getId());
			boolean success = contentBean != null;
			if (success) {
				return 1;
			}else {
				return null;
			}
		}
		@Override
		protected void onPostExecute(Integer result) {
			// On failure the summary stays on screen, and collect and share keep no listeners.
			if (result != null && result==1) {
				tv_content.setText(contentBean.getContent());
				tv_title.setText(contentBean.getTitle());
				tv_user.setText(contentBean.getUser());
				setClick();
			}
		}
	}

	/**
	 * Needs contentBean to be non-null. It is reached only through the share listener, which
	 * setClick attaches after a successful fetch.
	 */
	private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 
        // title标题
        oks.setTitle(contentBean.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://learn.site.example/index/detail?id="+contentBean.getId());
        // text是分享文本
        oks.setText(contentBean.getContent());
        oks.setImageUrl("http://learn.site.example/public/img/logo.png");

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			
			@Override
			public void onShare(Platform platformToShare, Platform.ShareParams paramsToShare) {
				// For Weibo, the text becomes the title followed by the article link instead of
				// the full content.
				if(SinaWeibo.NAME.equals(platformToShare.getName())) {//新浪微博分享链接
		         	paramsToShare.setText(contentBean.getTitle()+"http://learn.site.example/index/detail?id="+contentBean.getId());
		        }
			}
		});
        oks.setUrl("http://learn.site.example/index/detail?id="+contentBean.getId());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://site.example");
        oks.show(this);
    }


	private void setClick() {
		tv_collect.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_iv_share:
			showShare();
			break;
		case R.id.details_tv_collect:
			// add saves an article that is already collected again, at the top of the list, and
			// returns true; it returns false only for a null bean.
			if (CollectDBUtil.add(context, contentBean)) {
				Toast.makeText(context,"收藏成功",200).show();
			}else {
				Toast.makeText(context,"你已经收藏过了",200).show();
			}
			break;
		case R.id.details_tv_edit:
			// Edit reads contentBean, which stays null until the details arrive.
			if (contentBean == null) {
				break;
			}
			Intent intent = new Intent(context, EditActivity.class);
			intent.putExtra("content", contentBean);
			startActivity(intent);
			break;
		case R.id.details_tv_delete:
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.create();
			builder.setMessage("\n确定删除文章？\n");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs only after the user confirms in the dialog.
					new delete().execute();
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();
			break;
		}
	}


	/**
	 * Deletes by the id of the passed-in bean, not contentBean, so it works even if the detail
	 * fetch failed.
	 */
	class delete extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			boolean success = DataUtils.delete(bean.getId());
			if (success) {
				return 1;
			}else {
				return null;
			}
		}
		@Override
		protected void onPostExecute(Integer result) {
			// On failure nothing is shown and the screen stays open.
			if (result != null && result==1) {
				finish();
				Toast.makeText(context, "删除成功", 200).show();
			}
	    }
	}
}
