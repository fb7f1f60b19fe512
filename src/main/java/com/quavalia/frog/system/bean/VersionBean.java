package com.quavalia.frog.system.bean;

import java.io.Serializable;

/**
 * description:VersionBean.java<br>
 */
public final class VersionBean implements Serializable {
	/**
	 * @uml.property  name="version"
	 */
	private String version;
	/**
	 * @uml.property  name="path"
	 */
	private String path;
	/**
	 * @uml.property  name="size"
	 */
	private float size;
	/**
	 * @uml.property  name="info"
	 */
	private String info;
	/**
	 * @uml.property  name="isNew"
	 */
	private boolean isNew = false;
	/**
	 * @uml.property  name="isCompulsoryUpdate"
	 */
	private boolean isCompulsoryUpdate;
	
	/**
	 * @return
	 * @uml.property  name="version"
	 */
	public final String getVersion() {
		// The class has no serialVersionUID, so changing its fields changes the default one and
		// stops older serialized forms from loading.
		return version;
	}
	/**
	 * @param version
	 * @uml.property  name="version"
	 */
	public final void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return
	 * @uml.property  name="path"
	 */
	public final String getPath() {
		return path;
	}
	/**
	 * @param path
	 * @uml.property  name="path"
	 */
	public final void setPath(String path) {
		this.path = path;
	}
	/**
	 * @return
	 * @uml.property  name="size"
	 */
	public final float getSize() {
		// A float, stored exactly as given, with no unit conversion.
		return size;
	}
	/**
	 * @param size
	 * @uml.property  name="size"
	 */
	public final void setSize(float size) {
		this.size = size;
	}
	/**
	 * @return
	 * @uml.property  name="info"
	 */
	public final String getInfo() {
		return info;
	}
	/**
	 * @param info
	 * @uml.property  name="info"
	 */
	public final void setInfo(String info) {
		this.info = info;
	}
	
	@Override
	public final String toString() {
		// Prints all six fields.
		return "VersionBean [version=" + version + ", path=" + path + ", size="
				+ size + ", info=" + info + ", isNew=" + isNew
				+ ", isCompulsoryUpdate=" + isCompulsoryUpdate + "]";
	}

	/**
	 * @return
	 * @uml.property  name="isNew"
	 */
	public final boolean isNew(){
		// This starts false and changes only through setNew.
		return isNew;
	}
	/**
	 * @param newFlag
	 * @uml.property  name="isNew"
	 */
	public final void setNew(boolean newFlag) {
		isNew = newFlag;
	}
	
	/**
	 * @return
	 * @uml.property  name="isCompulsoryUpdate"
	 */
	public final boolean isCompulsoryUpdate(){
		// This defaults to false until setCompulsoryUpdate is called.
		return isCompulsoryUpdate;
	}
	
	/**
	 * @param isCompulsoryUpdate
	 * @uml.property  name="isCompulsoryUpdate"
	 */
	public final void setCompulsoryUpdate(boolean isCompulsoryUpdate) {
		this.isCompulsoryUpdate = isCompulsoryUpdate;
	}
	
	
}
