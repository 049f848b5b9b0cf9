/*
 * Builds a new list of five named border colours on each call, so a caller that changes its list
 * does not affect the next caller.
 */
package com.next.data;

import android.graphics.Color;

import com.next.bean.NE_Sms;

import java.util.ArrayList;
import java.util.List;

public class NE_Mana_Border {
	/**
	 * The border colours offered by the Border entry.
	 */
	public static List<NE_Sms> frameList() {
		List<NE_Sms> list = new ArrayList<NE_Sms>();
		list.add(new NE_Sms("White", Color.WHITE));
		list.add(new NE_Sms("Black", Color.BLACK));
		list.add(new NE_Sms("Red", Color.RED));
		list.add(new NE_Sms("Blue", Color.BLUE));
		list.add(new NE_Sms("Yellow", Color.YELLOW));
		return list;
	}
}
