/*
 * Holds one album post parsed from a server JSON object through BaseBean's parseJson hook: the
 * author's nickname, portrait and id, the album name, creation time, photos, praises and comments.
 * parseJson fills every list and then post-processes them, stamping each praise with the article
 * id and giving each comment the name and portrait of the user it answers. Getters hand out the
 * live lists, and type is fixed at "2".
 */
package com.quavalia.frog.im.bean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.DateUtils;

public class ArticleBean extends BaseBean {

	/**
	 * -	v_type	varchar	1	IM推送消息类型	IM
	 */
	private String type = "2";

	/**
	 * -	c_photo_album_name	varchar	50	名称	
	 */
	private String albumName;

	/**
	 * - c_user_nick	varchar	32	发送消息的参与者昵称
	 */
	private String userNick;

	/**
	 * -	c_user_portrait	varchar	500	参与用户的头像ID	IM
	 */
	private String userPortrait;

	/**
	 * -	n_article_id	number	22	照片专辑ID	
	 */
	private String articleId;
	/**
	 * -	n_user_id	number	22	创建时所属用户ID	IM
	 */
	private String userId;

	private String createTime;// createTime --yyyy-MM-dd HH:mm:ss

	/**
	 * Returns the live list, so changes by callers also change getPhotoCount and getPhotoFlag.
	 */
	public final ArrayList<PhotoBean> getPhotos() {
		return photos;
	}

	/** 专辑照片集合 */
	private ArrayList<PhotoBean> photos = new ArrayList<PhotoBean>();

	/** 点赞列表 **/
	private ArrayList<PraiseBean> praiseList = new ArrayList<PraiseBean>();
	/** 评论列表 **/
	private ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();

	@Override
	protected final void parseJson(JSONObject json) throws JSONException {
		albumName = json.optString("c_photo_album_name", "");
		json.optString("c_user_name", "");
		userNick = json.optString("c_user_nick", "");
		json.optString("c_user_no", "");
		userPortrait = json.optString("c_user_portrait", "");
		articleId = json.optString("n_article_id", "");
		json.optString("n_comment_num", "0");
		json.optString("n_group_id", "");
		json.optString("n_praise_num", "");
		userId = json.optString("n_user_id", "");

		// A missing t_crt_tm falls back to the current time in the same yyyy-MM-dd HH:mm:ss form.
		createTime = json.optString("t_crt_tm", DateUtils
				.formatNow("yyyy-MM-dd HH:mm:ss"));

		// 拼接专辑照片集合
		photos = (ArrayList<PhotoBean>) parseBeanList(json
				.optString("photo_data_list"), PhotoBean.class);
		// 赞列表
		praiseList = (ArrayList<PraiseBean>) parseBeanList(json
				.optString("parise_data_list"), PraiseBean.class);
		// Each praise gets this article's id as its message id, so it can be traced back to the
		// post.
		for (PraiseBean bean : praiseList) {
			bean.setMessageId(articleId);
		}
		// 评论列表
		commentList = (ArrayList<CommentBean>) parseBeanList(json
				.optString("comment_data_list"), CommentBean.class);

		// 获取用户列表中每个用户的昵称和头像进行拼接
		// key是用户ID，value分别是用户的昵称和头像
		HashMap<String, String> userNames = new HashMap<String, String>();
		// Both maps are keyed by user id. A later entry for the same user replaces an earlier one.
		HashMap<String, String> photes = new HashMap<String, String>();
		// The publisher is put before the loop and each commenter after his comment, so a reply
		// to the publisher or to an earlier commenter gets that user's name and portrait.
		userNames.put(userId, userNick);
		photes.put(userId, userPortrait);
		for (CommentBean bean : commentList) {
			/**
			 * 如果userNames包含了参与评论的用户ID，那么添加评论用户的昵称
			 */
			if (userNames.containsKey(bean.getUserCommentId())) {
				bean.setUserCommentName(userNames.get(bean.getUserCommentId()));
			}
			/**
			 * 如果photes包含了参与评论的用户ID，那么添加评论用户的头像
			 */
			if (photes.containsKey(bean.getUserCommentId())) {
				bean.setUserCommentPortrait(photes.get(bean.getUserCommentId()));
			}
			// 添加评论人的昵称和头像
			userNames.put(bean.getUserId(), bean.getNickName());
			photes.put(bean.getUserId(), bean.getPortrait());
		}
	}

	public final String getArticleId() {
		return articleId;
	}

	public final String getPlaceholder(){
		return null;
	}
	public final String getUserNick() {
		return userNick;
	}

	public final String getUserPortrait() {
		return userPortrait;
	}

	public final String getCreateTime() {
		return createTime;
	}

	/**
	 * Reflects the list set by the last parseJson or changed through getPhotos.
	 */
	public final int getPhotoCount() {
		return photos.size();
	}

	public final String getAlbumName() {
		return albumName;
	}

	public final String getType() {
		return type;
	}

	public final ArrayList<PraiseBean> getPraiseList() {
		return praiseList;
	}

	public final ArrayList<CommentBean> getCommentList() {
		return commentList;
	}

	/**
	 * 设置照片标签
	 * 
	 * @return 多于一张照片时为1，否则为0
	 */
	public final int getPhotoFlag() {
		// With 0 or 1 photo this gives 0; with 2 or more it gives 1.
		return getPhotos().size() <= 1 ? 0 : 1;
	}

}
