package com.quavalia.frog.system.bean;

/**
 * description:FaceBean.java<br>
 */
public final class FaceBean{
	/**
	 * @uml.property  name="resId"
	 */
	private int resId;
	/**
	 * @uml.property  name="name"
	 */
	private String name;
	/**
	 * @uml.property  name="label"
	 */
	private String label;
	/**
	 * @uml.property  name="group"
	 */
	private String group;
	
	/**
	 * @return
	 * @uml.property  name="resId"
	 */
	public final int getResId() {
		// resId stays 0 until setResId is called.
		return resId;
	}
	/**
	 * @param resId
	 * @uml.property  name="resId"
	 */
	public final void setResId(int resId) {
		// An int resource id, set by the caller rather than parsed from JSON.
		this.resId = resId;
	}
	/**
	 * @param name
	 * @uml.property  name="name"
	 */
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * @return
	 * @uml.property  name="name"
	 */
	public final String getName() {
		return name;
	}
	/**
	 * @param label
	 * @uml.property  name="label"
	 */
	public final void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return
	 * @uml.property  name="label"
	 */
	public final String getLabel() {
		return label;
	}
	/**
	 * @param group
	 * @uml.property  name="group"
	 */
	public final void setGroup(String group) {
		this.group = group;
	}
	/**
	 * @return
	 * @uml.property  name="group"
	 */
	public final String getGroup() {
		return group;
	}
	
	@Override
	public final String toString() {
		// label is not part of this text.
		return "FaceBean [resId=" + resId + ", name=" + name + ", group="
				+ group + "]";
	}

	
	
	
	
}
