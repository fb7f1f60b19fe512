/*
 * Holds one member's profile (ids, account name, number, names, sex, phone, portrait, signature,
 * region, photos, level, cover photo). It fills the profile from a server JSON object by
 * overriding BaseBean's parseJson. mergeFrom layers a second, partly filled instance over this one
 * field by field, and several *Encrypted setters decrypt their input with the key from
 * TApplication.dataManager before storing it. The jid depends on live connection state: parseJson
 * builds it from userNo and the connection's service name only when ConnectionManager reports a
 * connection.
 */
package com.quavalia.frog.im.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

import org.json.JSONObject;

public class MemberInfoBean extends BaseBean{
    private String userId;
    private String jid;
    private String username;
    private String userNo;
    private String noteName;
    private String realName;
    private String nick;
    private String sex;
    private String tel;
    private String portrait;
    /**
     * distance is not set by parseJson; mergeFrom copies it unconditionally, so a merge sets it to
     * the other bean's value, including 0.
     */
    private long distance;
    private String sign;
    private String region;
    /**
     * photos and photoListJson are separate: parseJson fills only the raw JSON string and leaves
     * photos untouched.
     */
    private ArrayList<String> photos;
    private String photoListJson;
    private String memberType;
    private String level;

    public final void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    private String coverPhoto;

    /**
     * 合并另一个 {@link MemberInfoBean} 对象
     * <p>
     * 非空的字段覆盖当前值，distance 总是被覆盖。
     *
     * @param other 用于补全信息
     * @return 返回当前的信息
     */
    public final MemberInfoBean mergeFrom(MemberInfoBean other) {
        // other must not be null, since its fields are read directly. Strings are copied only when
        // TextUtils.isEmpty is false, so null or empty values in other keep the current ones; for
        // example, other.nick equal to "" leaves this.nick as it was.
        if (!TextUtils.isEmpty(other.userId)) {
            this.userId = other.userId;
        }
        if (!TextUtils.isEmpty(other.jid)) {
            this.jid = other.jid;
        }
        if (!TextUtils.isEmpty(other.username)) {
            this.username = other.username;
        }
        if (!TextUtils.isEmpty(other.noteName)) {
            this.noteName = other.noteName;
        }
        if (!TextUtils.isEmpty(other.realName)) {
            this.realName = other.realName;
        }
        if (!TextUtils.isEmpty(other.nick)) {
            this.nick = other.nick;
        }
        if (!TextUtils.isEmpty(other.sex)) {
            this.sex = other.sex;
        }
        if (!TextUtils.isEmpty(other.tel)) {
            this.tel = other.tel;
        }
        if (!TextUtils.isEmpty(other.portrait)) {
            this.portrait = other.portrait;
        }
        if(!TextUtils.isEmpty(other.photoListJson)){
            this.photoListJson = other.photoListJson;
        }
        // The one unconditional copy: merging from a bean whose distance was never set overwrites
        // this distance with 0.
        this.distance = other.distance;
        if (!TextUtils.isEmpty(other.sign)) {
            this.sign = other.sign;
        }
        if (!TextUtils.isEmpty(other.region)) {
            this.region = other.region;
        }
        // Shares other's list object rather than copying it, and skips an empty list so it cannot
        // wipe existing photos.
        if(other.photos != null && other.photos.size()>0){
            this.photos = other.photos;
        }
        if (!TextUtils.isEmpty(other.memberType)) {
            this.memberType = other.memberType;
        }
        if (!TextUtils.isEmpty(other.userNo)) {
            this.userNo = other.userNo;
        }
        if (!TextUtils.isEmpty(other.level)) {
            this.level = other.level;
        }
        if (!TextUtils.isEmpty(other.coverPhoto)) {
            this.coverPhoto = other.coverPhoto;
        }
        // Returns this, so a merge can be chained or used inline.
        return this;
    }

    public final String getJid() {
        return jid;
    }

    public final void setUserId(String id) {
        this.userId = id;
    }

    @Override
    protected final void parseJson(JSONObject json) {
        // optString yields an empty string for a missing key, so absent fields reach the g.d call
        // as empty strings rather than null.
        userId = g.d(json.optString("n_user_id"));
        username = g.d(json.optString("c_user_accounts"));
        nick = g.d(json.optString("c_user_nick"));
        realName = g.d(json.optString("c_user_name"));
        level = g.d(json.optString("level"));
        // Nick falls back to the real name when the JSON nick comes out empty; this needs realName
        // parsed first.
        if (TextUtils.isEmpty(nick)) {
            nick = realName;
        }
        userNo = g.d(json.optString("c_user_no"));
        // Must come after userNo is parsed. With no connection, jid keeps its earlier value (null
        // on a fresh bean); with a connection, userNo u and service name s give "u@s".
        if(ConnectionManager.isConnected()){
            this.jid = userNo + "@" + ConnectionManager.connection.getServiceName();
        }
        tel = g.d(json.optString("c_user_phone"));
        sex = g.e(json.optString("c_user_sex"));
        // Stored raw, without the g.d step the other fields go through.
        photoListJson =json.optString("c_photo_list");
        portrait = g.d(json.optString("c_user_portrait"));
        sign = g.d(json.optString("c_user_avatar"));
        if (!TextUtils.isEmpty(json.optString("c_city_name"))) {
            String ret = json.optString("c_city_name");
            //截取最后两个地区的名字
            if (ret.indexOf(",") != -1) {
                // For "A,B,C", split gives three parts and region becomes "B  C". split drops
                // trailing empty parts, so "A," leaves one part and the text is kept unchanged.
                String[] regionArray = ret.split(",");
                if (regionArray.length >= 2) {
                    ret = regionArray[regionArray.length - 2] + "  " + regionArray[regionArray.length - 1]; //用两个空格区分
                }
            }
            region = ret;
        } else {
            // A missing or empty city name gives an empty region, not null.
            region = "";
        }

        // Defaults to an empty string when cover_photo is absent.
        this.coverPhoto = json.optString("cover_photo", "");//默认是空
    }

    public final String getLevel() {
        return level;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setMemberType(String member_type) {
        this.memberType = member_type;
    }

    public final String getUsername() {
        return username;
    }
           
    public final void setJidEncrypted(String value) {
        this.jid = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getUserNo() {
        return userNo;
    }

    public final void setUsernameEncrypted(String value) {
        this.username = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getNoteName() {
        return this.noteName;
    }

    public final void setNoteNameEncrypted(String value) {
        this.noteName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }


    public final String getRealName() {
        return realName;
    }

    public final void setNickEncrypted(String value) {
        this.nick = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getNick() {
        return nick;
    }

    public final void setPortraitEncrypted(String value) {
        this.portrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getSex() {
        return this.sex;
    }

    public final void setSignEncrypted(String value) {
        this.sign = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getTel() {
        return this.tel;
    }

    public final void setUserNoEncrypted(String value) {
        this.userNo = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), value);
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final String getSign(){
        return this.sign;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getMemberType() {
        return this.memberType;
    }

    public final String getPhotoListJson() {
        return photoListJson;
    }

    @Override
    public String toString() {
        // Omits level, photoListJson and coverPhoto.
        return "MemberInfoBean [userId=" + userId + ", "
                + "JID=" + jid + ", "
                + "username=" + username + ", "
                + "userNo=" + userNo + ", "
                + "noteName=" + noteName + ", "
                + "realName=" + realName + ", "
                + "nick=" + nick + ", "
                + "sex=" + sex + ", "
                + "tel=" + tel + ", "
                + "portrait=" + portrait + ", "
                + "distance=" + distance + ", "
                + "sign=" + sign + ", "
                + "region=" + region + ", "
                + "photo=" + photos + ", "
                + "member_type=" + memberType
                + "]";
    }
}
