package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRQ10a_bindingPaymentCard_access
	implements IUnmarshaller, IMarshaller
{
	public final boolean isPresent(IUnmarshallingContext ctx)
		throws JiBXException
	{
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
	}
	
	public final Object unmarshal(Object obj, IUnmarshallingContext uctx)
		throws JiBXException
	{
		// create an instance when none is given
		if (obj == null) {
			obj = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, (UnmarshallingContext)uctx);
		}
		PaymentCard instance = (PaymentCard)obj;
		((UnmarshallingContext)uctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
		PaymentCard cardCode =
			PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(instance, (UnmarshallingContext)uctx);
		((UnmarshallingContext)uctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
		// unmarshal nested objects
		PaymentCard paymentCard =
			PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(cardCode, (UnmarshallingContext)uctx);
		((UnmarshallingContext)uctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
		instance = paymentCard;
		return instance;
	}
	
	public final void marshal(Object obj, IMarshallingContext mctx)
		throws JiBXException
	{
		mctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory");
		PaymentCard paymentCard = (PaymentCard)obj;
		((MarshallingContext)mctx).startTagNamespaces(3, "PaymentCard", new int[]{3}, new String[]{""});
		PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(paymentCard, (MarshallingContext)mctx);
		((MarshallingContext)mctx).closeStartContent();
		PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(paymentCard, (MarshallingContext)mctx);
		((MarshallingContext)mctx).endTag(3, "PaymentCard");
		mctx.popNamespaces();
	}
	
	/**
	 * Check exact class match for extension.
	 * 
	 * @param cls
	 * @return <code>true</code> if class matches exactly, <code>false</code> if not
	 * @generated
	 */
	public final boolean isExtension(String cls)
	{
		return cls.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard");
	}
}
