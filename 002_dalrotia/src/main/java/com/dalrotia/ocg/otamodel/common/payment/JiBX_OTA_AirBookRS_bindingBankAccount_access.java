/*
 * Converts a BankAccount to and from an empty, attribute-only BankAcct element in the OTA 2003/05
 * namespace. Its unmarshal and marshal follow the same sequence as the AirBookRQ and AirBookRS10a
 * BankAcct mappers here. The only difference is that marshal pushes the AirBookRS factory's
 * namespace table.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * <BankAcct>	è indica la finanziaria a conto dove è indirizzato il pagamento
 *
 */
public class JiBX_OTA_AirBookRS_bindingBankAccount_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount");
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
    }

    /**
     * obj may be null or an existing BankAccount; any other type fails the cast with a
     * ClassCastException.
     */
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
        

        // Reassigns from the helper, so the object it returns is what unmarshal returns.
        bankAccount = (BankAccount)BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(bankAccount, ctx);

       
        // Element has no content: skip past its start and end tags
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        
        return bankAccount;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        BankAccount bankAccount = (BankAccount)obj;
        
        ctx.startTagNamespaces(3, "BankAcct", new int[]{3} , new String[]{""});

        // Writes attributes while the start tag is still open; closeStartEmpty then ends the
        // element with no content.
        BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(bankAccount, ctx);
        
        // End empty tag.
        ctx.closeStartEmpty();
        
        // Restores the namespace table active before this call so the caller's indexes resolve as
        // before.
        ictx.popNamespaces();
    }

}
