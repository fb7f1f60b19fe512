/*
 * Sorts UserBean objects by their getPinyin strings, using a Collator for Locale.CHINA. Both
 * arguments must be UserBean, or the casts throw ClassCastException.
 */
package com.quavalia.frog.associtation.util;

import com.quavalia.frog.system.bean.UserBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 根据中文名称拼音排序
 * 
 */
public final class ChineseNameComparator implements Comparator {

	@Override
	public final int compare(final Object o1, final Object o2) {
		UserBean user1 = (UserBean) o1;
		UserBean user2 = (UserBean) o2;
		Collator collator = Collator.getInstance(Locale.CHINA);
		return collator.compare(user1.getPinyin(), user2.getPinyin());
	}
}
