package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRS10a_bindingBankAccount_access
	implements IUnmarshaller, IMarshaller
{
	public final boolean isPresent(IUnmarshallingContext ctx)
		throws JiBXException
	{
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
	}
	
	public final Object unmarshal(Object obj, IUnmarshallingContext uctx)
		throws JiBXException
	{
		// create an instance when none is given
		if (obj == null) {
			obj = BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, (UnmarshallingContext)uctx);
		}
		BankAccount instance = (BankAccount)obj;
		((UnmarshallingContext)uctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
		BankAccount bankAcct =
			BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(instance, (UnmarshallingContext)uctx);
		((UnmarshallingContext)uctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
		((UnmarshallingContext)uctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
		instance = bankAcct;
		return instance;
	}
	
	public final void marshal(Object obj, IMarshallingContext mctx)
		throws JiBXException
	{
		mctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
		BankAccount bankAccount = (BankAccount)obj;
		((MarshallingContext)mctx).startTagNamespaces(3, "BankAcct", new int[]{3}, new String[]{""});
		BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(bankAccount, (MarshallingContext)mctx);
		((MarshallingContext)mctx).closeStartEmpty();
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
		return cls.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount");
	}
}
