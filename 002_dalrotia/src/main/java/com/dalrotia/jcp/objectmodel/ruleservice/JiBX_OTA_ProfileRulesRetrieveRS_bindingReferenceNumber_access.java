/*
 * Reads an OTA ReferenceNumber element into a ReferenceNumber object. All of its data comes from
 * the element's attributes, and the element has to close straight after its start tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingReferenceNumber_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingReferenceNumber_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ReferenceNumber");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ReferenceNumber inst;
        // When the caller passes no object, the static factory builds one, and otherwise the given
        // object is reused.
        if(obj == null) {
            inst = ReferenceNumber.JiBX_HotelRule_newinstance_2_0(null, ctx);
        } else {
            inst = (ReferenceNumber)obj;
        }
        // The parser stops on the start tag rather than past it, because the attribute reader on
        // the next line needs the tag to be current.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ReferenceNumber");
        inst = ReferenceNumber.JiBX_HotelRule_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ReferenceNumber");
        // Since no child content is read, any child element would leave the parser short of the
        // expected end tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ReferenceNumber");
        return inst;
    }
}
