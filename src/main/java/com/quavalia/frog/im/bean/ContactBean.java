package com.quavalia.frog.im.bean;

import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.json.JSONObject;

/**
 * 通讯录联系人实体类
 */
public class ContactBean extends BaseBean {
	private String	userId;
	private String	rosterId;
	private String	userInfoId; // 预留字段
	private String	userInfoIdSuffix; // 预留字段
	private String	account; // 账号
	private String	nickName; // 昵称
	private String	noteName; // 备注
	private String	realName; // 预留字段
	private String	realNameSuffix; // 预留字段
	private String	portrait; // 头像
	private String	type; // 联系人类型
	private String	userNo; // 联系人号码
	private String	signature;
	/* 备注或昵称的拼音 */
	private String	pinyin;
	private String	headPinyin;
	private String	headChar;
	private int	counts;
	private String	weight; // 权重
	private String	state; // 由拉黑标记计算的状态：1~4

	/* 多选状态 */
	private boolean	checked;
	private int unreadCount;
	private String	vipLevel;
	private String	extraTag;
	/* 封面 */
	private String	coverPhoto;
	/* 离线消息设置 **/
	private String	offlineMsgConfig;

	public ContactBean() {
		super();
		checked = false;
		headPinyin = "";
	}

	public final String getDecryptedNoteName() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), noteName);
	}

	public final String getDecryptedRealName() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), realName);
	}

	public final String getDecryptedPortrait() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), portrait);
	}

	public final String getDecryptedUserNo() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), userNo);
	}

	public final String getDecryptedSignature() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), signature);
	}

	public final String getCoverPhoto() {
		return coverPhoto;
	}

	public final String getOfflineMsgConfig() {
		return offlineMsgConfig;
	}

	public final void setUnreadCount(final int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public final void setVipLevel(final String vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	protected final void parseJson(final JSONObject json) {
		account = json.optString("c_user_accounts", "");
		userId = json.optString("n_user_id", "");
		userInfoId = json.optString("n_userinfo_id", "");
		rosterId = json.optString("rosterID", "");
		// the friend's chat address: user number @ the chat server's domain
		userInfoIdSuffix = json.optString("c_user_no", "") + "@" + (ConnectionManager.connection == null ? "" : ConnectionManager.connection.getServiceName());
		type = json.optString("", "");
		realName = json.optString("name", "");
		nickName = json.optString("nickName", "");
		portrait = json.optString("ofUserImage", "");
		signature = json.optString("status", "");
		realNameSuffix = json.optString("", "");
		userNo = json.optString("c_user_no", "");
		// The friend's jid, which the reply does not carry, is built as MemberInfoBean builds it.
		if (com.quavalia.frog.im.service.ConnectionManager.isConnected()) {
			userInfoIdSuffix = userNo + "@" + com.quavalia.frog.im.service.ConnectionManager.connection.getServiceName();
		}
		weight = json.optString("c_account_weight_value", "");
		setNoteName(json.optString("nick", ""));
		coverPhoto = json.optString("cover_phot", "");
		offlineMsgConfig = json.optString("off_msg_config_status", "0");
		String black = g.d(json.optString("c_black_flag"));
		String blackRe = g.d(json.optString("c_black_reverse_flag"));
		if (black.equals("0") && blackRe.equals("0")) {
			state = "1";
		} else if (black.equals("1") && blackRe.equals("1")) {
			state = "4";
		} else if (black.equals("0") && blackRe.equals("1")) {
			state = "3";
		} else if (black.equals("1") && blackRe.equals("0")) {
			state = "2";
		}
		if (!g.a(noteName)) {
			pinyin = AppUtils.toPinyin(noteName).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(noteName).toUpperCase();
		} else {
			pinyin = AppUtils.toPinyin(nickName).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(nickName).toUpperCase();
		}
		if (!getType().equals("2")) {
			if (TextUtils.isEmpty(pinyin)) {
				headChar = "#";
			} else {
				char ch = pinyin.charAt(0);
				if (ch >= 'A' && ch <= 'Z') {
				} else {
					ch = '#';
				}
				headChar = ch + "";
			}
		}
	}

	public final String getVipLevel() {
		return vipLevel;
	}

	public final void setCounts(final int counts) {
		this.counts = counts;
	}

	public final void setExtraTag(final String extraTag) {
		this.extraTag = extraTag;
	}

	public final String getExtraTag() {
		return extraTag;
	}

	public final void setWeight(final String weight) {
		this.weight = weight;
	}

	public final String getRosterId() {
		return rosterId;
	}

	public final void setType(final String type) {
		this.type = type;
	}

	public final int getUnreadCount() {
		return unreadCount;
	}

	public final void setUserId(final String userId) {
		this.userId = userId;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean flag = false;
		if (obj == null) {
			flag = false;
		} else if (this == obj) {
			flag = true;
		} else {
			ContactBean info = (ContactBean) obj;
			if (userNo.equals(info.userNo)) {
				flag = true;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	public final String getWeight() {
		if (TextUtils.isEmpty(weight)) {
			weight = "";
		}
		return weight;
	}

	public final void setUserInfoIdSuffix(final String userInfoIdSuffix) {
		this.userInfoIdSuffix = userInfoIdSuffix;
	}

	public final String getType() {
		if (TextUtils.isEmpty(type)) {
			type = "0";
		}
		return type;
	}

	public final void setAccount(final String accountid) {
		this.account = accountid;
	}

	public final int getCounts() {
		return counts;
	}

	public final void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setNoteName(final String noteName) {
		this.noteName = noteName;
		if (TextUtils.isEmpty(noteName)) {
			pinyin = AppUtils.toPinyin(nickName).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(nickName).toUpperCase();
		} else {
			pinyin = AppUtils.toPinyin(noteName).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(noteName).toUpperCase();
		}
		if (getType().equals("2")) {
			headChar = TApplication.appContext.getString(R.string.official_accounts);
		} else {
			if (TextUtils.isEmpty(pinyin)) {
				headChar = "#";
			} else {
				char ch = pinyin.charAt(0);
				if (ch >= 'A' && ch <= 'Z') {
				} else {
					ch = '#';
				}
				headChar = ch + "";
			}
		}
	}

	public final String getUserInfoId() {
		return userInfoId;
	}

	public final void setRealNameSuffix(final String realNameSuffix) {
		this.realNameSuffix = realNameSuffix;
	}

	public final String getUserInfoIdSuffix() {
		return userInfoIdSuffix;
	}

	public final void setPortrait(final String portrait) {
		this.portrait = portrait;
	}

	public final String getAccount() {
		return account;
	}

	public final void setUserNo(final String userNo) {
		this.userNo = userNo;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setPinyin(final String pinyin) {
		this.pinyin = pinyin;
	}

	public final String getNoteName() {
		return noteName;
	}

	public final void setHeadChar(final String headChar) {
		this.headChar = headChar;
	}

	public final String getRealNameSuffix() {
		return realNameSuffix;
	}

	public final void setHeadPinyin(final String headPinyin) {
		this.headPinyin = headPinyin;
	}

	public final String getPortrait() {
		return portrait;
	}

	public final void setState(final String state) {
		this.state = state;
	}

	public final String getUserNo() {
		return userNo;
	}

	// /////////////////////////////////////////////加解密
	public final void setEncryptedRosterId(final String encryptedRosterId) {
		rosterId = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedRosterId);
	}

	public final String getSignature() {
		return signature;
	}

	public final void setEncryptedAccount(final String encryptedAccount) {
		account = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedAccount);
	}

	public final String getPinyin() {
		return pinyin;
	}

	public final void setEncryptedUserInfoIdSuffix(final String encryptedUserInfoIdSuffix) {
		userInfoIdSuffix = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedUserInfoIdSuffix);
	}

	public final String getHeadChar() {
		return headChar;
	}

	public final void setEncryptedNickName(final String encryptedNickName) {
		nickName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedNickName);
	}

	public final String getHeadPinyin() {
		return headPinyin;
	}

	public final void setEncryptedNoteName(final String encryptedNoteName) {
		noteName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedNoteName);
	}

	@SuppressWarnings("javadoc")
	public final String getState() {
		return state == null ? "1" : state;
	}

	public final void setEncryptedPortrait(final String encryptedPortrait) {
		portrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedPortrait);
	}

	public final String getDecryptedRosterId() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), rosterId);
	}

	public final void setEncryptedUserNo(final String encryptedUserNo) {
		userNo = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedUserNo);
	}

	public final String getDecryptedAccount() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), account);
	}

	public final void setEncryptedSignature(final String encryptedSignature) {
		signature = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedSignature);
	}

	public final String getDecryptedUserInfoIdSuffix() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), userInfoIdSuffix);
	}

	public final void setCoverPhoto(final String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public final String getDecryptedNickName() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), nickName);
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		return "ContactBean [id=" + null + ", userId=" + userId + ", user_Info_Id=" + userInfoId + "" + userInfoIdSuffix + ", account=" + account + ", nickName=" + nickName + ", noteName="
				+ noteName + ", realName=" + realName + "" + realNameSuffix + ", portrait=" + portrait + ", type=" + type + ", userNo=" + userNo + ", signature=" + signature + ", pinyin="
				+ pinyin + ", headPinyin=" + headPinyin + ", headChar=" + headChar + ", counts=" + counts + ", weight=" + weight + ", state=" + state + ", isCheck=" + checked + "]";
	}
}
