/*
 * Unmarshals a PersonName from a TravellerName element, either filling an object passed in or
 * creating a new one.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingPersonName_access implements IUnmarshaller {
	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		// Reports presence only when the parser is at a TravellerName start tag in that namespace.
		if(!ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TravellerName")) {
			return false;
		} else {
			return true;
	}}
	
	public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		if(old == null) {
			// When no object is passed in, PersonName's static factory supplies a new instance.
			old = PersonName.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(null, ctx);
		}
		PersonName obj = (PersonName)old;
		// Consumes the start tag, lets PersonName fill itself from the element content, then
		// requires the matching end tag.
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravellerName");
		obj = PersonName.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(obj, ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravellerName");
		return obj;
	}
}
