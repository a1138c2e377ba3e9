/*
 * Runs Main under Robolectric and writes out its first screen: the view tree is walked depth-first
 * to print every TextView's text, and the decor view is then drawn into a bitmap that is saved as
 * a PNG. Native graphics mode is what gives the screenshot real pixels.
 */
package com.garnomex.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches Main as Android would, prints the texts of its first
 * screen and saves a screenshot of it as target/main.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// setup takes the activity through create, start, resume and visible, so the decor view is
		// laid out and its width and height are not 0.
		View screen = Robolectric.buildActivity(Main.class).setup().get().getWindow().getDecorView();
		print(screen);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// FileOutputStream creates only the file, so the target directory must already exist;
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main.png");
	}

	private static void print(View view) {
		// Buttons extend TextView, so their labels are printed too.
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		// Children are visited in index order, each subtree fully before the next, so a parent's
		// text prints before its children's.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
