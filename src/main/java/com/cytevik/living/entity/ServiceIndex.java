/*
 * Groups two lists of ServiceType, one for types and one for ads, which are read and replaced
 * whole through getters and setters that share the list references.
 */
package com.cytevik.living.entity;

import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class ServiceIndex {

	private List<ServiceType> typeList;
	private List<ServiceType> adList;
	
	public List<ServiceType> getTypeList() {
		return typeList;
	}
	
	public void setTypeList(List<ServiceType> typeList) {
		this.typeList = typeList;
	}
	
	public List<ServiceType> getAdList() {
		return adList;
	}
	
	public void setAdList(List<ServiceType> adlist) {
		this.adList = adlist;
	}
	
	
}
