/*
 * Binds a list of NE_HL entries to rows of the item_icon_text layout for an AdapterView. getView
 * reuses a recycled row when one is passed, then sets the icon and name, hides the name for
 * headers and sets the row's opacity. The list is kept as given and not copied, so entries the
 * owner adds later show once the view redraws.
 */
package com.next.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.animalphotoframes.R;
import com.next.bean.NE_HL;

import java.util.List;

/**
 * The editor's function bar: a header shows its image alone, an entry its icon and name, dimmed
 * while it is locked.
 */
public class NE_Adapter_HL1 extends BaseAdapter {
	private Context mContext;
	private List<NE_HL> list;

	public NE_Adapter_HL1(Context mContext, List<NE_HL> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different entry once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_icon_text, parent, false);
		}
		NE_HL hl = list.get(position);
		((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(hl.getIcon());
		TextView tvwName = (TextView) convertView.findViewById(R.id.tvwName);
		tvwName.setText(hl.getName());
		tvwName.setVisibility(hl.isHeader() ? View.GONE : View.VISIBLE);
		// Headers always stay fully opaque. Other entries are opaque only while active and drop to
		// 0.4 otherwise.
		convertView.setAlpha(hl.isHeader() || hl.isActive() ? 1f : 0.4f);
		return convertView;
	}
}
