/*
 * Shows the store apps in a single-column list, each with an icon loaded by Picasso and its name1
 * text. The apps come from getListNoRandom on NE_Store_Common.appCenter, which keeps enabled,
 * not-installed apps allowed in this package, in list order. A tap hands the package name and id
 * to NE_Installer, which launches the app or opens its store page.
 */
package com.next.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.animalphotoframes.R;
import com.next.bean.NE_AdsApps;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the loaded store list; a tap opens the app, or its store page.
 */
public class NE_StoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// appCenter stays null until NE_CheckUpdate has loaded a list, and the screen then shows
		// the NoApps label.
		final List<NE_AdsApps> apps = NE_Store_Common.appCenter == null ? new ArrayList<NE_AdsApps>()
				: NE_Store_Common.appCenter.getListNoRandom(this);
		TextView tvwEmpty = (TextView) findViewById(R.id.tvwEmpty);
		tvwEmpty.setText(R.string.NoApps);
		tvwEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setNumColumns(1);
		gridView.setAdapter(new ArrayAdapter<NE_AdsApps>(this, R.layout.item_icon_text, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.item_icon_text, parent, false);
				}
				NE_AdsApps app = getItem(position);
				// Picasso replaces any pending request for a recycled row's ImageView, so an old
				// icon does not land on a reused row.
				Picasso.with(NE_StoreActivity.this).load(app.getIconUrl())
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) convertView.findViewById(R.id.imgIcon));
				((TextView) convertView.findViewById(R.id.tvwName)).setText(app.getName1());
				return convertView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same list backs the adapter, so the position matches the tapped row.
				NE_AdsApps app = apps.get(position);
				new NE_Installer(NE_StoreActivity.this).goTOAppGP(app.getPackageName(), app.getPackageId());
			}
		});
	}
}
