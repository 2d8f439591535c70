/*
 * Reads the OTA_ProfileRulesRetrieveRS root element into a RulesRetrieveResponse object. The start
 * tag is consumed without reading attributes, the whole body is handed to one static helper, and
 * then the closing tag is consumed.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesRetrieveResponse_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesRetrieveResponse_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_ProfileRulesRetrieveRS");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        RulesRetrieveResponse inst;
        // Creates the response object only when the caller has not supplied one.
        if(obj == null) {
            inst = RulesRetrieveResponse.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(null, ctx);
        } else {
            inst = (RulesRetrieveResponse)obj;
        }
        // No attributes of the root element are read, because the parser goes straight past the
        // start tag.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ProfileRulesRetrieveRS");
        inst = RulesRetrieveResponse.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        // The helper must leave the parser at the root's end tag for this call to succeed.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_ProfileRulesRetrieveRS");
        return inst;
    }
}
