/*
 * Lets the user rewrite an article's content while its title is shown but locked, then sends the
 * new text to the server with the article id. The article arrives as the "content" extra. The OK
 * button checks the length and then starts publish, whose result decides the toast. On failure the
 * toast shows the message in the shared AppConfig.statusBean.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolor.R;
import com.elrolor.app.AppConfig;
import com.elrolor.bean.ContentBean;
import com.elrolor.http.DataUtils;

public class EditActivity extends Activity {
	TextView tv_cancle,tv_ok;
	EditText et_content,et_title;
	Context context;
	ContentBean bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		bean = (ContentBean) getIntent().getSerializableExtra("content");
		context = this;
		InitView();
	}
	private void InitView() {
		tv_cancle = (TextView) findViewById(R.id.publish_tv_cancle);
		tv_ok = (TextView) findViewById(R.id.publish_tv_ok);
		et_content = (EditText) findViewById(R.id.publish_et_content);
		et_title = (EditText) findViewById(R.id.publish_et_title);
		et_title.setEnabled(false);
		// Appending "" turns a null field into the text "null" instead of throwing.
		et_content.setText(bean.getContent()+"");
		et_title.setText(bean.getTitle()+"");
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Content under 10 characters is rejected; 10 is the shortest accepted length.
				if (et_content.getText().toString().length()<10) {
					et_content.requestFocus();
					Toast.makeText(EditActivity.this.context, "内容至少10个字符", 200).show();
				}else {
					new publish().execute();
				}
				
			}
		});
		
	}
	private class publish extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			// The EditText is read when doInBackground runs, so the text sent is whatever the
			// field holds at that moment.
			boolean success = DataUtils.update(bean.getId(),et_content.getText().toString());
			if (success) {
				return 1;
			}else {
				return 0;
			}
			
		}
		@Override
		protected void onPostExecute(Integer result) {
			// Read before the branch and replaced by the success text when result is 1; the + ""
			// shows a null message as "null".
			String message = AppConfig.statusBean.getMsg() + "";
			if (result==1) {
				message = "修改成功";
				finish();
			}
			Toast.makeText(context, message, 200).show();
	   }
	}
}
