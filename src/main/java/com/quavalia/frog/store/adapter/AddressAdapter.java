/*
 * Binds each AddressBean to a row with consignee, phone, a combined area and detail address, a
 * default checkbox and edit and delete buttons. The list it holds is the caller's own object,
 * which AddressAdminActivity also exposes statically, so the row listeners and tasks change that
 * list and then call notifyDataSetChanged here. deleteAddress and setDefaultAddress start the
 * server tasks, which report back through this adapter's context.
 */
package com.quavalia.frog.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AddressBean;

import java.util.ArrayList;

public final class AddressAdapter extends BaseAdapter {
	Context context;
	/**
	 * Id of the default address, set while binding a row marked "1" and by DefaultCheckListener;
	 * it tells whether unchecking a box clears the current default.
	 */
	String defaultAddressId;
	private ArrayList<AddressBean> addresses;

	public AddressAdapter(Context context, ArrayList<AddressBean> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	public final void deleteAddress(String addressId, int position) {
		new DeleteAddressTask(this, position, addressId);
	}

	public final void setDefaultAddress(String addressId, String operation) {
		new SetDefaultAddressTask(this, addressId, operation);
	}

	@Override
	public final int getCount() {
		return this.addresses.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the AddressBean.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		AddressViewHolder holder;
		if (view == null) {
			holder = new AddressViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_address_layout, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.address_name_text);
			holder.phoneView = (TextView) view
					.findViewById(R.id.address_phone_text);
			holder.addressView = (TextView) view
					.findViewById(R.id.address_address_text);
			holder.defaultCheck = (CheckBox) view
					.findViewById(R.id.address_default_checkbox);
			holder.editButton = (TextView) view
					.findViewById(R.id.address_edit_button);
			holder.deleteButton = (TextView) view
					.findViewById(R.id.address_delete_button);
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}
		// The bean fetched here is the same object the row listeners capture and modify.
		AddressBean address = addresses.get(position);
		holder.nameView.setText(address.getConsignee());
		holder.phoneView.setText(address.getPhone());
		// Spaces are removed from the area before the check. Example: area "X Y" becomes "XY";
		// detail "XY Road 1" is shown as is, while detail "Road 1" becomes "XYRoad 1". A null area
		// or detail throws.
		String area = address.getArea().replaceAll(" ", "");
		if (address.getDetailedAddress().contains(area)) {
			holder.addressView.setText(address.getDetailedAddress());
		} else {
			holder.addressView.setText(new StringBuilder(String.valueOf(area))
					.append(address.getDetailedAddress()).toString());
		}
		// The recycled row's listener is dropped first, so showing this row's box sends nothing.
		holder.defaultCheck.setOnCheckedChangeListener(null);
		// Only rows being bound update this, so it holds the last bound default row, not the
		// result of a scan of the whole list.
		if (address.getIsDefault().equals("1")) {
			defaultAddressId = address.getAddressId();
		}
		holder.defaultCheck.setChecked(address.getIsDefault().equals("1"));
		holder.defaultCheck.setTag(Integer.valueOf(position));
		holder.defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(
				this, address));
		// Each bind creates new listeners capturing this position and bean, so a recycled row
		// never acts on its previous address.
		holder.deleteButton
				.setOnClickListener(new DeleteClickListener(this, address, position));
		holder.editButton.setOnClickListener(new EditClickListener(this,
				position, address));
		return view;
	}
}
