/*
 * Final fields make each parsed page fixed once built: the items, a more-pages flag and an update
 * time.
 */
package com.cytevik.living.entity.json;

import java.util.List;

/**
 * One parsed page of a list answer.
 */
public class ListData<T> {

	private final List<T> list;

	private final boolean hasNext;

	private final String sys0LastUpdTime;

	public ListData(List<T> list, boolean hasNext, String sys0LastUpdTime) {
		// The list reference is stored, not copied, so later edits to that list show through
		// getList.
		this.list = list;
		this.hasNext = hasNext;
		this.sys0LastUpdTime = sys0LastUpdTime;
	}

	public List<T> getList() {
		return list;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
