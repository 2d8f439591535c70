/*
 * Writes a RuleOwner as an empty Owner element that carries only attributes, inside the binding
 * factory's namespace table, which is pushed on entry and popped on exit.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRQ_bindingRuleOwner_access implements IMarshaller
{

	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException
	{
		ctx.pushNamespaces(
				"com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory");
		RuleOwner owner = (RuleOwner) obj;
		((MarshallingContext) ctx).startTagNamespaces(3, "Owner", new int[] { 3 }, new String[] { "" });
		// Attributes are written by RuleOwner's own method before closeStartEmpty ends the element
		// with no end tag.
		RuleOwner.JiBX_UniqueID_marshalAttr_1_0(owner, (MarshallingContext) ctx);
		((MarshallingContext) ctx).closeStartEmpty();

		ctx.popNamespaces();
	}

	public final boolean isExtension(String className)
	{
		// Reports true only for the exact RuleOwner class name.
		if (!className.equals("com.dalrotia.jcp.standard.business.ruleservice.command.binding.RuleOwner")) return false;
		return true;
	}
}
