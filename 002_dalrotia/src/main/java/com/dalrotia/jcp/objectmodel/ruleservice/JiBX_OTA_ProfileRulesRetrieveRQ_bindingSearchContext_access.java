/*
 * Writes a SearchContext as an InputQualifier element and has no reading side. The element uses
 * namespace index 3 of the pushed table. Its start tag declares that namespace with an empty
 * prefix, so the element carries no prefix. Attributes, then child content, are written through
 * static methods on SearchContext.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRQ_bindingSearchContext_access implements IMarshaller {

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {

		ictx.pushNamespaces(("com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory"));

		SearchContext objd0 = (SearchContext) obj;

		((MarshallingContext)ictx).startTagNamespaces(3, "InputQualifier", new int[] { 3 }, new String[] { "" });
		SearchContext
				.JiBX_RulesRetrieveRequest_marshalAttr_2_0(objd0, (MarshallingContext)ictx);
		((MarshallingContext)ictx).closeStartContent();

		SearchContext.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(objd0,
				(MarshallingContext)ictx);

		((MarshallingContext)ictx).endTag(3, "InputQualifier");

		ictx.popNamespaces();
	}

	public final boolean isExtension(String mapName) {

		// True only for the SearchContext mapping name.
		if (!mapName
				.equals("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext"))
			return false;

		return true;
	}
}
