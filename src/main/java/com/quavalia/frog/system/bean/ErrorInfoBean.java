package com.quavalia.frog.system.bean;

/**
 * description:ErrorInfoBean.java<br>
 */
public final class ErrorInfoBean {
	/**
	 * @uml.property  name="id"
	 */
	private String id;
	/**
	 * @uml.property  name="log"
	 */
	private String log;
	/**
	 * @uml.property  name="is_upload"
	 */
	private String is_upload;

	/**
	 * @return
	 * @uml.property  name="id"
	 */
	public final String getId() {
		return id;
	}
	/**
	 * @param id
	 * @uml.property  name="id"
	 */
	public final void setId(String id) {
		this.id = id;
	}
	/**
	 * @return
	 * @uml.property  name="log"
	 */
	public final String getLog() {
		return log;
	}
	/**
	 * @param log
	 * @uml.property  name="log"
	 */
	public final void setLog(String log) {
		this.log = log;
	}
	/**
	 * @return
	 * @uml.property  name="is_upload"
	 */
	public final String getIsUpload() {
		// is_upload is kept as text, not a boolean.
		return is_upload;
	}
	/**
	 * @param isUpload
	 * @uml.property  name="is_upload"
	 */
	public final void setIsUpload(String isUpload) {
		// The accessors use camel case, while the field and toString keep the name is_upload.
		is_upload = isUpload;
	}
	
	@Override
	public final String toString() {
		// Prints every field, including the whole log text.
		return "ErrorInfoBean [id=" + id + ", log=" + log + ", is_upload="
				+ is_upload + "]";
	}
	
	
}
