package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * roomAction.* of a group's albums and circle: albums, their photos, and the circle's articles
 * (one per upload of photos to an album) with their praises and comments.
 */
public final class GroupAlbumActions {

	/** One album of a group. */
	static final class Album {
		final long id;
		final String groupId;
		final String userId;
		String name;
		String describe;
		/** in milliseconds */
		final String createTime = String.valueOf(System.currentTimeMillis());
		final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();

		Album(long id, String groupId, String userId, String name, String describe) {
			this.id = id;
			this.groupId = groupId;
			this.userId = userId;
			this.name = name;
			this.describe = describe;
		}
	}

	/** One article of a group's circle. */
	static final class Article {
		final long id;
		final String groupId;
		final User user;
		final String albumName;
		final String createTime = now();
		final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> praises = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();

		Article(long id, String groupId, User user, String albumName) {
			this.id = id;
			this.groupId = groupId;
			this.user = user;
			this.albumName = albumName;
		}
	}

	/** The photos a group may hold. */
	static final int CAPACITY = 1000;

	private final BackendServer server;
	/** guarded by server */
	private final List<Album> albums = new ArrayList<Album>();
	/** newest first; guarded by server */
	private final List<Article> articles = new ArrayList<Article>();
	private long nextId = 1;

	GroupAlbumActions(BackendServer server) {
		this.server = server;
	}

	GroupAlbumActions install() {
		server.on("roomAction.getPhotoAlbumList", this::getPhotoAlbumList);
		server.on("roomAction.addGroupAlbum", this::addGroupAlbum);
		server.on("roomAction.updGroupAlbum", this::updGroupAlbum);
		server.on("roomAction.delGroupAlbum", this::delGroupAlbum);
		server.on("roomAction.addGroupPhoto", this::addGroupPhoto);
		server.on("roomAction.getPhotoAlbumPhoto", this::getPhotoAlbumPhoto);
		server.on("roomAction.delPhotoAlbumPhoto", this::delPhotoAlbumPhoto);
		server.on("roomAction.getGroupPhotoList", this::getGroupPhotoList);
		server.on("roomAction.addGroupCircleComment", this::addGroupCircleComment);
		server.on("roomAction.praiseGroupCircle", this::praiseGroupCircle);
		return this;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Seeds an album of the group, as if its owner had created it in the app; returns its id. */
	public long addAlbum(String groupId, User owner, String name) {
		synchronized (server) {
			Album album = new Album(nextId++, groupId, String.valueOf(owner.id()), name, "");
			albums.add(album);
			return album.id;
		}
	}

	/** Seeds photos into an album (and their article into the circle), as an upload would. */
	public long addPhotos(User user, long albumId, String... urls) throws ActionException {
		synchronized (server) {
			return addPhotos(user, album(String.valueOf(albumId)), urls).id;
		}
	}

	/** The comment texts of an article. */
	public List<String> comments(long articleId) {
		List<String> texts = new ArrayList<String>();
		synchronized (server) {
			for (Article article : articles) {
				if (article.id == articleId) {
					for (Map<String, Object> comment : article.comments) {
						texts.add(String.valueOf(comment.get("c_comment_cont")));
					}
				}
			}
		}
		return texts;
	}

	/** The users (n_user_id) who praised an article. */
	public List<String> praises(long articleId) {
		List<String> ids = new ArrayList<String>();
		synchronized (server) {
			for (Article article : articles) {
				for (Map<String, Object> praise : article.id == articleId ? article.praises : new ArrayList<Map<String, Object>>()) {
					ids.add(String.valueOf(praise.get("n_user_id")));
				}
			}
		}
		return ids;
	}

	/** The names of a group's albums. */
	public List<String> albumNames(String groupId) {
		List<String> names = new ArrayList<String>();
		synchronized (server) {
			for (Album album : albums) {
				if (album.groupId.equals(groupId)) {
					names.add(album.name);
				}
			}
		}
		return names;
	}

	/** The photo urls of an album. */
	public List<String> photoUrls(long albumId) throws ActionException {
		List<String> urls = new ArrayList<String>();
		synchronized (server) {
			for (Map<String, Object> photo : album(String.valueOf(albumId)).photos) {
				urls.add(String.valueOf(photo.get("c_photo_url")));
			}
		}
		return urls;
	}

	private Album album(String id) throws ActionException {
		for (Album album : albums) {
			if (String.valueOf(album.id).equals(id)) {
				return album;
			}
		}
		throw ActionException.fail("相册不存在");
	}

	private Article article(String id) throws ActionException {
		for (Article article : articles) {
			if (String.valueOf(article.id).equals(id)) {
				return article;
			}
		}
		throw ActionException.fail("内容不存在");
	}

	/** The user of a user id or user number param. */
	private User user(Request request, String name) throws ActionException {
		String value = request.required(name, "请先登录");
		User user = server.userById(value);
		if (user == null) {
			user = server.user(value);
		}
		if (user == null) {
			throw ActionException.fail("请先登录");
		}
		return user;
	}

	private static String text(User user, String key) {
		Object value = user.get(key);
		return value == null ? "" : value.toString();
	}

	private static Map<String, Object> albumRow(Album album) {
		String cover = album.photos.isEmpty() ? "" : String.valueOf(album.photos.get(album.photos.size() - 1).get("c_photo_url"));
		return BackendServer.map("n_photo_album_id", album.id, "c_photo_album_name", album.name,
				"c_photo_album_describe", album.describe, "photo_count", album.photos.size(),
				"c_create_time", album.createTime, "c_photo_album_cover", cover,
				"n_group_id", album.groupId, "n_user_id", album.userId);
	}

	/** c_photo_capacity: "0" while the group's albums have room, "1" when they are full. */
	private String capacityFull(String groupId) {
		int count = 0;
		for (Album album : albums) {
			count += album.groupId.equals(groupId) ? album.photos.size() : 0;
		}
		return count < CAPACITY ? "0" : "1";
	}

	private static <T> List<T> page(List<T> all, Request request) {
		int size = Integer.parseInt(request.text("numPerPage").isEmpty() ? "10" : request.text("numPerPage"));
		int page = Math.max(1, Integer.parseInt(request.text("pageNum").isEmpty() ? "1" : request.text("pageNum")));
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private Object getPhotoAlbumList(Request request) throws ActionException {
		String groupId = request.required("n_group_id", "群不存在");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		synchronized (server) {
			for (Album album : albums) {
				if (album.groupId.equals(groupId)) {
					rows.add(albumRow(album));
				}
			}
		}
		return Reply.ok(BackendServer.map("c_photo_capacity", capacityFull(groupId), "datalist", rows), "获取相册成功");
	}

	private Object addGroupAlbum(Request request) throws ActionException {
		User user = user(request, "n_user_id");
		String groupId = request.required("n_group_id", "群不存在");
		String name = request.required("c_photo_album_name", "请输入相册名称");
		synchronized (server) {
			Album album = new Album(nextId++, groupId, String.valueOf(user.id()), name, request.text("c_photo_album_describe"));
			albums.add(album);
			return Reply.ok(BackendServer.map("n_photo_album_id", album.id, "c_create_time", album.createTime), "创建相册成功");
		}
	}

	private Object updGroupAlbum(Request request) throws ActionException {
		user(request, "n_user_id");
		String name = request.required("c_photo_album_name", "请输入相册名称");
		synchronized (server) {
			Album album = album(request.text("n_photo_album_id"));
			album.name = name;
			album.describe = request.text("c_photo_album_describe");
			return Reply.ok(albumRow(album), "修改相册成功");
		}
	}

	private Object delGroupAlbum(Request request) throws ActionException {
		user(request, "n_user_id");
		synchronized (server) {
			albums.remove(album(request.text("n_photo_album_id")));
		}
		return Reply.ok("", "删除相册成功");
	}

	/** c_photo_url: the uploaded paths, comma-separated, each as the app sends it: path-sizeKB. */
	private Object addGroupPhoto(Request request) throws ActionException {
		User user = user(request, "n_user_id");
		String urls = request.required("c_photo_url", "请选择照片");
		synchronized (server) {
			Album album = album(request.text("n_photo_album_id"));
			addPhotos(user, album, urls.replaceAll("-\\d+(,|$)", "$1").split(","));
		}
		return Reply.ok("", "上传成功");
	}

	private Article addPhotos(User user, Album album, String... urls) {
		Article article = new Article(nextId++, album.groupId, user, album.name);
		for (String url : urls) {
			if (!url.trim().isEmpty()) {
				Map<String, Object> photo = BackendServer.map("n_photo_id", nextId++, "c_photo_url", url.trim(),
						"n_photo_album_id", album.id, "c_create_time", System.currentTimeMillis());
				album.photos.add(photo);
				article.photos.add(photo);
			}
		}
		articles.add(0, article);
		return article;
	}

	private Object getPhotoAlbumPhoto(Request request) throws ActionException {
		synchronized (server) {
			Album album = album(request.required("n_photo_album_id", "相册不存在"));
			return Reply.ok(BackendServer.map("datalist", page(album.photos, request)), "获取照片成功");
		}
	}

	/** n_photo_id: the photo ids, comma-separated. */
	private Object delPhotoAlbumPhoto(Request request) throws ActionException {
		List<String> ids = Arrays.asList(request.required("n_photo_id", "请选择照片").split(","));
		int removed = 0;
		synchronized (server) {
			for (Album album : albums) {
				for (Iterator<Map<String, Object>> it = album.photos.iterator(); it.hasNext();) {
					if (ids.contains(String.valueOf(it.next().get("n_photo_id")))) {
						it.remove();
						removed++;
					}
				}
			}
		}
		if (removed == 0) {
			throw ActionException.fail("照片不存在");
		}
		return Reply.ok("", "删除成功");
	}

	private Object getGroupPhotoList(Request request) throws ActionException {
		String groupId = request.required("n_group_id", "群不存在");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		synchronized (server) {
			List<Article> ofGroup = new ArrayList<Article>();
			for (Article article : articles) {
				if (article.groupId.equals(groupId)) {
					ofGroup.add(article);
				}
			}
			for (Article article : page(ofGroup, request)) {
				rows.add(BackendServer.map("n_article_id", article.id, "n_group_id", article.groupId,
						"n_user_id", article.user.id(), "c_user_no", article.user.userNo(),
						"c_user_nick", text(article.user, "c_user_nick"), "c_user_portrait", text(article.user, "c_user_portrait"),
						"c_photo_album_name", article.albumName, "t_crt_tm", article.createTime,
						"n_praise_num", article.praises.size(), "n_comment_num", article.comments.size(),
						"photo_data_list", new ArrayList<Object>(article.photos),
						"parise_data_list", new ArrayList<Object>(article.praises),
						"comment_data_list", new ArrayList<Object>(article.comments)));
			}
		}
		return Reply.ok(BackendServer.map("c_photo_capacity", capacityFull(groupId), "datalist", rows), "获取群圈成功");
	}

	/** n_commentuser_id: the commenting user's id or user number. */
	private Object addGroupCircleComment(Request request) throws ActionException {
		User user = user(request, "n_commentuser_id");
		String content = request.required("c_comment_cont", "请输入评论内容");
		synchronized (server) {
			Article article = article(request.text("n_article_id"));
			long id = nextId++;
			article.comments.add(BackendServer.map("n_comment_id", id, "n_article_id", article.id,
					"n_commentuser_id", request.text("n_commentuser_id"), "nickName", text(user, "c_user_nick"),
					"c_comment_cont", content, "t_comment_tm", now(), "ofUserImage", text(user, "c_user_portrait"),
					"n_usercommended_id", request.text("n_usercommended_id")));
			if (article.user != user) {
				// "comments with me" (subject 311) to the article's author
				String photo = article.photos.isEmpty() ? "" : String.valueOf(article.photos.get(0).get("c_photo_url"));
				server.push(user.userNo(), article.user.userNo(), "311", Json.write(BackendServer.map("c_content", content,
						"c_photo", photo, "c_time", now(), "c_user_name", text(user, "c_user_nick"), "n_user_id", user.id(),
						"c_user_no", user.userNo(), "c_user_portrait", text(user, "c_user_portrait"), "n_article_id", article.id)),
						new HashMap<String, String>());
			}
			return Reply.ok(BackendServer.map("n_comment_id", id), "评论成功");
		}
	}

	private Object praiseGroupCircle(Request request) throws ActionException {
		User user = user(request, "n_user_id");
		synchronized (server) {
			Article article = article(request.text("n_article_id"));
			for (Map<String, Object> praise : article.praises) {
				if (String.valueOf(user.id()).equals(praise.get("n_user_id"))) {
					throw ActionException.fail("已经赞过了");
				}
			}
			article.praises.add(BackendServer.map("n_user_id", String.valueOf(user.id()), "nickName", text(user, "c_user_nick"),
					"creationDate", now(), "ofUserImage", text(user, "c_user_portrait")));
		}
		return Reply.ok("", "点赞成功");
	}
}
