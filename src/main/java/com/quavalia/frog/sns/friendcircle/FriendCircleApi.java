/*
 * Client for the friend-circle server actions: each method builds a parameter map with
 * AppUtils.createParams, fills it, sends it through AppUtils.request or AppUtils.upload and
 * returns the ResponseBean. On success the raw data string is parsed with JsonUtils and replaced
 * by a bean or a bean list. A JSONException instead sets status -2 with the data_error string,
 * leaving the raw payload as data. Post and comment creation build their beans from the arguments
 * plus the signed-in profile in TApplication.dataManager. The two delete methods hand local
 * cleanup tasks, given the same id, to AppUtils.execute only after the server reports success.
 */
package com.quavalia.frog.sns.friendcircle;

import com.quavalia.frog.R;
import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class FriendCircleApi {

    /**
     * The only per-instance state, used for the instance toMapList calls; map-level parsing goes
     * through the static JsonUtils.toMap. Because praise touches neither, it can be static while
     * the list and detail methods need an instance.
     */
    private JsonUtils parser = new JsonUtils();

    /**
     * Sends the file at path as the entry keyed uploadFile, tagged with the signed-in user's id.
     * On success the data is read as a JSON object and replaced by its uploadFileURL value alone,
     * so callers get that URL string, or null when the key is missing. If parsing fails, the
     * status becomes -2 and data keeps the raw payload.
     */
    public final ResponseBean uploadFile(String path) {
        String url = "fileAction.upload";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("key", "1.0");
        params.put("param", "0");
        params.put("n_user_id", TApplication.dataManager.getId());
        HashMap<String, File> files = new HashMap<>();
        files.put("uploadFile", new File(path));
        ResponseBean responseBean = AppUtils.upload(params, files);
        Logger.logWithTag("uploadFile==>", responseBean.toString());
        if (responseBean.isSuccess()) {
            try {
                Map<String, String> mapResult = JsonUtils.toMap(String.valueOf(responseBean.getData()));
                responseBean.setData(mapResult.get("uploadFileURL"));
            } catch (JSONException e) {
                responseBean.setStatus(-2);
                responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
                e.printStackTrace();
            }
        }
        return responseBean;
    }

    /**
     * 分享发帖
     */
    public final ResponseBean sharePostToCircle(String blogcontent, String resource, String type,
            String images, String address, String title, String url, String shareType) {
        // Uses the same server action as addFriendCircle, marked as a share by n_is_share set to 2
        // plus the share title, URL and type. The poster is always the signed-in user, never a
        // caller-supplied id.
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.addFriendCircle");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("c_content", blogcontent);
        params.put("c_has_photos", resource);
        params.put("c_article_type", type);
        AppUtils.putParam(params, "c_photo_urls", images);
        AppUtils.putParam(params, "c_city_name", address);
        AppUtils.putParam(params, "n_is_share", "2");
        AppUtils.putParam(params, "c_share_title", title);
        AppUtils.putParam(params, "c_share_url", url);
        AppUtils.putParam(params, "c_visible_type", "");
        AppUtils.putParam(params, "c_share_type", shareType);

        ResponseBean responseBean = AppUtils.request(params);
        Logger.log("sharePostToCircle=params=>>" + images);
        Logger.log("sharePostToCircle==>>" + responseBean.toString());
        if (responseBean.isSuccess()) {
            try {
                // Only n_article_id is taken from the reply. Every other field of the returned
                // CircleBean comes from the arguments, the signed-in profile and the device clock,
                // so it reflects local values rather than a read-back of what the server stored.
                Map<String, String> data = JsonUtils.toMap((String) responseBean.getData());
                CircleBean circleBean = new CircleBean();
                circleBean.setPostsId(data.get("n_article_id"));
                circleBean.setContent(blogcontent);
                circleBean.setUserId(TApplication.dataManager.getId());
                circleBean.setNickName(TApplication.dataManager.getNickname());
                circleBean.setPortrait(TApplication.dataManager.getPortrait());
                circleBean.setLocationCity(address);
                circleBean.setTime(DateUtils.formatMillis(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"));
                circleBean.setImages(images);
                circleBean.setSex(String.valueOf(TApplication.dataManager.getSex()));
                circleBean.setShareTitle(title);
                circleBean.setShareUrl(url);
                // The bean is marked as a share with the same 2 sent in n_is_share, but the
                // shareType, resource and type arguments are not copied onto it.
                circleBean.setIsShare("2");
                responseBean.setData(circleBean);
            } catch (JSONException e) {
                responseBean.setStatus(-2);
                responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
                e.printStackTrace();
            }
        }
        return responseBean;
    }

    /**
     * 发帖
     */
    public final ResponseBean addFriendCircle(String userId, String blogcontent, String images,
                                              String resource, String address, String type) {
        // Unlike sharePostToCircle, the posting user comes from userId and the share fields are
        // sent empty. The nickname, portrait and sex on the returned bean still come from
        // dataManager, so they describe the signed-in user whatever userId is.
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.addFriendCircle");
        params.put("n_user_id", userId);
        params.put("c_content", blogcontent);
        params.put("c_has_photos", resource);
        params.put("c_article_type", type);
        AppUtils.putParam(params, "c_photo_urls", images);
        AppUtils.putParam(params, "c_city_name", address);
        AppUtils.putParam(params, "n_is_share", "");
        AppUtils.putParam(params, "c_share_title", "");
        AppUtils.putParam(params, "c_share_url", "");
        AppUtils.putParam(params, "c_visible_type", "");

        ResponseBean responseBean = AppUtils.request(params);
        if (responseBean.isSuccess()) {
            try {
                Map<String, String> data = JsonUtils.toMap((String) responseBean.getData());
                CircleBean circleBean = new CircleBean();
                circleBean.setPostsId(data.get("n_article_id"));
                circleBean.setContent(blogcontent);
                circleBean.setUserId(userId);
                circleBean.setNickName(TApplication.dataManager.getNickname());
                circleBean.setPortrait(TApplication.dataManager.getPortrait());
                circleBean.setLocationCity(address);
                circleBean.setTime(DateUtils.formatMillis(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"));
                circleBean.setImages(images);
                circleBean.setSex(String.valueOf(TApplication.dataManager.getSex()));
                responseBean.setData(circleBean);
            } catch (JSONException e) {
                responseBean.setStatus(-2);
                responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
                e.printStackTrace();
            }
        }
        return responseBean;
    }

    /**
     * Requests one page of posts from findFriendsCricles for userId, at 10 per page, optionally
     * narrowed by filterId. It turns each post under datalist into a CircleBean carrying its
     * comment and praise lists.
     */
    public final ResponseBean requestCircleList(String userId, String page, String filterId) {
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.findFriendsCricles");
        params.put("n_user_id", userId);
        params.put("numPerPage", "10");
        params.put("pageNum", page);
        AppUtils.putParam(params, "filter_user_id", filterId);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.logWithTag("requestCircleMessage",
                page + "  x==" + responseBean.toString());
        // The try spans all parsing, so one malformed post or nested list fails the whole page:
        // status becomes -2 and data still holds the raw string, because setData runs only after
        // every post is built.
        try {
            if (responseBean.isSuccess()) {

                // The payload is cast to String, so a non-string data value throws
                // ClassCastException, which this handler does not catch. The posts sit under
                // datalist as a string that toMapList turns into one map per post.
                Map<String, String> data = JsonUtils.toMap((String) responseBean.getData());
                List<CircleBean> datalist = new ArrayList<>();//圈子列表
                List<HashMap<String, String>> list = parser.toMapList(data.get("datalist"));
                for (int i = 0; i < list.size(); i++) {
                    CircleBean circleBean = new CircleBean();
                    circleBean.setPostsId(list.get(i).get("n_article_id"));//帖子id
                    circleBean.setContent(list.get(i).get("c_content"));//帖子内容
                    circleBean.setUserId(list.get(i).get("n_user_id"));//用户id
                    circleBean.setUserInfoId(list.get(i).get("n_userinfo_id"));//用户信息id
                    circleBean.setImages(list.get(i).get("c_photo_url"));//图片url
                    circleBean.setNickName(list.get(i).get("nickName"));//用户昵称
                    circleBean.setPortrait(list.get(i).get("ofUserImage"));//头像url
                    circleBean.setTime(list.get(i).get("t_crt_tm"));//发帖时间
                    circleBean.setCoverPhoto(list.get(i).get("cover_photo"));
                    circleBean.setShareTitle(list.get(i).get("c_share_title"));//分享标题
                    circleBean.setShareUrl(list.get(i).get("c_share_url"));//分享地址
                    circleBean.setIsShare(list.get(i).get("n_is_share"));
                    circleBean.setShareType(list.get(i).get("c_share_type"));
                    // The city is copied only when g.a returns false for it; otherwise the bean
                    // keeps the location value it was created with.
                    if (!g.a((list.get(i).get("c_city_name")))) {
                        circleBean.setLocationCity(list.get(i).get("c_city_name"));
                    }
                    //评论列表
                    List<HashMap<String, String>> commentList = parser.toMapList(list.get(i).get("comment_data_list"));
                    ArrayList<CommentBean> commentlist = new ArrayList<>();
                    // map and imageurlmap hold, per commenter id, the nickname and portrait from
                    // that user's latest comment seen so far. They are rebuilt for each post, so
                    // names never carry over from one post to another.
                    Map<String, String> map = new HashMap<>();
                    Map<String, String> imageurlmap = new HashMap<>();
                    for (int j = 0; j < commentList.size(); j++) {
                        CommentBean commentBean = new CommentBean();
                        commentBean.setPostsId(commentList.get(j).get("n_article_id"));//回帖帖子ID
                        commentBean.setUserId(commentList.get(j).get("n_commentuser_id"));//回帖用户ID
                        commentBean.setUserInfoId(commentList.get(j).get("n_userinfo_id"));//回帖用户信息Id
                        commentBean.setCommentId(commentList.get(j).get("n_comment_id"));//评论id
                        commentBean.setNickName(commentList.get(j).get("nickName"));//回帖用户昵称
                        commentBean.setCommentContent(commentList.get(j).get("c_comment_cont"));//回帖内容
                        commentBean.setCommentTime(commentList.get(j).get("t_comment_tm"));//回帖时间
                        commentBean.setPortrait(commentList.get(j).get("ofUserImage"));//回帖用户头像
                        commentBean.setUserCommentId(commentList.get(j).get("n_usercommended_id"));//评论用户ID
                        // A reply gets its target's name and portrait only when the target has
                        // already commented earlier in this post's list. Example: comment 0 by
                        // user 5, then comment 1 by user 7 replying to 5, gives comment 1 user 5's
                        // nickname. If the order is reversed, with comment 0 by user 7 replying to
                        // 5, comment 0 gets neither.
                        if (map.containsKey(commentBean.getUserCommentId())) {//判断被回复用户是否已有昵称
                            commentBean.setUserCommentName(map.get(commentBean.getUserCommentId()));//被回复用户昵称
                        }
                        if (imageurlmap.containsKey(commentBean.getUserCommentId())) {//判断被回复用户是否已有头像
                            commentBean.setUserCommentPortrait(imageurlmap.get(commentBean.getUserCommentId()));//被回复用户头像
                        }
                        // These puts run after the lookups, so a user replying to themself
                        // resolves only from an earlier comment. A later comment by the same user
                        // overwrites the stored values.
                        map.put(commentBean.getUserId(), commentBean.getNickName());
                        imageurlmap.put(commentBean.getUserId(), commentBean.getPortrait());
                        commentlist.add(commentBean);
                    }
                    // Comments keep the server's order, which the name lookup above depends on.
                    circleBean.setListComments(commentlist);

                    //赞单列表
                    List<HashMap<String, String>> parise = parser.toMapList(list.get(i).get("parise_data_list"));
                    ArrayList<PraiseBean> praiselist = new ArrayList<>();
                    for (int j = 0; j < parise.size(); j++) {
                        PraiseBean praiseBean = new PraiseBean();
                        // Each praise takes the enclosing post's id as its message id instead of a
                        // value from the praise entry.
                        praiseBean.setMessageId(circleBean.getPostsId());//点赞帖子id
                        praiseBean.setUserId(parise.get(j).get("n_user_id"));//点赞用户id
                        praiseBean.setUserInfoId(parise.get(j).get("n_userinfo_id"));//点赞用户信息id
                        praiseBean.setNickName(parise.get(j).get("nickName"));//点赞用户昵称
                        praiseBean.setPraiseTime(parise.get(j).get("creationDate"));//点赞时间
                        praiseBean.setPortrait(parise.get(j).get("ofUserImage"));//点赞用户头像url
                        praiselist.add(praiseBean);
                    }
                    circleBean.setListPraise(praiselist);
                    datalist.add(circleBean);
                }
                // Replaces the raw payload with the List<CircleBean>. When the parsed datalist has
                // no entries, the caller gets an empty list.
                responseBean.setData(datalist);
            }
        } catch (JSONException e) {
            responseBean.setStatus(-2);
            responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * Same page-of-ten request as requestCircleList, but always for the signed-in user and
     * filtered by c_article_type. It also fills the author's c_user_no, the click count, the
     * friendship flag and the source, and sets none of the share fields.
     */
    public final ResponseBean requestWalkBarList(String pageNum, String type, String filterId) {
        String url = "friendCircleAction.findFriendsCricles";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("numPerPage", "10");
        params.put("pageNum", pageNum);
        params.put("c_article_type", type);
        AppUtils.putParam(params, "filter_user_id", filterId);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.logWithTag("requestWalkBarList==>>", responseBean.toString());
        try {
            if (responseBean.isSuccess()) {
                Map<String, String> data = JsonUtils.toMap((String) responseBean.getData());
                List<CircleBean> datalist = new ArrayList<>();//圈子列表
                List<HashMap<String, String>> list = parser.toMapList(data.get("datalist"));
                for (int i = 0; i < list.size(); i++) {
                    CircleBean circleBean = new CircleBean();
                    circleBean.setPostsId(list.get(i).get("n_article_id"));//帖子id
                    circleBean.setContent(list.get(i).get("c_content"));//帖子内容
                    circleBean.setUserId(list.get(i).get("n_user_id"));//用户id
                    circleBean.setUserInfoId(list.get(i).get("n_userinfo_id"));//用户信息id
                    circleBean.setImages(list.get(i).get("c_photo_url"));//图片url
                    circleBean.setNickName(list.get(i).get("nickName"));//用户昵称
                    circleBean.setPortrait(list.get(i).get("ofUserImage"));//头像url
                    circleBean.setTime(list.get(i).get("t_crt_tm"));//发帖时间
                    circleBean.setCoverPhoto(list.get(i).get("cover_photo"));//封面图
                    circleBean.setUserNo(list.get(i).get("c_user_no"));//帖子作者账号

                    // When g.a returns true for c_access_num the count is 0; otherwise
                    // Integer.valueOf parses it, so "42" gives 42. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler does not catch, so it
                    // leaves this method.
                    circleBean.setAccessnum(!g.a((list.get(i).get("c_access_num"))) ? Integer.valueOf(list.get(i).get("c_access_num"))
                            : 0);//帖子点击数
                    circleBean.setIsFriend(list.get(i).get("is_friend_relationship"));//是否是好友
                    if (!g.a((list.get(i).get("c_city_name")))) {
                        circleBean.setLocationCity(list.get(i).get("c_city_name"));
                    }
                    // The source becomes the string "0" when g.a returns true for c_source.
                    circleBean.setSource(!g.a((list.get(i).get("c_source"))) ? list.get(i).get("c_source") : "0");

                    //评论列表
                    List<HashMap<String, String>> commentList = parser.toMapList(list.get(i).get("comment_data_list"));
                    ArrayList<CommentBean> commentlist = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    Map<String, String> imageurlmap = new HashMap<>();
                    for (int j = 0; j < commentList.size(); j++) {
                        CommentBean commentBean = new CommentBean();
                        commentBean.setPostsId(commentList.get(j).get("n_article_id"));//评论帖子Id
                        commentBean.setUserId(commentList.get(j).get("n_commentuser_id"));//回帖用户id
                        commentBean.setUserInfoId(commentList.get(j).get("n_userinfo_id"));//回帖用户信息id
                        commentBean.setCommentId(commentList.get(j).get("n_comment_id"));//评论id
                        commentBean.setNickName(commentList.get(j).get("nickName"));//回帖用户昵称
                        commentBean.setCommentContent(commentList.get(j).get("c_comment_cont"));//回帖内容
                        commentBean.setCommentTime(commentList.get(j).get("t_comment_tm"));//回帖时间
                        commentBean.setPortrait(commentList.get(j).get("ofUserImage"));//回帖用户头像url
                        // Reply targets resolve by the same earlier-commenter rule as in
                        // requestCircleList.
                        commentBean.setUserCommentId(commentList.get(j).get("n_usercommended_id"));
                        if (map.containsKey(commentBean.getUserCommentId())) {
                            commentBean.setUserCommentName(map.get(commentBean.getUserCommentId()));//被回复用户昵称
                        }
                        if (imageurlmap.containsKey(commentBean.getUserCommentId())) {
                            commentBean.setUserCommentPortrait(imageurlmap.get(commentBean.getUserCommentId()));//被回复用户头像
                        }
                        map.put(commentBean.getUserId(), commentBean.getNickName());
                        imageurlmap.put(commentBean.getUserId(), commentBean.getPortrait());
                        commentlist.add(commentBean);
                    }
                    circleBean.setListComments(commentlist);

                    //赞单列表
                    List<HashMap<String, String>> parise = parser.toMapList(list.get(i).get("parise_data_list"));
                    ArrayList<PraiseBean> praiselist = new ArrayList<>();
                    for (int j = 0; j < parise.size(); j++) {
                        PraiseBean praise = new PraiseBean();
                        praise.setMessageId(circleBean.getPostsId());//点赞帖子id
                        praise.setUserId(parise.get(j).get("n_user_id"));//点赞用户id
                        praise.setUserInfoId(parise.get(j).get("n_userinfo_id"));
                        praise.setNickName(parise.get(j).get("nickName"));//点赞用户昵称
                        praise.setPraiseTime(parise.get(j).get("creationDate"));//点赞时间
                        praise.setPortrait(parise.get(j).get("ofUserImage"));//点赞用户头像url
                        // Here and in the detail request, the praiser's c_user_no is stored as the
                        // praise's remark; requestCircleList leaves remark unset.
                        praise.setRemark(parise.get(j).get("c_user_no"));
                        praiselist.add(praise);
                    }

                    circleBean.setListPraise(praiselist);
                    datalist.add(circleBean);
                }
                responseBean.setData(datalist);
            }
        } catch (JSONException e) {
            responseBean.setStatus(-2);
            responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * Deletes the post on the server first. Only when that succeeds are four local cleanup tasks
     * handed to AppUtils.execute, each given articleId. The returned response is the server's,
     * whatever those tasks later do.
     */
    public final ResponseBean deleteFriendCircle(String userId, String articleId) {
        String url = "friendCircleAction.delFriendCircle";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_user_id", userId);
        params.put("n_article_id", articleId);
        ResponseBean responseBean = AppUtils.request(params);
        if (responseBean.isSuccess()) {
            // DeleteMessageTask matches articleId against message_id in tb_friend_message, and
            // DeletePraiseTask matches it against praise_id in tb_praise. Local rows are removed
            // only where those columns hold the article id.
            AppUtils.execute(new DeleteMessageTask(this, articleId));
            AppUtils.execute(new DeleteLocalArticleTask(this, articleId));
            AppUtils.execute(new DeletePraiseTask(this, articleId));
            AppUtils.execute(new DeleteLocalArticleSharesTask(this, articleId));
        }
        return responseBean;
    }

    /**
     * 回复
     */
    public final ResponseBean addComment(String commentUserId, String postsId, String commentContent, String userCommenteId, String name) {
        String url = "friendCircleCommentAction.addFriendCircleComment";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_commentuser_id", commentUserId);
        params.put("n_article_id", postsId);
        params.put("c_comment_cont", commentContent);
        AppUtils.putParam(params, "n_usercommended_id", userCommenteId);
        ResponseBean responseBean = AppUtils.request(params);

        Logger.log("参数===〉〉" + commentUserId + "==" + userCommenteId + "==" + commentContent + "==" + name);
        Logger.log("comemnt==>" + responseBean.toString());
        if (responseBean.isSuccess()) {
            try {
                // Only n_comment_id comes from the server. The rest of the bean is built from the
                // arguments and the signed-in profile: name is used directly as the reply target's
                // name instead of the earlier-commenter lookup the parsers use, and the time comes
                // from the device clock to the second.
                Map<String, String> map = JsonUtils.toMap((String) responseBean.getData());
                CommentBean commentBean = new CommentBean();
                commentBean.setCommentId(map.get("n_comment_id"));//添加回帖id
                commentBean.setPostsId(postsId);//评论文章id
                commentBean.setUserId(commentUserId);//评论用户id
                commentBean.setUserCommentId(userCommenteId);//回复人id
                commentBean.setUserCommentName(name);//回复人名字
                commentBean.setCommentContent(commentContent);//评论内容
                commentBean.setUserInfoId(TApplication.dataManager.getUserInfoId());
                commentBean.setNickName(TApplication.dataManager.getNickname());
                commentBean.setPortrait(TApplication.dataManager.getPortrait());
                commentBean.setCommentTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                responseBean.setData(commentBean);
            } catch (JSONException e) {
                responseBean.setStatus(-2);
                responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
                e.printStackTrace();
            }
        }
        return responseBean;
    }

    /**
     * 删除评论
     */
    public final ResponseBean deleteComment(String commentId, String userId) {
        // Removes a comment on the server and, once it succeeds, schedules local removal keyed by
        // the comment id.
        String url = "friendCircleCommentAction.delFriendCircleComment";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_comment_id", commentId);
        params.put("n_commentuser_id", userId);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.logWithTag("deleteComent", commentId + "==" + userId
                + "==" + responseBean.toString());
        //本地
        if (responseBean.isSuccess()) {
            // Local cleanup reuses MessageDao.removeReview, the same call DeleteLocalArticleTask
            // makes with an article id, here given the comment id.
            AppUtils.execute(new DeleteLocalCommentTask(this, commentId));
        }
        return responseBean;
    }

    /**
     * 赞
     */
    public static ResponseBean praise(String userId, String postsId) {
        // The reply payload is never parsed, so this method cannot end with status -2. On success
        // the data becomes a PraiseBean built locally from the arguments and the signed-in
        // profile.
        String url = "friendCircleAction.praiseFriendCircle";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_user_id", userId);
        params.put("n_article_id", postsId);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.log("praise==>>" + responseBean.toString());
        if (responseBean.isSuccess()) {
            PraiseBean praiseBean = new PraiseBean();
            praiseBean.setMessageId(postsId);
            praiseBean.setUserId(userId);//点赞用户id
            praiseBean.setPortrait(TApplication.dataManager.getPortrait());
            praiseBean.setNickName(TApplication.dataManager.getNickname());
            // Praise time is formatted only to the minute, while the locally built posts and
            // comments carry seconds. The user info id and remark are left unset.
            praiseBean.setPraiseTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            responseBean.setData(praiseBean);
        }
        return responseBean;
    }

    /**
     * Fetches a single post by articlId for userId and builds one CircleBean. It sets the fields
     * of both list methods except the click count and source, and adds n_comment_num as the
     * comment count.
     */
    public final ResponseBean requestFriendCircleDetail(String userId, String articlId) {
        String url = "friendCircleAction.findFriendsCricle";
        HashMap<String, String> params = AppUtils.createParams(url);
        params.put("n_user_id", userId);
        params.put("n_article_id", articlId);
        ResponseBean responseBean = AppUtils.request(params);
        Logger.logWithTag("requestWalkBarInfo==〉",
                articlId + " and " + responseBean.toString());
        try {
            if (responseBean.isSuccess()) {
                // The payload is read through toString() instead of the String cast the list
                // methods use, and the result is one bean, not a list.
                Map<String, String> data = JsonUtils.toMap(responseBean.getData().toString());
                CircleBean circleBean = new CircleBean();
                circleBean.setPostsId(data.get("n_article_id"));
                circleBean.setContent(data.get("c_content"));
                circleBean.setUserId(data.get("n_user_id"));
                circleBean.setUserNo(data.get("c_user_no"));
                circleBean.setUserInfoId(data.get("n_userinfo_id"));
                circleBean.setImages(data.get("c_photo_url"));
                circleBean.setNickName(data.get("nickName"));
                circleBean.setPortrait(data.get("ofUserImage"));
                circleBean.setTime(data.get("t_crt_tm"));
                circleBean.setCoverPhoto(data.get("cover_photo"));//封面图
                circleBean.setIsFriend(data.get("is_friend_relationship"));
                circleBean.setCommentCounts(data.get("n_comment_num"));
                circleBean.setShareTitle(data.get("c_share_title"));
                circleBean.setShareUrl(data.get("c_share_url"));
                circleBean.setIsShare(data.get("n_is_share"));
                circleBean.setShareType(data.get("c_share_type"));
                if (!g.a(data.get("c_city_name"))) {
                    circleBean.setLocationCity(data.get("c_city_name"));
                }
                //评论列表
                List<HashMap<String, String>> commentList = parser.toMapList(data.get("comment_data_list"));
                ArrayList<CommentBean> commentlist = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                Map<String, String> imageurlmap = new HashMap<>();
                for (int j = 0; j < commentList.size(); j++) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setPostsId(commentList.get(j).get("n_article_id"));
                    commentBean.setUserId(commentList.get(j).get("n_commentuser_id"));
                    commentBean.setUserInfoId(commentList.get(j).get("n_userinfo_id"));
                    commentBean.setCommentId(commentList.get(j).get("n_comment_id"));              //评论id
                    commentBean.setNickName(commentList.get(j).get("nickName"));
                    commentBean.setCommentContent(commentList.get(j).get("c_comment_cont"));
                    commentBean.setCommentTime(commentList.get(j).get("t_comment_tm"));
                    commentBean.setPortrait(commentList.get(j).get("ofUserImage"));
                    commentBean.setUserCommentId(commentList.get(j).get("n_usercommended_id"));
                    // Reply names and portraits resolve by the same earlier-commenter rule as in
                    // requestCircleList.
                    if (map.containsKey(commentBean.getUserCommentId())) {
                        commentBean.setUserCommentName(map.get(commentBean.getUserCommentId()));
                    }
                    if (imageurlmap.containsKey(commentBean.getUserCommentId())) {
                        commentBean.setUserCommentPortrait(imageurlmap.get(commentBean.getUserCommentId()));
                    }
                    map.put(commentBean.getUserId(), commentBean.getNickName());
                    imageurlmap.put(commentBean.getUserId(), commentBean.getPortrait());
                    commentlist.add(commentBean);
                }
                circleBean.setListComments(commentlist);
                //赞单列表
                List<HashMap<String, String>> parise = parser.toMapList(data.get("parise_data_list"));
                ArrayList<PraiseBean> praiselist = new ArrayList<>();
                for (int j = 0; j < parise.size(); j++) {
                    PraiseBean praiseBean = new PraiseBean();
                    praiseBean.setMessageId(circleBean.getPostsId());
                    praiseBean.setUserId(parise.get(j).get("n_user_id"));
                    praiseBean.setUserInfoId(parise.get(j).get("n_userinfo_id"));
                    praiseBean.setNickName(parise.get(j).get("nickName"));
                    praiseBean.setPraiseTime(parise.get(j).get("creationDate"));
                    praiseBean.setPortrait(parise.get(j).get("ofUserImage"));
                    praiseBean.setRemark(parise.get(j).get("c_user_no"));
                    praiselist.add(praiseBean);
                }
                circleBean.setListPraise(praiselist);
                // If parsing fails before this point, the status is -2 and data remains the raw
                // payload, as in the list methods.
                responseBean.setData(circleBean);
            }
        } catch (JSONException e) {
            responseBean.setStatus(-2);
            responseBean.setInfo(TApplication.appContext.getString(R.string.data_error));
            e.printStackTrace();
        }
        return responseBean;
    }
}
