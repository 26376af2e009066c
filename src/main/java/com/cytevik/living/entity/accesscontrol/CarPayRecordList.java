/*
 * Serializable wrapper pairing a caption and a total with a list of CarPayRecord payments.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场账单集合
 * 
 *
 */
public class CarPayRecordList implements Serializable {

private static final long serialVersionUID = 5148341704288716892L;
	
	private String caption;
	private List<CarPayRecord> list;
	/**
	 * Set separately from list, and nothing here adds up the fees, so the caller keeps total in
	 * step with the records. It is null until set.
	 */
	private Float total;
	
	public String getCaption() {
		return caption;
	}
	public List<CarPayRecord> getList() {
		return list;
	}
	public Float getTotal() {
		return total;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setList(List<CarPayRecord> list) {
		this.list = list;
	}
	public void setTotal(Float total) {
		this.total = total;
	}
	
	
}
