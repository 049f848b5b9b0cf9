/*
 * A serializable record of one promoted app: its names, messages, image list, package identifiers,
 * display flags and targeting strings. The constructor turns the icon and both banner paths into
 * URLs, prefixing NE_Store_Common.hostName when a path contains no "http", so that static should
 * be set before entries are built. BannerNE reads the icon URL, first name and package fields to
 * draw its house banner.
 */
package com.next.bean;

import com.next.store.NE_Store_Common;

import java.io.Serializable;
import java.util.List;

public class NE_AdsApps implements Serializable {

	private static final long serialVersionUID = 1L;

	private int maxRandom;
	private String iconUrl;
	private String bannerUrl;
	private String bannerUrlBig;
	private String packageName;
	private String packageId;
	private String name1;
	private String name2;
	private String mes1;
	private String mes2;
	private String iconShortcut;
	private String dontShowIn;
	private String onlyShowIn;
	private List<String> listImgs;
	private int id;
	private int priority;
	private boolean isPopup;
	private boolean isShortcut;
	private boolean isBanner;
	private boolean isBannerBig;
	private boolean isIcon;
	private boolean enable;

	/**
	 * The parameters are positional and many share a type, so argument order must match exactly,
	 * for example name1 before name2 and mes1 before mes2. icon, bannerUrl and bannerUrlBig must
	 * be non-null because contains is called on each.
	 */
	public NE_AdsApps(int id,int maxRandom, boolean isPopup,
			boolean isShortcut,boolean enable,boolean isIcon,String icon,String iconShortcut,String packageName,String packageId,String name1,String name2,String mes1,String mes2,List<String> listImgs,
					  int priority,String dontShowIn,String onlyShowIn,boolean isBaner,String bannerUrl,boolean isBannerBig,String bannerUrlBig) {
		this.id=id;
		this.maxRandom=maxRandom;
		this.isPopup = isPopup;
		this.isBanner = isBaner;
		this.isBannerBig = isBannerBig;
		this.isShortcut = isShortcut;
		this.isIcon = isIcon;
		this.enable=enable;
		this.priority=priority;
		this.dontShowIn=dontShowIn;
		this.onlyShowIn=onlyShowIn;
		// The test is a substring match anywhere in the path. A path without "http", such as
		// "img/a.png", becomes hostName + "img/a.png" with no separator added.
		if (icon.contains("http"))
			iconUrl = icon;
		else
			iconUrl = NE_Store_Common.hostName + icon;

			if (bannerUrl.contains("http"))
				this.bannerUrl = bannerUrl;
			else
				this.bannerUrl = NE_Store_Common.hostName + bannerUrl;

		if (bannerUrlBig.contains("http"))
			this.bannerUrlBig = bannerUrlBig;
		else
			this.bannerUrlBig = NE_Store_Common.hostName + bannerUrlBig;

		// iconShortcut is stored raw, without the hostName prefix applied to the other images.
		this.iconShortcut=iconShortcut;
		this.packageName = packageName;
		this.packageId = packageId;
		this.name1 = name1;
		this.name2 = name2;
		this.mes1 = mes1;
		this.mes2 = mes2;
		this.listImgs = listImgs;
	}

	public int getId() {
		return id;
	}

	public int getMaxRandom() {
		return maxRandom;
	}

	public boolean isPopup() {
		return isPopup;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getPackageId() {
		return packageId;
	}
	public String getName1() {
		return name1;
	}
	public String getName2() {
		return name2;
	}
	public String getMes1() {
		return mes1;
	}
	public String getMes2() {
		return mes2;
	}
	public List<String> getListImgs() {
		return listImgs;
	}

	public boolean isShortcut() {
		return isShortcut;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getIconShortcut() {
		return iconShortcut;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getDontShowIn() {
		return dontShowIn;
	}

	public void setDontShowIn(String dontShowIn) {
		this.dontShowIn = dontShowIn;
	}

	public String getOnlyShowIn() {
		return onlyShowIn;
	}

	public void setOnlyShowIn(String onlyShowIn) {
		this.onlyShowIn = onlyShowIn;
	}

	public boolean isBanner() {
		return isBanner;
	}

	public void setBanner(boolean isBanner) {
		this.isBanner = isBanner;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	/**
	 * Unlike the constructor, this setter and setBannerUrlBig store the value with no hostName
	 * prefix.
	 */
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public boolean isIcon() {
		return isIcon;
	}

	public void setIcon(boolean isIcon) {
		this.isIcon = isIcon;
	}

	public boolean isBannerBig() {
		return isBannerBig;
	}

	public void setBannerBig(boolean isBannerBig) {
		this.isBannerBig = isBannerBig;
	}

	public String getBannerUrlBig() {
		return bannerUrlBig;
	}

	public void setBannerUrlBig(String bannerUrlBig) {
		this.bannerUrlBig = bannerUrlBig;
	}
}
