/*
 * Value object holding an id and its type. equals needs the same class and equal fields, treating
 * two nulls as equal, and hashCode folds in both fields so that equal objects hash alike.
 */
package com.dalrotia.ocg.otamodel.common.pointofsale;

/**
 * Identifies the requestor of a point-of-sale source: its id and the type of that id. Filled
 * through the setters only; equals and hashCode compare both fields.
 */
public class RequestorID implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id = null;
	private String type = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both fields null the result is 31*(31*1+0)+0 = 961.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Because classes are compared with getClass, a subclass instance never equals a
		// RequestorID, even when its fields match.
		if (obj == null || getClass() != obj.getClass())
			return false;
		RequestorID other = (RequestorID) obj;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (type == null ? other.type == null : type.equals(other.type));
	}
}
