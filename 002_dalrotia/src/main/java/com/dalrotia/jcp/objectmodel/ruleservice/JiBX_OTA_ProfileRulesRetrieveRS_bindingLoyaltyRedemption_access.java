/*
 * Reads a LoyaltyRedemption element, in the namespace given to isAt, into a LoyaltyRedemption
 * object, using attributes only; there is no writing side. Once the attributes have been read at
 * the start tag, the parser moves past the start and end tags, and no child content goes into the
 * object.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingLoyaltyRedemption_access
		implements IUnmarshaller
{

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException
	{

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"LoyaltyRedemption");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException
	{

		LoyaltyRedemption objd0;

		// With no object supplied a new LoyaltyRedemption is created; otherwise the given one is
		// reused.
		if (obj == null)
		{
			objd0 = LoyaltyRedemption.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		}
		else
		{
			objd0 = (LoyaltyRedemption) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"LoyaltyRedemption");
		// Attributes are read here, before parsePastStartTag, while the start tag is current.
		objd0 = LoyaltyRedemption.JiBX_HotelRule_unmarshalAttr_2_0(objd0,
				((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"LoyaltyRedemption");
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"LoyaltyRedemption");

		return objd0;
	}
}
