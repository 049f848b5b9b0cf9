package com.next.bean;

/**
 * One text entry: a caption, or for borders a colour's name and value.
 */
public class NE_Sms {
	private String text;
	private int color;

	public NE_Sms(String text) {
		this.text = text;
	}

	public NE_Sms(String text, int color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public int getColor() {
		return color;
	}
}
