/*
 * Name and zip code are set once in the constructor and never changed.
 */
package com.quavalia.frog.store.view.widget.model;

/**
 * 区县：名称与邮编
 */
public class District {
	private String name;
	private String code;

	public District(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final String getCode() {
		return code;
	}

	@Override
	public String toString() {
		// The name is the wheel label.
		return name;
	}
}
