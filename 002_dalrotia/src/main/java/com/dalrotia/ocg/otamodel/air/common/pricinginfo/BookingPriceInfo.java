/*
 * Carries an optional PriceRequestInformation between Java and XML. The unmarshal method reads an
 * optional PriceRequestInformation child in the OTA 2003/05 namespace into the single field, and
 * marshal writes it back only when the field is set. equals and hashCode both use that same field.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class BookingPriceInfo 
{

	private PriceRequestInformation priceRequestInformation;
	
	/**
	 * @param priceRequestInformation the priceRequestInformation to set
	 */
	public void setPriceRequestInformation(PriceRequestInformation priceRequestInformation) 
	{
		this.priceRequestInformation = priceRequestInformation;
	}

	/**
	 * @return the priceRequestInformation
	 */
	public PriceRequestInformation getPriceRequestInformation() {
		return priceRequestInformation;
	}

	@Override
	public int hashCode() 
	{
		// With one field the result is 31 * 1 + fieldHash, so a null field hashes to 31 and equal
		// fields give equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((priceRequestInformation == null) ? 0
						: priceRequestInformation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a BookingPriceInfo, even
		// when its field matches.
		if (getClass() != obj.getClass())
			return false;
		BookingPriceInfo other = (BookingPriceInfo) obj;
		if (priceRequestInformation == null) 
		{
			if (other.priceRequestInformation != null)
				return false;
		} 
		else if (!priceRequestInformation
				.equals(other.priceRequestInformation))
			return false;
		return true;
	}

	
    /**
     * Returns the given instance so reading can fill an existing object, and creates an empty one
     * only when passed null.
     */
    public static BookingPriceInfo JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(BookingPriceInfo bookingPriceInfo, UnmarshallingContext ctx) throws JiBXException 
	{
		if (bookingPriceInfo == null) {
			bookingPriceInfo = new BookingPriceInfo();
		}
		return bookingPriceInfo;
	}

	public static BookingPriceInfo JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(BookingPriceInfo bookingPriceInfo,UnmarshallingContext ctx) throws JiBXException 
	{
		// This push and the pop before returning bracket the child parsing on both branches.
		ctx.pushTrackedObject(bookingPriceInfo);
		if(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05","PriceRequestInformation"))
		{
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PriceRequestInformation");
			// The current field value is handed over so the child reader can reuse it rather than
			// start from nothing.
			PriceRequestInformation priceRequestInformation = PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(bookingPriceInfo.priceRequestInformation, ctx);
			priceRequestInformation = PriceRequestInformation.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(priceRequestInformation,ctx);
			bookingPriceInfo.priceRequestInformation = priceRequestInformation;
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PriceRequestInformation");
		}
		else
		{
			// Clearing the field when the element is absent means an object reused for a second
			// read keeps no earlier value.
			bookingPriceInfo.priceRequestInformation = (PriceRequestInformation)null;
		}
		ctx.popObject();
		return bookingPriceInfo;
	}

	public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(BookingPriceInfo bookingPriceInfo,MarshallingContext ctx) throws JiBXException 
	{
		ctx.pushObject(bookingPriceInfo);
		// A null field writes no element at all, so reading the output back leaves the field null
		// again.
		if( bookingPriceInfo.priceRequestInformation!=null )
		{
			PriceRequestInformation priceRequestInformation = bookingPriceInfo.priceRequestInformation;
			ctx.startTag(3,"PriceRequestInformation");
			PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(priceRequestInformation, ctx);
			ctx.endTag(3,"PriceRequestInformation");
		}
		ctx.popObject();
	}

}
