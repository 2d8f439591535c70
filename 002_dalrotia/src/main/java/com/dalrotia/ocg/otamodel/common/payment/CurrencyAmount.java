/*
 * Holds a currency amount as a mutable bean: a Float amount, a currency code and an optional
 * decimal-place count, all starting as null. Two sets of static JiBX hooks map it to XML
 * attributes. The AirLowFareSearchRQ10a hooks read and write only Amount and CurrencyCode. The
 * OTA_Common hooks read and write all three, each one only when present. Each hook follows the
 * same order: newinstance supplies an object, attrTest reports whether any mapped attribute
 * exists, and unmarshalAttr or marshalAttr moves the values between push and pop on the context's
 * object stack.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * <p>
 * The sequence inside a CurrencyAmount consists of an Amount and a CurrencyCode 
 * as well as an optional attribute that provides more information about this.
 * </p>
 * <pre>
 * &lt;xs:complexType name="CurrencyAmountGroupPlus">
 *     &lt;xs:sequence>        
 *         &lt;xs:element ref="Amount"/>
 *         &lt;xs:element ref="CurrencyCode"/>
 *     &lt;/xs:sequence>
 *     &lt;xs:attribute name="Amount" type="BigDecimalType" use="required"/>
 *     &lt;xs:attribute name="CurrencyCode" type="SimpleCurrencyCodeListType" use="required"/>
 *     &lt;xs:attribute name="DecimalPlaces" type="xs:integer" use="optional"/>
 * &lt;/xs:complexType>
 * </pre>
 *  
 */
public class CurrencyAmount implements Serializable {
    
    /**
     * Keeping this value fixed lets earlier serialized instances still deserialize; changing it
     * makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7988363184899747057L;
    /*
     * The amount, mapped as an attribute.
     * A decimal number with optional negative sign and dot separator.
     * http://www.w3.org/TR/xmlschema-2/#decimal
     */
    private Float amount;

    private String currencyCode;
    /*
     * Specifies the number of decimal places allowed for the currency.
     * (This value is mapped as attribute) 
     */
    private Integer decimalPlaces;
    
    /**
     * Leaves every field null; the newinstance hook below uses this constructor when the binding
     * passes no existing object.
     */
    public CurrencyAmount(){};
    
    /**
     * decimalPlaces stays null here, so the OTA_Common marshaller writes no DecimalPlaces
     * attribute for objects built this way.
     */
    public CurrencyAmount(Float myamount, String mycurrency) {
        this.amount = myamount;
        this.currencyCode = mycurrency;
    }
    
    /**
     * The amount, a decimal number with optional negative sign and dot separator.<br/>
     * http://www.w3.org/TR/xmlschema-2/#decimal<br/>
     * (This value is mapped as an attribute.)
     * 
     * @see Float
     */
    public Float getAmount() {
        return this.amount;
    }
    
    public void setAmount(Float amount) {
        this.amount = amount;
    }


    /**
     * The currency code.
     * (This value is mapped as an attribute) 
     */
    public String getCurrencyCode() {
        return this.currencyCode;
    }
    
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
 

    /**
     * The number of decimal places of the amount.
     * (This value is mapped as an attribute)
     */
    public Integer getDecimalPlaces() {
        return this.decimalPlaces;
    }
    
    public void setDecimalPlaces(Integer decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Float.hashCode works from the float's bit pattern, matching Float.equals, so 0.0f and
        // -0.0f hash differently and any two NaN values hash alike.
        result = prime * result + ((amount == null) ? 0 : amount.hashCode());
        result = prime * result + ((currencyCode == null) ? 0 : currencyCode.hashCode());
        result = prime * result + ((decimalPlaces == null) ? 0 : decimalPlaces.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes rather than using instanceof means a subclass instance is never
        // equal to a plain CurrencyAmount.
        if (getClass() != obj.getClass())
            return false;
        CurrencyAmount other = (CurrencyAmount) obj;
        // Float.equals compares bit patterns, so amounts of 0.0f and -0.0f count as different,
        // while NaN equals NaN.
        if (amount == null) {
            if (other.amount != null)
                return false;
        } else if (!amount.equals(other.amount))
            return false;
        if (currencyCode == null) {
            if (other.currencyCode != null)
                return false;
        } else if (!currencyCode.equals(other.currencyCode))
            return false;
        if (decimalPlaces == null) {
            if (other.decimalPlaces != null)
                return false;
        } else if (!decimalPlaces.equals(other.decimalPlaces))
            return false;
        return true;
    }
    
    // Unmarshalling code    
    public static CurrencyAmount JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(CurrencyAmount obj,
            UnmarshallingContext ictx) throws JiBXException {
        // Reuses a caller-supplied object so that unmarshalling can fill an existing instance; it
        // creates a new one only when given null.
        if (obj == null) {
            obj = new CurrencyAmount();
        }
        return obj;
    }

    public static CurrencyAmount JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(CurrencyAmount obj,
            UnmarshallingContext ictx) throws JiBXException {
        String temp;

        // The object is pushed so the context can track it while attributes are read; popObject
        // must follow before returning.
        ictx.pushTrackedObject(obj);
        // The two-argument attributeText treats Amount as required, unlike the three-argument form
        // with a null default used in the OTA_Common hook.
        temp = ictx.attributeText(null, "Amount");
        // Example: Amount="19.99" becomes the nearest float, 19.99f; text that is not a number
        // makes the Float constructor throw NumberFormatException.
        obj.amount = (temp == null ? null : new Float(temp));
        // DecimalPlaces is not read in this binding, so decimalPlaces keeps whatever value the
        // object already had.
        obj.currencyCode = ictx.attributeText(null, "CurrencyCode");
        ictx.popObject();
        return obj;
    }

    // Marshalling code    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(CurrencyAmount obj,
            MarshallingContext gctx) throws JiBXException {
        gctx.pushObject(obj);
        // Both attributes are always written and amount is converted with toString, so amount must
        // be non-null before this is called.
        gctx.attribute(0, "Amount", obj.amount.toString()).attribute(0, "CurrencyCode", obj.currencyCode);
        gctx.popObject();
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ctx)
            throws JiBXException {
        // Returns true if either attribute is present, which lets the unmarshaller decide whether
        // this attribute group appears on the element at all.
        return ctx.hasAttribute(null, "Amount") || ctx.hasAttribute(null, "CurrencyCode");
    }
    
    // Unmarshalling code    
    public static CurrencyAmount JiBX_OTA_Common_unmarshalAttr_1_0(CurrencyAmount obj, UnmarshallingContext ctx)
            throws JiBXException {
        String temp;

        ctx.pushTrackedObject(obj);
        // Passing null as the default makes each attribute optional, so a missing attribute leaves
        // the field null.
        temp = ctx.attributeText(null, "Amount", null);
        obj.amount = (temp == null ? null : new Float(temp));
        obj.currencyCode = ctx.attributeText(null, "CurrencyCode", null);
        temp = ctx.attributeText(null, "DecimalPlaces", null);
        // Example: DecimalPlaces="2" gives Integer 2; any text that is not an integer throws
        // NumberFormatException.
        obj.decimalPlaces = (temp == null ? null : new Integer(temp));
        ctx.popObject();
        return obj;
    }

    // Marshalling code    
    public static void JiBX_OTA_Common_marshalAttr_1_0(CurrencyAmount obj,
            MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        // attribute returns the context it was called on, so mctx stays usable for chaining even
        // when Amount is skipped.
        MarshallingContext mctx = ctx;
        // Each attribute is written only when its field is non-null. Example: amount 10.5,
        // currencyCode null, decimalPlaces 2 gives Amount="10.5" DecimalPlaces="2".
        if (obj.amount != null) {
            mctx = ctx.attribute(0, "Amount", obj.amount.toString());
        }
        if (obj.currencyCode != null) {
            mctx = mctx.attribute(0, "CurrencyCode", obj.currencyCode);
        }
        if (obj.decimalPlaces != null) {
            mctx.attribute(0, "DecimalPlaces", obj.decimalPlaces.toString());
        }
        ctx.popObject();
    }

    public static boolean JiBX_OTA_Common_attrTest_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Unlike the AirLowFareSearchRQ10a test, this one also accepts DecimalPlaces alone as a
        // sign that the group is present.
        return ctx.hasAttribute(null, "Amount") || ctx.hasAttribute(null, "CurrencyCode") || ctx.hasAttribute(null, "DecimalPlaces");
    }
    
    /**
     * Binding factory class names, each followed by a '|' and with another '|' at the start of the
     * list.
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

}
