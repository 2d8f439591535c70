/*
 * A serializable LinkedHashSet of PSFItem, rejecting duplicates by equals.
 */
package com.dalrotia.jcp.objectmodel.psf;

import java.util.LinkedHashSet;

/**
 * Items of a PSF group, each held once and kept in the order they were added.
 */
public class PSFItemSet extends LinkedHashSet<PSFItem>
{
	private static final long serialVersionUID = 1L;
}
