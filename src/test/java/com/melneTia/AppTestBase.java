package com.melneTia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melneTia.ui.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared steps of the tests: the server replacement runs freshly seeded, the chat cloud and the stored
 * login are empty, and the screens are driven as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	public static final String NO_COACH = "13800000001";
	public static final String WITH_COACH = "13800000002";
	public static final String PASSWORD = "123456";

	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.ensureStarted();
		server.reset();
		EMChatManager.resetCloud();
		ChatActivity.activityInstance = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Lets the test's last tasks finish within it, so that nothing they start reaches the next test. */
	@After
	public void letTasksFinish() {
		settle();
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The stored login ("userInfo" preferences). */
	protected SharedPreferences user() {
		return context().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/** Idles the main looper until the condition holds, letting AsyncTasks and the server answer. */
	protected void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets running tasks finish: idles the looper for a while. */
	protected void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(context(), cls));
	}

	/** Waits for the activity to start another and returns its intent, without starting it. */
	protected Intent next(final Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Waits for the activity to start one of the class (passing over what an earlier test's tasks start late), and starts it. */
	protected <T extends Activity> T follow(final Activity from, final Class<T> cls) {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null && next[0].getComponent() != null
						&& next[0].getComponent().getClassName().equals(cls.getName());
			}
		});
		return launch(cls, next[0]);
	}

	protected void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Logs in through the login screen, with no login stored, and returns the MainActivity it opens. */
	protected com.melneTia.ui.activity.MainActivity login(String mobile, String password) {
		user().edit().clear().commit();
		com.melneTia.ui.activity.LoginActivity login = launch(com.melneTia.ui.activity.LoginActivity.class);
		type(login, R.id.login_et_username, mobile);
		type(login, R.id.login_et_password, password);
		click(login, R.id.login_bt_login);
		return follow(login, com.melneTia.ui.activity.MainActivity.class);
	}

	/** The file name of the picture an image view shows (as its image or its background), or null. */
	protected static String picture(View v) {
		Drawable d = ((ImageView) v).getDrawable() != null ? ((ImageView) v).getDrawable() : v.getBackground();
		if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
			return null;
		}
		String path = shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromPath();
		return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
	}

	/** Every text shown under the view, in order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			out.add(t.getText().length() > 0 || t.getHint() == null ? t.getText().toString() : t.getHint().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
