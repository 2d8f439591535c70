/*
 * Reads an OTA InputQualifier element into a SearchContext object. Its attributes are read with
 * the RulesRetrieveRequest attribute helper and its content with the profile-rules helper, so one
 * element draws on two helper families of SearchContext.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingSearchContext_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingSearchContext_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // The element is called InputQualifier even though the target type is SearchContext.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "InputQualifier");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        SearchContext inst;
        // Builds a new SearchContext only when the caller passes none.
        if(obj == null) {
            inst = SearchContext.JiBX_RulesRetrieveRequest_newinstance_2_0(null, ctx);
        } else {
            inst = (SearchContext)obj;
        }
        // The parser has to sit on the start tag for the attribute reader that follows.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "InputQualifier");
        inst = SearchContext.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "InputQualifier");
        // Content is read only after the start tag has been passed and before the end tag is
        // consumed.
        inst = SearchContext.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "InputQualifier");
        return inst;
    }
}
