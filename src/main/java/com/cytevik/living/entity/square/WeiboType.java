/*
 * Serializable post category holding a name, icon URL, id, before and after icon strings, and an
 * int icon resource. It can be built empty or from a MainSquare. Equality and hashing depend only
 * on typeId, so categories with the same id are interchangeable in sets and maps whatever their
 * names or icons.
 */
package com.cytevik.living.entity.square;

import java.io.Serializable;

public class WeiboType implements Serializable {
	private static final long serialVersionUID = 1L;

	public WeiboType() {
	}

	/**
	 * Copies the topic name, URL and id. A null argument leaves every field at its default: null
	 * strings and typeRes 0.
	 */
	public WeiboType(MainSquare mainSquare) {
		if (mainSquare != null) {
			typeName = mainSquare.getTopicName();
			typeIcon = mainSquare.getTopicUrl();
			typeId = mainSquare.getTopicId();
		}
	}

	private int typeRes;// 类型的图标
	private String typeName;// 各个类型的名字
	private String typeIcon;// 类型的图标地址
	private String typeId;
	private String typeIconBefore;
	private String typeIconAfter;

	public int getTypeRes() {
		return typeRes;
	}

	public void setTypeRes(int typeRes) {
		this.typeRes = typeRes;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeIcon() {
		return typeIcon;
	}

	public void setTypeIcon(String typeIcon) {
		this.typeIcon = typeIcon;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeIconAfter() {
		return typeIconAfter;
	}

	public void setTypeIconAfter(String typeIconAfter) {
		this.typeIconAfter = typeIconAfter;
	}

	public String getTypeIconBefore() {
		return typeIconBefore;
	}

	public void setTypeIconBefore(String typeIconBefore) {
		this.typeIconBefore = typeIconBefore;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		WeiboType other = (WeiboType) obj;
		// A null typeId equals only another null typeId.
		if (typeId == null) {
			if (other.typeId != null) {
				return false;
			}
		} else if (!typeId.equals(other.typeId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 for a null typeId and otherwise 31 plus its hash, so equal types always share a
		// hash.
		result = prime * result + ((typeId == null) ? 0 : typeId.hashCode());
		return result;
	}

}
