package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing list of flight segments that were updated and their update types.
 *
 */
public class ElementsToUpdate extends Entity {
	
	/**
	 * Entries keep insertion order, and several may share a bound id.
	 */
	private final List m_listElementUpdate;

	public ElementsToUpdate() {
		super();
		m_listElementUpdate = new ArrayList();
	}
	
	public void addElementUpdate(final ElementUpdate elementUpdate) {
		m_listElementUpdate.add(elementUpdate);
	}
	
	public ElementUpdate getElementUpdateAt(final int i) {
		return (ElementUpdate) m_listElementUpdate.get(i);
	}
	
	public int getElementUpdateNumber() {
		return m_listElementUpdate.size();
	}
	
	/**
	 * Returns true if given segment was changed, false otherwise.
	 * @param boundId Id of flight segment
	 * @return boolean true if given segment was changed, false otherwise.
	 */
	public boolean isBoundUpdated(final int boundId) {
		// Any entry for the bound with type "C" counts; entries with other or null types are
		// skipped, and an empty list gives false.
		for (int i = 0; i < getElementUpdateNumber(); i++ ) {
			if (getElementUpdateAt(i).getBoundId() == boundId
					&& "C".equals(getElementUpdateAt(i).getUpdateType())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if the element update at the given index was changed, false otherwise.
	 * @param boundId index of the element update
	 * @return true if the element update at the given index was changed, false otherwise.
	 */
	public boolean isBoundChanged(final int boundId) {
	    // Here the argument is a position in the list, not a bound id; positions at or past the
	    // end give false.
	    final int boundNumber = getElementUpdateNumber();
	    if (boundNumber <= boundId) {
	        return false;
	    } else {
    		final ElementUpdate update = getElementUpdateAt(boundId);
			if ("C".equals(update.getUpdateType())) {
				return true;
			} else {
				return false;
			}
	    }
	}
}
