/*
 * Shows the personal page with the locally saved user name and links to the user's articles,
 * collected articles and feedback. When UserDBUtil.getUserBean returns null, no name is set, and
 * the article and collect entries go to SetNameActivity instead. Each click checks the stored user
 * at that moment. onResume sets the name label and the clearing layout's visibility from the same
 * lookup.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolor.R;
import com.elrolor.db.UserDBUtil;
import com.umeng.fb.FeedbackAgent;

public class MyActivity extends Activity{
	Context context;
	LinearLayout layout;
	TextView tv_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		context = this;
		tv_name = (TextView) findViewById(R.id.my_tv_name);
		findViewById(R.id.my_tv_my).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserDBUtil.getUserBean(context)==null) {
					startActivity(new Intent(context, SetNameActivity.class));
				}else {
					startActivity(new Intent(context, MyArticleActivity.class));
				}
			}
		});
		findViewById(R.id.my_tv_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserDBUtil.getUserBean(context)==null) {
					startActivity(new Intent(context, SetNameActivity.class));
				}else {
					startActivity(new Intent(context, CollectActivity.class));
				}
			}
		});
		findViewById(R.id.my_tv_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取友盟反馈实例。
				FeedbackAgent agent = new FeedbackAgent(MyActivity.this);
				// 打开友盟反馈页面。
				agent.startFeedbackActivity();
			}
		});
		layout = (LinearLayout) findViewById(R.id.my_layout);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the stored user, then calls onResume directly so the label switches to
				// the prompt and this layout hides.
				UserDBUtil.deleteAll(context);
				onResume();
			}
		});
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing once a name is set.
				if(UserDBUtil.getUserBean(context)==null) {
					startActivity(new Intent(context, SetNameActivity.class));
				}
			}
		});
	}
	@Override
    protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so a name saved in SetNameActivity appears without
		// reopening.
		if(UserDBUtil.getUserBean(context)!=null) {
			tv_name.setText(UserDBUtil.getUserBean(context).getName());
			layout.setVisibility(View.VISIBLE);
		}else {
			tv_name.setText("请先设置名字");
			layout.setVisibility(View.GONE);
		}
	}
}
