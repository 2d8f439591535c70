package com.dalrotia.ocg.otamodel.common.payment;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A data class that represents a bank account.<br> 
 * 
 * <pre>&lt;xs:complexType name="BankAccountGroup"&gt;
        &lt;xs:sequence&gt;                
            &lt;xs:element name="BankAccountName" type="xs:string" minOccurs="0"/&gt;
            &lt;xs:element name="BankAccountNumber" type="xs:string" minOccurs="0"/&gt;
            &lt;xs:element name="BankAccountType" minOccurs="0"&gt;
                &lt;xs:simpleType&gt;
                    &lt;xs:list itemType="SimpleTypeCodeListType1"/&gt;
                &lt;/xs:simpleType&gt;
            &lt;/xs:element&gt;        
            &lt;xs:element name="BankId" type="xs:string" minOccurs="0"/&gt;
        &lt;/xs:sequence&gt;
        &lt;xs:attribute name="ChecksAcceptedInd" type="xs:boolean" use="optional"/&gt;
    &lt;/xs:complexType&gt;  
 </pre>
        
 * 
 */
public class BankAccount implements Serializable, IUnmarshallable, IMarshallable{
    /**
     * Every field is optional and stays null until set or read from input, so an empty instance
     * has all five fields null.
     */
    private String bankAccountName;
    private String bankAccountNumber;
    private String bankAccountType;
    private String bankId;
    /**
     * Boolean rather than boolean so an absent ChecksAcceptedInd attribute stays null, which is
     * kept apart from an explicit false.
     */
    private Boolean checksAccepted;
    
    /**
     * The JiBX runtime reads this list to find the binding factories that can handle this class.
     * Each factory name is bracketed by '|', so an entry added here must keep that delimiter on
     * both sides.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory"
            + "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory" + "|";
    
    
    /**
     * The name of the account holder (debit card) as it appears on the account
     * 
     * @return bank account name
     */
   
    public String getBankAccountName() {
        return bankAccountName;
    }
    
    
    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }
       
    
    /**
     * The bank account number encoded on the bottom of a customer's check to the right of the bank ID. It identifies a specific account at a bank. 
     * 
     * @return bank account number
     */
   
    public String getBankAccountNumber() {
        return bankAccountNumber;
    }
    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
 
    /**
     * <p>
     * The type of account at a banking institution. Possible values include:
     * </p>
     * <ul>
     * <li>1 = Checking account</li>
     * <li>2 = Savings account</li>
     * <li>3 = Credit card</li>
     * </ul>
     * 
     * @return the bank account type
     */
    public String getBankAccountType() {
        return bankAccountType;
    }
    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }  
    
    
    /** 
     * The identification number of the bank used in clearing checks. 
     * 
     * @return the bankId
     */
   
    public String getBankId() {
        return bankId;
    }
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
    
    
    /**
     * A flag indicating that the resource (for example, a bank) guarantees payments drawn on checks for this account. For example, retailers will accept checks, knowing that the issuer guarantees the resulting credit to their account.<br>
     * A value of true indicates the check resource guarantees the credit. <br>
     * A value of false indicates that the resource does not necessarily guarantee the credit.   
     * 
     * @return the checks accepted flag
     */
   
    public Boolean isChecksAccepted() {
        // May return null, meaning the flag was never given, not that checks are refused.
        return checksAccepted;
    }
    
    
    public void setChecksAccepted(Boolean checksAccepted) {
        this.checksAccepted = checksAccepted;
    }
    
    
    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal objects get equal codes.
        // With all fields null the result is 31^5 = 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bankAccountName == null) ? 0 : bankAccountName.hashCode());
        result = prime * result + ((bankAccountNumber == null) ? 0 : bankAccountNumber.hashCode());
        result = prime * result + ((bankAccountType == null) ? 0 : bankAccountType.hashCode());
        result = prime * result + ((bankId == null) ? 0 : bankId.hashCode());
        result = prime * result + ((checksAccepted == null) ? 0 : checksAccepted.hashCode());
        return result;
    }
   
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // BankAccount.
        if (getClass() != obj.getClass())
            return false;
        BankAccount other = (BankAccount) obj;
        if (bankAccountName == null) {
            if (other.bankAccountName != null)
                return false;
        } else if (!bankAccountName.equals(other.bankAccountName))
            return false;
        if (bankAccountNumber == null) {
            if (other.bankAccountNumber != null)
                return false;
        } else if (!bankAccountNumber.equals(other.bankAccountNumber))
            return false;
        if (bankAccountType == null) {
            if (other.bankAccountType != null)
                return false;
        } else if (!bankAccountType.equals(other.bankAccountType))
            return false;
        if (bankId == null) {
            if (other.bankId != null)
                return false;
        } else if (!bankId.equals(other.bankId))
            return false;
        if (checksAccepted == null) {
            if (other.checksAccepted != null)
                return false;
        } else if (!checksAccepted.equals(other.checksAccepted))
            return false;
        return true;
    }
      
    
    // Unmarshalling code    
    public static BankAccount JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(BankAccount obj,
            UnmarshallingContext ictx) throws JiBXException {
        // Reuses the instance passed in and creates one only when it is null.
        if (obj == null) {
            obj = new BankAccount();
        }
        return obj;
    }

    
    public static BankAccount JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(BankAccount obj,
            UnmarshallingContext ictx) throws JiBXException {
        String temp;

        // The push must be matched by the popObject below, or the context's object stack goes out
        // of step for the enclosing element.
        ictx.pushTrackedObject(obj);
        // With the three-argument form a missing attribute yields the null default instead of an
        // error, so checksAccepted stays null.
        temp = ictx.attributeText(null, "ChecksAcceptedInd", null);
        obj.checksAccepted = (temp == null ? null : Utility.deserializeBoolean(temp));
        ictx.popObject();
        return obj;
    }

    
    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // The lookup key must match the name returned by JiBX_getName, or no unmarshaller is
        // found.
        ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").unmarshal(this, ctx);
    }

    @Override
    public String JiBX_getName() {
       return "com.dalrotia.ocg.otamodel.common.payment.BankAccount";
    }

    
    // Marshalling code    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(BankAccount obj,
            MarshallingContext gctx) throws JiBXException {
        gctx.pushObject(obj);
        // The attribute is written only when the flag is set, so a null value is omitted and reads
        // back as null.
        if (obj.checksAccepted != null) {
            gctx.attribute(0, "ChecksAcceptedInd", Utility.serializeBoolean(obj.checksAccepted));
        }
        gctx.popObject();
    }

    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").marshal(this, ctx);
    }

    public String JiBX_className() {
        return "com.dalrotia.ocg.otamodel.common.payment.BankAccount";
    }
}
