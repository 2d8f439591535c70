package com.dalrotia.cdp.domain.dataset.util;

import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;

/**
 * A node of a dataset tree: a dataset, a structure or a list. A node writes itself into a diff
 * context, whole or as its differences with a reference node, and is what a dataset's
 * loadElement hands back for the children of a member to be loaded into.
 */
public abstract class XmlElement implements java.io.Serializable
{
	/**
	 * Writes this node into the diff context.
	 * @param dc the diff context that builds the XML
	 * @param oRef the reference node to compare with, or null to write this node whole
	 */
	public abstract void writeDiff( DsDiffCtxt dc, Object oRef );
}
