/*
 * Serializable base of the request information objects, holding the id of the element a request is
 * about; equality and hash code depend only on the exact class and that id.
 */
package com.dalrotia.jcp.objectmodel.common.request;

import java.io.Serializable;

/**
 * Base of the request information objects (passenger or segment associated, contact, profile,
 * loyalty): the id of the element the request is about.
 */
public class RequestObjectInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The id of the element to be treated. */
	private String m_id;

	/**
	 * @return the id
	 */
	public String getId() {
		return this.m_id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(final String id) {
		this.m_id = id;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, matching equals, which treats two null ids as equal.
		return (this.m_id == null) ? 0 : this.m_id.hashCode();
	}

	/**
	 * Rejects null and objects of another class, then compares the ids, so that subclasses may
	 * go on with their own fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// The cast cannot fail, because the classes were found identical just above.
		String otherId = ((RequestObjectInformation) obj).m_id;
		return (this.m_id == null) ? otherId == null : this.m_id.equals(otherId);
	}
}
