package com.next.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.next.funstion.NE_Fun_Pref;

import java.util.List;

/**
 * One entry of the editor's function bar: a section header (icon only), an action with a
 * listener (locked ones start inactive), an entry of a given type, or a list of texts to pick.
 */
public class NE_HL {
	public interface ReadyListener {
		void onItemClick(View baseAdapter, int position, NE_HL objHL);

		void onClick(View v, NE_HL objHL);
	}

	private String name;
	private int icon;
	private int type;
	private boolean lock;
	private boolean header;
	private ReadyListener readyListener;
	private Context context;
	private List<NE_Sms> listSms;

	public NE_HL(int icon) {
		this.icon = icon;
		this.header = true;
	}

	public NE_HL(String name, int icon, ReadyListener readyListener, Activity mActivity, boolean lock) {
		this.name = name;
		this.icon = icon;
		this.readyListener = readyListener;
		this.context = mActivity;
		this.lock = lock;
	}

	public NE_HL(String name, int icon, int type) {
		this.name = name;
		this.icon = icon;
		this.type = type;
	}

	public NE_HL(String name, int icon, ReadyListener readyListener, Activity mActivity, List<NE_Sms> listSms) {
		this(name, icon, readyListener, mActivity, false);
		this.listSms = listSms;
	}

	public NE_HL(String name, int icon, List<NE_Sms> listSms, int type, ReadyListener readyListener) {
		this(name, icon, type);
		this.listSms = listSms;
		this.readyListener = readyListener;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public int getType() {
		return type;
	}

	public boolean isHeader() {
		return header;
	}

	public ReadyListener getReadyListener() {
		return readyListener;
	}

	public List<NE_Sms> getListSms() {
		return listSms;
	}

	/**
	 * A locked entry is active once it has been unlocked; the others always are.
	 */
	public boolean isActive() {
		return !lock || new NE_Fun_Pref(context).getBoolean("KEY_ACTIVE_" + name, false);
	}

	public void setActive(Context context, boolean active) {
		new NE_Fun_Pref(context).set("KEY_ACTIVE_" + name, active);
	}
}
