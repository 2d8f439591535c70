/*
 * Writes an OfficeOwner as an empty OfficeOwner element that holds only attributes, inside the
 * namespace table of the named binding factory, which is pushed before and popped after.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRQ_bindingOfficeOwner_access implements IMarshaller
{

	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException
	{
		ctx.pushNamespaces(
				"com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory");
		OfficeOwner owner = (OfficeOwner) obj;
		((MarshallingContext) ctx).startTagNamespaces(3, "OfficeOwner", new int[] { 3 }, new String[] { "" });
		// Attributes must go out before closeStartEmpty, which ends the element as empty so that
		// no end tag is written.
		OfficeOwner.JiBX_UniqueID_marshalAttr_1_0(owner, (MarshallingContext) ctx);
		((MarshallingContext) ctx).closeStartEmpty();

		ctx.popNamespaces();
	}

	public final boolean isExtension(String className)
	{
		// Reports true only for the exact OfficeOwner class name.
		if (!className.equals("com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner")) return false;
		return true;
	}
}
