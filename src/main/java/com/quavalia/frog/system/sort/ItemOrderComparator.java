/*
 * Raw comparator over ContactBean; any other object fails the cast with ClassCastException.
 */
package com.quavalia.frog.system.sort;

import com.quavalia.frog.im.bean.ContactBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 *
 * 排序器：类型为"2"的排在前面并按权重从大到小排序，其余按拼音排序。
 *
 */
@SuppressWarnings("rawtypes")
public final class ItemOrderComparator implements Comparator {

    @Override
    public final int compare(Object entity1, Object entity2) {
        int ret = -1;
        ContactBean item1 = (ContactBean) entity1;
        ContactBean item2 = (ContactBean) entity2;
        // The outer test fails only when item1 is type "2" and item2 is not, which leaves ret at
        // -1. For example, types "2" and "1" give -1, and item1 sorts first.
        if ((!item1.getType().equals("2")) || (item2.getType().equals("2"))) {
            if ((!item1.getType().equals("2")) && (item2.getType().equals("2"))) {
                ret = 1;
            } else if ((item1.getType().equals("2")) && (item2.getType().equals("2"))) {
                // Weights must be decimal integer strings, or Integer.parseInt throws
                // NumberFormatException. Equal weights return 0 without consulting pinyin.
                int val1 = Integer.parseInt(item1.getWeight());
                int val2 = Integer.parseInt(item2.getWeight());
                if (val1 > val2) {
                    ret = -1;
                } else if (val1 == val2) {
                    ret = 0;
                } else {
                    ret = 1;
                }
            } else {
                // Reached only when neither item is type "2"; the collator for Locale.CHINA orders
                // the pinyin strings.
                ret = Collator.getInstance(Locale.CHINA).compare(item1.getPinyin(), item2.getPinyin());
            }
        }
        return ret;
    }
}
