package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.List;

/**
 * The <tt>MergeRules</tt> class allows you to specify the rules used when
 * merging two PNRs.
 */
public class MergeRules extends Entity {

	private static final long serialVersionUID = 4736633052299579300L;

	/**
	 * The list of RBDs that are mergeable
	 */
	private final List<String> m_listRbd;

	/**
	 * Creates a <tt>MergeRules</tt> with the given field list.
	 * 
	 * @param listRbd
	 *            the list of Reservation Booking Designators (RBDs)
	 */
	public MergeRules(final List<String> listRbd) {
		// The list is kept as the same reference the caller passed in, so later changes to it show
		// through getListRbd. It may be null.
		this.m_listRbd = listRbd;
	}

	/**
	 * @return the list of Reservation Booking Designators (RBDs)
	 */
	public List<String> getListRbd() {
		return m_listRbd;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MergeRules [m_listRbd=" + m_listRbd + "]";
	}

	/**
	 * Returns <tt>true</tt> if this <tt>MergeRules</tt> has a non null list of
	 * RBDs of size strictly greater than zero.
	 * 
	 * @return <tt>true</tt> if this <tt>MergeRules</tt> has a non null list of
	 *         RBDs of size strictly greater than zero.
	 */
	public boolean hasListRbd() {
		// Null and empty lists both count as "no RBDs", so callers can test this before iterating
		// over getListRbd.
		return m_listRbd != null && m_listRbd.size() > 0;
	}
}
