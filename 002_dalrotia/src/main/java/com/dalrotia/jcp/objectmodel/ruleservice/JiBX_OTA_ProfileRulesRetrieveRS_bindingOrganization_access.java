/*
 * Reads an Organization element in the OTA 2003/05 namespace into an Organization object for the
 * JiBX runtime. isPresent tests for the element, and unmarshal fills the object and consumes the
 * element through its end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingOrganization_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingOrganization_access() {
    }

    /**
     * Only checks the current element's namespace and local name, so the parser stays where it is.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Organization");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        Organization inst;
        // A caller-supplied object is filled in place, and a new one is created only when obj is
        // null.
        if(obj == null) {
            inst = Organization.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(null, ctx);
        } else {
            inst = (Organization)obj;
        }
        // There is no attribute step, so the start tag is consumed at once. The helper on the next
        // line then reads only child content, and the matching end tag must follow what it reads.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Organization");
        inst = Organization.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Organization");
        return inst;
    }
}
