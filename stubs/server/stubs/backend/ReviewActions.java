package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recaps of activities (活动回顾): activityAction.findActivityReviews (the list),
 * findActivityReview (one recap; each read counts a visit), findActivityReviewComments /
 * addActivityReviewComments (its comments, newest first) and addActivityReviewPraise (a user
 * likes it once).
 */
public final class ReviewActions {

	/** One recap of an activity, created by {@link #addReview}. */
	static final class Review {
		final long id;
		final Activity activity;
		final String title;
		final String summary;
		final long createTime = System.currentTimeMillis();
		/** comma-separated photo addresses (c_information_content_img) */
		String photos = "";
		int visits;
		final Set<String> praisers = new LinkedHashSet<String>();
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();

		Review(long id, Activity activity, String title, String summary) {
			this.id = id;
			this.activity = activity;
			this.title = title;
			this.summary = summary;
		}
	}

	private final BackendServer server;
	private final Map<Long, Review> reviews = new LinkedHashMap<Long, Review>();
	private long nextId = 1;
	private long nextCommentId = 1;

	ReviewActions(BackendServer server) {
		this.server = server;
	}

	ReviewActions install() {
		server.on("activityAction.findActivityReviews", this::findActivityReviews);
		server.on("activityAction.findActivityReview", this::findActivityReview);
		server.on("activityAction.findActivityReviewComments", this::findActivityReviewComments);
		server.on("activityAction.addActivityReviewComments", this::addActivityReviewComments);
		server.on("activityAction.addActivityReviewPraise", this::addActivityReviewPraise);
		return this;
	}

	/** Writes a recap of the activity, its photos comma-separated; returns its id (n_information_id). */
	public synchronized long addReview(Activity activity, String title, String summary, String photos) {
		Review review = new Review(nextId++, activity, title, summary);
		review.photos = photos;
		reviews.put(review.id, review);
		return review.id;
	}

	/** How many users like the recap. */
	public synchronized int praiseCount(long reviewId) {
		return reviews.get(reviewId).praisers.size();
	}

	/** The recap's comments' texts, newest first. */
	public synchronized List<Object> comments(long reviewId) {
		List<Object> texts = new ArrayList<Object>();
		for (Map<String, Object> comment : reviews.get(reviewId).comments) {
			texts.add(comment.get("c_information_comment_conent"));
		}
		return texts;
	}

	/** Params: pageNum, numPerPage. Data: {datalist: the recaps, newest first}. */
	private synchronized Object findActivityReviews(Request request) {
		List<Review> all = new ArrayList<Review>(reviews.values());
		java.util.Collections.reverse(all);
		List<Review> page = ActivityActions.page(all, request);
		if (page == null) {
			return ActivityActions.noMoreData();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Review review : page) {
			rows.add(fields(review, null));
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取活动回顾成功");
	}

	private Map<String, Object> fields(Review review, String userNo) {
		return BackendServer.map("n_information_id", String.valueOf(review.id), "n_activity_id",
				String.valueOf(review.activity.id()), "c_information_title", review.title, "c_information_summary",
				review.summary, "c_information_content", review.summary, "c_infomation_title_img", review.activity.imageUrl(),
				"c_information_content_img", review.photos, "c_create_time", String.valueOf(review.createTime),
				"f_participants", review.activity.participantCount(), "c_information_comment_num",
				review.comments.size(), "c_information_praise_num", review.praisers.size(),
				"c_information_is_parise", review.praisers.contains(userNo) ? "1" : "0", "c_informtion_visit",
				review.visits, "c_is_settings_url", review.activity.track().isEmpty() ? 0 : 1);
	}

	/** Params: n_information_id, c_user_no. Data: the recap's fields; counts a visit. */
	private synchronized Object findActivityReview(Request request) throws ActionException {
		Review review = review(request);
		review.visits++;
		return Reply.ok(fields(review, request.text("c_user_no")), "获取活动回顾成功");
	}

	/** Params: n_information_id, pageNum, numPerPage. Data: {datalist: the comments, newest first}. */
	private synchronized Object findActivityReviewComments(Request request) throws ActionException {
		List<Map<String, Object>> page = ActivityActions.page(review(request).comments, request);
		return page == null ? ActivityActions.noMoreData() : Reply.ok(BackendServer.map("datalist", page), "获取评论成功");
	}

	/**
	 * Params: n_information_id, c_information_comment_c_user_no (the writer),
	 * c_information_comment_conent. Data: the new comment's fields.
	 */
	private synchronized Object addActivityReviewComments(Request request) throws ActionException {
		Review review = review(request);
		User writer = server.user(request.text("c_information_comment_c_user_no"));
		if (writer == null) {
			throw ActionException.fail("请先登录");
		}
		String content = request.required("c_information_comment_conent", "请输入评论内容");
		review.comments.add(0, BackendServer.map("n_information_comment_id", String.valueOf(nextCommentId++),
				"n_information_id", String.valueOf(review.id), "c_information_comment_c_user_no", writer.userNo(),
				"c_information_comment_conent", content, "c_information_comment_create_time",
				String.valueOf(System.currentTimeMillis()), "c_user_accounts", writer.get("c_user_phone"),
				"c_user_name", writer.name(), "c_user_nick", writer.get("c_user_nick"), "c_user_portrait",
				writer.get("c_user_portrait")));
		return Reply.ok(review.comments.get(0), "评论成功");
	}

	/** Params: n_information_id, c_user_no. Fails when the user already likes it. */
	private synchronized Object addActivityReviewPraise(Request request) throws ActionException {
		Review review = review(request);
		User user = server.user(request.text("c_user_no"));
		if (user == null) {
			throw ActionException.fail("请先登录");
		}
		if (!review.praisers.add(user.userNo())) {
			throw ActionException.fail("您已经赞过了");
		}
		return Reply.ok(null, "点赞成功");
	}

	private Review review(Request request) throws ActionException {
		Review review;
		try {
			review = reviews.get(Long.parseLong(request.text("n_information_id").trim()));
		} catch (NumberFormatException e) {
			review = null;
		}
		if (review == null) {
			throw ActionException.fail("活动回顾不存在");
		}
		return review;
	}
}
