package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Models award attributes (award unit, amount and feature descriptors), held as a list of {@link CodeDescriptor}.
 */

public class AwardAttributes extends Entity {

	/**
	 * Holds only CodeDescriptor values in practice, since addAttribute is the only way in.
	 * getAttributes relies on this for its typed array.
	 */
	private List m_awardAttributes;

	/**
	 * An empty Constructor.
	 */
	public AwardAttributes() {
		m_awardAttributes = new LinkedList();
	}

	/**
	 * Adds award unit, amount and feature.
	 * @param cd {@link CodeDescriptor}
	 */
	public void addAttribute(CodeDescriptor cd) {
		// Null and duplicate descriptors are accepted, and insertion order is kept.
		m_awardAttributes.add(cd);
	}
	/**
	 * Checks whether any attribute is present.
	 * @return boolean true if present else false.
	 */
	public boolean hasAttribute() {
		return (!m_awardAttributes.isEmpty());
	}
	/**
	 * Retrieves the attributes info.
	 * @return {@link CodeDescriptor} array.
	 */
	public CodeDescriptor[] getAttributes() {
		// Returns a new array, so changing it does not affect the list. An empty list gives an
		// empty array.
		return (CodeDescriptor[]) m_awardAttributes.toArray(new CodeDescriptor[m_awardAttributes.size()]);
	}
	/**
	 * Retrieves the number of attributes on the list .
	 * @return int
	 */
	public int getNumberOfAttributes() {
		return m_awardAttributes.size();
	}

	/**
	 * Removes the given attribute from the list.
	 * @param cd {@link CodeDescriptor}
	 */
	public void removeAttribute(CodeDescriptor cd) {
		// Removes only the first element equal to cd. Nothing happens when cd is absent.
		m_awardAttributes.remove(cd);
	}
	/**
	 * Retrieves the number of attributes on the list .
	 * @return int
	 */
	public int getNumberOfAwardAttributes() {
		return getNumberOfAttributes();
	}
	/**
	 * Retrieves iterator.
	 * @return {@link Iterator}
	 */
	public Iterator getAwardAttributesIterator() {
		// Iterates the live list, so removing through the iterator removes attributes.
		return m_awardAttributes.iterator();
	}

}
