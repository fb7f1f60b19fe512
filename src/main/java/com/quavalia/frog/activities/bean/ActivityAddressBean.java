package com.quavalia.frog.activities.bean;

/**
 * <p>Description:活动地址信息类</p>
 */
public final class ActivityAddressBean
{
	/** 区域编码 */
	private String areaCode;
	/** 省份 */
	private String province;
	/** 城市 */
	private String city;
	/** 区域 */
	private String district;
	/** 街道 */
	private String street;
	/** 地址详细信息 */
	private String detailAddress;
	
	/**
	 * A plain holder with no parsing. It is not Serializable, so it cannot be stored through
	 * putSerializable. Fields stay null until set.
	 */
	public final String getAreaCode() {
		return areaCode;
	}
	public final void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public final String getProvince() {
		return province;
	}
	public final void setProvince(String province) {
		this.province = province;
	}
	public final String getCity() {
		return city;
	}
	public final void setCity(String city) {
		this.city = city;
	}
	public final String getDistrict() {
		return district;
	}
	public final void setDistrict(String district) {
		this.district = district;
	}
	public final String getStreet() {
		return street;
	}
	public final void setStreet(String street) {
		this.street = street;
	}
	public final String getDetailAddress() {
		return detailAddress;
	}
	public final void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
}
