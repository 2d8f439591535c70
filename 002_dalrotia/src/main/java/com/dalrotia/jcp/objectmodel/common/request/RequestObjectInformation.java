package com.dalrotia.jcp.objectmodel.common.request;

import java.io.Serializable;

/**
 * Base of the request information objects (passenger or segment associated, profile, loyalty).
 * It holds no field of its own; equality is decided by the subclasses' fields.
 */
public class RequestObjectInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int hashCode() {
		return 1;
	}

	/**
	 * Rejects null and objects of another class, so that subclasses may compare their fields.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj != null && getClass() == obj.getClass();
	}
}
