/*
 * Carries one circle post together with its author's profile, its praise list and its comment
 * list, and can be serialized. Most string fields have plain accessors. Many also have a
 * setEncryptedX that stores CryptUtils.decrypt of its argument and a getDecryptedX that returns
 * CryptUtils.encrypt of the field, both keyed by TApplication.dataManager.getUserNo() at call
 * time. getMediaType derives a display category from images and isShare, and the two count methods
 * derive strings from the list sizes.
 */
package com.quavalia.frog.sns.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;
import java.util.ArrayList;

public final class CircleBean implements Serializable {
    /**
     * The send listeners read this plainly and pass it to CircleActivity.sendComment as the post
     * id.
     */
    private String postsId;// 动态ID
    private String userId;// 用户ID
    private String userInfoId;// 用户信息ID

    private String nickName;// 昵称
    private String content;// 内容
    private String portrait;// 头像
    private String sex;// 性别
    private String signature;// 签名
    /**
     * Treated as a comma-separated list of names, which getMediaType splits on commas.
     */
    private String images;// 帖子图片
    private String locationCity;// 城市
    private String praiseCounts;// 点赞数
    private String commentCounts;// 评论数
    /**
     * Defaults to 0 and appears in toString.
     */
    private int accessnum;
    private String isFriend;// 是否为好友
    private String time;// 时间
    /**
     * Stored as given, and separate from the CryptUtils key, which is read from
     * TApplication.dataManager rather than from this field.
     */
    private String userNo;// 用户羽号
    private String coverPhoto;// 封面图片
    private String isShare;// 判断是否为转发
    private String shareUrl;
    private String shareTitle;
    private String shareType;// 转发标识
    private String source;
    /**
     * Has only plain accessors and is not included in toString.
     */
    private String tag;
    /**
     * 1 for a public post, 0 for one only its author sees; posts of type "1" are sent as 0.
     */
    private int publicFlag = 1;
    /**
     * CommentEditorActionListener and CommentSendClickListener send a comment on a post only when
     * this equals "2", so a new bean accepts comments until setIsSend changes it.
     */
    private String isSend = "2";// 发送标识，默认 "2"

    /**
     * Returns the list object itself, so a caller's additions change what getListPraiseCount
     * reports.
     */
    public final ArrayList<PraiseBean> getListPraise() {
        return listPraise;
    }

    private ArrayList<PraiseBean> listPraise;// 赞集合
    private ArrayList<CommentBean> listComments;// 评论集合

    /**
     * Both lists start empty so the count methods work on a fresh bean; passing null to
     * setListPraise or setListComments would make those methods throw NullPointerException.
     */
    public CircleBean() {
        listPraise = new ArrayList<>();
        listComments = new ArrayList<>();
    }

    /**
     * Stores CryptUtils.decrypt of s, keyed by the current user number, as sex; getSex then
     * returns that result, while getDecryptedSex passes it through CryptUtils.encrypt.
     */
    public final void setEncryptedSex(String s) {
        sex = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    // 0：无图片；3：isShare 为 "2"；2：多张图片；其余为 1
    public final int getMediaType() {
        // The checks run in order and the first match wins. Images "a.jpg,b.jpg" with isShare "2"
        // gives 3, not 2, while the same images with isShare "1" split into 2 parts and give 2. A
        // single name, or "a.jpg," (split drops the trailing empty part), stays 1.
        int r = 1;
        if (TextUtils.isEmpty(images)) {
            r = 0;
        } else if (!g.a(isShare) && "2".equals(isShare)) {
            r = 3;
        } else if (images.split(",").length > 1) {
            r = 2;
        }
        return r;
    }

    public final void setEncryptedPostsId(String s) {
        postsId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Returns CryptUtils.encrypt of userId under the current user number and leaves the field
     * unchanged; every getDecryptedX method in this class works this way.
     */
    public final String getDecryptedUserId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userId);
    }

    public final void setEncryptedSignature(String s) {
        signature = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Always returns null, and toString likewise prints id=null.
     */
    public final String getId() {
        return null;
    }

    public final String getDecryptedNickName() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), nickName);
    }

    public final void setEncryptedLocationCity(String s) {
        locationCity = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedContent() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), content);
    }

    public final void setEncryptedShareUrl(String s) {
        shareUrl = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedPortrait() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), portrait);
    }

    public final void setEncryptedShareTitle(String s) {
        shareTitle = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Converts the whole comma-separated images string at once, not each name separately.
     */
    public final String getDecryptedImages() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), images);
    }

    /**
     * The stored value feeds getMediaType, so the post counts as category 3 only if the decrypted
     * result equals "2" and images is non-empty.
     */
    public final void setEncryptedIsShare(String s) {
        isShare = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getDecryptedSex() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), sex);
    }

    public final void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public final String getDecryptedPostsId() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), postsId);
    }

    public final void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public final String getDecryptedSignature() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), signature);
    }

    public final void setIsFriend(String is_Friend) {
        this.isFriend = is_Friend;
    }

    public final String getDecryptedLocationCity() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), locationCity);
    }

    public final void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public final String getDecryptedShareUrl() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), shareUrl);
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getDecryptedShareTitle() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), shareTitle);
    }

    public final void setNickName(String nickName) {
        this.nickName = g.a(nickName)
                && !g.a(null) ? null : nickName;
    }

    public final String getDecryptedIsShare() {
        return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), isShare);
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCommentCounts(String commentCounts) {
        this.commentCounts = commentCounts;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Derived from listPraise.size(), not from praiseCounts: three PraiseBean entries give "3"
     * whatever praiseCounts holds, and an empty list gives "0".
     */
    public final String getListPraiseCount() {
        if (listPraise.size() == 0)
            return "0";
        return String.valueOf(listPraise.size());
    }

    public final void setImages(String images) {
        this.images = images;
    }

    /**
     * Likewise counts the listComments entries and ignores commentCounts; for example, two
     * comments give "2".
     */
    public final String getListCommentsCount() {
        if (listComments.size() == 0)
            return "0";
        return String.valueOf(listComments.size());
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public final void setPraiseCounts(String praiseCounts) {
        this.praiseCounts = praiseCounts;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    @Override
    public final String toString() {
        // id and userName always print as null, and tag and publicFlag are left out.
        return "CircleBean [id=" + null + ", postsId=" + postsId
                + ", userId=" + userId + ", userInfoId=" + userInfoId
                + ", userName=" + null + ", nickName=" + nickName
                + ", content=" + content + ", portrait=" + portrait + ", sex="
                + sex + ", signature=" + signature + ", images=" + images
                + ", locationCity=" + locationCity + ", praiseCounts="
                + praiseCounts + ", commentCounts=" + commentCounts
                + ", accessnum=" + accessnum + ", is_Friend=" + isFriend
                + ", time=" + time + ", userNo=" + userNo + ", coverPhoto="
                + coverPhoto + ", isSend=" + isSend + ", listPraise="
                + listPraise + ", listComments=" + listComments
                + ", is_share=" + isShare + ", share_url=" + shareUrl
                + ", share_title=" + shareTitle + ", share_type=" + shareType
                + ", source=" + source + "]";
    }

    public final String getPostsId() {
        return postsId;
    }

    public final void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public final String getPraiseCounts() {
        return praiseCounts;
    }

    /**
     * Overwrites userId with CryptUtils.decrypt of s, replacing any value set earlier through
     * setUserId.
     */
    public final void setEncryptedUserId(String s) {
        userId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getTime() {
        return time;
    }

    public final void setEncryptedNickName(String s) {
        nickName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Returns the same content field as getContent.
     */
    public final String getContentText() {
        return content;
    }

    public final void setEncryptedContent(String s) {
        content = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final String getUserInfoId() {
        return userInfoId;
    }

    public final void setEncryptedPortrait(String s) {
        portrait = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    /**
     * Replaces the list the constructor created; a list obtained earlier from getListPraise no
     * longer affects this bean.
     */
    public final void setListPraise(ArrayList<PraiseBean> listPraise) {
        this.listPraise = listPraise;
    }

    public final ArrayList<CommentBean> getListComments() {
        return listComments;
    }

    public final void setEncryptedImages(String s) {
        images = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final int getAccessnum() {
        return accessnum;
    }

    public final void setAccessnum(int accessnum) {
        this.accessnum = accessnum;
    }

    public final void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public final String getUserNo() {
        return userNo;
    }

    public final String getIsFriend() {
        return isFriend;
    }

    public final void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public final String getLocationCity() {
        return locationCity;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getContent() {
        return content;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final String getImages() {
        return images;
    }

    public final String getSex() {
        return sex;
    }

    public final String getIsSend() {
        return isSend;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getShareType() {
        return shareType;
    }

    public final void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSource() {
        return source;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Must not be given null if getListCommentsCount will be called later.
     */
    public final void setListComments(ArrayList<CommentBean> listComments) {
        this.listComments = listComments;
    }

    public final String getCoverPhoto() {
        return coverPhoto;
    }

    /**
     * Only a setter exists; nothing in this class reads the flag back, and toString omits it.
     */
    public final void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }
}
