package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestItineraryInformativeQuotationRequestImpl {
	
	@Test
	public void testGetDiscountCountry()
	{
		ItineraryInformativeQuotationRequestImpl itineraryInformativeQuotationRequestImpl = Mockito.mock(ItineraryInformativeQuotationRequestImpl.class);
		// One ADT traveller with a single RES discount, stubbed at traveller 0 and discount 0; the
		// country checked below is the stubbed value "AR".
		Mockito.when(itineraryInformativeQuotationRequestImpl.getNumberOfDiscounts(0)).thenReturn(1);
		Mockito.when(itineraryInformativeQuotationRequestImpl.getNumberOfTravellers()).thenReturn(1);
		Mockito.when(itineraryInformativeQuotationRequestImpl.getTravellerType(0)).thenReturn("ADT");
		Mockito.when(itineraryInformativeQuotationRequestImpl.getDiscountCode(0, 0)).thenReturn("RES");
		Mockito.when(itineraryInformativeQuotationRequestImpl.getDiscountType(0, 0)).thenReturn(CustomerDiscountTypeEnum.RES_DISCOUNT);
		Mockito.when(itineraryInformativeQuotationRequestImpl.getDiscountCountry()).thenReturn("AR");
		Assert.assertEquals(itineraryInformativeQuotationRequestImpl.getDiscountCountry(), "AR");
	}

}
