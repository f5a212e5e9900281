/*
 * Sets the user's display name. The OK button checks that the text is at least two characters,
 * then runs setName, which sends it through DataUtils.setName on a background thread. If a
 * UserBean comes back, it is stored locally with UserDBUtil.addUser and the screen closes.
 * Otherwise the shared status message is shown.
 */
package com.elrolor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolor.R;
import com.elrolor.app.AppConfig;
import com.elrolor.bean.UserBean;
import com.elrolor.db.UserDBUtil;
import com.elrolor.http.DataUtils;

public class SetNameActivity extends Activity {
	Context context;
	EditText editText;
	/**
	 * Written by the background task and read in onPostExecute, which runs after it finishes.
	 */
	UserBean bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setname);
		context=this;
		editText=(EditText) findViewById(R.id.setName_et);
		findViewById(R.id.setName_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.setName__tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// length() > 1 means at least two characters, untrimmed, so two spaces pass.
				if(editText.getText().toString().length()>1){
					new setName().execute();
				}else{
					Toast.makeText(context, "名字至少2个字符", 200).show();
				}
			}
		});
	}
	class setName extends AsyncTask<Integer, Integer, Integer>{
		@Override
		protected Integer doInBackground(Integer... params) {
			bean=DataUtils.setName(editText.getText().toString());
			return bean!=null?1:0;
		}
		@Override
		protected void onPostExecute(Integer result) {
			// Falls back to the shared status message, which is what shows when no user came back.
			String s=AppConfig.statusBean.getMsg()+"";
			if(result==1){
				UserDBUtil.addUser(context, bean);
				s="设置成功";
				finish();
			}
			Toast.makeText(context, s, 200).show();
		}
		
	}
}
