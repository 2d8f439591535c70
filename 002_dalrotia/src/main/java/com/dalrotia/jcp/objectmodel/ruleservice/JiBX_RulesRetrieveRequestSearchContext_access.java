/*
 * Converts a SearchContext to and from an InputQualifier element that has no namespace. unmarshal
 * reads the attributes and then the content through the RulesRetrieveRequest helpers. marshal
 * writes them in the same order, attributes inside the open start tag and content after closing
 * it, with a namespace table pushed for the call and popped at its end. isExtension reports
 * whether a given class name is treated as handled by this marshaller.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_RulesRetrieveRequestSearchContext_access
    implements IUnmarshaller, IMarshaller
{

    public JiBX_RulesRetrieveRequestSearchContext_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Unqualified match, which agrees with the null namespace used in unmarshal.
        return ctx.isAt(null, "InputQualifier");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        SearchContext inst;
        // A null obj gets a new SearchContext, and otherwise the given object is filled.
        if(obj == null) {
            inst = SearchContext.JiBX_RulesRetrieveRequest_newinstance_2_0(null, ctx);
        } else {
            inst = (SearchContext)obj;
        }
        // The parser stays on the start tag so its attributes can be read next.
        ctx.parseToStartTag(null, "InputQualifier");
        inst = SearchContext.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag(null, "InputQualifier");
        // Child content is read past the start tag, and the helper must leave the parser at the
        // end tag.
        inst = SearchContext.JiBX_RulesRetrieveRequest_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag(null, "InputQualifier");
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Pushes the namespace table named by the factory class so that index 0 below resolves
        // against it. It is balanced by popNamespaces at the end, so a failure between the two
        // leaves the table pushed.
        ctx.pushNamespaces("com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory");
        SearchContext inst = (SearchContext)obj;
        // Opens the start tag at namespace index 0 and leaves it open, so the attribute writer on
        // the next line can add attributes to it.
        ctx.startTagAttributes(0, "InputQualifier");
        SearchContext.JiBX_RulesRetrieveRequest_marshalAttr_2_0(inst, ctx);
        // Closes the start tag. Attributes can no longer be added after this point, so it must
        // follow the attribute writer and come before the content writer.
        ctx.closeStartContent();
        SearchContext.JiBX_RulesRetrieveRequest_marshal_2_0(inst, ctx);
        // Uses the same index 0 and name as the start tag, so both ends of the element match.
        ctx.endTag(0, "InputQualifier");
        ctx.popNamespaces();
    }

    /**
     * Returns true only for the exact string of the SearchContext class name and false for any
     * other value. A null uri throws a NullPointerException.
     */
    public final boolean isExtension(String uri) {
        if(!uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext")) {
            return false;
        } else {
            return true;
        }
    }
}
