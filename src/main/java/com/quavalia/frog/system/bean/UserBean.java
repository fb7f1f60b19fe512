package com.quavalia.frog.system.bean;

import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;

import java.io.Serializable;

/**
 * description:UserBean.java<br>
 */
public final class UserBean implements Serializable {
	/**
	 * @uml.property  name="userInfoId"
	 */
	private String userInfoId;
	/**
	 * @uml.property  name="signature"
	 */
	private String signature;
	
	/**
	 * The class has no serialVersionUID, so adding or removing fields changes the default one and
	 * stops older serialized forms from loading.
	 */
	public final String getUserInfoId() {
		return userInfoId;
	}

	/**
	 * @return
	 * @uml.property  name="signature"
	 */
	public final String getSignature() {
		return signature;
	}

	/**
	 * @param signature
	 * @uml.property  name="signature"
	 */
	public final void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * @param number
	 * @uml.property  name="number"
	 */
	public final void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @param coverPhoto
	 * @uml.property  name="coverPhoto"
	 */
	public final void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}
	
	private String id;
	private String account;
	private boolean accountLock;
	private String userNo;
	private String portrait;
	private String name;
	private boolean nameLock;
	private String nickname;
	private String idcard;
	private String idcardOriginal;
	private boolean idcardLock;
	private int sex;
	private String phone;
	private boolean phoneLock;
	private int size;
	private float mileage;
	private int time;
	private float carbonDioxide;
	private int permission;
	/**
	 * Only populate sets this to true.
	 */
	private boolean isLogin = false;
	//纬度
	private double latitude;
	//经度
	private double longitude;
	//城市
	private String city;
	//定位城市
	private String LocationCity;
	private String cityCode;
	//定位省份
	private String LocationProvince;
	/**
	 * @uml.property  name="number"
	 */
	private String number;
	/**
	 * @uml.property  name="wbTotal"
	 */
	private float wbTotal;
	/**
	 * @return
	 * @uml.property  name="city"
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * @param city
	 * @uml.property  name="city"
	 */
	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return
	 * @uml.property  name="cityCode"
	 */
	public final String getCityCode() {
		return cityCode;
	}

	/**
	 * @param cityCode
	 * @uml.property  name="cityCode"
	 */
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * @return
	 * @uml.property  name="latitude"
	 */
	public final double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 * @uml.property  name="latitude"
	 */
	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param longitude
	 * @uml.property  name="longitude"
	 */
	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return
	 * @uml.property  name="longitude"
	 */
	public final double getLongitude(){
		return longitude;
	}
	
	/**
	 * @param locationCity
	 * @uml.property  name="locationCity"
	 */
	public final void setLocationCity(String locationCity) {
		LocationCity = locationCity;
	}
	
	/**
	 * @param locationProvince
	 * @uml.property  name="locationProvince"
	 */
	public final void setLocationProvince(String locationProvince) {
		LocationProvince = locationProvince;
	}
	
	/**
	 * @return
	 * @uml.property  name="id"
	 */
	public final String getId(){
		return id;
	}
	
	/**
	 * @param id
	 * @uml.property  name="id"
	 */
	public final void setId(String id) {
		this.id = id;
	}
	
	/**
	 * @return
	 * @uml.property  name="userNo"
	 */
	public final String getUserNo() {
		return userNo;
	}

	/**
	 * @param userNo
	 * @uml.property  name="userNo"
	 */
	public final void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	/**
	 * 本地数据库字段加解密（CryptUtils）所用的密钥，即当前用户的 userNo。
	 */
	public final String getCryptKey() {
		return userNo;
	}
	
	/**
	 * @uml.property  name="associationId"
	 */
	private String associationId;
	/**
	 * @uml.property  name="position"
	 */
	private String position;
	/**
	 * @uml.property  name="affiliation"
	 */
	private String affiliation;

	/**
	 * @return
	 * @uml.property  name="affiliation"
	 */
	public final String getAffiliation() {
		return affiliation;
	}

	/**
	 * @return
	 * @uml.property  name="position"
	 */
	public final String getPosition() {
		return position;
	}

	/**
	 * @return
	 * @uml.property  name="isAuthed"
	 */
	public final boolean isAuthed() {
		return isAuthed;
	}
	
	private boolean isAuthed;
	
	/**
	 * @return
	 * @uml.property  name="account"
	 */
	public final String getAccount() {
		return account;
	}

	/**
	 * @param account
	 * @uml.property  name="account"
	 */
	public final void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @return
	 * @uml.property  name="idcardOriginal"
	 */
	public final String getIdcardOriginal() {
		return idcardOriginal;
	}

	/**
	 * @param idcardOriginal
	 * @uml.property  name="idcardOriginal"
	 */
	public final void setIdcardOriginal(String idcardOriginal) {
		this.idcardOriginal = idcardOriginal;
	}

	/**
	 * @param associationId
	 * @uml.property  name="associationId"
	 */
	public final void setAssociationId(String associationId) {
		this.associationId = associationId;
	}
	
	/**
	 * @param isAuthed
	 * @uml.property  name="isAuthed"
	 */
	public final void setAuthed(boolean isAuthed) {
		this.isAuthed = isAuthed;
	}

	/**
	 * @param size
	 * @uml.property  name="size"
	 */
	public final void setSize(int size) {
		this.size = size;
	}
	
	/**
	 * @param permission
	 * @uml.property  name="permission"
	 */
	public final void setPermission(int permission) {
		this.permission = permission;
	}
	
	/**
	 * @param position
	 * @uml.property  name="position"
	 */
	public final void setPosition(String position) {
		this.position = position;
	}
	
	/**
	 * @param affiliation
	 * @uml.property  name="affiliation"
	 */
	public final void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}
	
	/**
	 * @uml.property  name="pinyin"
	 */
	private String pinyin;// 名字全拼
	/**
	 * @uml.property  name="headPinyin"
	 */
	private String headPinyin = "";
	/**
	 * @uml.property  name="headChar"
	 */
	private String headChar;
	/**
	 * @uml.property  name="count"
	 */
	private int count;
	/**
	 * @return
	 * @uml.property  name="count"
	 */
	public final int getCount() {
		return count;
	}
	/**
	 * @uml.property  name="isVoice"
	 */
	private String isVoice;
	
	/**
	 * @return
	 * @uml.property  name="isVoice"
	 */
	public final String getIsVoice() {
		return isVoice;
	}

	/**
	 * @param isVoice
	 * @uml.property  name="isVoice"
	 */
	public final void setIsVoice(String isVoice) {
		this.isVoice = isVoice;
	}

	/**
	 * @param isAnonLogin
	 * @uml.property  name="isAnonLogin"
	 */
	public final void setAnonLogin(boolean isAnonLogin) {
		this.isAnonLogin = isAnonLogin;
	}
	
	/**
	 * @uml.property  name="isAnonLogin"
	 */
	private boolean isAnonLogin;
	
	/**
	 * @return
	 * @uml.property  name="isAnonLogin"
	 */
	public final boolean isAnonLogin(){
		return this.isAnonLogin;
	}
	
	/**
	 * @uml.property  name="isSelect"
	 */
	private boolean isSelect;
	
	/**
	 * @return
	 * @uml.property  name="isSelect"
	 */
	public final boolean isSelect() {
		return isSelect;
	}

	/**
	 * @param isSelect
	 * @uml.property  name="isSelect"
	 */
	public final void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	/**
	 * @uml.property  name="cardType"
	 */
	private String cardType;

	/**
	 * @return
	 * @uml.property  name="cardType"
	 */
	public final String getCardType() {
		return cardType;
	}

	/**
	 * @param cardType
	 * @uml.property  name="cardType"
	 */
	public final void setCardType(String cardType) {
		this.cardType = cardType;
	}



	/**
	 * @return
	 * @uml.property  name="phone"
	 */
	public final String getPhone() {
		return phone;
	}

	/**
	 * @return
	 * @uml.property  name="size"
	 */
	public final int getSize() {
		return size;
	}

	/**
	 * @return
	 * @uml.property  name="sex"
	 */
	public final int getSex() {
		return sex;
	}

	/**
	 * @param sex
	 * @uml.property  name="sex"
	 */
	public final void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * @return
	 * @uml.property  name="portrait"
	 */
	public final String getPortrait() {
		return portrait;
	}

	/**
	 * @param portrait
	 * @uml.property  name="portrait"
	 */
	public final void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * @return
	 * @uml.property  name="name"
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * @return
	 * @uml.property  name="isLogin"
	 */
	public final boolean isLogin() {
		return isLogin;
	}

	/**
	 * Nickname, else name, else the masked phone number.
	 */
	public final String getDisplayPhone() {
			// Falls through to "" only when g.a holds for nickname, name and phone.
			return !g.a(nickname) ? nickname : !g.a(name) ? name :
			!g.a(phone) ? g.a(phone, 4, 7, "****") : "";
	}

	/**
	 * @return
	 * @uml.property  name="idcard"
	 */
	public final String getIdcard() {
		return idcard;
	}
	
	/**
	 * @return
	 * @uml.property  name="nickname"
	 */
	public final String getNickname() {
		return nickname;
	}

	/**
	 * @return
	 * @uml.property  name="locationCity"
	 */
	public final String getLocationCity() {
		return LocationCity;
	}

	/**
	 * @return
	 * @uml.property  name="wbTotal"
	 */
	public final float getWbTotal() {
		return wbTotal;
	}

	/**
	 * @param wbTotal
	 * @uml.property  name="wbTotal"
	 */
	public final void setWbTotal(float wbTotal) {
		this.wbTotal = wbTotal;
	}

	/**
	 * @return
	 * @uml.property  name="number"
	 */
	public final String getNumber() {
		return number;
	}

	/**
	 * @param nickname
	 * @uml.property  name="nickname"
	 */
	public final void setNickname(String nickname) {
		// Reads name and phone, so set those first. A nickname that passes here recomputes pinyin,
		// headPinyin and headChar, replacing values derived from name.
		if (!g.a(nickname)) {
			// Upper-casing lets headChar test against 'A' to 'Z'.
			pinyin = AppUtils.toPinyin(nickname).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(nickname).toUpperCase();
			// headChar is the first pinyin letter when it is A to Z, otherwise "#". For example,
			// "ZHANG" gives "Z", "3D" gives "#" and "" gives "#".
			if (TextUtils.isEmpty(pinyin)) {
				headChar = "#";
			} else {
				char c = pinyin.charAt(0);
				if (c < 'A' || c > 'Z')
					c = '#';
				headChar = new StringBuilder().append(c).toString();
			}

		} else if (g.a(nickname)) {
				if (!g.a(name)) {
					nickname = name;
				} else {
					// In this fallback branch, pinyin, headPinyin and headChar keep their earlier
					// values.
					nickname = g.a(phone, 4, 7, "****");
				}
		}
		this.nickname = nickname;
	}
	
	/**
	 * Assigns fields directly, bypassing setName and setNickname, so pinyin, headPinyin and
	 * headChar are not updated. It marks the user logged in and leaves location, number, wbTotal,
	 * coverPhoto, remark and the other unlisted fields unchanged.
	 */
	public final void populate(String id, String no, String portrait, String name, String idcard, int sex, String phone, 
			int size, float mileage, int time, float carbonDioxide, int permission,
			String city, String cityCode, String nickname, boolean idcardLock, boolean nameLock,
			String idcardOriginal, String account, boolean accountLock, boolean phoneLock,
			String userInfoId, String signature, String isVoice, String cardType, boolean isAuthed, int count) {
		this.id = id;
		// The argument no is stored as userNo.
		userNo = no;
		this.portrait = portrait;
		this.name = name;
		this.idcard = idcard;
		this.sex = sex;
		this.phone = phone;
		this.size = size;
		this.mileage = mileage;
		this.time = time;
		this.carbonDioxide = carbonDioxide;
		this.permission = permission;
		this.city = city;
		this.cityCode = cityCode;
		isLogin = true;
		this.nickname = nickname;
		this.idcardLock = idcardLock;
		this.nameLock = nameLock;
		this.idcardOriginal = idcardOriginal;
		this.account = account;
		this.accountLock = accountLock;
		this.phoneLock = phoneLock;
		this.userInfoId = userInfoId;
		this.signature = signature;
		this.isVoice = isVoice;
		this.cardType = cardType;
		this.isAuthed = isAuthed;
		this.count = count;
	}

	/**
	 * Whether the server has locked the sex field, as login reports it.
	 */
	private boolean sexLock;

	public final void setSexLock(boolean sexLock) {
		this.sexLock = sexLock;
	}

	/**
	 * The session token the server handed over, or null when it sent none.
	 */
	private String sessionToken;

	public final String getSessionToken() {
		return sessionToken;
	}

	/**
	 * Whether the login-account row (shown as region on the profile screen) may still be edited;
	 * the profile screen writes it from accountLock.
	 */
	private boolean regionEditable;

	public final boolean isRegionEditable() {
		return regionEditable;
	}

	public final void setRegionEditable(boolean regionEditable) {
		this.regionEditable = regionEditable;
	}

	/**
	 * Whether the user still has the server-made temporary account; binding an own account name
	 * clears it.
	 */
	private boolean temporaryAccount;

	public final boolean isTemporaryAccount() {
		return temporaryAccount;
	}

	public final void setTemporaryAccount(boolean temporaryAccount) {
		this.temporaryAccount = temporaryAccount;
	}

	public final void lockAccount(boolean locked){
			accountLock = locked;
	}
	
	public final void lockName(boolean locked){
			nameLock = locked;
	}
	
	public final void lockIdcard(boolean locked){
			idcardLock = locked;
	}
	
	/**
	 * @param name
	 * @uml.property  name="name"
	 */
	public final void setName(String name) {
		// Reads phone, so set it first. For an empty name, the stored name becomes g.a(phone, 4,
		// 7, "****") when g.a(phone) does not hold, and pinyin is built from that text.
		if (!TextUtils.isEmpty(name)) {
			pinyin = AppUtils.toPinyin(name).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(name).toUpperCase();
		} else if (!g.a(phone)) {
			name = g.a(phone, 4, 7, "****");
			pinyin = AppUtils.toPinyin(name).toUpperCase();
			headPinyin = AppUtils.toHeadPinyin(name).toUpperCase();
		} else {
			// headPinyin is not touched here.
			pinyin = "";
		}
		// Same rule as in setNickname: "#" when pinyin is empty or its first letter is outside A
		// to Z.
		if (TextUtils.isEmpty(pinyin)) {
			headChar = "#";
		} else {
			char c = pinyin.charAt(0);
			if (c < 'A' || c > 'Z')
				c = '#';
			headChar = new StringBuilder().append(c).toString();
		}
		this.name = name;
	}
	
	
	/**
	 * This is null until setName or setNickname has run.
	 */
	public final String getHeadChar() {
		return headChar;
	}
	
	/**
	 * @uml.property  name="remark"
	 */
	private String remark;
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/** 用户类型(c_user_frog_type)，未返回时为 0 */
	private int frogType;

	public final void setFrogType(int frogType) {
		this.frogType = frogType;
	}

	public final int getFrogType() {
		return frogType;
	}

	/**
	 * Returns the value given to setRemark, and is null before that.
	 */
	public final String getRemarkText() {
		return remark;
	}

	/**
	 * This is upper case and is null until setName or setNickname derives it.
	 */
	public final String getPinyin() {
        return pinyin;
    }
	
	public final String getHeadPinyin() {
        return headPinyin;
    }

	/**
	 * @param idcard
	 * @uml.property  name="idcard"
	 */
	public final void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	
	/**
	 * @param phone
	 * @uml.property  name="phone"
	 */
	public final void setPhone(String phone) {
		this.phone = phone;
	};

	
	/**
	 * Equality depends only on idcardOriginal, and obj must be a UserBean.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj != null) {
			if (this == obj) {
				return true;
			} else {
				UserBean bean = (UserBean) obj;
				if (this.idcardOriginal != null && this.idcardOriginal.equals(bean.idcardOriginal)) {
					return true;
				}else{
					return false;
				}
			}
		}else{
			return false;
		}
	};
	
	@Override
	public final int hashCode() {
		return idcardOriginal == null ? 0 : idcardOriginal.hashCode();
	}
	
	@Override
	public final String toString() {
		// remark, count, isAuthed and headPinyin's source name are not printed, while idcard and
		// phone are.
		return "UserBean [id=" + id + ", account=" + account + ", accountLock="
				+ accountLock + ", userNo=" + userNo + ", portrait=" + portrait
				+ ", name=" + name + ", nameLock=" + nameLock + ", nickname="
				+ nickname + ", idcard=" + idcard + ", idcard_original="
				+ idcardOriginal + ", IdcardLock=" + idcardLock + ", sex=" + sex
				+ ", phone=" + phone + ", phoneLock=" + phoneLock + ", size="
				+ size + ", mileage=" + mileage + ", time=" + time
				+ ", carbonDioxide=" + carbonDioxide + ", permission="
				+ permission + ", isLogin=" + isLogin + ", latitude="
				+ latitude + ", longitude=" + longitude + ", city=" + city
				+ ", LocationCity=" + LocationCity + ", cityCode=" + cityCode
				+ ", LocationProvince=" + LocationProvince + ", number="
				+ number + ", wbTotal=" + wbTotal + ", coverPhoto="
				+ coverPhoto + ", userInfoId=" + userInfoId + ", signature="
				+ signature + ", isAnonLogin=" + isAnonLogin + ", is_Voice="
				+ isVoice + ", associationId=" + associationId + ", position="
				+ position + ", affiliation=" + affiliation + ", pinyin="
				+ pinyin + ", headPinyin=" + headPinyin + ", headChar="
				+ headChar + ", cardType=" + cardType + ", isSelect="
				+ isSelect + "]";
	}
	
	/**
	 * @return
	 * @uml.property  name="accountLock"
	 */
	public final boolean isAccountLock() {
		return accountLock;
	}

	/**
	 * @return
	 * @uml.property  name="nameLock"
	 */
	public final boolean isNameLock() {
		return nameLock;
	}

	/**
	 * @return
	 * @uml.property  name="idcardLock"
	 */
	public final boolean isIdcardLock(){
		return idcardLock;
	}
	
	/**
	 * @return
	 * @uml.property  name="phoneLock"
	 */
	public final boolean isPhoneLock() {
		return phoneLock;
	}

	/**
	 * @param phoneLock
	 * @uml.property  name="phoneLock"
	 */
	public final void setPhoneLock(boolean phoneLock) {
		this.phoneLock = phoneLock;
	}

	/**
	 * @uml.property  name="coverPhoto"
	 */
	private String coverPhoto;

	/**
	 * @return
	 * @uml.property  name="coverPhoto"
	 */
	public final String getCoverPhoto() {
		return coverPhoto;
	}
}
