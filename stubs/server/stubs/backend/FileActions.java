package stubs.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * fileAction.upload: keeps the uploaded file parts (stored on arrival) and names their paths; with
 * param 1 the upload is the portrait of the user n_user_id.
 */
final class FileActions {

	private final BackendServer server;

	FileActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("fileAction.upload", this::upload);
	}

	/**
	 * Params: param ("1": the first file becomes the portrait of the user n_user_id), plus file
	 * parts (the app sends "uploadFile"). Data: {uploadFileURL: path of
	 * the first file, uploadFileURLs: [all paths]}; a path is served by GET on the server's host.
	 */
	private Object upload(Request request) throws ActionException {
		if (request.files().isEmpty()) {
			throw ActionException.fail("请选择要上传的文件");
		}
		List<String> paths = new ArrayList<String>();
		for (Request.UploadedFile file : request.files().values()) {
			paths.add(file.path());
		}
		if ("1".equals(request.text("param"))) {
			User user = server.userById(request.param("n_user_id"));
			if (user == null) {
				throw ActionException.fail("用户不存在");
			}
			user.set("c_user_portrait", paths.get(0));
		}
		return Reply.ok(BackendServer.map("uploadFileURL", paths.get(0), "uploadFileURLs", paths), "上传成功");
	}
}
