/*
 * Orders phone contacts by descending state, then by pinyin under the Chinese collator. For
 * example, states 2 and 1 give -1, putting the state-2 contact first. Objects that are not
 * PhoneContactBean fail the cast with ClassCastException.
 */
package com.quavalia.frog.system.image;

import com.quavalia.frog.im.bean.PhoneContactBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public final class ContactSortComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		int ret = 1;
		PhoneContactBean item1 = (PhoneContactBean) o1;
		PhoneContactBean item2 = (PhoneContactBean) o2;
		if (item1.getState() > item2.getState()) {
			ret = -1;
		} else if (item1.getState() == (item2.getState())) {
			ret = Collator.getInstance(Locale.CHINA).compare(item1.getPinyin(),
					item2.getPinyin());
		} else {
			ret = 1;
		}
		return ret;
	}

}
