package com.next.store;

import android.content.Context;

import com.next.bean.NE_AdsApps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app list read from the store server.
 */
public class NE_Store_Main {
	private List<NE_AdsApps> listApps;

	public NE_Store_Main(List<NE_AdsApps> listApps) {
		this.listApps = listApps;
	}

	/**
	 * Enabled apps that are not installed and may show in this package, in random order.
	 */
	public List<NE_AdsApps> getListAdsApp(Context context) {
		List<NE_AdsApps> list = getListNoRandom(context);
		Collections.shuffle(list);
		return list;
	}

	/**
	 * The same apps as getListAdsApp, in list order.
	 */
	public List<NE_AdsApps> getListNoRandom(Context context) {
		String packageName = context.getPackageName();
		List<NE_AdsApps> list = new ArrayList<NE_AdsApps>();
		for (NE_AdsApps app : listApps) {
			if (app.isEnable() && !NE_Installer.isInstalled(context, app.getPackageName())
					&& !app.getDontShowIn().contains(packageName)
					&& (app.getOnlyShowIn().isEmpty() || app.getOnlyShowIn().contains(packageName))) {
				list.add(app);
			}
		}
		return list;
	}
}
