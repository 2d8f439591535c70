/*
 * Passes a FareShopperDataFieldPathException's error field names out through a static helper.
 */
package com.dalrotia.ocg.standard.business.fareshopper;

import java.util.Collection;

public class FareShopperErrorExceptionAdaptor
{
	public static Collection<String> getErrorFields(final FareShopperDataFieldPathException ex)
	{
		return (ex.getErrorFields());
	}
}
