/*
 * Holds one named entry with a color, a Long value and a float angle, sortable by value; toString
 * prints the color, name and value but not the angle.
 */
package com.cytevik.living.entity;

import java.io.Serializable;

public class DietAnalysis implements Serializable,Comparable<DietAnalysis>{
	private static final long serialVersionUID = -4777439832738699670L;
	private String color;
	private String name;
	private Long value;
	private float angle;
	public float getAngle() {
		return angle;
	}
	public String getColor() {
		return color;
	}
	public String getName() {
		return name;
	}
	public Long getValue() {
		return value;
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(Long value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "DietAnalysis [color=" + color + ", name=" + name + ", value="
				+ value + "]";
	}
	/**
	 * Sorts ascending by returning the difference of the values cast to int: an entry of 30
	 * against one of 10 gives 20, so the 10 entry sorts first. A null argument gives -1.
	 */
	@Override
	public int compareTo(DietAnalysis aAnother) {
		if(aAnother!=null)
			return (int) (this.value-aAnother.value);
		else
			return -1;
	}
	
	
	
}
