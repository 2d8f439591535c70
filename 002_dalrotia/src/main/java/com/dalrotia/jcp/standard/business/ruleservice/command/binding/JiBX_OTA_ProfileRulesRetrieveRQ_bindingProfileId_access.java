/*
 * Writes a ProfileId as an empty UniqueID element that carries only attributes, inside the binding
 * factory's namespace table, which is pushed on entry and popped on exit.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRQ_bindingProfileId_access implements IMarshaller
{

	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException
	{
		ctx.pushNamespaces(
				"com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory");
		ProfileId id = (ProfileId) obj;
		((MarshallingContext) ctx).startTagNamespaces(3, "UniqueID", new int[] { 3 }, new String[] { "" });
		// The element name differs from the class name; attributes must come before
		// closeStartEmpty, which writes no end tag.
		ProfileId.JiBX_UniqueID_marshalAttr_1_0(id, (MarshallingContext) ctx);
		((MarshallingContext) ctx).closeStartEmpty();

		ctx.popNamespaces();
	}

	public final boolean isExtension(String className)
	{
		// Reports true only for the exact ProfileId class name.
		if (!className.equals("com.dalrotia.jcp.standard.business.ruleservice.command.binding.ProfileId")) return false;
		return true;
	}
}
