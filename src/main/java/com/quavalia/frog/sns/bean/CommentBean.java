/*
 * Holds one comment on a post: its author, the person it answers, and its time and text. It is
 * filled from a server JSON object by parseJson or through setters. Every field has a plain setter
 * plus setEncryptedX and getDecryptedX methods keyed by TApplication.dataManager.getUserNo():
 * setEncryptedX stores CryptUtils.decrypt of its argument, and getDecryptedX returns
 * CryptUtils.encrypt of the field. postsId and userInfoId have no plain getter, so they are read
 * only in their encrypted form.
 */
package com.quavalia.frog.sns.bean;

import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.json.JSONObject;

/**
 * 评论实体类
 */
public class CommentBean extends BaseBean {


    public final String getCommentId() {
        return commentId;
    }

    public final void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    private String postsId;// 帖子ID

    /**
     * Maps the server keys to fields with optString, which yields an empty string for a missing
     * key, so absent entries become "" instead of null. Each call overwrites the nine mapped
     * fields.
     */
    @Override
    protected final void parseJson(JSONObject jsonObject) {
        postsId = jsonObject.optString("n_article_id");
        userId = jsonObject.optString("n_commentuser_id");
        userInfoId = jsonObject.optString("n_userinfo_id");
        commentId = jsonObject.optString("n_comment_id");
        nickName = jsonObject.optString("nickName");
        commentContent = jsonObject.optString("c_comment_cont");
        commentTime = jsonObject.optString("t_comment_tm");
        portrait = jsonObject.optString("ofUserImage");
        // userCommentName and userCommentPortrait have no JSON key here; they stay null unless set
        // through their setters.
        userCommentId = jsonObject.optString("n_usercommended_id");
    }

    private String commentId;// 评论ID
    private String userId;// 评论人ID
    private String userInfoId;// 评论人信息ID
    private String nickName;// 评论人昵称
    private String portrait;// 评论人头像
    private String userCommentId;// 被评论人ID
    private String userCommentName;// 被评论人昵称
    private String userCommentPortrait;// 被评论人头像
    private String commentTime;// 评论时间
    private String commentContent;// 评论内容

    public final String getNickName() {
        return nickName;
    }

    public final void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public final String getUserCommentPortrait() {
        return userCommentPortrait;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final void setUserCommentPortrait(String userCommentPortrait) {
        this.userCommentPortrait = userCommentPortrait;
    }

    public final String getUserCommentId() {
        return userCommentId;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final String getCommentTime() {
        return commentTime;
    }

    public final void setUserCommentId(String userCommentId) {
        this.userCommentId = userCommentId;
    }

    public final String getCommentContent() {
        return commentContent;
    }

    public final void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public final String getUserCommentName() {
        return userCommentName;
    }

    public final void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    /**
     * Returns CryptUtils.encrypt of commentId under the current user number without changing the
     * field.
     */
    public final String getDecryptedCommentId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), commentId);
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getDecryptedUserInfoId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userInfoId);
    }

    public final void setUserCommentName(String userCommentName) {
        this.userCommentName = userCommentName;
    }

    /**
     * Overwrites commentId with CryptUtils.decrypt of s. A later getCommentId returns that
     * decrypted text, and getDecryptedCommentId passes it through encrypt.
     */
    public final void setEncryptedCommentId(String s) {
        commentId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedNickName() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), nickName);
    }

    public final String getDecryptedUserCommentPortrait() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userCommentPortrait);
    }

    /**
     * Besides setUserInfoId and parseJson, this is the only way to change userInfoId, which has no
     * plain getter.
     */
    public final void setEncryptedUserInfoId(String s) {
        userInfoId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedPortrait() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), portrait);
    }

    public final void setEncryptedNickName(String s) {
        nickName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedUserCommentId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userCommentId);
    }

    public final void setEncryptedUserCommentPortrait(String s) {
        userCommentPortrait = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedCommentTime() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), commentTime);
    }

    public final void setEncryptedPortrait(String s) {
        portrait = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Worked path: setEncryptedCommentContent(s) stores d = CryptUtils.decrypt(k, s), where k is
     * the user number; this method then returns CryptUtils.encrypt(k, d). Both steps use k as read
     * at each call, so the pair matches only while the user number stays the same.
     */
    public final String getDecryptedCommentContent() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), commentContent);
    }

    public final void setEncryptedUserCommentId(String s) {
        userCommentId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * The only method in this class that reads postsId.
     */
    public final String getDecryptedPostsId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), postsId);
    }

    public final void setEncryptedCommentTime(String s) {
        commentTime = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedUserId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userId);
    }

    public final void setEncryptedCommentContent(String s) {
        commentContent = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedUserCommentName() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userCommentName);
    }

    public final void setEncryptedPostsId(String s) {
        postsId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final void setEncryptedUserId(String s) {
        userId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final void setEncryptedUserCommentName(String s) {
        userCommentName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * id always prints as null; all eleven fields are listed.
     */
    @Override
    public String toString() {
        return "CommentBean [id=" + null + ", postsId=" + postsId
                + ", commentId=" + commentId + ", userId=" + userId
                + ", userInfoId=" + userInfoId + ", nickName=" + nickName
                + ", portrait=" + portrait + ", userCommentId=" + userCommentId
                + ", userCommentName=" + userCommentName
                + ", userCommentPortrait=" + userCommentPortrait
                + ", commentTime=" + commentTime + ", commentContent="
                + commentContent + "]";
    }
}
