/*
 * Builds a focusable PopupWindow around one LinearLayout. addActionItem inflates a row and appends
 * it, setOnActionItemClickListener may be called at any time before a tap, and show drops the
 * popup below the anchor.
 */
package com.next.quick;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.next.animalphotoframes.R;

/**
 * A popup list of action items (icon and title) shown under an anchor view. A tap on an item
 * calls the listener and closes the popup.
 */
public class NE_QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(NE_QuickAction source, int pos, int actionId);
	}

	private Activity mActivity;
	private LinearLayout track;
	private PopupWindow popup;
	private OnActionItemClickListener listener;

	public NE_QuickAction(Activity mActivity, int orientation) {
		this.mActivity = mActivity;
		track = new LinearLayout(mActivity);
		// 0 means horizontal. Any other value means vertical.
		track.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		track.setBackgroundColor(mActivity.getResources().getColor(R.color.background));
		popup = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable together with outside touch lets a tap outside the popup dismiss
		// it.
		popup.setBackgroundDrawable(new ColorDrawable());
		popup.setOutsideTouchable(true);
	}

	public void addActionItem(final NE_ActionItem item) {
		// The row's index is the number of rows already added: the first item gets 0, the second
		// 1.
		final int pos = track.getChildCount();
		View row = mActivity.getLayoutInflater().inflate(R.layout.item_icon_text, track, false);
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(item.getIconRes());
		((TextView) row.findViewById(R.id.tvwName)).setText(item.getTitleRes());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after adding items still applies.
				// With none set, the tap only closes the popup.
				if (listener != null) {
					listener.onItemClick(NE_QuickAction.this, pos, item.getActionId());
				}
				popup.dismiss();
			}
		});
		track.addView(row);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}
}
