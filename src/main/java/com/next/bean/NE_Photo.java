/*
 * Describes an image by its thumbnail and full paths and builds URLs from them. Non-asset photos
 * get one of the shared static prefixes photobucket or atsoftware, followed by folder; asset
 * photos return their paths unchanged. Calling either AT getter switches the instance to the
 * atsoftware form for all later getUrlThuml and getUrlFull calls, so call order changes the
 * results.
 */
package com.next.bean;

public class NE_Photo {
	private int verCode = 0;
	private String folder = "";
	/**
	 * Shared by every instance and read on each call. If it is unset, string concatenation puts
	 * the text "null" at the front.
	 */
	public static String photobucket;
	public static String atsoftware;
	/**
	 * Removed from paths in the atsoftware form, so "a~original.jpg" becomes "a.jpg".
	 */
	private String original = "~original";

	private String urlThuml;
	private String urlFull;
	boolean isAsset = false;
	boolean isS2 = false;

	public NE_Photo(int verCode, String urlThuml, String urlFull, String folder) {
		this.urlThuml = urlThuml;
		this.urlFull = urlFull;
		this.verCode = verCode;
		this.folder = folder;

	}

	public NE_Photo(String urlThuml, String urlFull, String folder) {
		this.urlThuml = urlThuml;
		this.urlFull = urlFull;
		this.folder = folder;
	}

	public NE_Photo(String url) {
		this.urlThuml = url;
		this.urlFull = url;
		isAsset = true;
	}

	/**
	 * The flag is never read: every call marks the photo as an asset and leaves folder empty.
	 */
	public NE_Photo(String urlThuml, String urlFull, Boolean flag) {
		this.urlThuml = urlThuml;
		this.urlFull = urlFull;
		isAsset = true;
	}

	public NE_Photo(String url, String folder) {
		this.urlThuml = url;
		this.urlFull = url;
		this.folder = folder;
	}

	public String getUrlThuml() {
		if (!isAsset) {
			if (!isS2) {
				return  photobucket + folder + urlThuml;
			} else {
				return  atsoftware + folder
						+ urlThuml.replace(original, "");
			}
		} else {
			return  urlThuml;
		}
	}

	public String getUrlFull() {
		if (!isAsset) {
			if (!isS2) {
				return photobucket + folder + urlFull;
			} else {
				return atsoftware + folder
						+ urlFull.replace(original, "");
			}
		} else {
			return  urlFull;
		}
	}

	public String getUrlThumlAT() {
		// This assignment persists, so getUrlThuml and getUrlFull also switch to the atsoftware
		// form afterwards.
		isS2 = true;
		return  atsoftware + folder
				+ urlThuml.replace(original, "");
	}

	public String getUrlFullAT() {
		isS2 = true;
		return  atsoftware + folder
				+ urlFull.replace(original, "");
	}

	/**
	 * Returns the stored full path with no prefix, whatever isAsset or isS2 hold.
	 */
	public String getUrl() {
		return urlFull;
	}

	public int getVerCode() {
		return verCode;
	}

	public boolean isAsset() {
		return isAsset;
	}

	public void setAsset(boolean isAsset) {
		this.isAsset = isAsset;
	}

}
