/*
 * Holds one passenger-type fare breakdown: a pricing source, a passenger type quantity, an
 * optional list of FreeText fare basis codes, and a Fare. It converts that breakdown to and from
 * XML for several JiBX bindings. Each static unmarshal method has a marshal partner. Some pairs
 * use OTA 2003/05 qualified element names and others use unqualified names. Only the Common _1_0
 * and AirBookRQ pairs handle the FareBasisCodes element. The attribute reader has to run while the
 * parser is still on the enclosing start tag, before any of the child-content readers. equals and
 * hashCode cover all four fields.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PTC_FareBreakdown implements java.io.Serializable {
    
    /**
     * This maps to the optional PricingSource attribute, and null means the attribute is absent
     * both when reading and when writing.
     */
    private String pricingSource;
    
    /**
     * Written as an empty element that carries only attributes; a null value leaves the element
     * out.
     */
    private PassengerTypeQuantity passengerTypeQuantity;
    
    // Optional collection field fareBasisCodes.
    private java.util.ArrayList fareBasisCodes;
    
    /**
     * Written as an element with attributes and child content; a null value leaves it out, and
     * each unmarshal method sets it to null when the element is missing.
     */
    private Fare passengerFare;

    /**
     * A null list counts as zero, so callers can loop up to this size without a null check.
     */
    public int getFareBasisCodesSize() {
       if (fareBasisCodes == null) {
       	return 0;
       }
       return fareBasisCodes.size();
   }    
      
   /**
    * With no list, every index throws IndexOutOfBoundsException. Otherwise ArrayList.get throws
    * for any index outside 0 to size minus 1.
    */
   public FreeText getFareBasisCodeAt(int index) {
       if (this.fareBasisCodes == null) {
         throw new IndexOutOfBoundsException();
       } else {
         return (FreeText)this.fareBasisCodes.get(index);
       }
   }
    
   /**
    * Creates the list on first use, then appends an empty FreeText and returns it so the caller
    * can fill it in place.
    */
   public FreeText addFareBasisCode() {
       if (this.fareBasisCodes == null) {
           this.fareBasisCodes = new java.util.ArrayList();
       }
       
       FreeText added = new FreeText();
       if (this.fareBasisCodes.add(added))
       	return added;
       return null;       	
   }
    
   /**
    * ArrayList.remove shifts later entries down. For example, removing index 0 from three codes
    * moves the old index 1 to index 0.
    */
   public FreeText removeFareBasisCodeAt(int index) {
       if (this.fareBasisCodes == null) {
          throw new IndexOutOfBoundsException();
       } else {
          return (FreeText)this.fareBasisCodes.remove(index);
       }
   } 

   public Fare getPassengerFare() {
        return passengerFare;
    }
    
    public void setPassengerFare(Fare passengerFare) {
        this.passengerFare = passengerFare;
    }

    public PassengerTypeQuantity getPassengerTypeQuantity() {
        return passengerTypeQuantity;
    }
    
    public void setPassengerTypeQuantity(PassengerTypeQuantity passengerTypeQuantity) {
        this.passengerTypeQuantity = passengerTypeQuantity;
    }

	public String getPricingSource() {
		return pricingSource;
	}

	public void setPricingSource(String pricingSource) {
		this.pricingSource = pricingSource;
	}

	/**
	 * Folds the four fields in a fixed order as result = 31 * result + fieldHash, and a null field
	 * adds 0. With every field null the result goes 1 → 31 → 961 → 29791 → 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((fareBasisCodes == null) ? 0 : fareBasisCodes.hashCode());
		result = prime * result
				+ ((passengerFare == null) ? 0 : passengerFare.hashCode());
		result = prime
				* result
				+ ((passengerTypeQuantity == null) ? 0 : passengerTypeQuantity
						.hashCode());
		result = prime * result
				+ ((pricingSource == null) ? 0 : pricingSource.hashCode());
		return result;
	}

	/**
	 * The getClass test means a subclass instance never equals a PTC_FareBreakdown. A null list
	 * and an empty list count as different here, even though getFareBasisCodesSize returns 0 for
	 * both.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PTC_FareBreakdown other = (PTC_FareBreakdown) obj;
		if (fareBasisCodes == null) {
			if (other.fareBasisCodes != null)
				return false;
		} else if (!fareBasisCodes.equals(other.fareBasisCodes))
			return false;
		if (passengerFare == null) {
			if (other.passengerFare != null)
				return false;
		} else if (!passengerFare.equals(other.passengerFare))
			return false;
		if (passengerTypeQuantity == null) {
			if (other.passengerTypeQuantity != null)
				return false;
		} else if (!passengerTypeQuantity.equals(other.passengerTypeQuantity))
			return false;
		if (pricingSource == null) {
			if (other.pricingSource != null)
				return false;
		} else if (!pricingSource.equals(other.pricingSource))
			return false;
		return true;
	}


	/**
	* JiBX factory hook to construct the object to be unmarshalled.
	* Returns the preconstructed object if there is one, otherwise a new instance.
	* 	
	* @param defaultValue preconstructed object 
	* @param ctx unmarshalling context
	* @return instance of object to be populated for unmarshalling
	 * @throws JiBXException 
	*/
	    public static PTC_FareBreakdown JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PTC_FareBreakdown defaultValue, UnmarshallingContext ctx) throws JiBXException {
	    	if (defaultValue == null) {
	    		return new PTC_FareBreakdown();
	    	} else {
	    		return defaultValue;
	    	}
	    }

		    // Unmarshals the namespaced child elements (without fare basis codes).
		    public static PTC_FareBreakdown JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(PTC_FareBreakdown obj, UnmarshallingContext ctx) throws JiBXException {
		        ctx.pushTrackedObject(obj);
		        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity")) {
		            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		            // PassengerTypeQuantity has only attributes, so the end tag is consumed right
		            // after the start tag is passed.
		            obj.passengerTypeQuantity = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerTypeQuantity, ctx), ctx);
		            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		        } else {
		            // A reused object would otherwise keep a value from earlier input, so a
		            // missing element clears the field.
		            obj.passengerTypeQuantity = null;
		        }
		        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerFare")) {
		            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		            // Fare attributes are read on the start tag, its child content is read after
		            // parsePastStartTag, and the end tag is consumed last.
		            obj.passengerFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerFare, ctx), ctx);
		            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj.passengerFare, ctx);
		            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		        } else {
		            obj.passengerFare = null;
		        }
		        ctx.popObject();
		        return obj;
		    }

		    /**
		     * Writes the namespaced elements in the order the unmarshal counterpart reads them,
		     * and leaves out any null field. Both elements use namespace index 3, because i++
		     * passes the value 3 before incrementing. Fare basis codes are never written here.
		     */
		    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(PTC_FareBreakdown obj, MarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        Object val;
		        int i;

		        if ((val = obj.passengerTypeQuantity) != null) {
		            i = 3;
		            ctx.startTagAttributes(i++, "PassengerTypeQuantity");
		            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2((PassengerTypeQuantity)val, ctx);
		            ctx.closeStartEmpty();
		        }
		        if ((val = obj.passengerFare) != null) {
		            i = 3;
		            ctx.startTagAttributes(i++, "PassengerFare");
		            Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((Fare)val, ctx);
		            // closeStartContent keeps the start tag open for children, unlike
		            // closeStartEmpty, so the Fare content can be written before the explicit end
		            // tag.
		            ctx.closeStartContent();
		            Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((Fare)val, ctx);
		            ctx.endTag(3, "PassengerFare");
		        }
		        ctx.popObject();
		    }

		    // Reads the optional PricingSource attribute.
		    public static PTC_FareBreakdown JiBX_OTA_Common_unmarshalAttr_1_0(PTC_FareBreakdown obj, UnmarshallingContext ctx) throws JiBXException {
		        ctx.pushTrackedObject(obj);
		        // With a null default, a missing PricingSource attribute leaves the field null.
		        obj.pricingSource = ctx.attributeText((String)null, "PricingSource", (String)null);
		        ctx.popObject();
		        return obj;
		    }

		    /**
		     * Reads unqualified PassengerTypeQuantity, FareBasisCodes and PassengerFare in that
		     * order. Unlike the other two fields, a missing FareBasisCodes element leaves the
		     * existing list unchanged instead of clearing it.
		     */
		    public static PTC_FareBreakdown JiBX_OTA_Common_unmarshal_1_0(PTC_FareBreakdown obj, UnmarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        if (ctx.isAt((String)null, "PassengerTypeQuantity")) {
		            ctx.parseToStartTag((String)null, "PassengerTypeQuantity");
		            obj.passengerTypeQuantity = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerTypeQuantity, ctx), ctx);
		            ctx.parsePastStartTag((String)null, "PassengerTypeQuantity");
		            ctx.parsePastCurrentEndTag((String)null, "PassengerTypeQuantity");
		        } else {
		            obj.passengerTypeQuantity = null;
		        }
		        
		        if (ctx.isAt((String)null, "FareBasisCodes")) {
	               // No attributes are read from FareBasisCodes, so the parser goes straight past
	               // its start tag. The adapter's instance hook receives the current list, which
	               // may be null, and the adapter's result replaces the field.
	               ctx.parsePastStartTag((String)null, "FareBasisCodes");
	               obj.fareBasisCodes = (java.util.ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_78((java.util.ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fareBasisCodes, ctx), ctx);
	               ctx.parsePastCurrentEndTag((String)null, "FareBasisCodes");
		        }		        
		        
		        if (ctx.isAt((String)null, "PassengerFare")) {
		            ctx.parseToStartTag((String)null, "PassengerFare");
		            // Attributes come from the Common Fare helper, while the instance comes from
		            // the AirLowFareSearchRQ10a hook, which accepts the existing fare.
		            obj.passengerFare = Fare.JiBX_OTA_Common_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerFare, ctx), ctx);
		            ctx.parsePastStartTag((String)null, "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_Common_unmarshal_1_0(obj.passengerFare, ctx);
		            ctx.parsePastCurrentEndTag((String)null, "PassengerFare");
		        } else {
		            obj.passengerFare = null;
		        }
		        ctx.popObject();
		        return obj;
		    }

		    // Writes the PricingSource attribute when it is set.
		    public static void JiBX_OTA_Common_marshalAttr_1_0(PTC_FareBreakdown obj, MarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        // Skipping a null value keeps the round trip consistent: an absent attribute is
		        // read as null and written back as absent.
		        if (obj.pricingSource != null) {
		            ctx.attribute(0, "PricingSource", obj.pricingSource);
		        }
		        ctx.popObject();
		    }

		    /**
		     * Writes unqualified elements with namespace index 0, in the same order that
		     * JiBX_OTA_Common_unmarshal_1_0 reads them. PassengerTypeQuantity and PassengerFare
		     * are left out when null.
		     */
		    public static void JiBX_OTA_Common_marshal_1_0(PTC_FareBreakdown obj, MarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        Object val;
		        int i;

		        if ((val = obj.passengerTypeQuantity) != null) {
		            i = 0;
		            ctx.startTagAttributes(i++, "PassengerTypeQuantity");
		            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((PassengerTypeQuantity)val, ctx);
		            ctx.closeStartEmpty();
		        }
		        // FareBasisCodes is written unconditionally, so an empty or null list still
		        // produces the wrapper element. The adapter receives the list as it is, and endTag
		        // is called on the context that startTag returned.
		        MarshallingContext fareBasisCodecontext = ctx.startTag(0, "FareBasisCodes");
		        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_79((java.util.ArrayList)obj.fareBasisCodes, ctx);
		        fareBasisCodecontext.endTag(0, "FareBasisCodes");		        
		        if ((val = obj.passengerFare) != null) {
		            i = 0;
		            ctx.startTagAttributes(i++, "PassengerFare");
		            Fare.JiBX_OTA_Common_marshalAttr_1_0((Fare)val, ctx);
		            ctx.closeStartContent();
		            Fare.JiBX_OTA_Common_marshal_1_0((Fare)val, ctx);
		            ctx.endTag(0, "PassengerFare");
		        }
		        ctx.popObject();
		    }

		    /**
		     * This is the qualified OTA 2003/05 counterpart of JiBX_OTA_Common_unmarshal_1_0 and
		     * uses the same rule for missing elements: PassengerTypeQuantity and PassengerFare are
		     * cleared, while fareBasisCodes is left as it was. PassengerFare attributes go through
		     * the Common helper, and its content goes through the AirBookRQ helper.
		     */
		    public static PTC_FareBreakdown JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(PTC_FareBreakdown obj, UnmarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity")) {
		            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		            obj.passengerTypeQuantity = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerTypeQuantity, ctx), ctx);
		            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
		        } else {
		            obj.passengerTypeQuantity = null;
		        }
		        
		        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareBasisCodes")) {
		            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCodes");
		            obj.fareBasisCodes = (java.util.ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_115((java.util.ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fareBasisCodes, ctx), ctx);
		            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCodes");
		        }		        

		        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerFare")) {
		            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_Common_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerFare, ctx), ctx);
		            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(obj.passengerFare, ctx);
		            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerFare");
		        } else {
		            obj.passengerFare = null;
		        }
		        ctx.popObject();
		        return obj;
		    }

		    /**
		     * Uses namespace index 3 for every element. It writes FareBasisCodes even when the
		     * list is null or empty, and PassengerTypeQuantity and PassengerFare only when they
		     * are set.
		     */
		    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(PTC_FareBreakdown obj, MarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        Object val;
		        int i;

		        if ((val = obj.passengerTypeQuantity) != null) {
		            i = 3;
		            ctx.startTagAttributes(i++, "PassengerTypeQuantity");
		            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((PassengerTypeQuantity)val, ctx);
		            ctx.closeStartEmpty();
		        }
		        MarshallingContext fcontext = ctx.startTag(3, "FareBasisCodes");
		        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_116((java.util.ArrayList)obj.fareBasisCodes, ctx);
		        fcontext.endTag(3, "FareBasisCodes");
		        if ((val = obj.passengerFare) != null) {
		            i = 3;
		            ctx.startTagAttributes(i++, "PassengerFare");
		            Fare.JiBX_OTA_Common_marshalAttr_1_0((Fare)val, ctx);
		            ctx.closeStartContent();
		            Fare.JiBX_OTA_AirBookRQ_binding_marshal_1_1((Fare)val, ctx);
		            ctx.endTag(3, "PassengerFare");
		        }
		        ctx.popObject();
		    }

		    // Unmarshals the unqualified child elements (without fare basis codes).
		    public static PTC_FareBreakdown JiBX_OTA_Common_unmarshal_1_1(PTC_FareBreakdown obj, UnmarshallingContext ctx) throws JiBXException {
		        ctx.pushTrackedObject(obj);
		        if (ctx.isAt((String)null, "PassengerTypeQuantity")) {
		            ctx.parseToStartTag((String)null, "PassengerTypeQuantity");
		            obj.passengerTypeQuantity = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerTypeQuantity, ctx), ctx);
		            ctx.parsePastStartTag((String)null, "PassengerTypeQuantity");
		            ctx.parsePastCurrentEndTag((String)null, "PassengerTypeQuantity");
		        } else {
		            obj.passengerTypeQuantity = null;
		        }
		        // A Fare read here gets its attributes from the AirLowFareSearchRQ10a helper and
		        // its content from the Common _1_1 helper. This matches the marshal_1_1 writer
		        // below.
		        if (ctx.isAt((String)null, "PassengerFare")) {
		            ctx.parseToStartTag((String)null, "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerFare, ctx), ctx);
		            ctx.parsePastStartTag((String)null, "PassengerFare");
		            obj.passengerFare = Fare.JiBX_OTA_Common_unmarshal_1_1(obj.passengerFare, ctx);
		            ctx.parsePastCurrentEndTag((String)null, "PassengerFare");
		        } else {
		            obj.passengerFare = null;
		        }
		        ctx.popObject();
		        return obj;
		    }

		    /**
		     * This is the unqualified writer for JiBX_OTA_Common_unmarshal_1_1. It writes no
		     * FareBasisCodes element, so any codes held in the list are dropped from its output.
		     */
		    public static void JiBX_OTA_Common_marshal_1_1(PTC_FareBreakdown obj, MarshallingContext ctx) throws JiBXException {
		        ctx.pushObject(obj);
		        Object val;
		        int i;

		        if ((val = obj.passengerTypeQuantity) != null) {
		            i = 0;
		            ctx.startTagAttributes(i++, "PassengerTypeQuantity");
		            // The _1_2 attribute writer is used here, while the reader uses
		            // unmarshalAttr_1_1, so the attribute set of this pair is decided in
		            // PassengerTypeQuantity.
		            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2((PassengerTypeQuantity)val, ctx);
		            ctx.closeStartEmpty();
		        }
		        if ((val = obj.passengerFare) != null) {
		            i = 0;
		            ctx.startTagAttributes(i++, "PassengerFare");
		            Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((Fare)val, ctx);
		            ctx.closeStartContent();
		            Fare.JiBX_OTA_Common_marshal_1_1((Fare)val, ctx);
		            ctx.endTag(0, "PassengerFare");
		        }
		        ctx.popObject();
		    }

}
