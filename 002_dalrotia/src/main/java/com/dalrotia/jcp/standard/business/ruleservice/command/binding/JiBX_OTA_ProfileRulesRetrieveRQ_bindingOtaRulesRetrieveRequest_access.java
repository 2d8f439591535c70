/*
 * Writes an OtaRulesRetrieveRequest as the OTA_ProfileRulesRetrieveRQ element in this order: start
 * tag with its namespace declaration, attributes, child content, then end tag, all inside the
 * binding factory's pushed namespace table.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRQ_bindingOtaRulesRetrieveRequest_access implements IMarshaller
{

	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException
	{
		ctx.pushNamespaces(
				"com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory");
		OtaRulesRetrieveRequest request = (OtaRulesRetrieveRequest) obj;

		((MarshallingContext) ctx).startTagNamespaces(3, "OTA_ProfileRulesRetrieveRQ", new int[] { 3 },
				new String[] { "" });
		// Attributes must be written before closeStartContent, because once the start tag is
		// closed only content can follow.
		OtaRulesRetrieveRequest.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshalAttr_1_0(request,
				(MarshallingContext) ctx);
		((MarshallingContext) ctx).closeStartContent();
		// Unlike the empty-element writers here, this element keeps its start tag open for
		// children, so endTag must close it with the same index and name.
		OtaRulesRetrieveRequest.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_1_0(request,
				(MarshallingContext) ctx);

		((MarshallingContext) ctx).endTag(3, "OTA_ProfileRulesRetrieveRQ");

		ctx.popNamespaces();
	}

	public final boolean isExtension(String className)
	{
		if (!className.equals("com.dalrotia.jcp.standard.business.ruleservice.command.binding.OtaRulesRetrieveRequest"))
			return false;
		return true;
	}
}
