/*
 * Builds parameter maps for named server actions and sends them through AppUtils.request or
 * AppUtils.upload. When a response succeeds, the JSON in its data is turned into maps with
 * JsonUtils. Most methods then replace the response data with a parsed result: a URL string, a
 * UserBean, a ContactBean or a list of UserBean. login and updateActivityUserInfo instead copy the
 * parsed profile into TApplication.dataManager, and anonymousLogin stores the user number there.
 * Several requests take the current user id from TApplication.dataManager.getId(). Every parsing
 * method handles a JSONException the same way, setting status -2 and the toast_network_response
 * message on the returned bean.
 */
package com.quavalia.frog.system.user;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 用户资料 API 调用，包括注册、登录、更新资料、联系人查询等。
 */
@SuppressWarnings("all")
public final class AccountApi {

    /**
     * Shared by every instance method to turn response data text into maps and lists of maps; the
     * static updateSignupUserInfo does not use it.
     */
    private JsonUtils parser = new JsonUtils();

    /**
     * Sends signupAction.updateUserInfo for the user id held by TApplication.dataManager and
     * returns the server response unparsed. Arguments map to server fields exactly as written
     * here, for example weight to c_user_nick and uniqueCode to c_user_avatar, so callers must
     * pass them in this order.
     */
    public static ResponseBean updateSignupUserInfo(String realName, String sex, String idcard, String height, String weight, String uniqueCode, String idcardFile, String cardType, String imgUriJson) {
        HashMap<String, String> params = AppUtils.createParams("signupAction.updateUserInfo");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("c_user_name", realName);
        params.put("c_user_sex", sex);
        params.put("c_user_idcard", idcard);
        params.put("c_size", height);
        params.put("c_user_nick", weight);
        params.put("c_user_avatar", uniqueCode);
        params.put("param", idcardFile);
        params.put("c_idcard_type", cardType);
        AppUtils.putParam(params, "operation", imgUriJson);
        params.put("c_idcard_type", cardType);
        Logger.logWithTag("info==>", realName + ";;" + sex + ";;" + idcard + ";;" + height + ";;" + weight);
        // The bean is returned as is, so the caller must check its status itself; nothing is
        // stored in dataManager.
        return AppUtils.request(params);
    }

    /**
     * Uploads one file under the form field uploadFile, together with fixed key and param values
     * and the current user id. On success the data is parsed and replaced by its uploadFileURL
     * value, which is null when that key is absent. A failed request is returned unchanged.
     */
    public final ResponseBean uploadFile(File file) {
        HashMap<String, String> params = AppUtils.createParams("fileAction.upload");
        params.put("key", "1.0");
        params.put("param", "1");
        params.put("n_user_id", TApplication.dataManager.getId());
        HashMap<String, File> files = new HashMap<String, File>();
        files.put("uploadFile", file);
        ResponseBean result = AppUtils.upload(params, files);
        // result is dereferenced here before any check, so a null return from AppUtils.upload
        // would throw at this line.
        Logger.logWithTag("upload", result.toString());
        if (result.isSuccess()) {
            try {
                // Concatenating with "" turns a null data value into the text "null" rather than
                // throwing before the parse.
                HashMap<String, String> dataMap = this.parser.toMap(result.getData()
                        + "");
                result.setData(dataMap.get("uploadFileURL"));
            } catch (JSONException e) {
                // The same status and message are set in each parsing catch block of this class,
                // so callers see one uniform failure for any payload that cannot be parsed.
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Logs in with only a username key. On success it saves c_user_no and sets the anonymous-login
     * flag in dataManager, leaving the response data itself unchanged.
     */
    public final ResponseBean anonymousLogin(String userKey) {
        HashMap<String, String> params = AppUtils.createParams("userAction.anonymousLogin");
        params.put("username", userKey);
        ResponseBean result = AppUtils.request(params);
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData().toString());
                // Both values are written only after the parse succeeds, so a malformed payload
                // leaves dataManager untouched.
                TApplication.dataManager.setUserNo(dataMap.get("c_user_no"));
                TApplication.dataManager.setAnonLogin(true);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Logs in with account and password, then copies the whole profile from the response into
     * dataManager through setWbTotal, setSexLock and populate. The returned bean still carries the
     * raw response data. A numeric field stays 0, and a flag stays false, whenever g.a returns
     * true for its text.
     */
    public final ResponseBean login(String account, String password) {
        HashMap<String, String> params = AppUtils.createParams("userAction.login");
        params.put("username", account);
        params.put("password", password);
        ResponseBean result = AppUtils.request(params);
        Logger.logWithTag("login", result.toString());
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData() + "");
                String userId = dataMap.get("n_user_id");
                String userNo = dataMap.get("c_user_no");
                String userProfile = dataMap.get("c_user_portrait");
                String userName = dataMap.get("c_user_name");
                String userCardNo = dataMap.get("c_user_idcard");
                String userCardNo0 = dataMap.get("c_user_idcard_org");
                String userSex0 = dataMap.get("c_user_sex");
                String userNick = dataMap.get("c_user_nick");
                // City name and code start from the values read from databaseHelper under city and
                // citycode, with "" passed as the default.
                String userCity = TApplication.databaseHelper.getString("city", "");
                String cityid = TApplication.databaseHelper.getString("citycode", "");
                // The server pair replaces both local values only when g.a is false for
                // c_city_name. Both are replaced together, so n_city_id is taken even when it is
                // missing.
                if (!g.a(dataMap.get("c_city_name"))) {
                    userCity = dataMap.get("c_city_name");
                    cityid = dataMap.get("n_city_id");
                }
                int userSex = 0;
                if (!g.a(userSex0)) {
                    // Sex collapses to 1 or 0: "1" gives 1, while "0", "2" or any other integer
                    // gives 0. Non-numeric text throws NumberFormatException, which escapes this
                    // method because only JSONException is caught.
                    userSex = 1 == Integer.valueOf(userSex0) ? 1 : 0;
                }
                String userPhone = dataMap.get("c_user_phone");
                String size0 = dataMap.get("c_size");
                int size = 0;
                if (!g.a(size0)) {
                    size = Integer.valueOf(size0);
                }
                String criket0 = dataMap.get("c_all_mileage");
                float criket = 0F;
                if (!g.a(criket0)) {
                    criket = Float.valueOf(criket0);
                }
                String speed0 = dataMap.get("c_consuming_time");
                int speed = 0;
                if (!g.a(speed0)) {
                    speed = Integer.valueOf(speed0);
                }
                String carbon0 = dataMap.get("c_all_co_section");
                float carbon = 0F;
                if (!g.a(carbon0)) {
                    carbon = Float.valueOf(carbon0);
                }
                String jurisdiction0 = dataMap.get("c_user_frog_type");
                int jurisdiction = 0;
                if (!g.a(jurisdiction0)) {
                    jurisdiction = Integer.valueOf(jurisdiction0);
                }
                String cardLock = dataMap.get("c_card_lock");
                boolean isCardLock = false;
                if (!g.a(cardLock)) {
                    // Each lock flag is true only when its text parses to exactly 1, so "1" locks
                    // and "0" or "2" do not.
                    isCardLock = Integer.valueOf(cardLock) == 1;
                }
                String nameLock = dataMap.get("c_name_lock");
                boolean isNameLock = false;
                if (!g.a(nameLock)) {
                    isNameLock = Integer.valueOf(nameLock) == 1;
                }
                String idLock = dataMap.get("c_account_lock");
                boolean isIdLock = false;
                if (!g.a(idLock)) {
                    isIdLock = Integer.valueOf(idLock) == 1;
                }
                String phoneLock = dataMap.get("c_phone_lock");
                boolean isPhoneLock = false;
                if (!g.a(phoneLock)) {
                    isPhoneLock = Integer.valueOf(phoneLock) == 1;
                }
                String userAccounts = dataMap.get("c_user_accounts");

                String frogCoin = dataMap.get("c_frogcoin_count");
                float frogCoins = 0F;
                // This check uses g.b, not the negated g.a used for the other fields, and it reads
                // the value from the map a second time.
                if (g.b(frogCoin)) {
                    frogCoins = Float.valueOf(dataMap.get("c_frogcoin_count"));
                }
                // Stored before the remaining fields are parsed. If a later parse throws, the new
                // total stays in dataManager while populate is never reached.
                TApplication.dataManager.setWbTotal(frogCoins);
                String userInfoId = dataMap.get("n_userinfo_id");
                String userAvatarUrl = dataMap.get("c_user_avatar");
                String bellStatus = dataMap.get("c_bell_status");
                String idcardType = dataMap.get("c_idcard_type");
                String sex_lock=dataMap.get("c_sex_lock");
                // Only this lock value is passed through g.d before its check.
                sex_lock = g.d(sex_lock);
                boolean isSex_Lock = false;
                if (!g.a(sex_lock)) {
                    isSex_Lock = Integer.valueOf(sex_lock) == 1;
                }

                String allow_creat_group_count_str = dataMap.get("allow_create_group_count");
                int allow_create_group_count = 0;
                if (!g.a(allow_creat_group_count_str)) {
                    // Uses Integer.parseInt where the other fields use valueOf; both throw
                    // NumberFormatException on non-numeric text, and the count stays 0 when g.a is
                    // true.
                    allow_create_group_count = Integer.parseInt(allow_creat_group_count_str);
                }
                // The sex lock is stored through setSexLock and is also passed again as an
                // argument to populate.
                TApplication.dataManager.setSexLock(isSex_Lock);
                // populate takes 27 positional arguments. Their order must match its parameter
                // list exactly and stay in step with the matching call in updateActivityUserInfo.
                TApplication.dataManager.populate(userId, userNo, userProfile,
                        userName, userCardNo, userSex, userPhone, size, criket,
                        speed, carbon, jurisdiction, userCity, cityid, userNick,
                        isCardLock, isNameLock, userCardNo0, userAccounts,
                        isIdLock, isPhoneLock, userInfoId, userAvatarUrl, bellStatus, idcardType ,isSex_Lock, allow_create_group_count);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sends activityAction.updateUserInfo with realName in the password field and idcard in the
     * code field, then fills dataManager from the response the same way login does. Unlike login,
     * it takes the city name from n_city with no fallback to stored values, and it neither reads
     * nor stores the frog coin count.
     */
    public final ResponseBean updateActivityUserInfo(String uid, String realName, String idcard) {
        HashMap<String, String> params = AppUtils.createParams("activityAction.updateUserInfo");
        params.put("n_user_id", uid);
        params.put("password", realName);
        params.put("code", idcard);
        ResponseBean result = AppUtils.request(params);
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData() + "");
                String userId = dataMap.get("n_user_id");
                String userNo = dataMap.get("c_user_no");
                String userProfile = dataMap.get("c_user_portrait");
                String userName = dataMap.get("c_user_name");
                String userCardNo = dataMap.get("c_user_idcard");
                String userSex0 = dataMap.get("c_user_sex");
                String userCity = dataMap.get("n_city");
                String cityid = dataMap.get("n_city_id");
                String userCardNo0 = dataMap.get("c_user_idcard_org");

                int userSex = 0;
                if (!g.a(userSex0)) {
                    // Same rule as login: "1" gives 1 and any other integer gives 0.
                    userSex = 1 == Integer.valueOf(userSex0) ? 1 : 0;
                }
                String userPhone = dataMap.get("c_user_phone");
                String size0 = dataMap.get("c_size");
                int size = 0;
                if (!g.a(size0)) {
                    size = Integer.valueOf(size0);
                }
                String criket0 = dataMap.get("c_all_mileage");
                float criket = 0F;
                if (!g.a(criket0)) {
                    criket = Float.valueOf(criket0);
                }
                String speed0 = dataMap.get("c_consuming_time");
                int speed = 0;
                if (!g.a(speed0)) {
                    speed = Integer.valueOf(speed0);
                }
                String carbon0 = dataMap.get("c_all_co_section");
                float carbon = 0F;
                if (!g.a(carbon0)) {
                    carbon = Float.valueOf(carbon0);
                }
                String jurisdiction0 = dataMap.get("c_user_frog_type");
                int jurisdiction = 0;
                if (!g.a(jurisdiction0)) {
                    jurisdiction = Integer.valueOf(jurisdiction0);
                }

                String userNick=dataMap.get("c_user_nick");
                String cardLock = dataMap.get("c_card_lock");
                boolean isCardLock = false;
                if (!g.a(cardLock)) {
                    isCardLock = Integer.valueOf(cardLock) == 1;
                }
                String nameLock = dataMap.get("c_name_lock");
                boolean isNameLock = false;
                if (!g.a(nameLock)) {
                    isNameLock = Integer.valueOf(nameLock) == 1;
                }
                String idLock = dataMap.get("c_account_lock");
                boolean isIdLock = false;
                if (!g.a(idLock)) {
                    isIdLock = Integer.valueOf(idLock) == 1;
                }
                String phoneLock = dataMap.get("c_phone_lock");
                boolean isPhoneLock = false;
                if (!g.a(phoneLock)) {
                    isPhoneLock = Integer.valueOf(phoneLock) == 1;
                }
                String userAccounts = dataMap.get("c_user_accounts");
                String userInfoId = dataMap.get("n_userinfo_id");
                String userAvatarUrl = dataMap.get("c_user_avatar");
                String bellStatus = dataMap.get("c_bell_status");
                String idcardType = dataMap.get("c_idcard_type");
                String sex_lock=dataMap.get("c_sex_lock");
                sex_lock = g.d(sex_lock);
                boolean isSex_Lock = false;
                if (!g.a(sex_lock)) {
                    isSex_Lock = Integer.valueOf(sex_lock) == 1;
                }

                String allow_creat_group_count_str = dataMap.get("allow_create_group_count");
                int allow_create_group_count = 0;
                if (!g.a(allow_creat_group_count_str)) {
                    allow_create_group_count = Integer.parseInt(allow_creat_group_count_str);
                }

                TApplication.dataManager.setSexLock(isSex_Lock);
                // Same 27-argument order as in login. userCity and cityid come straight from the
                // map here, so they are null when the response omits them.
                TApplication.dataManager.populate(userId, userNo, userProfile,
                        userName, userCardNo, userSex, userPhone, size , criket,
                        speed, carbon, jurisdiction, userCity, cityid, userNick,
                        isCardLock, isNameLock, userCardNo0, userAccounts,
                        isIdLock, isPhoneLock, userInfoId, userAvatarUrl, bellStatus,idcardType ,isSex_Lock, allow_create_group_count);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Calls activityAction.getunBindUserInfo with a phone and an id card value. On success it
     * replaces the data with a UserBean holding id, name, sex, phone and id card, each null if its
     * key is absent.
     */
    public final ResponseBean getUnbindUserInfo(String phone, String id18) {
        HashMap<String, String> params = AppUtils.createParams("activityAction.getunBindUserInfo");
        params.put("c_user_phone", phone);
        params.put("c_user_idcard", id18);
        ResponseBean result = AppUtils.request(params);
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData() + "");
                UserBean mUser = new UserBean();
                mUser.setId(dataMap.get("n_user_id"));
                mUser.setName(dataMap.get("c_user_name"));
                // The && short-circuits, so the sex text is parsed only when g.a is false. The
                // result is 1 only for a value parsing to 1 and 0 otherwise.
                mUser.setSex(!g.a(dataMap.get("c_user_sex")) && 1 == Integer.valueOf(dataMap.get("c_user_sex")) ? 1
                        : 0);
                mUser.setPhone(dataMap.get("c_user_phone"));
                mUser.setIdcard(dataMap.get("c_user_idcard"));
                result.setData(mUser);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Calls userAction.getRegPhoneCode with a phone and a type. On success the data is replaced by
     * a UserBean that carries only n_user_id.
     */
    public final ResponseBean getRegPhoneCode(String phone, String type) {
        HashMap<String, String> params = AppUtils.createParams("userAction.getRegPhoneCode");
        params.put("phone", phone);
        params.put("c_type", type);
        ResponseBean result = AppUtils.request(params);
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData().toString());
                UserBean mUser = new UserBean();
                mUser.setId(dataMap.get("n_user_id"));
                result.setData(mUser);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Calls friendCircleAction.getFriendCircleInfo for myId and the roster id userId, logs the
     * reply, and on success returns the parsed fields in a ContactBean.
     */
    public final ResponseBean getFriendCircleInfo(String myId, String userId) {
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.getFriendCircleInfo");
        params.put("n_user_id", myId);
        params.put("n_roster_id", userId);
        ResponseBean result = AppUtils.request(params);
        Logger.logWithTag("requestFrientCircleInfo==>>", myId + " and "
                + userId + "====" + result.toString());
        if (result.isSuccess()) {
            try {
                HashMap<String, String> dataMap = this.parser
                        .toMap(result.getData().toString());
                ContactBean contact = new ContactBean();
                // The note name keeps the ContactBean's own default whenever g.a is true for
                // c_nickname.
                if (!g.a(dataMap.get("c_nickname"))) {
                    contact.setNoteName(dataMap.get("c_nickname"));
                }

                // is_dont_let_him is kept in vipLevel and is_let_him in extraTag, so whoever reads
                // this bean must read those two fields as these flags.
                contact.setVipLevel(dataMap.get("is_dont_let_him"));
                contact.setExtraTag(dataMap.get("is_let_him"));
                result.setData(contact);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Lists contacts for the current user, passing activityId and type through AppUtils.putParam.
     * On success it replaces the data with an ArrayList of UserBean, every entry marked
     * unselected.
     */
    public final ResponseBean findContactList(String activityId, String type) {
        HashMap<String, String> params = AppUtils.createParams("signupAction.findContactList");
        params.put("n_user_id", TApplication.dataManager.getId());
        AppUtils.putParam(params, "n_activity_id", activityId);
        AppUtils.putParam(params, "c_type", type);
        ResponseBean result = AppUtils.request(params);
        Logger.logWithTag("requesAddContact==>>", result.toString());
        if (result.isSuccess()) {
            try {
                ArrayList<UserBean> datalist = new ArrayList<UserBean>();
                HashMap<String, String> dataMap = this.parser
                        .toMap((String) result.getData());
                // For type "1" the top-level record goes in first. For example, with two datalist
                // entries the result holds three beans, the top-level one at index 0. For any
                // other type, including null, only the datalist entries are returned.
                if ("1".equals(type)) {
                    UserBean mFriend = new UserBean();
                    mFriend.setIdcardOriginal(dataMap.get("c_user_card"));
                    mFriend.setCardType(dataMap.get("c_card_type"));
                    mFriend.setName(dataMap.get("c_user_name"));
                    mFriend.setId(dataMap.get("n_user_id"));
                    mFriend.setSelect(false);
                    datalist.add(0, mFriend);
                }

                ArrayList<HashMap<String, String>> users = this.parser
                        .toMapList(dataMap.get("datalist"));
                for (int i = 0; i < users.size(); i++) {
                    UserBean mFriend = new UserBean();
                    mFriend.setIdcardOriginal(users.get(i).get("c_user_card"));
                    mFriend.setCardType(users.get(i).get("c_card_type"));
                    mFriend.setSize(g.a(users.get(i).get("c_size")) ? 0 : Integer.parseInt(users.get(i).get("c_size")));
                    mFriend.setName(users.get(i).get("c_user_name"));
                    mFriend.setPhone(users.get(i).get("c_user_phone"));
                    // Unlike login, sex keeps the parsed integer, so "2" stays 2. Size and sex
                    // both default to 0 when g.a is true for their text.
                    mFriend.setSex(g.a(users.get(i).get("c_user_sex")) ? 0 : Integer.parseInt(users.get(i)
                            .get("c_user_sex")));
                    mFriend.setSelect(false);
                    // The contact id n_contact_id is carried in the remark field.
                    mFriend.setRemark(users.get(i).get("n_contact_id"));
                    datalist.add(mFriend);
                }
                // The data becomes the list only after the loop finishes. On a JSONException the
                // original data stays in the bean next to the failure status.
                result.setData(datalist);
            } catch (JSONException e) {
                result.setStatus(-2);
                result.setInfo(TApplication.appContext
                        .getString(R.string.toast_network_response));
                e.printStackTrace();
            }
        }
        return result;
    }

}
