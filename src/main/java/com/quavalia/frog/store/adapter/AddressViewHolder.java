/*
 * Holds one address row's views, found once and kept in the row's tag for reuse.
 */
package com.quavalia.frog.store.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class AddressViewHolder {
	TextView nameView; //收货人姓名
	TextView phoneView; //收货人电话
	TextView addressView; //收货人地址
	CheckBox defaultCheck;
	TextView deleteButton; //删除按钮
	TextView editButton; //编辑按钮

	AddressViewHolder(AddressAdapter adapter) {
	}
}
