/*
 * Binds each row of a cursor over the led_list table to a list row, showing arg10 (joined with
 * arg11 when arg13 is 1) in the color held in arg1, with a delete button. The constructor resolves
 * column indexes once, and getView moves the shared cursor to each position before reading by
 * those indexes. Confirming a delete removes the row by _id, reopens Led_List's static helper and
 * database, requeries the table in _id order and passes the new cursor to cursorUpate, which
 * redraws the list. The count comes from the cursor, and item and id are just the position.
 */
package com.garnomex.display.database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnomex.display.Main;
import com.garnomex.display.R;
import com.garnomex.display.activity.Led_List;

public class DB_Adapter extends BaseAdapter {
	private static final String TAG = "dibuging";

	private ImageView deleteBtn;
	private Context context;
	private LayoutInflater Inflater;
	private RelativeLayout childLinear;
	private TextView content;
	private Cursor cursor;
	private int section_check;
	private int message, message2, font_Color;

	/**
	 * Scale factors against an 800x480 layout; on a 1600x960 window both are 2.0, so the delete
	 * button becomes 142x90.
	 */
	float width_P = Main.window_width / 800.0f, height_P = Main.window_height / 480.0f;

	public DB_Adapter(Context context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
		Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Indexes are read once here, so every cursor later given to cursorUpate must have the
		// same column layout, as the SELECT * requery does; getColumnIndex returns -1 for a
		// missing column.
		section_check = cursor.getColumnIndex("arg13");
		message = cursor.getColumnIndex("arg10");
		message2 = cursor.getColumnIndex("arg11");
		font_Color = cursor.getColumnIndex("arg1");
	}

	/**
	 * Swaps in a new cursor without closing the old one and asks the list to call getCount and
	 * getView again.
	 */
	public void cursorUpate(Cursor cursor) {
		this.cursor = cursor;

		notifyDataSetChanged();
	}

	public Cursor getCursor() {
		return this.cursor;
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 캐쉬 처리
		boolean inflated = convertView == null;
		if (inflated) {
			convertView = Inflater.inflate(R.layout.led_list_child, parent, false);
		}

		childLinear = convertView.findViewById(R.id.light_list_child_id);
		content = convertView.findViewById(R.id.list_child_text);
		deleteBtn = convertView.findViewById(R.id.del);

		cursor.moveToPosition(position);

		// arg13 and arg1 are TEXT columns read with getInt, so SQLite converts them; arg1 is used
		// directly as an ARGB color.
		int _section_check = cursor.getInt(section_check);
		int _font_Color = cursor.getInt(font_Color);
		String _message = cursor.getString(message);
		if (_section_check == 1) {
			String _message2 = cursor.getString(message2);
			content.setText(_message + "     " + _message2);
		} else {
			content.setText(_message);
		}
		content.setTextColor(_font_Color);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) deleteBtn
				.getLayoutParams();
		if (inflated) {
			// Only a new row's margin is scaled; a reused row already holds the scaled one.
			lp.topMargin = (int) (lp.topMargin * height_P);
		}
		// Width and height are set to absolute scaled values, so re-applying them on a reused row
		// gives the same size, unlike the top margin.
		lp.width = (int) (71 * width_P);
		lp.height = (int) (45 * height_P);
		deleteBtn.setLayoutParams(lp);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Other rows' getView calls move the shared cursor, so it is repositioned before
				// reading this row's _id.
				cursor.moveToPosition(position);
				int ColumnIndex_id = cursor.getColumnIndex("_id");
				// The id is taken at click time, before the dialog, so the confirm button deletes
				// the row that was tapped.
				final int value_id = cursor.getInt(ColumnIndex_id);
				new AlertDialog.Builder(context)
						.setMessage(context.getString(R.string.text5))
						.setPositiveButton(context.getString(R.string.text6),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										Led_List.db.execSQL("DELETE FROM led_list where _id = '" + value_id
												+ "';");
										cursor.close();
										Led_List.db.close();

										Led_List.mHelper.close();

										// The new helper and database go into Led_List's static
										// fields, so other code reading Led_List.db uses the
										// reopened connection.
										Led_List.mHelper = new LedDBHelper(context,
												"LED3", null, 1);
										Led_List.db = Led_List.mHelper.getWritableDatabase();
										cursor = Led_List.db.rawQuery(
												"SELECT * FROM led_list ORDER BY _id ASC",
												null);
										cursorUpate(cursor);
									}

								})
						.setNegativeButton(context.getString(R.string.text7), null).show();
			}

		});
		return convertView;
	}

}
