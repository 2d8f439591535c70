/*
 * Reads and writes a BankAccount as an attribute-only, empty BankAcct element in the OTA 2003/05
 * namespace. unmarshal positions on the start tag, fills attributes through a BankAccount helper
 * and consumes both tags. marshal emits the same empty element while the AirBookRS10a factory's
 * namespace table is pushed.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRS10a_bindingBankAccount_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount");
    }

    /**
     * The runtime can call this before unmarshal to test for the element without consuming input.
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Create new instance, or cast Java object from existing mapped value or object
        BankAccount bankAccount;
        if(obj == null) {
            bankAccount = (BankAccount)BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        else {
            bankAccount = (BankAccount)obj;
        }
        

        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        

        bankAccount = (BankAccount)BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(bankAccount, ctx);

       
        // Element has no content: skip past its start and end tags
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        // Consumes the closing BankAcct tag so the parser is left after the element for the
        // caller's next read.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        
        return bankAccount;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	// The factory name selects which namespace table the index numbers below refer to; the pop
    	// at the end must match this push.
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        BankAccount bankAccount = (BankAccount)obj;
        
        ctx.startTagNamespaces(3, "BankAcct", new int[]{3} , new String[]{""});

        BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(bankAccount, ctx);
        
        // End empty tag.
        ctx.closeStartEmpty();
        
        ictx.popNamespaces();
    }

}
