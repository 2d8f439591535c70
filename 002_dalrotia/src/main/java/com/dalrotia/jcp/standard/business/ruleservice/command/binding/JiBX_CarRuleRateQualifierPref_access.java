/*
 * Reads a RateQualifierPref element that has no namespace into a RateQualifierPref object, filling
 * a passed object or creating one, then reading its attributes and skipping past the element.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_CarRuleRateQualifierPref_access implements IUnmarshaller
{

	public final boolean isPresent(IUnmarshallingContext context) throws JiBXException
	{
		// A null namespace matches the element only when it carries no namespace.
		return context.isAt(null, "RateQualifierPref");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext context) throws JiBXException
	{
		if (obj == null) obj = RateQualifierPref.JiBX_CarRule_newinstance_1_0(null,
				(UnmarshallingContext) context);
		RateQualifierPref pref = (RateQualifierPref) obj;
		((UnmarshallingContext) context).parseToStartTag(null, "RateQualifierPref");

		// Attributes must be read while the parser still sits on the start tag, before
		// parsePastStartTag moves beyond it; no child content is read before the end tag is
		// consumed.
		pref = RateQualifierPref.JiBX_CarRule_unmarshalAttr_1_0(pref,
				(UnmarshallingContext) context);

		((UnmarshallingContext) context).parsePastStartTag(null, "RateQualifierPref");
		((UnmarshallingContext) context).parsePastCurrentEndTag(null, "RateQualifierPref");

		return pref;
	}
}
