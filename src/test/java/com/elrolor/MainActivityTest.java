package com.elrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.elrolor.activity.HomeActivity;
import com.elrolor.activity.MainActivity;
import com.elrolor.activity.MyActivity;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void open() throws Exception {
		Api.start();
		main = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startsOnHomeTabAndMySwitchesTabs() {
		TabHost tabs = main.getTabHost();
		assertEquals(0, tabs.getCurrentTab());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
		assertTrue(main.findViewById(R.id.main_iv_home).isSelected());

		((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_my);
		assertEquals(1, tabs.getCurrentTab());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MyActivity);
		assertTrue(main.findViewById(R.id.main_iv_my).isSelected());
		assertFalse(main.findViewById(R.id.main_iv_home).isSelected());
	}

	@Test
	public void secondBackWithinTwoSecondsExits() throws Exception {
		back();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		Thread.sleep(2100);
		back();
		assertFalse("more than 2 s later only hints again", main.isFinishing());

		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			back();
			fail("a second press within 2 s exits");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
	}

	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
