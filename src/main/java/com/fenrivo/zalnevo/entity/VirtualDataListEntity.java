/*
 * Wraps a serializable list of VirtualDataEntity items, with no logic.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

public class VirtualDataListEntity implements Serializable {
	private static final long serialVersionUID = -3782318093199286100L;

	/**
	 * Public as well as having accessors, so it can be changed directly.
	 */
	public List<VirtualDataEntity> items;

	public VirtualDataListEntity() {

	}

	/**
	 * Null until set.
	 */
	public List<VirtualDataEntity> getItems() {
		return items;
	}

	public void setItems(List<VirtualDataEntity> items) {
		this.items = items;
	}
}
