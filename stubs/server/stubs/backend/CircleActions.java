package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The friend circle: friendCircleAction (findFriendsCricles, findFriendsCricle, addFriendCircle,
 * delFriendCircle, praiseFriendCircle) and friendCircleCommentAction (addFriendCircleComment,
 * delFriendCircleComment). Posts, their likes and comments are held here; a user's feed is his
 * own posts and his friends', newest first.
 */
public final class CircleActions {

	/** One post (an article) with its likes and comments. */
	public static final class Post {
		public final long id;
		public final User author;
		public final Map<String, String> fields;
		public final List<User> likers = new ArrayList<User>();
		public final List<Comment> comments = new ArrayList<Comment>();
		public final String time;

		Post(long id, User author, Map<String, String> fields, String time) {
			this.id = id;
			this.author = author;
			this.fields = fields;
			this.time = time;
		}
	}

	public static final class Comment {
		public final long id;
		public final User author;
		public final String text;
		public final String repliedUserId;
		public final String time;

		public Comment(long id, User author, String text, String repliedUserId, String time) {
			this.id = id;
			this.author = author;
			this.text = text;
			this.repliedUserId = repliedUserId;
			this.time = time;
		}
	}

	private static final String[] POST_PARAMS = { "c_content", "c_has_photos", "c_article_type",
			"c_photo_urls", "c_city_name", "n_is_share", "c_share_title", "c_share_url", "c_share_type" };

	private final BackendServer server;
	/** newest last; guarded by this */
	private final List<Post> posts = new ArrayList<Post>();
	private long nextPostId = 1;
	private long nextCommentId = 1;

	CircleActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("friendCircleAction.findFriendsCricles", this::findFriendsCricles);
		server.on("friendCircleAction.findFriendsCricle", this::findFriendsCricle);
		server.on("friendCircleAction.addFriendCircle", this::addFriendCircle);
		server.on("friendCircleAction.delFriendCircle", this::delFriendCircle);
		server.on("friendCircleAction.praiseFriendCircle", this::praiseFriendCircle);
		server.on("friendCircleCommentAction.addFriendCircleComment", this::addComment);
		server.on("friendCircleCommentAction.delFriendCircleComment", this::delComment);
	}

	/**
	 * Params: n_user_id, pageNum (1-based), numPerPage (10), c_article_type (optional, 0 circle / 1
	 * walk bar, everyone's), filter_user_id (optional: that author only). Data: {datalist: [post rows]}; a
	 * page past the end has an empty datalist.
	 */
	private Object findFriendsCricles(Request request) throws ActionException {
		User caller = caller(request, "n_user_id");
		String type = request.text("c_article_type");
		String filter = request.text("filter_user_id");
		int page = number(request.text("pageNum"), 1);
		int size = number(request.text("numPerPage"), 10);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		synchronized (this) {
			List<Post> visible = new ArrayList<Post>();
			for (int i = posts.size() - 1; i >= 0; i--) {
				Post post = posts.get(i);
				boolean mine = post.author == caller;
				// Walk-bar posts (type 1) are open to everyone.
				if ((mine || server.areFriends(caller, post.author) || type.equals("1"))
						&& (type.isEmpty() || type.equals(post.fields.get("c_article_type")))
						&& (filter.isEmpty() || filter.equals(String.valueOf(post.author.id())))) {
					visible.add(post);
				}
			}
			for (int i = (page - 1) * size; i >= 0 && i < visible.size() && i < page * size; i++) {
				rows.add(row(visible.get(i), caller));
			}
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取朋友圈成功");
	}

	/** Params: n_user_id, n_article_id. Data: the post row, with n_comment_num. */
	private Object findFriendsCricle(Request request) throws ActionException {
		User caller = caller(request, "n_user_id");
		synchronized (this) {
			Post post = post(request);
			Map<String, Object> row = row(post, caller);
			row.put("n_comment_num", post.comments.size());
			return Reply.ok(row, "获取帖子成功");
		}
	}

	/**
	 * Params: n_user_id and the post's fields (c_content, c_photo_urls comma-separated, ...). A post
	 * with neither text nor photos is refused. Data: {n_article_id}.
	 */
	private Object addFriendCircle(Request request) throws ActionException {
		User author = caller(request, "n_user_id");
		Map<String, String> fields = new java.util.LinkedHashMap<String, String>();
		for (String name : POST_PARAMS) {
			fields.put(name, request.text(name));
		}
		if (fields.get("c_content").trim().isEmpty() && fields.get("c_photo_urls").trim().isEmpty()) {
			throw ActionException.fail("发布内容不能为空");
		}
		synchronized (this) {
			Post post = new Post(nextPostId++, author, fields, now());
			posts.add(post);
			return Reply.ok(BackendServer.map("n_article_id", post.id), "发布成功");
		}
	}

	/** Params: n_user_id (the author), n_article_id. */
	private Object delFriendCircle(Request request) throws ActionException {
		User caller = caller(request, "n_user_id");
		synchronized (this) {
			Post post = post(request);
			if (post.author != caller) {
				throw ActionException.fail("只能删除自己的帖子");
			}
			posts.remove(post);
		}
		return Reply.ok(null, "删除成功");
	}

	/** Params: n_user_id, n_article_id. A second like by the same user is refused. */
	private Object praiseFriendCircle(Request request) throws ActionException {
		User caller = caller(request, "n_user_id");
		synchronized (this) {
			Post post = post(request);
			if (post.likers.contains(caller)) {
				throw ActionException.fail("已经赞过了");
			}
			post.likers.add(caller);
			notifyAuthor(post, caller, "", "");
		}
		return Reply.ok(null, "点赞成功");
	}

	/**
	 * Params: n_commentuser_id, n_article_id, c_comment_cont, n_usercommended_id (a reply: the user
	 * answered). Data: {n_comment_id}.
	 */
	private Object addComment(Request request) throws ActionException {
		User author = caller(request, "n_commentuser_id");
		String text = request.text("c_comment_cont");
		if (text.trim().isEmpty()) {
			throw ActionException.fail("评论内容不能为空");
		}
		synchronized (this) {
			Post post = post(request);
			Comment comment = new Comment(nextCommentId++, author, text, request.text("n_usercommended_id"), now());
			post.comments.add(comment);
			notifyAuthor(post, author, text, comment.repliedUserId);
			return Reply.ok(BackendServer.map("n_comment_id", comment.id), "评论成功");
		}
	}

	/** Params: n_comment_id, n_commentuser_id (the comment's author). */
	private Object delComment(Request request) throws ActionException {
		User caller = caller(request, "n_commentuser_id");
		String id = request.text("n_comment_id");
		synchronized (this) {
			for (Post post : posts) {
				for (Iterator<Comment> it = post.comments.iterator(); it.hasNext();) {
					Comment comment = it.next();
					if (String.valueOf(comment.id).equals(id)) {
						if (comment.author != caller) {
							throw ActionException.fail("只能删除自己的评论");
						}
						it.remove();
						return Reply.ok(null, "删除成功");
					}
				}
			}
		}
		throw ActionException.fail("评论不存在");
	}

	/**
	 * Tells the post's author, through the chat server, of another user's like (no text) or
	 * comment: subject 309, the notice that the app's IM service keeps among the messages related
	 * to him. be_* name the user a reply answers; c_comment_type is then "1", else "0".
	 */
	private void notifyAuthor(Post post, User actor, String content, String repliedUserId) {
		if (post.author == actor) {
			return;
		}
		User replied = repliedUserId.isEmpty() ? null : server.userById(repliedUserId);
		String photos = post.fields.get("c_photo_urls");
		server.push(actor.userNo(), post.author.userNo(), "309", Json.write(BackendServer.map("c_content", content,
				"c_photo", photos.isEmpty() ? "" : photos.split(",")[0], "c_time", String.valueOf(System.currentTimeMillis()),
				"c_user_name", nick(actor), "n_user_id", actor.id(), "c_user_no", actor.userNo(),
				"c_user_portrait", text(actor.get("c_user_portrait")), "n_article_id", post.id,
				"c_article_type", post.fields.get("c_article_type"), "c_article_content", post.fields.get("c_content"),
				"be_c_user_no", replied == null ? "" : replied.userNo(), "be_n_user_id", replied == null ? "" : replied.id(),
				"be_c_user_name", replied == null ? "" : nick(replied), "c_comment_type", replied == null ? "0" : "1")),
				new java.util.HashMap<String, String>());
	}

	/** Seeds a post (circle type 0) as if the author had sent it. */
	public synchronized Post addPost(User author, String content, String photoUrls) {
		Map<String, String> fields = new java.util.LinkedHashMap<String, String>();
		for (String name : POST_PARAMS) {
			fields.put(name, "");
		}
		fields.put("c_content", content);
		fields.put("c_photo_urls", photoUrls);
		fields.put("c_has_photos", photoUrls.isEmpty() ? "0" : "1");
		fields.put("c_article_type", "0");
		Post post = new Post(nextPostId++, author, fields, now());
		posts.add(post);
		return post;
	}

	/** The posts held, oldest first. */
	public synchronized List<Post> posts() {
		return new ArrayList<Post>(posts);
	}

	private Map<String, Object> row(Post post, User caller) {
		List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
		for (Comment comment : post.comments) {
			comments.add(BackendServer.map("n_comment_id", comment.id, "n_article_id", post.id,
					"n_commentuser_id", comment.author.id(), "n_userinfo_id", comment.author.get("n_userinfo_id"),
					"nickName", nick(comment.author), "ofUserImage", text(comment.author.get("c_user_portrait")),
					"c_comment_cont", comment.text, "t_comment_tm", comment.time,
					"n_usercommended_id", comment.repliedUserId));
		}
		List<Map<String, Object>> likes = new ArrayList<Map<String, Object>>();
		for (User liker : post.likers) {
			likes.add(BackendServer.map("n_user_id", liker.id(), "n_userinfo_id", liker.get("n_userinfo_id"),
					"nickName", nick(liker), "ofUserImage", text(liker.get("c_user_portrait")),
					"creationDate", post.time, "c_user_no", liker.userNo()));
		}
		Map<String, Object> row = BackendServer.map("n_article_id", post.id, "n_user_id", post.author.id(),
				"n_userinfo_id", post.author.get("n_userinfo_id"), "c_user_no", post.author.userNo(),
				"nickName", nick(post.author), "ofUserImage", text(post.author.get("c_user_portrait")),
				"cover_photo", text(post.author.get("cover_photo")), "t_crt_tm", post.time,
				"c_photo_url", post.fields.get("c_photo_urls"), "c_access_num", 0,
				"is_friend_relationship", server.areFriends(caller, post.author) ? "1" : "0", "c_source", "0",
				"comment_data_list", comments, "parise_data_list", likes);
		for (Map.Entry<String, String> field : post.fields.entrySet()) {
			if (!row.containsKey(field.getKey())) {
				row.put(field.getKey(), field.getValue());
			}
		}
		return row;
	}

	private Post post(Request request) throws ActionException {
		String id = request.text("n_article_id");
		for (Post post : posts) {
			if (String.valueOf(post.id).equals(id)) {
				return post;
			}
		}
		throw ActionException.fail("帖子不存在");
	}

	private User caller(Request request, String param) throws ActionException {
		User user = server.userById(request.required(param, "请先登录"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		return user;
	}

	static String nick(User user) {
		String nick = text(user.get("c_user_nick"));
		if (!nick.isEmpty()) {
			return nick;
		}
		return user.name().isEmpty() ? user.account() : user.name();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
