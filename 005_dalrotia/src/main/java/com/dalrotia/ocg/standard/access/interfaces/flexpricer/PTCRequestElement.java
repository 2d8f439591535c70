/*
 * Single flag telling whether PTC is forced; unlike most elements here it has no RequestElement
 * parent.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface PTCRequestElement
{
	boolean isForcedPTC();
}
