/*
 * Keeps a reference to a view holder of type T for subclasses.
 */
package com.fenrivo.zalnevo.fragment.controller;

public class BaseAdapterHolderController<T> {

	public T holder;
	
	public BaseAdapterHolderController(T holder){
		this.holder = holder;
	}
}
