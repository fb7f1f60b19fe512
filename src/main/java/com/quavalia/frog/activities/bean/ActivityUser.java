/*
 * Holds one participant of an activity, filled from a server JSON object by parseJson and read
 * back through getters; the size value is converted to an int, while the other kept values stay as
 * the raw strings taken from the JSON.
 */
package com.quavalia.frog.activities.bean;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

/**
 * 活动参加人员
 */
public class ActivityUser extends BaseBean {
    /**
     * 姓名
     */
    private String userName;
    /**
     * 证件号
     */
    private String idCard;
    private int size;
    /**
     * 最后一次签到时间
     */
    private String lastSignTime;
    /**
     * Raw c_is_reg_user text, returned unchanged by getRegUser.
     */
    private String isRegUser;
    /**
     * 参与状态
     */
    private String participateStatus;

    public final String getParticipateStatus() {
        return this.participateStatus;
    }

    /**
     * optString yields an empty string for an absent key, so none of the String fields is left
     * null after parsing.
     */
    @Override
    protected final void parseJson(JSONObject json) {
        // 设置封装对象
        this.userName = json.optString("c_user_name");
        this.idCard = json.optString("c_user_idcard");
        String phone = json.optString("c_user_phone");
        // 头像网址
        String portrait = json.optString("c_user_portrait");
        // 性别
        String sex = json.optString("c_user_sex");
        String userId = json.optString("n_user_id");
        // 用户no
        String userNo = json.optString("c_user_no");
        this.lastSignTime = json.optString("last_sign_time");
        String size = json.optString("c_size");
        this.isRegUser = json.optString("c_is_reg_user");
        this.participateStatus = json.optString("c_is_participate_status");
        // The c_size text is parsed only when g.a returns false for it, so "12" becomes 12 and
        // non-numeric text throws NumberFormatException out of parseJson; otherwise size is 0.
        this.size = !g.a(size) ? Integer.valueOf(size) : 0;
    }

    public final String getRegUser() {
        return this.isRegUser;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getIdCard() {
        return this.idCard;
    }

    public final String getLastSignTime() {
        return this.lastSignTime;
    }

}
