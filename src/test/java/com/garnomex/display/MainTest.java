/*
 * Robolectric tests that drive the display app from its launcher: Main's recorded window size, the
 * saved message list with its colours and delete dialog, the message dialog's drawing and release,
 * and a light stick's scaled frames. Helpers open screens through Main's buttons, insert led_list
 * rows through the app's own helper, and reach private fields and draw threads by reflection.
 * Native graphics mode gives bitmaps real pixels, which every colour check needs.
 */
package com.garnomex.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnomex.display.activity.Creat_Light_Stick;
import com.garnomex.display.activity.Led_List;
import com.garnomex.display.activity.led.DisplayDlg;
import com.garnomex.display.activity.led.DisplayDlg2;
import com.garnomex.display.database.LedDBHelper;
import com.garnomex.display.object.Led;
import com.garnomex.display.resource.Drawable_Resource;

import java.lang.reflect.Field;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

	/** Starts Main and follows its button to the screen it opens. */
	private static <T extends Activity> T open(int button, Class<T> screen) {
		// setup takes Main through create, start and resume, so the window size is recorded before
		// the button is clicked.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(button).performClick();
		// Robolectric records a started intent instead of launching it, so the next screen is
		// built here from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling the main looper runs posted work before the caller looks at child views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void save(int font_Color, String message, String message2, int section) {
		// The same name and version as Led_List uses, so the rows written here are the rows the
		// list queries.
		SQLiteDatabase db = new LedDBHelper(RuntimeEnvironment.getApplication(), "LED3", null, 1)
				.getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("arg1", font_Color);
		row.put("arg2", Color.BLACK);
		// Border and shape indexes 0 and 1 both fall within Drawable_Resource's two-entry lists.
		row.put("arg3", 0);
		row.put("arg4", 1);
		row.put("arg5", 0);
		row.put("arg6", 0);
		row.put("arg7", 0);
		row.put("arg8", 100);
		row.put("arg9", 5);
		row.put("arg10", message);
		row.put("arg11", message2);
		row.put("arg13", section);
		db.insert("led_list", null, row);
		// Closing releases this connection; Led_List opens its own.
		db.close();
	}

	private static TextView rowText(ListView list, int position) {
		// getChildAt counts visible rows, which equal list positions here because the list starts
		// at its top.
		return list.getChildAt(position).findViewById(R.id.list_child_text);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Creates the dialog's surface, as Android would, and returns its view. */
	private static SurfaceView createSurface(Object dialog, String name) throws Exception {
		SurfaceView view = (SurfaceView) field(dialog, name);
		((SurfaceHolder.Callback) view).surfaceCreated(view.getHolder());
		return view;
	}

	private static Bitmap frame(Object drawer) throws Exception {
		// A bitmap of the window's size, so drawCanvas draws at the same scale as on screen.
		Bitmap bitmap = Bitmap.createBitmap(Main.window_width, Main.window_height, Bitmap.Config.ARGB_8888);
		// getMethod finds only public methods; setAccessible is still needed when the declaring
		// class itself isn't public.
		Method draw = drawer.getClass().getMethod("drawCanvas", Canvas.class);
		draw.setAccessible(true);
		draw.invoke(drawer, new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void mainRecordsTheWindowAndOpensBothScreens() {
		// Opening a screen creates Main first, which is where the sizes are recorded.
		open(R.id.light_stick_button, Creat_Light_Stick.class);
		DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		assertEquals(display.widthPixels, Main.window_width);
		assertEquals(display.heightPixels, Main.window_height);
		open(R.id.led_list_button, Led_List.class);
	}

	@Test
	public void listShowsSavedMessagesInTheirColours() {
		// The first row has section 0, so its message2 must not appear; the second has section 1,
		// so both of its lines show.
		save(Color.RED, "HELLO", "unused", 0);
		save(Color.GREEN, "TOP", "BOTTOM", 1);
		ListView list = open(R.id.led_list_button, Led_List.class).getListView();

		assertEquals(2, list.getAdapter().getCount());
		assertEquals("HELLO", rowText(list, 0).getText().toString());
		assertEquals(Color.RED, rowText(list, 0).getCurrentTextColor());
		// With section on, a row joins message and message2 with five spaces.
		assertEquals("TOP     BOTTOM", rowText(list, 1).getText().toString());
		assertEquals(Color.GREEN, rowText(list, 1).getCurrentTextColor());

		// A reused row, bound again, keeps its delete button where it was.
		View row = list.getChildAt(0);
		// Row 0 holds a one-line message and position 1 a section message, so this checks that
		// binding the other kind into the same view leaves the margin unchanged.
		int top = ((RelativeLayout.LayoutParams) row.findViewById(R.id.del).getLayoutParams()).topMargin;
		list.getAdapter().getView(1, row, list);
		assertEquals(top, ((RelativeLayout.LayoutParams) row.findViewById(R.id.del).getLayoutParams()).topMargin);
	}

	@Test
	public void deleteAsksThenRemovesTheRow() {
		save(Color.RED, "FIRST", "", 0);
		save(Color.RED, "SECOND", "", 0);
		ListView list = open(R.id.led_list_button, Led_List.class).getListView();

		// A row's delete button first asks for confirmation rather than deleting.
		list.getChildAt(0).findViewById(R.id.del).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this message?", shadowOf(dialog).getMessage().toString());
		// The positive button confirms, and idle then runs any work the click posted.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, list.getAdapter().getCount());
		assertEquals("SECOND", rowText(list, 0).getText().toString());
		// The list stays usable, and onDestroy can close db, only if the static database is still
		// open after the delete.
		assertTrue(Led_List.db.isOpen());
	}

	/** Whether some pixel of the rows from top to bottom has the colour. */
	private static boolean hasColour(Bitmap bitmap, int colour, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void tapShowsTheMessageAndBackClosesIt() throws Exception {
		save(Color.RED, "HELLO", "", 0);
		save(Color.GREEN, "TOP", "BOTTOM", 1);
		ListView list = open(R.id.led_list_button, Led_List.class).getListView();
		// Taps position 1, the section message, whose Led has message2 set.
		list.performItemClick(list.getChildAt(1), 1, 1);

		DisplayDlg dialog = (DisplayDlg) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's private led is read back to check the values it was built from.
		Led led = (Led) field(dialog, "led");
		assertEquals("BOTTOM", led.get_message2());
		SurfaceView surface = createSurface(dialog, "surfview");

		// Section mode: two still lines in the font colour over the background, inside border 01.
		Bitmap bitmap = frame(field(surface, "draw_thread"));
		int middle = Main.window_height / 2;
		// Green in both the top and the bottom half, between the 20-pixel borders, shows both
		// section lines were drawn.
		assertTrue(hasColour(bitmap, Color.GREEN, 20, middle));
		assertTrue(hasColour(bitmap, Color.GREEN, middle, Main.window_height - 20));
		// A point 40 pixels in from the top-right corner lies inside the borders, where the BLACK
		// background saved as arg2 shows.
		assertEquals(Color.BLACK, bitmap.getPixel(Main.window_width - 40, 40));
		// y 5 falls inside the 20-pixel top strip, so this pixel must have border 01's colour.
		assertEquals(Color.rgb(255, 140, 0), bitmap.getPixel(Main.window_width / 2, 5));

		// A frame that fails to draw, here on a recycled back shape, still hands its canvas back.
		final ArrayList<String> calls = new ArrayList<String>();
		final Canvas canvas = new Canvas(bitmap);
		// The proxy holder logs each method name and returns the canvas only on the first call,
		// lockCanvas, and null after that.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return calls.size() == 1 ? canvas : null;
				});
		Constructor<?> thread = field(surface, "draw_thread").getClass()
				.getDeclaredConstructor(surface.getClass(), SurfaceHolder.class);
		thread.setAccessible(true);
		// Recycling the back shape makes drawing it throw, which drives the thread down its
		// failure path.
		led.get_back_Shape().recycle();
		((Thread) thread.newInstance(surface, holder)).run();
		// Exactly these two calls show the thread locked once and, even though drawing threw,
		// still unlocked and posted the canvas.
		assertEquals(Arrays.asList("lockCanvas", "unlockCanvasAndPost"), calls);

		// Back closes the dialog; the final null message shows it also released the Led.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(led.get_message());
	}

	@Test
	public void pickedLightStickLoopsItsFramesAndBackFreesThem() throws Exception {
		Creat_Light_Stick sticks = open(R.id.light_stick_button, Creat_Light_Stick.class);
		ExpandableListView list = sticks.getExpandableListView();
		// With only group 1 expanded, flat position 3 is its second child: 0 is group 0, 1 is
		// group 1, and 2 and 3 are group 1's children.
		list.expandGroup(1);
		list.performItemClick(null, 3, 0);
		// i and j hold group 1 and child 1, the positions that flat position 3 maps to.
		assertEquals(1, Creat_Light_Stick.i);
		assertEquals(1, Creat_Light_Stick.j);

		DisplayDlg2 dialog = (DisplayDlg2) ShadowDialog.getLatestDialog();
		@SuppressWarnings("unchecked")
		ArrayList<Bitmap> frames = (ArrayList<Bitmap>) field(dialog, "bitmap_array");
		// One bitmap per frame id of the chosen animation, four here.
		assertEquals(Drawable_Resource.getInstance().get_ARRAY_ARRAY_ANI().get(1).get(1).getArray().size(),
				frames.size());
		for (Bitmap frame : frames) {
			// Every frame is scaled to the full window that Main recorded.
			assertEquals(Main.window_width, frame.getWidth());
			assertEquals(Main.window_height, frame.getHeight());
		}
		SurfaceView surface = createSurface(dialog, "surfview2");
		// Here drawCanvas is called on the view itself, and the pixel at (10, 10) must be green.
		assertEquals(Color.GREEN, frame(surface).getPixel(10, 10));

		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Back recycles every frame bitmap, so their memory is freed when the dialog closes.
		for (Bitmap frame : frames) {
			assertTrue(frame.isRecycled());
		}
	}
}
