/*
 * Converts a BankAccount to and from an empty BankAcct element in the OTA 2003/05 namespace whose
 * data lives only in attributes. The runtime checks isPresent, then unmarshal moves to the start
 * tag, reads attributes through a static helper on BankAccount and skips to the end tag. marshal
 * writes the element back under the AirBookRQ factory's namespace table.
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
public class JiBX_OTA_AirBookRQ_bindingBankAccount_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount");
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Create new instance, or cast Java object from existing mapped value or object
        BankAccount bankAccount;
        if(obj == null) {
            // A null obj gets a fresh instance from the static factory helper; a passed-in object
            // is filled in place instead.
            bankAccount = (BankAccount)BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        else {
            bankAccount = (BankAccount)obj;
        }
        

        // Attributes are readable only while the parser rests on the start tag, so the attribute
        // helper must run before parsePastStartTag.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        

        bankAccount = (BankAccount)BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(bankAccount, ctx);

       
        // Element has no content: skip past its start and end tags
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BankAcct");
        
        return bankAccount;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        BankAccount bankAccount = (BankAccount)obj;
        
        ctx.startTagNamespaces(3, "BankAcct", new int[]{3} , new String[]{""});

        // Must come before closeStartEmpty, which finishes the tag as empty and leaves no room for
        // attributes.
        BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(bankAccount, ctx);
        
        // End empty tag.
        ctx.closeStartEmpty();
        
        ictx.popNamespaces();
    }

}
