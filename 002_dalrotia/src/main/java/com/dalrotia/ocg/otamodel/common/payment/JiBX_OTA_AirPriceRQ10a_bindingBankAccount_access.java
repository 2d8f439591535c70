/*
 * Converts a BankAccount to and from a BankAcct element in the OTA 2003/05 namespace that holds
 * only attributes. Creation and attribute handling use RQ10a-named static methods on BankAccount.
 * Marshal pushes the namespace set of the AirPriceRQ10a factory in the air.common package.
 * Unmarshal reads the attributes on the start tag and steps past the element. Marshal writes the
 * tag and attributes, closes it as empty, and pops the namespaces.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirPriceRQ10a_bindingBankAccount_access implements
        IUnmarshaller, IMarshaller {
    //~ Constructors ---------------------------------------------------------

    public JiBX_OTA_AirPriceRQ10a_bindingBankAccount_access(
        ) {}

    //~ Methods --------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshaller#isExtension(java.lang.String)
     */
    public final boolean isExtension(String className) {
        // Exact match on the BankAccount class name only. A null className throws
        // NullPointerException.
        if (!className.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount"))
            return false;
        else {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext
     * )
     */
    public final boolean isPresent(IUnmarshallingContext context) throws JiBXException {
        // Tests for a BankAcct start tag in the OTA namespace without moving the parser.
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
        // A null obj means a new BankAccount from the static factory. Otherwise obj is cast and
        // filled in place.
        BankAccount instance = obj == null ? BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                                                  null, ctx)
                                            : (BankAccount)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        // Must happen before parsePastStartTag, while the attributes are still on the current tag.
        instance = BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                       instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        // No content is read, so the parser goes straight past the end tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "BankAcct");
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshaller#marshal(java.lang.Object,
     * org.jibx.runtime.IMarshallingContext)
     */
    public final void marshal(Object obj, IMarshallingContext context)
        throws JiBXException {
        context.pushNamespaces(
            "com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)context;
        BankAccount instance = (BankAccount)obj;
        ctx.startTagNamespaces(3, "BankAcct", new int[]{3}, new String[]{""});
        BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
                       instance, ctx);
        // Writes BankAcct as an empty element holding only its attributes.
        ctx.closeStartEmpty();
        // Balances the push at the top of marshal so the caller's namespace set returns.
        context.popNamespaces();
    }
}
