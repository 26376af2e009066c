package com.cytevik.living.entity.json;

/**
 * A list payload: the items as JSON text, whether another page follows, and the server's last
 * update time.
 */
public class DataValue {

	private String list;

	private boolean hasNext;

	private String sys0LastUpdTime;

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

	public boolean getHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public String getSys0LastUpdTime() {
		return sys0LastUpdTime;
	}

	public void setSys0LastUpdTime(String sys0LastUpdTime) {
		this.sys0LastUpdTime = sys0LastUpdTime;
	}
}
