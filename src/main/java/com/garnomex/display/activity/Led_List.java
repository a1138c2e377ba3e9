/*
 * Opens the LED3 database, queries every led_list row in _id order into a DB_Adapter, and shows a
 * tapped row in a DisplayDlg through a Led built from that row. The helper, database and adapter
 * cursor opened in onCreate are all closed in onDestroy.
 */
package com.garnomex.display.activity;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garnomex.display.activity.led.DisplayDlg;
import com.garnomex.display.database.DB_Adapter;
import com.garnomex.display.database.LedDBHelper;
import com.garnomex.display.object.Led;

/**
 * Lists the saved messages of led_list. DB_Adapter reopens db and mHelper after a delete, so both
 * are static and opened the same way here.
 */
public class Led_List extends ListActivity {
	public static LedDBHelper mHelper;
	public static SQLiteDatabase db;

	private DB_Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Other code that reads the same rows must open the database with this same name and
		// version.
		mHelper = new LedDBHelper(this, "LED3", null, 1);
		db = mHelper.getWritableDatabase();
		// Rows come in ascending _id, so list position 0 is the row with the lowest _id.
		adapter = new DB_Adapter(this, db.rawQuery("SELECT * FROM led_list ORDER BY _id ASC", null));
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A delete swaps the adapter's cursor, so the row is read from the current one.
		Cursor cursor = adapter.getCursor();
		// Puts the cursor on the tapped row, which the Led constructor reads without moving it.
		cursor.moveToPosition(position);
		new DisplayDlg(this, new Led(this, cursor)).show();
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database it came from, and the helper last.
		adapter.getCursor().close();
		db.close();
		mHelper.close();
		super.onDestroy();
	}
}
