package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds one passenger-type entry that is read from or written to the Age, Code and Quantity XML
 * attributes. Any field may be null, which means that attribute was absent.
 */
public class PassengerTypeQuantity implements Serializable, IUnmarshallable, IMarshallable {
    private Integer age;
    private String code;
    private Integer quantity;

    public PassengerTypeQuantity(){
        super();
    }
    public Integer getAge() {
        return this.age;
    }
    public void setAge(Integer age) {
        this.age = age;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public Integer getQuantity() {
        return this.quantity;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
@Override
    public int hashCode() {
        // Mixes age, code and quantity in that order with multiplier 31, counting null as 0. With
        // all fields null the result is 31*(31*(31*1+0)+0)+0 = 29791. A field added to equals must
        // be added here too.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.age == null) ? 0 : this.age.hashCode());
        result = prime * result + ((this.code == null) ? 0 : this.code.hashCode());
        result = prime * result + ((this.quantity == null) ? 0 : this.quantity.hashCode());
        return result;
    }
@Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so a subclass instance never equals a PassengerTypeQuantity,
        // even with the same field values.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        PassengerTypeQuantity other = (PassengerTypeQuantity) obj;
        if (this.age == null) {
            if (other.age != null) {
                return false;
            }
        } else if (!this.age.equals(other.age)) {
            return false;
        }
        if (this.code == null) {
            if (other.code != null) {
                return false;
            }
        } else if (!this.code.equals(other.code)) {
            return false;
        }
        if (this.quantity == null) {
            if (other.quantity != null) {
                return false;
            }
        } else if (!this.quantity.equals(other.quantity)) {
            return false;
        }
        return true;
    }
/** Class constant holding the OTA PTC code for adult (value of constant is '10').*/
public static final String OTA_ADULT = "10";
/** Class constant holding the OTA PTC code for child (value of constant is '8').*/
    public static final String OTA_CHILD = "8";
/** Class constant holding the OTA PTC code for infant (value of constant is '7').*/
    public static final String OTA_INFANT = "7";
/** Class constant holding the AIR PNR Fare PTC code for adult (value of constant is 'ADT').*/
    public static final String ADULT = "ADT";
/** Class constant holding the AIR PNR Fare PTC code for child (value of constant is 'CHD').*/
    public static final String CHILD = "CHD";
/** Class constant holding the AIR PNR Fare PTC code for infant (value of constant is 'INF').*/
    public static final String INFANT = "INF";

/** Class constant holding the list of JiBX binding factories for deserializing this class or others that it refers to.*/
    public final static String JiBX_bindingList =
        "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";
    
 
    /** Factory method for instances of class.
     * @param a_instance existing instance, or null to create a new one
     * @param ctx
     * @return object instance
     * @throws JiBXException on error
     */
    public static PassengerTypeQuantity JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PassengerTypeQuantity a_instance, UnmarshallingContext ctx) throws JiBXException {
        // Reuses the caller's instance when one is given, so its existing values stay until the
        // attribute methods overwrite them.
        PassengerTypeQuantity _instance = a_instance;
        if (_instance == null) {
            _instance = new PassengerTypeQuantity();;
          }
        return _instance;
    }
 
    /** Unmarshal attributes for object.
     *
     * @param obj    
     * @param ctx    
     * @return object instance
     * @throws JiBXException on error
     */
    public static PassengerTypeQuantity JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(PassengerTypeQuantity obj ,UnmarshallingContext ctx) throws JiBXException
    {   // unmarshal attributes
        // Each push is matched by the popObject before returning, which keeps the context's object
        // stack balanced.
        ctx.pushTrackedObject(obj);
        String s;
        s = ctx.attributeText(null, "Age", null);
        // A missing Age leaves age null. A non-numeric value makes the Integer constructor throw
        // NumberFormatException, not JiBXException.
        obj.age = (s == null ? null : new Integer(s));
        // Code is stored as read, with no check against the PTC constants above.
        obj.code = ctx.attributeText(null, "Code", null);
        s = ctx.attributeText(null, "Quantity", null);
        obj.quantity = (s == null ? null : new Integer(s));
        ctx.popObject();
    return obj;
    }

    /**
     * @param UnmarshallingContext The unmarshalling context from which to unmarshal.
     * @throws JiBXException
     */
    public void unmarshal(IUnmarshallingContext UnmarshallingContext) throws JiBXException {
       // The lookup key is the fully qualified class name, the same string JiBX_getName returns. A
       // rename must change both.
       IUnmarshaller unmarshaller = UnmarshallingContext.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
       unmarshaller.unmarshal(this,UnmarshallingContext);
    }
 
    /**
     * @return String
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity";
    }
 
    /** Marshal attributes Age, Code and Quantity.
     * @param obj
     * @param marshalCtx
     * @throws JiBXException
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(PassengerTypeQuantity obj ,MarshallingContext marshalCtx) throws JiBXException {
        marshalCtx.pushObject(obj);
        MarshallingContext ictx_0 = marshalCtx;
        // Null fields are left out rather than written as empty attributes. Attributes are written
        // in the order Age, Code, Quantity.
        if (obj.age != null) {
            // attribute returns the context to carry on with, hence the reassignment.
            ictx_0 = ictx_0.attribute(0, "Age", obj.age.toString());
        }
        if (obj.code != null) {
            ictx_0 = ictx_0.attribute(0, "Code", obj.code);
        }
        if (obj.quantity != null) {
            ictx_0 = ictx_0.attribute(0, "Quantity", obj.quantity.toString());
        }
    marshalCtx.popObject();
    }    
 
    /**
     * @param marshalCtx
     * @throws JiBXException
     */
    @Override
    public void marshal(IMarshallingContext marshalCtx) throws JiBXException
    {     IMarshaller marshaller = marshalCtx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
          marshaller.marshal(this,marshalCtx);
    }
 
    /** Unmarshal attributes Code and Quantity for object.
     *
     * @param obj    
     * @param ctx    
     * @return object instance
     * @throws JiBXException on error
     */
    public static PassengerTypeQuantity JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(PassengerTypeQuantity obj ,UnmarshallingContext ctx) throws JiBXException
    {   ctx.pushTrackedObject(obj);
	String s;
	// This variant reads only Code and Quantity, so age keeps whatever value the instance already
	// held.
	obj.code = ctx.attributeText(null, "Code", null);
	s = ctx.attributeText(null, "Quantity", null);
	obj.quantity = (s == null ? null : new Integer(s));
    ctx.popObject();
    return obj;
    }
 
    /**
     * @param marshalCtx
     * @throws JiBXException
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(PassengerTypeQuantity obj ,MarshallingContext marshalCtx) throws JiBXException {
        marshalCtx.pushObject(obj);
        MarshallingContext ictx_0 = marshalCtx;
        // Only Code and Quantity are written here, so this variant never writes age, even when it
        // is set.
        if (obj.code != null) {
            ictx_0 = ictx_0.attribute(0, "Code", obj.code);
        }
        if (obj.quantity != null) {
            ictx_0 = ictx_0.attribute(0, "Quantity", obj.quantity.toString());
        }
        marshalCtx.popObject();
    }    
    

    public String JiBX_className() {
        return "com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity";
    }
}
