/*
 * Serializable record of one payment: id, months added, fee, result text with its description, and
 * payment time.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;
import java.util.Date;

public class CarPayRecord implements Serializable {

	private static final long serialVersionUID = -1975757432849606942L;
	
	private String id;
	/**
	 * Held as float, so fractional month counts such as 0.5 can be stored.
	 */
	private float addmonths;
	private float fee;
	private String result;
	/**
	 * Date is mutable and is stored by reference, so changing the caller's Date afterwards changes
	 * this record too.
	 */
	private Date paytime;
	private String resultDes;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public float getAddmonths() {
		return addmonths;
	}
	public void setAddmonths(float addmonths) {
		this.addmonths = addmonths;
	}
	public float getFee() {
		return fee;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public Date getPaytime() {
		return paytime;
	}
	public void setPaytime(Date paytime) {
		this.paytime = paytime;
	}
	public String getResultDes() {
		return resultDes;
	}
	public void setResultDes(String resultDes) {
		this.resultDes = resultDes;
	}
	
}
