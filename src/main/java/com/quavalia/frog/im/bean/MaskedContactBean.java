/*
 * Holds a contact's number, id and nickname together with the phone text to show. setDisplayPhone
 * picks that text from the value it is given, the stored phoneNumber, or a masked rawPhone.
 */
package com.quavalia.frog.im.bean;

import com.github.mikephil.charting.charts.g;

public class MaskedContactBean {
	private String	userNo;
	private String	userId;
	private String	nickName;
	private String	displayPhone;
	private String	phoneNumber;
	private String	rawPhone;

	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(final String userid) {
		this.userId = userid;
	}

	public final String getUserNo() {
		return userNo;
	}

	public final void setUserNo(final String userNo) {
		this.userNo = userNo;
	}

	public final String getDisplayPhone() {
		return displayPhone;
	}

	public final void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final void setDisplayPhone(final String displayPhone) {
		// Reads phoneNumber and rawPhone, so setPhoneNumber and setRawPhone must run first for the
		// fallbacks to use them. The choice between the three sources is made by g.a.
		String phoneResult;
		if (g.a(displayPhone)) {
			if (!g.a(phoneNumber)) {
				phoneResult = phoneNumber;
			} else {
				// 用****遮住原始号码的中间几位
				phoneResult = g.a(rawPhone, 4, 7, "****");
			}
		} else {
			phoneResult = displayPhone;
		}
		this.displayPhone = phoneResult;
	}

	public final void setRawPhone(final String rawPhone) {
		this.rawPhone = rawPhone;
	}
}
