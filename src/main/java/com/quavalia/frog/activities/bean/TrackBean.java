/*
 * Represents one recorded track point: its coordinates plus the activity, group, timing, distance
 * and upload status that go with it. parseJson fills only the coordinates, the activity id and the
 * order from a server object; callers set the other fields through setters. toUploadJson turns a
 * list of points into one upload string. It takes the status, activity, group, time, duration and
 * mileage from the last point, and the coordinates from every point in list order.
 */
package com.quavalia.frog.activities.bean;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackBean extends BaseBean {
    private int id;
    
    /**
     * Filled by parseJson with optDouble, which yields NaN when the key is absent or not a number.
     */
    private double latitude;
    private double longitude;

    private String extra;
    
    /**
     * Set only by parseJson from c_order and otherwise 0; toString shows it.
     */
    private int order;
    private String activitiesId;
    /**
     * Sent as c_status by toUploadJson. groupId (n_group), time (c_create_time), consumeTime
     * (c_consuming_time) and mileage (c_mileage) go with it, all taken from the last point.
     */
    private String state;
    
    private String groupId;

    private String time;
    
    private String consumeTime;
    
    private String mileage;
    
    private String isUpload;

    private String valid;
    
    public final String getExtra() {
        return extra;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    protected final void parseJson(JSONObject json) {
        this.setLatitude(json.optDouble("c_latitude"));
        this.setLongitude(json.optDouble("c_longitude"));
        this.setActivitiesId(json.optString("n_activity_id"));
        String orderValue = json.optString("c_order");
        // order keeps its previous value when g.a returns true; otherwise optInt reads it and
        // yields 0 if the text is not a number.
        if (!g.a(orderValue)) {
            this.order = json.optInt("c_order");
        }
    }
    
    public final String getConsumeTime() {
        return consumeTime;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public final String getMileage() {
        return mileage;
    }

    public final void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public final int getId() {
        return id;
    }
    
    public final void setState(String state) {
        this.state = state;
    }
    public final String getState() {
        return state;
    }
    
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final String getGroupId() {
        return groupId;
    }
  
    public final void setTime(String time) {
        this.time = time;
    }
    
    public final String getTime() {
        return time;
    }

    public final void setUploaded(String isUploaded) {
        this.isUpload = isUploaded;
    }
    
    public final String getUploaded() {
        return isUpload;
    }

    /** 服务器返回的轨迹点创建时间，与本地记录的 time 同一字段 */
    public final void setCreateTime(String createTime) {
        this.time = createTime;
    }

    /** 本地库 is_valid 列 */
    public final void setValid(String valid) {
        this.valid = valid;
    }

    public final String getValid() {
        return valid;
    }

    public final void setActivitiesId(String activityId) {
        this.activitiesId = activityId;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getActivitiesId() {
        return activitiesId;
    }

    @Override
    public String toString() {
        return "TrackBean [" +
        		"id=" + id +
        		", latitude=" + latitude +
        		", longitude=" + longitude +
        		", activitiesId=" + activitiesId +
        		", order=" + order +
        		", state=" + state +
        		", groupId=" + groupId +
        		", time=" + time +
        		", consumetime=" + consumeTime +
        		", mileage=" + mileage +
        		", isUpload=" + isUpload +
        		"]";
    }

    /**
     * Returns an empty string for an empty list or when the outer serialization fails; a null list
     * throws NullPointerException at size().
     */
    public static String toUploadJson(ArrayList<TrackBean> mTracks) {
        //全部参数
        HashMap<String, Object> paramsmap;

        // 传入最后一次参数
        paramsmap = new HashMap<String, Object>();
        if (mTracks.size() == 0) {
            return "";
        } else {
            // The last point alone supplies the header values, so with three points the status,
            // group, time and totals all come from the third one.
            TrackBean trackBean = mTracks.get(mTracks.size() - 1);
            Logger.logWithTag("trackbean==>", trackBean.toString());

            paramsmap.put("c_status", trackBean.state);
            // The user id comes from the shared data manager, not from any point.
            paramsmap.put("n_user_id", TApplication.dataManager.getId());
            paramsmap.put("n_activity_id", trackBean.activitiesId);
            paramsmap.put("n_group", trackBean.groupId);
            paramsmap.put("c_create_time", trackBean.time);
            paramsmap.put("c_consuming_time", trackBean.consumeTime);
            paramsmap.put("c_mileage", trackBean.mileage);
            List<String> list = new ArrayList<String>();
            // 轨迹点坐标
            HashMap<String, Object> listmap = new HashMap<String, Object>();
            String costJson = "";
            // One map is reused: each pass overwrites both coordinate keys and serializes them at
            // once, so every entry in list is its own JSON string in input order. A point whose
            // serialization fails is logged and skipped, which leaves datalist shorter than
            // mTracks.
            for (int i = 0; i < mTracks.size(); i++) {
                listmap.put("c_addr_longitude", mTracks.get(i).longitude);
                listmap.put("c_addr_latitude", mTracks.get(i).latitude);
                try {
                    costJson = new JsonUtils().toJson(listmap);
                    list.add(costJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.logDebug("json error");
                }
            }
            // datalist carries the points as already-serialized strings rather than as nested
            // maps.
            paramsmap.put("datalist", list);
            try {
                String trackUploadJson = new JsonUtils().toJson(paramsmap);
                return trackUploadJson;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
