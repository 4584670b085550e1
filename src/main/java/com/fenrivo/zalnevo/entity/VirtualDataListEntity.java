package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

public class VirtualDataListEntity implements Serializable {
	private static final long serialVersionUID = -3782318093199286100L;

	public List<VirtualDataEntity> items;

	public VirtualDataListEntity() {

	}

	/**
	 * Named result, but reads and writes the public items field, which is null until set.
	 */
	public List<VirtualDataEntity> getResult() {
		return items;
	}

	public void setResult(List<VirtualDataEntity> items) {
		this.items = items;
	}
}
