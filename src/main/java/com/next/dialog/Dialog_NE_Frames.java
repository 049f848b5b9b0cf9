/*
 * Shows frame thumbnails in a three-column grid backed by a list held in a field. The adapter
 * reads that field on every call, so setList can later swap in a new list and refresh the grid. A
 * tap closes the dialog, then passes the tapped NE_Photo to the listener. Thumbnails load through
 * Picasso from one address, with a second address tried on error.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.animalphotoframes.R;
import com.next.bean.NE_Photo;
import com.next.funstion.NE_Fun_Convester;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A title and a grid of frame thumbnails; a tap hands the frame on and closes the dialog.
 */
public class Dialog_NE_Frames extends Dialog {
	public interface ReadyListener {
		void onItemClick(NE_Photo nE_Photo);
	}

	private Activity mActivity;
	private TextView tvwTitle;
	private List<NE_Photo> list = new ArrayList<NE_Photo>();
	private BaseAdapter adapter;

	public Dialog_NE_Frames(final Activity mActivity, List<NE_Photo> list, final ReadyListener readyListener) {
		super(mActivity);
		this.mActivity = mActivity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_grid);
		tvwTitle = (TextView) findViewById(R.id.tvwTitle);
		// A null list keeps the empty ArrayList from the field, so the grid starts with zero cells
		// instead of failing on size().
		if (list != null) {
			this.list = list;
		}
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				// This reads the field through Dialog_NE_Frames.this rather than the constructor's
				// parameter, so the count follows a list given later to setList.
				return Dialog_NE_Frames.this.list.size();
			}

			@Override
			public Object getItem(int position) {
				return Dialog_NE_Frames.this.list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused. Each cell is a 90 dp square; at density 2.0 that is
				// 90 * 2.0 + 0.5 = 180.5, cut to 180 px.
				ImageView img = convertView == null ? new ImageView(mActivity) : (ImageView) convertView;
				int size = NE_Fun_Convester.getDP(mActivity, 90);
				img.setLayoutParams(new AbsListView.LayoutParams(size, size));
				loadThumb(img, (NE_Photo) getItem(position));
				return img;
			}
		};
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setNumColumns(3);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// adapter.getItem reads the current list, so after setList the tapped position is
				// looked up in the new list.
				readyListener.onItemClick((NE_Photo) adapter.getItem(position));
			}
		});
	}

	/**
	 * Loads the thumbnail from the first host, and from the second when the first fails.
	 */
	private void loadThumb(final ImageView img, final NE_Photo photo) {
		Picasso.with(mActivity).load(photo.getUrlThuml()).placeholder(R.drawable.progress_animation)
				.into(img, new Callback() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError() {
						// Only one fallback is tried: this second load has no callback of its own.
						Picasso.with(mActivity).load(photo.getUrlThumlAT())
								.placeholder(R.drawable.progress_animation).into(img);
					}
				});
	}

	/**
	 * Must be called after the constructor has bound tvwTitle. The list object itself is kept, so
	 * later changes to it show on the next refresh.
	 */
	public void setList(String name, List<NE_Photo> list) {
		tvwTitle.setText(name);
		this.list = list;
		adapter.notifyDataSetChanged();
	}
}
