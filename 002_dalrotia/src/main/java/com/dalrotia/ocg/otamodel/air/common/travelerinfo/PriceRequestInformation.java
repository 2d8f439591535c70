package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Pricing options for a request: currency, pricing source and an optional list of negotiated fare
 * codes. Each field stays null until set.
 */
public class PriceRequestInformation implements Cloneable, Serializable {

    /** Class constant holding value for price request information 'pricing source'.*/
    public static final String PRICING_SOURCE_PUBLIC  = "Published";
/** Class constant holding value for price request information 'pricing source'.*/
    public static final String PRICING_SOURCE_PRIVATE = "Private";
/** Class constant holding value for price request information 'pricing source'.*/
    public static final String PRICING_SOURCE_BOTH    = "Both";

    /** Holds the pricing currency code.*/
    private String currencyCode;
/** Holds the pricing source.*/
    private String pricingSource;
    /** List of negotiated fare codes.*/
    private ArrayList<NegotiatedFareCode> negotiatedFareCodes;

    /**
     * Set the pricing currency code.
     * @param currencyCode
     */
    public void setCurrencyCode(String currencyCode) {this.currencyCode=currencyCode;}
/** Get the pricing currency code.
* @return Currency code or null if not set
*/
   public String getCurrencyCode() {return this.currencyCode;}
   /**
    * Set the pricing source.
    * @param pricingSource
    */
   public void setPricingSource(String pricingSource) {this.pricingSource=pricingSource;}
/** Get the pricing source query parameter.
* @return Pricing source or null if not set.
*/
   public String getPricingSource() {return this.pricingSource;}

   /**
    * @return ArrayList<NegotiatedFareCode>
    */
   public ArrayList<NegotiatedFareCode> getNegotiatedFareCodes() {
       // Returns the live list, not a copy, so changes through it affect this object. The list is
       // null until set or first added to.
       return this.negotiatedFareCodes;
   }

   /**
    * @param negotiatedFareCodes
    */
   public void setNegotiatedFareCodes(ArrayList<NegotiatedFareCode> negotiatedFareCodes) {
       this.negotiatedFareCodes = negotiatedFareCodes;
   }

   /** Get the size of the list of NegotiatedFareCode objects.
    * @return Returns the number of NegotiatedFareCode objects in the list.
    */
   public int getNegotiatedFareCodeSize() {
       // A null list counts as empty.
       if (this.negotiatedFareCodes==null) return 0;
       return this.negotiatedFareCodes.size();
   }

   /** Get the NegotiatedFareCode instance at position index in the list.
    * @param index Index position in the list
    * @return Returns the NegotiatedFareCode instance
    * @throws IndexOutOfBoundsException
    */
   public NegotiatedFareCode getNegotiatedFareCodeAt(int index) {
       // A null list is treated like an empty one, so every index is out of range.
       if (this.negotiatedFareCodes==null) throw(new IndexOutOfBoundsException());
       return(this.negotiatedFareCodes.get(index));
   }

   /** Add a NegotiatedFareCode to the Price Request and return a reference to the newly created NegotiatedFareCode.
    * @return A reference to the NegotiatedFareCode instance just created, null can be returned if it was not possible
    * to create one.
    */
   public NegotiatedFareCode addNegociatedFareCode() {
       // First check if the list exists, if not ask for one
       if(this.negotiatedFareCodes==null) {
           // The list is created only on first add, so an object with no fare codes keeps a null
           // list and the marshal methods leave the element out.
           this.negotiatedFareCodes=new ArrayList<NegotiatedFareCode>();
       }
       NegotiatedFareCode newelt;
       newelt=new NegotiatedFareCode();
       // ArrayList.add always returns true, so the null return is not reached with this list type.
       if (this.negotiatedFareCodes.add(newelt)) {
           return(newelt);
       }
       return null;
   }

   /** Remove the NegotiatedFareCode instance at index position in the list.
* @param index
* @return Returns the NegotiatedFareCode object previously at index position in the list.
* @throws IndexOutOfBoundsException
*/
   public NegotiatedFareCode removeNegociatedFareCode(int index) {
       // Same null-as-empty rule as getNegotiatedFareCodeAt. After a removal, later elements shift
       // down by one index.
       if (this.negotiatedFareCodes==null) throw(new IndexOutOfBoundsException());
       return(this.negotiatedFareCodes.remove(index));
   }

   @Override
   public PriceRequestInformation clone() {
       PriceRequestInformation obj=null;
       try {
           // Object.clone copies fields shallowly, so the clone shares the same
           // negotiatedFareCodes list and its elements. The class implements Cloneable, so the
           // catch is not reached and null is not returned.
           obj=(PriceRequestInformation)super.clone();
       }
       catch(CloneNotSupportedException ex) {
       }
       return(obj);
   }
@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.currencyCode == null) ? 0 : this.currencyCode.hashCode());
        // The list hash depends on its elements, so changing a fare code after storing this object
        // in a hash-based collection changes its hash.
        result = prime * result + ((this.negotiatedFareCodes == null) ? 0 : this.negotiatedFareCodes.hashCode());
        result = prime * result + ((this.pricingSource == null) ? 0 : this.pricingSource.hashCode());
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        PriceRequestInformation other = (PriceRequestInformation) obj;
        if (this.currencyCode == null) {
            if (other.currencyCode != null) {
                return false;
            }
        } else if (!this.currencyCode.equals(other.currencyCode)) {
            return false;
        }
        if (this.negotiatedFareCodes == null) {
            if (other.negotiatedFareCodes != null) {
                return false;
            }
        } else if (!this.negotiatedFareCodes.equals(other.negotiatedFareCodes)) {
            return false;
        }
        if (this.pricingSource == null) {
            if (other.pricingSource != null) {
                return false;
            }
        } else if (!this.pricingSource.equals(other.pricingSource)) {
            return false;
        }
        return true;
    }
    
    /** Factory method for instances of class.
    * @param a_instance existing instance, or null to create a new one
    * @param ctx
    * @return object instance
    * @throws JiBXException on error
    */
   public static PriceRequestInformation JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PriceRequestInformation a_instance, UnmarshallingContext ctx) throws JiBXException {
       // Reuses the caller's instance when one is given.
       PriceRequestInformation _instance = a_instance;
       if (_instance == null) {
           _instance = new PriceRequestInformation();;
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
   public static PriceRequestInformation JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(PriceRequestInformation obj ,UnmarshallingContext ctx) throws JiBXException
   {
   ctx.pushTrackedObject(obj);
       // An absent attribute sets its field to null, overwriting any earlier value. PricingSource
       // is not checked against the PRICING_SOURCE constants.
       obj.currencyCode = ctx.attributeText(null, "CurrencyCode", null);
       obj.pricingSource = ctx.attributeText(null, "PricingSource", null);
   ctx.popObject();
   return obj;
   }
   /** Unmarshal content for object.
    * @param obj
    * @param ctx
    * @return object instance
    * @throws JiBXException on error
    */
   public static PriceRequestInformation JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(PriceRequestInformation obj, UnmarshallingContext ctx) throws JiBXException {
       ctx.pushObject(obj);
       // Unmarshal negotiated farecodes element
       ArrayList<NegotiatedFareCode> lst=null;
       // The adapter test decides whether the fare code element comes next. When it does not, lst
       // stays null.
       if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_40(ctx)) {
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.negotiatedFareCodes,ctx);
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_41(lst,ctx);
       }
       // Always assigned, so an absent element clears any list the instance held before.
       obj.negotiatedFareCodes=lst;
       ctx.popObject();
       return obj;
   }

    /** Marshal attributes for object.
    * @param obj
    * @param marshalCtx
    * @throws JiBXException
    */
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(PriceRequestInformation obj ,MarshallingContext marshalCtx) throws JiBXException {
       marshalCtx.pushObject(obj);
       MarshallingContext ictx_0 = marshalCtx;
       if (obj.currencyCode != null) {
           ictx_0 = ictx_0.attribute(0, "CurrencyCode", obj.currencyCode);
       }
       if (obj.pricingSource != null) {
           ictx_0 = ictx_0.attribute(0, "PricingSource", obj.pricingSource);
       }
       marshalCtx.popObject();
   }    
   /** Marshal attribute_elements for object.
    * @param obj
    * @param ctx
    * @throws JiBXException on error
    */
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(PriceRequestInformation obj, MarshallingContext ctx) throws JiBXException {
       ctx.pushObject(obj);
       // A null list writes nothing. An empty but non-null list is still passed to the adapter.
       if (obj.negotiatedFareCodes!=null) {
           // Marshal negotiated farecodes
           JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_49(obj.negotiatedFareCodes, ctx);
       }
       ctx.popObject();
   }

   /** Unmarshal content for object.
    * @param obj
    * @param ctx
    * @return object instance
    * @throws JiBXException on error
    */
   public static PriceRequestInformation JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(PriceRequestInformation obj, UnmarshallingContext ctx) throws JiBXException {
       // Same steps as the LowFareSearch content method, except that the object is pushed as
       // tracked.
       ctx.pushTrackedObject(obj);
       // Unmarshal negotiated farecodes element
       ArrayList<NegotiatedFareCode> lst=null;
       if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_40(ctx)) {
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.negotiatedFareCodes,ctx);
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_41(lst,ctx);
       }
       obj.negotiatedFareCodes=lst;
       ctx.popObject();
   return obj;
   }

   /** Unmarshal content for object.
    * @param obj
    * @param ctx
    * @return object instance
    * @throws JiBXException on error
    */
   public static PriceRequestInformation JiBX_OTA_Common_unmarshal_1_1(PriceRequestInformation obj, UnmarshallingContext ctx) throws JiBXException {
       ctx.pushObject(obj);
       // Unmarshal negotiated farecodes element
       ArrayList<NegotiatedFareCode> lst=null;
       // Same null-clearing rule as above, using the adapter's OTA_Common test and reader.
       if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_186(ctx)) {
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.negotiatedFareCodes,ctx);
           lst=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_186(lst,ctx);
       }
       obj.negotiatedFareCodes=lst;
       ctx.popObject();
       return obj;
   }

   /** Marshal attribute_elements for object.
    * @param obj
    * @param marshalCtx
    * @throws JiBXException on error
    */
   public static void JiBX_OTA_Common_marshal_1_1(PriceRequestInformation obj, MarshallingContext marshalCtx) throws JiBXException {
       marshalCtx.pushObject(obj);
       // A null list is left out, as in the LowFareSearch marshal method.
       if (obj.negotiatedFareCodes!=null) {
           // Marshal negotiated farecodes
           JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_187(obj.negotiatedFareCodes, marshalCtx);
       }
       marshalCtx.popObject();
   }

}
