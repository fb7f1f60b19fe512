/*
 * Sends the app's group-related server requests. Each method builds a parameter map with
 * AppUtils.createParams, sends it through AppUtils (request, requestUrl or upload), logs the reply
 * and returns that same ResponseBean. The four static methods return the reply as received. On a
 * successful reply, the final instance methods parse the JSON string in its data with the shared
 * jsonParser and replace the data with beans or lists of beans. In most of them, a parsing
 * exception that the method catches sets status -2 and the global error message, so callers see a
 * failure even though the network call itself succeeded.
 */
package com.quavalia.frog.im.action;

import android.text.TextUtils;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.bean.MaskedContactBean;
import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.FileUtil;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 群组相关的网络请求
 */
public final class GroupApi {

    /**
     * One parser per GroupApi instance, used only by the instance methods. The static methods
     * never touch it, so they can be called without creating a GroupApi.
     */
    private JsonUtils jsonParser = new JsonUtils();

    /**
     * 添加群相片
     */
    public static ResponseBean addGroupPhoto(String n_group_id, String c_photo_url, String n_photo_album_id, String c_photo_size) {
        // Sends the photo URL, size string and album id for the group, together with the current
        // user's id from dataManager. The reply's data is not parsed, so callers check isSuccess
        // and read the raw data themselves.
        HashMap<String, String> params = AppUtils.createParams("roomAction.addGroupPhoto");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("n_group_id", n_group_id);
        params.put("c_photo_url", c_photo_url);
        params.put("n_photo_album_id", n_photo_album_id);
        params.put("c_photo_size", c_photo_size);

        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("uploadPhoto", response.toString());
        new ArrayList<>();
        return response;

    }

    /**
     * 修改群信息
     */
    public static ResponseBean updateRoom(String name, String naturalName, String description,
                                String subject, String c_group_notice, String c_group_portrait) {
        // The group is addressed by its name, and the current user's id is always sent with it.
        // The reply comes back unparsed.
        HashMap<String, String> params = AppUtils.createParams("roomAction.updateRoom");
        params.put("name", name);
        params.put("n_user_id", TApplication.dataManager.getId());
        AppUtils.putParam(params, "naturalName", naturalName);
        AppUtils.putParam(params, "description", description);
        AppUtils.putParam(params, "subject", subject);
        AppUtils.putParam(params, "c_group_notice", c_group_notice);
        AppUtils.putParam(params, "c_group_portrait", c_group_portrait);
        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestUpdateGroupInfo", " data==>" + response.toString());
        return response;
    }

    /**
     * 删除组成员
     */
    public static ResponseBean removeMembers(String roomJID, ArrayList<String> userJIDs,
                                   ArrayList<String> userNicknames, String isKick) {
        // This call goes to the chat admin server's mucRoom endpoint instead of the default one,
        // and it picks the operation with the mod parameter rather than with an action name passed
        // to createParams.
        HashMap<String, String> params = AppUtils.createParams("");
        params.put("mod", "removeMember");
        params.put("roomJID", roomJID);
        params.put("isKick", isKick);

        String _userJID = "";
        String _userNickname = "";
        // Joins both lists by index into comma-separated strings, with no comma before the first
        // entry. userNicknames must hold at least as many entries as userJIDs, or get throws
        // IndexOutOfBoundsException. Example: JIDs [a, b] with nicknames [A, B] give userJID "a,b"
        // and userNickname "A,B". An empty JID list sends two empty strings.
        for (int i = 0; i < userJIDs.size(); i++) {
            if (i == 0) {
                _userJID = _userJID + userJIDs.get(i);
                _userNickname = _userNickname + userNicknames.get(i);
            } else {
                _userJID = _userJID + "," + userJIDs.get(i);
                _userNickname = _userNickname + "," + userNicknames.get(i);
            }
        }
        params.put("userJID", _userJID);
        params.put("userNickname", _userNickname);
        // requestUrl takes the full address built from TApplication.chatAdminUrl, not the endpoint
        // that request uses.
        ResponseBean response = AppUtils
                .requestUrl(TApplication.chatAdminUrl + "/mucRoom"
                        , params);
        Logger.log("leaveGroup==>>" + response.toString());
        return response;
    }

    /**
     * 举报群
     */
    public static ResponseBean reportGroup(String groupId, String groupType) {
        // The same groupId is sent twice, as n_group_id and as n_association_id. groupType is sent
        // as c_type.
        HashMap<String, String> params = AppUtils.createParams("roomAction.reportGroup");
        params.put("n_user_id", TApplication.dataManager.getId());
        AppUtils.putParam(params, "n_group_id", groupId);
        AppUtils.putParam(params, "n_association_id", groupId);
        AppUtils.putParam(params, "c_type", groupType);
        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestReportGroup", " data==>" + response.toString());
        return response;
    }

    /**
     * 推荐
     */
    public final ResponseBean getRecommendedRooms() {
        // Sends only the fixed key value 1.0, with no user id and no paging fields.
        HashMap<String, String> params = AppUtils.createParams("roomAction.recommendRooms");
        params.put("key", "1.0");

        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestGetGroupInfo", response.toString());
        if (response.isSuccess()) {
            try {
                // 转成list parameters
                ArrayList<GroupBean> groups = new ArrayList<GroupBean>();

                // The data is cast to String. Any other type throws ClassCastException, and the
                // catch-all below handles it the same way as a JSON error, with status -2.
                HashMap<String, String> map = jsonParser.toMap((String) response.getData());
                ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));

                GroupBean groupBean;

                // Each datalist row becomes one GroupBean. The nine setters are filled from the
                // keys written beside them, in exactly the pairing that getMyRooms and findRooms
                // use, so a change to this mapping should be copied there too.
                for (int i = 0; i < list.size(); i++) {
                    groupBean = new GroupBean();
                    groupBean.setGroupName(list.get(i).get("naturalName"));
                    groupBean.setGroupNotice(list.get(i).get("maxUsers"));
                    groupBean.setGroupLocation(list.get(i).get("c_group_portrait"));
                    groupBean.setGroupCreateTime(list.get(i).get("group_numbers"));
                    groupBean.setGroupType(list.get(i).get("my_group_type"));
                    groupBean.setGroupId(list.get(i).get("name"));
                    groupBean.setGroupAdmin(list.get(i).get("roomID"));
                    groupBean.setGroupDescribe(list.get(i).get("description"));
                    groupBean.setGroupMemo(list.get(i).get("n_association_id"));

                    groups.add(groupBean);
                }
                // On success the data holds an ArrayList of GroupBean instead of the JSON string.
                // If parsing fails, setData is never reached and the raw string stays in place.
                response.setData(groups);

            } catch (Exception e) {
                // Status -2 and the localized global error message mark a reply that arrived but
                // could not be turned into beans.
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 获取群相册列表
     */
    public final ResponseBean getPhotoAlbumList(String n_group_id) {
        // Fetches the group's albums. The reply also carries the group's photo capacity, which
        // ends up in the response's info field.
        HashMap<String, String> params = AppUtils.createParams("roomAction.getPhotoAlbumList");
        params.put("n_group_id", n_group_id);
        ResponseBean response = AppUtils.request(params);
        Logger.log("requestGroupPhotoAlbumList" + response.toString());
        // 处理json data
        if (response.isSuccess()) {
            try {
                // Reads c_photo_capacity from the top-level object into info. If this parse
                // throws, the error is only printed: the response stays successful and the
                // datalist parse below still runs.
                HashMap<String, String> m = jsonParser.toMap(response.getData().toString());
                response.setInfo(m.get("c_photo_capacity"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // BaseBean.parseResponseField converts the datalist into GroupAlbumBean objects, so
            // that helper, not this method, sets the final shape of the data.
            BaseBean.parseResponseField(response, GroupAlbumBean.class, "datalist");
        }
        return response;
    }

    /**
     * 上传文件
     */
    public final ResponseBean uploadPhotoFile(String path) {
        // Uploads one local file under the part name uploadFile, along with the fixed key and
        // param values and the current user id.
        HashMap<String, String> params = AppUtils.createParams("fileAction.upload");
        params.put("key", "1.0");
        params.put("param", "0");
        params.put("n_user_id", TApplication.dataManager.getId());

        // 文件上传
        HashMap<String, File> files = new HashMap<String, File>();
        // The File is built straight from the path. FileUtil.getFileSize reads the same path again
        // after a successful upload to compute the size suffix.
        files.put("uploadFile", new File(path));

        ResponseBean response = AppUtils.upload(params, files);
        Logger.log("uploadPhotoFile==>>" + response.toString());
        // 处理json data
        if (response.isSuccess()) {
            try {
                HashMap<String, String> map = jsonParser
                        .toMap(String.valueOf(response.getData()));
                // The data becomes one string: the returned uploadFileURL, a hyphen, then the
                // local file size divided by 1024. Example: a 4096-byte file appends the quotient
                // 4096 / 1024, which is 4 kilobytes.
                response.setData(map.get("uploadFileURL") + "-" + FileUtil.getFileSize(path) / 1024);
            } catch (JSONException e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 获取群相片列表
     */
    public final ResponseBean getGroupPhotoList(String n_group_id, String pageNum) {
        // Pages always hold 10 items. pageNum is sent exactly as given.
        HashMap<String, String> params = AppUtils.createParams("roomAction.getGroupPhotoList");
        params.put("n_group_id", n_group_id);
        params.put("numPerPage", "10");
        params.put("pageNum", pageNum);
        ResponseBean response = AppUtils.request(params);

        // 处理json data
        if (response.isSuccess()) {
            try {
                // As in getPhotoAlbumList, the capacity moves to info. A failure here is only
                // printed, and the datalist is still parsed, this time into ArticleBean objects.
                HashMap<String, String> m = jsonParser.toMap(response.getData().toString());
                response.setInfo(m.get("c_photo_capacity"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This log line is written only after a successful reply, unlike most methods here,
            // which log every reply.
            Logger.log("requestGroupPhotoMessage==>>" + response.toString());
            BaseBean.parseResponseField(response, ArticleBean.class, "datalist");
        }
        return response;
    }

    /**
     * 添加群圈评论
     */
    public final ResponseBean addGroupComment(String n_commentuser_id, String n_article_id,
                                    String c_comment_cont, String n_usercommended_id,
                                    String c_usercommended_name) {
        // c_usercommended_name is never sent to the server. It only fills the CommentBean built
        // below.
        HashMap<String, String> params = AppUtils.createParams("roomAction.addGroupCircleComment");
        params.put("n_commentuser_id", n_commentuser_id);
        params.put("n_article_id", n_article_id);
        params.put("c_comment_cont", c_comment_cont);
        AppUtils.putParam(params, "n_usercommended_id", n_usercommended_id);
        ResponseBean response = AppUtils.request(params);

        if (response.isSuccess()) {
            try {
                // The only value read from the server's reply is n_comment_id. Every other field
                // of the returned CommentBean comes from the arguments or from the current user's
                // profile in dataManager.
                HashMap<String, String> map = jsonParser.toMap((String) response.getData());
                CommentBean cb = new CommentBean();
                cb.setCommentId(map.get("n_comment_id"));
                cb.setPostsId(n_article_id);
                cb.setUserId(n_commentuser_id);
                cb.setUserCommentId(n_usercommended_id);
                cb.setUserCommentName(c_usercommended_name);
                cb.setCommentContent(c_comment_cont);
                cb.setUserInfoId(TApplication.dataManager.getUserInfoId());
                cb.setNickName(TApplication.dataManager.getDisplayPhone());
                cb.setPortrait(TApplication.dataManager.getPortrait());
                // The comment time is the device clock at the moment the reply is parsed,
                // formatted with the pattern shown. It is not a timestamp sent by the server.
                cb.setCommentTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));

                response.setData(cb);
            } catch (JSONException e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /*
     * 群标签
     */
    public final ResponseBean getGroupLabels() {
        // Fetches every available group label name with a fixed key value of 1.0.
        HashMap<String, String> params = AppUtils.createParams("roomAction.getGroupLables");
        params.put("key", "1.0");

        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("getLableMessage", response.toString());

        if (response.isSuccess()) {
            try {
                HashMap<String, String> map = jsonParser.toMap((String) response.getData());
                ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));

                ArrayList<SelectableItem> lables = new ArrayList<SelectableItem>();
                // Each label name becomes a SelectableItem with selected set to false, so a list
                // built from the result starts with nothing checked.
                for (int i = 0; i < list.size(); i++) {
                    SelectableItem item = new SelectableItem();
                    item.setTitle(list.get(i).get("c_group_label_name"));
                    item.setSelected(false);
                    lables.add(item);
                }
                response.setData(lables);

            } catch (Exception e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /*
     * 根据id获取群信息
     */
    public final ResponseBean getRoomInfo(String groupId, String userNo) {
        // The group id is always sent, while the user number goes through putParam.
        HashMap<String, String> params = AppUtils.createParams("roomAction.roomInfo");
        params.put("n_group_id", groupId);
        AppUtils.putParam(params, "c_user_no", userNo);
        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestGetGroupInfo", response.toString());

        if (response.isSuccess()) {
            try {
                // Only JSONException is caught here. A data value that is not a String throws
                // ClassCastException out of the method instead of producing status -2.
                HashMap<String, String> map = jsonParser.toMap((String) response.getData());

                GroupBean groupBean = new GroupBean();
                // Top-level keys fill the group fields as paired here. Seven of these pairs, from
                // name through t_crt_tm, match getGroupIdByUuid exactly.
                groupBean.setGroupId(map.get("name"));
                groupBean.setGroupLocation(map.get("c_group_portrait"));
                groupBean.setGroupName(map.get("naturalName"));
                groupBean.setGroupDescribe(map.get("description"));
                groupBean.setGroupPortrait(map.get("c_group_notice"));

                groupBean.setGroupAdmin(map.get("roomID"));
                groupBean.setGroupOwner(map.get("t_crt_tm"));
                groupBean.setGroupTag(map.get("my_is_in_group"));
                groupBean.setGroupRemark(map.get("group_leader_user_no"));
                groupBean.setOwner(map.get("c_is_group_leader"));
                groupBean.setGroupLabel(map.get("group_label_str"));

                ArrayList<HashMap<String, String>> liv = null;
                ArrayList<UserBean> userLists = new ArrayList<UserBean>();
                UserBean us = null;
                // group_member_datalist holds the member rows. Each row becomes a UserBean with
                // seven fields, kept in the server's order.
                liv = jsonParser
                        .toMapList(map.get("group_member_datalist"));
                for (int i = 0; i < liv.size(); i++) {
                    us = new UserBean();
                    us.setName(liv.get(i).get("name"));
                    us.setPhone(liv.get(i).get("username"));
                    us.setNickname(liv.get(i).get("nickName"));
                    us.setUserNo(liv.get(i).get("c_user_no"));
                    us.setPortrait(liv.get(i).get("ofUserImage"));
                    us.setId(liv.get(i).get("n_user_id"));
                    us.setAffiliation(liv.get(i).get("affiliation"));
                    userLists.add(us);
                }
                // Group details and the member list come back in one bean from one reply.
                groupBean.setMembers(userLists);

                response.setData(groupBean);
            } catch (JSONException e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 根据uuid获取群信息
     */
    public final ResponseBean getGroupIdByUuid(String uuid) {
        // Despite the method's name, the data becomes a full GroupBean with eight fields from the
        // reply, but without members or labels.
        HashMap<String, String> params = AppUtils.createParams("roomAction.getGroupId");
        params.put("uuid", uuid);

        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestGetGroupInfoByid", uuid + " data==>" + response.toString());
        if (response.isSuccess()) {
            try {
                HashMap<String, String> map = jsonParser.toMap((String) response.getData());

                GroupBean groupBean = new GroupBean();

                groupBean.setGroupId(map.get("name"));
                groupBean.setGroupLocation(map.get("c_group_portrait"));
                groupBean.setGroupName(map.get("naturalName"));
                groupBean.setGroupDescribe(map.get("description"));
                groupBean.setGroupPortrait(map.get("c_group_notice"));
                groupBean.setGroupAdmin(map.get("roomID"));

                groupBean.setGroupOwner(map.get("t_crt_tm"));
                // membersOnly is stored through setGroupCreateTime. This pairing appears only in
                // this method.
                groupBean.setGroupCreateTime(map.get("membersOnly"));

                response.setData(groupBean);

            } catch (JSONException e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;

    }

    /**
     * 获取群公告
     */
    public final ResponseBean getGroupAnnouncements(String groupId, String pageNUm) {
        // Each page holds 10 announcements. The group id is always sent, and both paging fields go
        // through putParam.
        HashMap<String, String> params = AppUtils.createParams("roomAction.getGroupAnnouncement");
        params.put("n_group_id", groupId);

        AppUtils.putParam(params, "numPerPage", "10");
        AppUtils.putParam(params, "pageNum", pageNUm);

        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestGetGroupNotice", " data==>" + response.toString());
        if (response.isSuccess()) {
            try {
                // 转成list parameters
                ArrayList<MaskedContactBean> contacts = new ArrayList<MaskedContactBean>();

                HashMap<String, String> map = jsonParser.toMap((String) response.getData());
                ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));

                MaskedContactBean contactBean;

                // Each announcement row is stored in a MaskedContactBean. The content, creation
                // time, title and the poster's name, nickname and phone fill the setters paired
                // with them here. The five remaining keys, the ids, user number and portrait, are
                // not kept in the bean.
                for (int i = 0; i < list.size(); i++) {
                    contactBean = new MaskedContactBean();

                    list.get(i).get("n_announcement_id");
                    contactBean.setUserId(list.get(i).get("c_announcement_content"));
                    contactBean.setNickName(list.get(i).get("c_create_time"));
                    list.get(i).get("n_group_id");
                    contactBean.setUserNo(list.get(i).get("c_title"));
                    list.get(i).get("n_user_id");
                    contactBean.setPhoneNumber(list.get(i).get("c_user_name"));
                    contactBean.setDisplayPhone(list.get(i).get("c_user_nick"));
                    list.get(i).get("c_user_no");
                    contactBean.setRawPhone(list.get(i).get("c_user_phone"));
                    list.get(i).get("c_user_portrait");

                    contacts.add(contactBean);
                }
                response.setData(contacts);


            } catch (Exception e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /*
     * 我的群
     */
    public final ResponseBean getMyRooms(String accountId) {
        // Unlike most calls here, the user id comes from the accountId argument rather than from
        // dataManager.
        HashMap<String, String> params = AppUtils.createParams("roomAction.myRooms");
        params.put("n_user_id", accountId);


        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestCreateGroupMessage", response.toString());
        if (response.isSuccess()) {
            try {

                // 转成list parameters
                ArrayList<GroupBean> groups = new ArrayList<GroupBean>();

                HashMap<String, String> map = jsonParser.toMap((String) response.getData());
                ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));

                GroupBean groupBean;

                // owner counts the rows whose my_group_type is "0". The count is only complete
                // after the whole list has been read, so it is applied in a second loop.
                int owner = 0;
                for (int i = 0; i < list.size(); i++) {
                    groupBean = new GroupBean();
                    groupBean.setGroupName(list.get(i).get("naturalName"));
                    groupBean.setGroupNotice(list.get(i).get("maxUsers"));
                    groupBean.setGroupLocation(list.get(i).get("c_group_portrait"));
                    groupBean.setGroupCreateTime(list.get(i).get("group_numbers"));
                    groupBean.setGroupType(list.get(i).get("my_group_type"));
                    groupBean.setGroupId(list.get(i).get("name"));
                    groupBean.setGroupAdmin(list.get(i).get("roomID"));
                    groupBean.setGroupDescribe(list.get(i).get("description"));
                    groupBean.setGroupMemo(list.get(i).get("n_association_id"));
                    if ("0".equals(groupBean.getGroupType())) {
                        owner++;
                    }

                    // Each row carries its own datalist of labels, joined into one comma-separated
                    // string. Example: names X and Y give "X,Y". Because the check looks at the
                    // string built so far, an empty first name makes the next name start without a
                    // comma.
                    ArrayList<HashMap<String, String>> items = jsonParser.toMapList(list.get(i).get("datalist"));
                    String groupLable = "";
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.isEmpty(groupLable)) {
                            groupLable = groupLable + items.get(j).get("c_group_label_name");
                        } else {
                            groupLable = groupLable + "," + items.get(j).get("c_group_label_name");
                        }
                    }
                    groupBean.setGroupLabel(groupLable);

                    groups.add(groupBean);
                }
                // Every group gets the same number, the total count of type "0" groups. Example:
                // rows with types 0, 1 and 0 give 2 on all three beans.
                for (int i = 0; i < groups.size(); i++) {
                    GroupBean group = groups.get(i);
                    group.setMemberCount(owner);
                }
                response.setData(groups);
            } catch (Exception e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

    /*
     * 查找群
     */
    public final ResponseBean findRooms(String naturalName, String pageNum) {
        // Searches by naturalName, ten rows per page, for the current user. The result list is
        // built with the same row mapping as getRecommendedRooms.
        HashMap<String, String> params = AppUtils.createParams("roomAction.findRooms");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("naturalName", naturalName);
        AppUtils.putParam(params, "numPerPage", "10");
        AppUtils.putParam(params, "pageNum", pageNum);
        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestGetSearchGroup", pageNum + "  x==" + response.toString());
        // 处理json data
        if (response.isSuccess()) {
            try {
                // 转成list parameters
                ArrayList<GroupBean> groups = new ArrayList<GroupBean>();

                HashMap<String, String> map = jsonParser
                        .toMap((String) response.getData());
                ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));

                GroupBean groupBean;

                for (int i = 0; i < list.size(); i++) {
                    groupBean = new GroupBean();
                    groupBean.setGroupName(list.get(i).get("naturalName"));
                    groupBean.setGroupNotice(list.get(i).get("maxUsers"));
                    groupBean.setGroupLocation(list.get(i).get("c_group_portrait"));
                    groupBean.setGroupCreateTime(list.get(i).get("group_numbers"));
                    groupBean.setGroupType(list.get(i).get("my_group_type"));
                    groupBean.setGroupId(list.get(i).get("name"));
                    groupBean.setGroupAdmin(list.get(i).get("roomID"));
                    groupBean.setGroupDescribe(list.get(i).get("description"));
                    groupBean.setGroupMemo(list.get(i).get("n_association_id"));

                    groups.add(groupBean);
                }
                response.setData(groups);

            } catch (Exception e) {
                response.setStatus(-2);
                response.setInfo(TApplication.appContext.getString(R.string.global_error_message));
                e.printStackTrace();
            }
        }
        return response;
    }

}
