package com.melneTia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melneTia.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server replacement, then the launcher activity; saves a screenshot of what it
 * shows to target/screenshot.png and prints the texts on the screen. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		settle();
		View root = login.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream(new File("target/screenshot.png"));
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen texts: " + texts(root));
		System.out.println("Screenshot: target/screenshot.png");
	}
}
