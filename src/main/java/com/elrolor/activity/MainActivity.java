/*
 * Hosts two tabs, the home feed and the personal page, as activities inside a TabHost. A
 * RadioGroup switches between them, and an add button opens PublishActivity with a slide-in
 * animation. InitTabHost must run before InitView, because checking the home radio button fires
 * the listener, and the listener calls tabHost.setCurrentTab. The back key is intercepted so that
 * a second press within two seconds is needed to exit the process.
 */
package com.elrolor.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.elrolor.R;

@SuppressLint("ShowToast")
public class MainActivity extends TabActivity {
	/**
	 * Static, so it holds the most recently created MainActivity.
	 */
	static Context context;
	RadioGroup radioGroup;
	ImageView iv_home,iv_my,iv_add;
	TabHost.TabSpec tabSpec;
	TabHost tabHost;
	Intent intent;
	/**
	 * Time of the previous back press; starting at 0 makes the first press always show the hint.
	 */
	long touchTime = 0;
	long nowTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		InitTabHost();
		InitView();
	}
	private void InitView() {
		radioGroup = (RadioGroup) findViewById(R.id.main_rg);
		iv_home = (ImageView) findViewById(R.id.main_iv_home);
		iv_my = (ImageView) findViewById(R.id.main_iv_my);
		iv_add = (ImageView) findViewById(R.id.main_iv_add);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.main_rb_home:
					
					iv_home.setSelected(true);
					iv_my.setSelected(false);
					// Tab indexes follow the order of addTab in InitTabHost: 0 is home and 1 is
					// my.
					tabHost.setCurrentTab(0);
					break;
				case R.id.main_rb_my:
					iv_home.setSelected(false);
					iv_my.setSelected(true);
					tabHost.setCurrentTab(1);
					break;
				}
			}
		});
		radioGroup.check(R.id.main_rb_home);
		iv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, PublishActivity.class));
				overridePendingTransition(R.anim.translate_bottom_in,
						R.anim.scale_out);
			}
		});
	}
	
	private void InitTabHost() {
		tabHost = getTabHost();
		intent = new Intent(context, HomeActivity.class);
		tabSpec = tabHost.newTabSpec("home")
						.setContent(intent).setIndicator("home");
		tabHost.addTab(tabSpec);
		
		intent = new Intent(context, MyActivity.class);
		tabSpec = tabHost.newTabSpec("my")
				.setContent(intent).setIndicator("my");
		tabHost.addTab(tabSpec);
	}
	@Override 
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
			if (event.getAction() == KeyEvent.ACTION_DOWN) {  
				   // System.currentTimeMillis()无论何时调用，肯定大于2000  
				   nowTime = System.currentTimeMillis();  
				   // With presses at 10,000 and 11,500 ms, the gap of 1,500 is not above 2000, so
				   // the app exits. A gap of 2,500 only shows the hint again and restarts the
				   // window.
				   if (nowTime - touchTime > 2000) {  
					   Toast.makeText(context, "再按一次退出", 200).show();  
					   touchTime = nowTime;  
				   } else {  
						   finish();  
						   System.exit(0);  
				   }  
				   
					   // Consumes the back key-down in both branches so the framework does not
					   // also handle it.
					   return true;  
			}  
		}  
		return super.dispatchKeyEvent(event);  
	}  

	
}
