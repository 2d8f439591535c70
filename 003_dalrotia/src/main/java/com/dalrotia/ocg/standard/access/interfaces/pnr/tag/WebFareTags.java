/*
 * Holds the single type tag string used for web fare objects.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

public interface WebFareTags {

	public static final String TYPE_WEB_FARE="WEB_FARE";   //$NON-NLS-1$
}
