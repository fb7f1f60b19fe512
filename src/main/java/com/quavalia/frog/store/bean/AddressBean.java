/*
 * Holds one delivery address as plain strings copied from the server reply, one field per reply
 * key. It is Serializable, which lets SubmitOrderCallback put it into a Bundle.
 * DialogConfirmCallback reads its addressId to choose between the empty-address toast and
 * loadAddress.
 */
package com.quavalia.frog.store.bean;

import java.io.Serializable;

public final class AddressBean implements Serializable {
	//n_address_id
	private String addressId;
	//c_consignee
	private String consignee;
	//c_phone
	private String phone;
	//c_area
	private String area;
	//c_detailed_address
	private String detailedAddress;
	//c_zip_code
	private String zipCode;
	//c_is_default
	private String isDefault;

	public final String getAddressId() {
		return addressId;
	}
	public final void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public final String getConsignee() {
		return consignee;
	}
	public final void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getArea() {
		return area;
	}
	public final void setArea(String area) {
		this.area = area;
	}
	public final String getDetailedAddress() {
		return detailedAddress;
	}
	public final void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}
	public final String getZipCode() {
		return zipCode;
	}
	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * isDefault keeps the c_is_default text as returned, and no boolean conversion happens here.
	 */
	public final String getIsDefault() {
		return isDefault;
	}
	public final void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * The output uses the labels detailed_address and zip_code rather than the field names.
	 */
	@Override
	public final String toString() {
		return "AddressBean [addressId=" + addressId + ", consignee=" + consignee
				+ ", phone=" + phone + ", area=" + area + ", detailed_address="
				+ detailedAddress + ", zip_code=" + zipCode + ", isDefault="
				+ isDefault + "]";
	}
}
