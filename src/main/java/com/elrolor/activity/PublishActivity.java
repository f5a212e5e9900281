/*
 * Lets the user write and publish an article, keeping an unsent draft in the "caogao" shared
 * preferences. onCreate fills the title and content fields from that draft, onBackPressed saves
 * the fields back into it, and a successful publish clears it. The OK button checks the text
 * lengths and that a local user exists before the publish task sends the text with that user's id.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolor.R;
import com.elrolor.app.AppConfig;
import com.elrolor.db.UserDBUtil;
import com.elrolor.http.DataUtils;

public class PublishActivity extends Activity {
	Context context;
	EditText et_title, et_content;
	TextView tv_cancle, tv_ok;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		context = this;
		InitView();
		// Prefs are read after InitView because the fields must exist before they can be filled;
		// editor is kept for onBackPressed and the publish task.
		sharedPreferences = getSharedPreferences("caogao", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		et_title.setText(sharedPreferences.getString("title", ""));
		et_content.setText(sharedPreferences.getString("content", ""));
	}

	private void InitView() {
		tv_cancle = (TextView) findViewById(R.id.publish_tv_cancle);
		tv_ok = (TextView) findViewById(R.id.publish_tv_ok);
		et_content = (EditText) findViewById(R.id.publish_et_content);
		et_title = (EditText) findViewById(R.id.publish_et_title);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lengths are of the raw, untrimmed text, so five spaces pass the title check.
				if (et_title.getText().toString().length() < 5) {
					et_title.requestFocus();
					Toast.makeText(context, "标题至少5个字符", 200).show();
				} else if (et_content.getText().toString().length() < 10) {
					et_content.requestFocus();
					Toast.makeText(context, "内容至少10个字符", 200).show();
				} else if (UserDBUtil.getUserBean(context) == null) {
					Intent intent = new Intent(context, SetNameActivity.class);
					startActivity(intent);
					Toast.makeText(context, "请先设置名字", 200).show();
				} else {
					new publish().execute();
				}
			}
		});
	}

	private class publish extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			boolean b = DataUtils.Publish(UserDBUtil.getUserBean(context).getId(), et_title.getText().toString(), et_content.getText().toString());
			return b ? 1 : 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Defaults to the shared status bean's message for the failure case; the + "" turns a
			// null message into the text "null".
			String s = AppConfig.statusBean.getMsg()+"";
			if (result == 1) {
				s = "发布成功";
				et_title.setText("");
				et_content.setText("");
				// Clears the saved draft; finish does not go through onBackPressed, so the emptied
				// fields are not written back.
				editor.clear().commit();
				finish();
			}
			Toast.makeText(context, s, 200).show();
		}

	}

	@Override
	public void onBackPressed() {
		// Saves the fields as the draft on every back, including the cancel button, which routes
		// here.
		editor.putString("title", et_title.getText().toString());
		editor.putString("content", et_content.getText().toString());
		editor.commit();
		super.onBackPressed();
		overridePendingTransition(R.anim.scale_in, R.anim.translate_bottom_out);
	}
}
