/*
 * Reads a RailPref element in the OTA namespace into a JibxRailRule: it creates the object when
 * none is passed, reads the start-tag attributes, then the child content, then consumes the end
 * tag.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingJibxRailRule_access implements IUnmarshaller
{

	public final boolean isPresent(IUnmarshallingContext context) throws JiBXException
	{
		// Lets the caller test whether the parser sits at a RailPref start tag in the OTA
		// namespace.
		return context.isAt("http://www.opentravel.org/OTA/2003/05", "RailPref");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext context) throws JiBXException
	{
		// A caller-supplied object is filled in place rather than replaced.
		if (obj == null) obj = JibxRailRule.JiBX_RailRule_newinstance_4_0(null,
				(UnmarshallingContext) context);
		JibxRailRule rule = (JibxRailRule) obj;

		((UnmarshallingContext) context).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"RailPref");
		rule = JibxRailRule.JiBX_RailRule_unmarshalAttr_4_0(rule,
				(UnmarshallingContext) context);
		((UnmarshallingContext) context)
				.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "RailPref");

		// Child content is read only after parsePastStartTag; the attribute and content methods
		// may return another object, so rule is reassigned after each.
		rule = JibxRailRule.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_4_0(rule,
				(UnmarshallingContext) context);
		((UnmarshallingContext) context)
				.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "RailPref");

		return rule;
	}
}
