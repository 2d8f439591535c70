/*
 * Marks the EBMS responses as Serializable on top of SimpleAbstractResponse, with a fixed
 * serialVersionUID and no other member.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms;

import com.dalrotia.ocg.standard.access.SimpleAbstractResponse;

import java.io.Serializable;

/**
 * Base of the EBMS responses.
 */
public abstract class AbstractEbmsResponse extends SimpleAbstractResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
}
