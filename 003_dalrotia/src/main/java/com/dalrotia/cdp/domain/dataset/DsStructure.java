/*
 * Marks list items and structured members that belong to a dataset; the constructor only passes
 * the member names and the index of the first structure member on to DsArrayElement.
 */
package com.dalrotia.cdp.domain.dataset;

/**
 * A structure nested in a dataset (a list item or a structured member): it is written and cloned
 * with its enclosing dataset and holds no dataset id of its own.
 */
public abstract class DsStructure extends DsArrayElement
{
	/**
	 * @param classMemberNames names of the members, by element id
	 * @param firstStructIdx element id of the first structure member, or -1
	 */
	protected DsStructure( String[] classMemberNames, int firstStructIdx )
	{
		super( classMemberNames, firstStructIdx );
	}
}
