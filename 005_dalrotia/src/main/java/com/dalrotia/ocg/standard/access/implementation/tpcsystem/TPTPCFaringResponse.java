/*
 * Response type for the travel pass check that only fixes its serialization version.
 */
package com.dalrotia.ocg.standard.access.implementation.tpcsystem;

import com.dalrotia.ocg.standard.access.webservices.WebserviceAbstractResponse;

public class TPTPCFaringResponse extends WebserviceAbstractResponse
{
	private static final long serialVersionUID = 1L;
}
