/*
 * Builds a new list of four preset captions on each call. None carries a colour, so each colour
 * reads as zero and Dialog_NE_SmsList shows the rows uncoloured.
 */
package com.next.data;

import com.next.bean.NE_Sms;

import java.util.ArrayList;
import java.util.List;

public class NE_Mana_Sms {
	/**
	 * The captions offered by the Text entry.
	 */
	public static List<NE_Sms> listMessage() {
		List<NE_Sms> list = new ArrayList<NE_Sms>();
		list.add(new NE_Sms("I love my pet"));
		list.add(new NE_Sms("Best friends forever"));
		list.add(new NE_Sms("Happy birthday!"));
		list.add(new NE_Sms("So cute!"));
		return list;
	}
}
