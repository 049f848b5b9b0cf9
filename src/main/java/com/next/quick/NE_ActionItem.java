/*
 * Immutable holder of the action id passed to the click listener, plus the string and drawable
 * resource ids used for the row's title and icon.
 */
package com.next.quick;

/**
 * One item of an NE_QuickAction menu.
 */
public class NE_ActionItem {
	private int actionId;
	private int titleRes;
	private int iconRes;

	public NE_ActionItem(int actionId, int titleRes, int iconRes) {
		this.actionId = actionId;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	public int getActionId() {
		return actionId;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}
}
