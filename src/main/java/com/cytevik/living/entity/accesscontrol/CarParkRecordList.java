/*
 * Serializable wrapper pairing a caption with a list of CarParkRecord bills. It holds whatever
 * list reference is set and does no filtering or summing.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场账单集合
 * 
 *
 */
public class CarParkRecordList implements Serializable {

	private static final long serialVersionUID = 5148341704288716892L;
	
	private String caption;
	private List<CarParkRecord> list;
	
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public List<CarParkRecord> getList() {
		return list;
	}
	public void setList(List<CarParkRecord> list) {
		this.list = list;
	}
	
}
