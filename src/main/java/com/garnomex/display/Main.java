/*
 * Launcher activity: onCreate records the display size into static fields and then wires two
 * buttons, each starting one screen. Other classes read window_width and window_height, which stay
 * 0 until this activity has been created.
 */
package com.garnomex.display;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.garnomex.display.activity.Creat_Light_Stick;
import com.garnomex.display.activity.Led_List;

/**
 * Launcher screen. It records the window size, which every screen scales by, and opens the saved
 * message list and the light sticks.
 */
public class Main extends Activity {
	public static int window_width;
	public static int window_height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		DisplayMetrics metrics = new DisplayMetrics();
		// The size is read again in every onCreate, so a recreated activity refreshes it.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// EffectIndex scales its border strips to these values, and the light-stick frames are
		// sized by them.
		window_width = metrics.widthPixels;
		window_height = metrics.heightPixels;

		findViewById(R.id.led_list_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Led_List.class));
			}
		});
		findViewById(R.id.light_stick_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Creat_Light_Stick.class));
			}
		});
	}
}
