/*
 * Common base of the numbered-member records that DsList items can be, fixing the member names and
 * the index where structure members start. Subclasses with members override delete, loadElement
 * and addSubDatasets, whose defaults here do nothing, so a record without members clears, loads
 * and adds nothing.
 */
package com.dalrotia.cdp.domain.dataset;

import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * A record with numbered members that can be an item of a DsList: a Dataset or a DsStructure.
 * Member i is named classMemberNames[i]; members from firstStructIdx on are structures or lists.
 */
public abstract class DsArrayElement extends XmlElement
{
	/**
	 * When set, writeDiff ignores its reference and writes each record whole, marked replace="1".
	 */
	protected static boolean ignore_ref;

	/**
	 * Names of the members, by element id (READ ONLY).
	 */
	protected final String[] classMemberNames;

	/**
	 * Element id of the first member that is a structure, dataset or list; -1 if there is none.
	 */
	protected final int firstStructIdx;

	/**
	 * @param classMemberNames names of the members, by element id
	 * @param firstStructIdx element id of the first structure member, or -1
	 */
	protected DsArrayElement( String[] classMemberNames, int firstStructIdx )
	{
		// The names array is kept as given, not copied, so every record of a class can share one
		// array; writing into it would rename members for all of those records.
		this.classMemberNames = classMemberNames;
		this.firstStructIdx = firstStructIdx;
	}

	/**
	 * @param elementId id of a member
	 * @return true when the member holds a value
	 */
	public abstract boolean isDefined( int elementId );

	/**
	 * Clears a member; a record without members has none to clear.
	 * @param elementId id of the member
	 */
	public void delete( int elementId )
	{
	}

	/**
	 * Loads one member: sets a simple value, or returns the member (sub-dataset, structure or list)
	 * that the children of the element are loaded into. A record without members loads nothing.
	 * @param elementIdx id of the member
	 * @param valueOrDataId the value read, or the id of a referenced dataset
	 * @return the element to load the children into, or null
	 */
	protected XmlElement loadElement( int elementIdx, String valueOrDataId )
	{
		// Returning null signals that there is no member to load child elements into.
		return null;
	}

	/**
	 * @param cc the clone context of this pass, or null
	 * @return a copy of this record
	 */
	public abstract DsArrayElement clone( DsCloneCtxt cc );

	/**
	 * Adds the datasets referenced below this record to a container; a record without
	 * sub-datasets adds nothing.
	 * @param dc the container
	 */
	public void addSubDatasets( DsContainer dc )
	{
	}
}
