/*
 * Builds a two-level list from Drawable_Resource's animation groups, with a numbered label for
 * each group and item, and on a child tap stores the tap's positions in static i and j before
 * showing DisplayDlg2. The labels carry only numbers, so the list positions must line up with
 * get_ARRAY_ARRAY_ANI's indexes.
 */
package com.garnomex.display.activity;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.garnomex.display.R;
import com.garnomex.display.activity.led.DisplayDlg2;
import com.garnomex.display.resource.Drawable_Resource;
import com.garnomex.display.resource.object.SubIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists the light-stick animations by group and item. The chosen indexes stay in i and j, where
 * DisplayDlg2 reads them.
 */
public class Creat_Light_Stick extends ExpandableListActivity {
	/**
	 * Zero-based group and item positions of the last tap; the second item of the second group
	 * gives 1 and 1.
	 */
	public static int i;
	public static int j;

	private static final String NAME = "name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// groups and items are parallel: items.get(g) holds the children of groups.get(g), as
		// SimpleExpandableListAdapter requires.
		List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> items = new ArrayList<List<Map<String, String>>>();
		ArrayList<ArrayList<SubIndex>> animations = Drawable_Resource.getInstance().get_ARRAY_ARRAY_ANI();
		for (int group = 0; group < animations.size(); group++) {
			// group + 1 makes the labels one-based, so group 0 shows the stick_group string
			// formatted with 1.
			groups.add(Collections.singletonMap(NAME, getString(R.string.stick_group, group + 1)));
			List<Map<String, String>> group_items = new ArrayList<Map<String, String>>();
			for (int item = 0; item < animations.get(group).size(); item++) {
				group_items.add(Collections.singletonMap(NAME, getString(R.string.stick_item, item + 1)));
			}
			items.add(group_items);
		}
		// from and to map the single "name" key onto the built-in layouts' text1 view, for groups
		// and children alike.
		String[] from = { NAME };
		int[] to = { android.R.id.text1 };
		setListAdapter(new SimpleExpandableListAdapter(this,
				groups, android.R.layout.simple_expandable_list_item_1, from, to,
				items, android.R.layout.simple_list_item_1, from, to));
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// Assigned before the dialog is created and shown, so it sees this tap's positions, not
		// those of the tap before.
		i = groupPosition;
		j = childPosition;
		new DisplayDlg2(this).show();
		// true marks the click as handled.
		return true;
	}
}
