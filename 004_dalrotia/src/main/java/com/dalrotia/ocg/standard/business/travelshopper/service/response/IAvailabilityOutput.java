/*
 * Exposes an availability result as an AvailabilityOutput object, together with success and
 * result-presence flags, as a kind of shopper output.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.IShopperOutput;

public interface IAvailabilityOutput extends IShopperOutput
{
	public abstract AvailabilityOutput getAvailabilityOutput();
	
	@Override
	public abstract boolean isSuccess();
	
	public abstract boolean hasResult();
}
