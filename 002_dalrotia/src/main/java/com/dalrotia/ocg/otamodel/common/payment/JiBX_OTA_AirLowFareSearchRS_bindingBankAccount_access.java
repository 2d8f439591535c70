/*
 * Reads a BankAcct element in the OTA 2003/05 namespace into a BankAccount; the class only
 * unmarshals. isPresent tests for the element at the parser's position. unmarshal creates or
 * reuses the object, reads its attributes while on the start tag, and then steps past the element
 * without reading any content.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRS_bindingBankAccount_access implements
        IUnmarshaller {
    //~ Constructors ---------------------------------------------------------

    public JiBX_OTA_AirLowFareSearchRS_bindingBankAccount_access(
        ) {}

    //~ Methods --------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext
     * )
     */
    public final boolean isPresent(IUnmarshallingContext context) throws JiBXException {
        return context.isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object,
     * org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext context)
        throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) context;
        // A null obj yields a new BankAccount from the static factory. Otherwise obj is cast and
        // reused.
        BankAccount instance = obj == null ? BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                                                  null, ctx)
                                            : (BankAccount)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        // Attributes are read before parsePastStartTag, while the start tag is still current.
        instance = BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                       instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        // No child content is read before moving past the end tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        // Returns the same object that was filled, which is obj itself when one was passed in.
        return instance;
    }
}
