/*
 * Maps each object cloned in one pass to its copy, so a second visit to the same object can be
 * answered through getClone instead of making a new copy.
 */
package com.dalrotia.cdp.domain.dataset;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Clone context: remembers, for one clone pass, the copy made of each dataset, so that a dataset
 * reached twice in the tree is copied once and shared references stay shared in the copy.
 */
public class DsCloneCtxt
{
	/**
	 * Keyed by identity, not equals: two distinct datasets with equal values still get separate
	 * copies, and only the same instance is found again.
	 */
	private final Map<Object, Object> m_clones = new IdentityHashMap<Object, Object>();

	/**
	 * @param original an object of the tree being cloned
	 * @return the copy already made of it in this pass, or null
	 */
	public Object getClone( Object original )
	{
		return m_clones.get( original );
	}

	/**
	 * Records the copy made of an object.
	 * @param original the object cloned
	 * @param clone its copy
	 */
	public void addClone( Object original, Object clone )
	{
		m_clones.put( original, clone );
	}
}
