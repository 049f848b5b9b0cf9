/*
 * Lets the user pick one NE_Sms from a single-column grid. Each row shows the entry's text; an
 * entry with a non-zero colour also gets that colour as its background and a readable text colour.
 * A tap closes the dialog and hands the entry to the listener.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.next.animalphotoframes.R;
import com.next.bean.NE_Sms;

import java.util.List;

/**
 * A list of texts (or of border colours, each shown in its colour) to pick one from.
 */
public class Dialog_NE_SmsList extends Dialog {
	public interface ReadyListener {
		void onItemClick(NE_Sms sms);
	}

	public Dialog_NE_SmsList(Activity mActivity, String title, final List<NE_Sms> list,
			final ReadyListener readyListener) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_grid);
		((TextView) findViewById(R.id.tvwTitle)).setText(title);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setNumColumns(1);
		// simple_list_item_1 is a TextView, which the cast in getView relies on. setText below
		// replaces the adapter's default toString text.
		gridView.setAdapter(new ArrayAdapter<NE_Sms>(mActivity, android.R.layout.simple_list_item_1, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				NE_Sms sms = getItem(position);
				row.setText(sms.getText());
				int color = sms.getColor();
				// Zero marks a text-only entry, such as a caption from NE_Mana_Sms.
				if (color != 0) {
					row.setBackgroundColor(color);
					// Light backgrounds get black text. White sums to 255*3 = 765 and yellow to
					// 255+255+0 = 510, both over 380. Red, blue and black sum to 255, 255 and 0,
					// so they get white text.
					row.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 380 ? Color.BLACK : Color.WHITE);
				}
				return row;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				readyListener.onItemClick(list.get(position));
			}
		});
	}
}
