/*
 * Holds the priced itineraries of a low fare search response on top of the shared response fields,
 * and reads and writes it as OTA XML through JiBX. The list starts as null. Every add method
 * creates an ArrayList on first use, while addPricedItineraries can instead adopt the caller's
 * list. JiBX_bindingList names two bindings. The plain unmarshal methods read Success, Errors and
 * PricedItineraries themselves, while the 10a methods hand the shared fields to OTA_ResponseBase
 * and handle only PricedItineraries. Each static binding method pushes the object onto the
 * context, does its work, and pops it before returning.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.util.bindhelpers.ota.BooleanSerializer;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * class for OTA_AirLowFareSearchRS
 * 
 */
public class OTA_AirLowFareSearchRS extends OTA_ResponseBase implements IUnmarshallable, IMarshallable{
	
	/**
	 * Null until the first add, or until a parsed document contains a PricedItineraries element;
	 * the size and index methods treat null as empty or out of range.
	 */
	private List<PricedItinerary> pricedItineraries;
	/**
	 * Names the two JiBX binding factories under which this class is bound, each bracketed by '|'.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|";
	
	
	public List<PricedItinerary> getPricedItineraries(){
		return pricedItineraries;
	}
	
	/**
	 * Returns 0 for a null list, so callers can loop over indexes without a null check.
	 */
	public int getPricedItinerariesSize(){
		if(pricedItineraries == null){
			return 0;
		}
		return pricedItineraries.size();
	}
	
	/**
	 * A null list throws IndexOutOfBoundsException, the same exception type List.get throws for a
	 * bad index, so callers handle one type in both cases.
	 */
	public PricedItinerary getPricedItineraryAt(int index){
		if(pricedItineraries == null){
			throw new IndexOutOfBoundsException();
		}
		return pricedItineraries.get(index);
	}
	
	/**
	 * Creates the list on first use, appends a fresh PricedItinerary and returns it so the caller
	 * can fill it in place; null is returned only if the list's add returns false, which
	 * ArrayList's add never does.
	 */
	public PricedItinerary addPricedItinerary(){
		if(pricedItineraries == null){
			pricedItineraries = new ArrayList<PricedItinerary>();
		}
		PricedItinerary pricedItinerary = new PricedItinerary();
		if(pricedItineraries.add(pricedItinerary)){
			return pricedItinerary;
		}
		return null;
	}
	
	/**
	 * adds all given PricedItineraries
	 * 
	 * @param pricedItineraries PricedItineraries to add
	 */
	public void addPricedItineraries(List<PricedItinerary> pricedItineraries){
		
		// A null argument leaves the current list as it is.
		if(pricedItineraries == null){
			return;
		}
		
		// When no list exists yet, the caller's list is adopted as is rather than copied, so later
		// changes the caller makes show up here and adds made here change the caller's list.
		if(this.pricedItineraries == null){
			this.pricedItineraries = pricedItineraries;
		}else{
			this.pricedItineraries.addAll(pricedItineraries);
		}
	}
	
	/**
	 * adds a PricedItinerary
	 * 
	 * @param pricedItinerary PricedItinerary to add
	 */
	public void addPricedItinerary(PricedItinerary pricedItinerary){
		
		// The list is created even when the argument is null, so after this call
		// getPricedItineraries returns an empty list rather than null.
		if(pricedItineraries == null){
			pricedItineraries = new ArrayList<PricedItinerary>();
		}
		
		if(pricedItinerary != null){
			pricedItineraries.add(pricedItinerary);
		}
	}
	
	/**
	 * remove a pricedItinerary at index
	 * 
	 * @param index which PricedItinerary to be removed
	 * @return PricedItinerary removed    
	 */
	public PricedItinerary removePricedItinerary(int index){
		// Same null rule as getPricedItineraryAt; otherwise the list's remove shifts later items
		// down by one index.
		if(pricedItineraries == null){
			throw new IndexOutOfBoundsException();
		}
		return pricedItineraries.remove(index);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Example: with a super hash of 7 and a null list, the result is 31 * 7 + 0 = 217.
		int result = super.hashCode();
		result = prime * result
				+ ((pricedItineraries == null) ? 0 : pricedItineraries.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Base fields are compared first; the class check below then keeps an instance of a
		// different class from equalling this one.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		OTA_AirLowFareSearchRS other = (OTA_AirLowFareSearchRS) obj;
		// Two null lists are equal, but a null list and an empty list are not.
		if (pricedItineraries == null) {
			if (other.pricedItineraries != null)
				return false;
		} else if (!pricedItineraries.equals(other.pricedItineraries))
			return false;
		return true;
	}

    /** JiBX constructor method. */
    public static OTA_AirLowFareSearchRS JiBX_OTA_AirLowFareSearchRS_binding_newinstance_2_0(OTA_AirLowFareSearchRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        // A passed-in instance is reused so unmarshalling can fill an existing object; only a null
        // one gets a new instance.
        if (inst == null) {
            inst = new OTA_AirLowFareSearchRS();
        }
        return inst;
    }

    /** JiBX unmarshal attribute handling method. */
    public static OTA_AirLowFareSearchRS JiBX_OTA_AirLowFareSearchRS_binding_unmarshalAttr_2_0(OTA_AirLowFareSearchRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushTrackedObject(inst);
        // The current payload is passed through PayloadAttributes' newinstance method and then to
        // its attribute reader, and the returned object replaces the field.
        inst.payload = PayloadAttributes.JiBX_OTA_AirBookRQ_binding_unmarshalAttr_1_1(
            PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(inst.payload,
            ctx1), ctx1);
        ctx1.popObject();
        return inst;
    }

    /** JiBX main unmarshal method. */
    @SuppressWarnings("unchecked")
    public static OTA_AirLowFareSearchRS JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_2_0(OTA_AirLowFareSearchRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushObject(inst);
        
        // Elements are read in document order, so Success must come before Errors and
        // PricedItineraries; when Success is absent the text defaults to "false" before
        // BooleanSerializer turns it into the field value.
        String s03 = ctx1.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "Success", "false");
        inst.success = BooleanSerializer.deserializeEmptyElement(s03);
        // Errors is optional: when the next element is not Errors, the field is set to null, which
        // discards any errors a reused instance held.
        if(ctx1.isAt("http://www.opentravel.org/OTA/2003/05","Errors")){
        	ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Errors");	
			inst.errors = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_128(
					JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(inst.errors, ctx1), ctx1);
			// Consumes the Errors end tag so the reader sits on the next sibling for the
			// PricedItineraries check.
			ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Errors");
		} else {
			inst.errors = null;
		}
        // Same optional pattern: a missing PricedItineraries element leaves the list null rather
        // than empty, so getPricedItinerariesSize returns 0.
        if(ctx1.isAt("http://www.opentravel.org/OTA/2003/05","PricedItineraries")){
        	ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");	
			inst.pricedItineraries = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_130(
					JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(inst.pricedItineraries, ctx1), ctx1);
			ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");
		} else {
			inst.pricedItineraries = null;
		}
        ctx1.popObject();
        return inst;
    }

    /**
     * Unmarshal this object using the unmarshaller registered for its class.
     */
    public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
        // Looks up the unmarshaller registered under this class name and lets it fill this
        // instance.
        arg0.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS").unmarshal(this, arg0);
    }

    /**
     * Get mapping name for object type.
     *
     * @return mapping name
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS";
    }

    /** JiBX embedded apply method. */
    public static OTA_AirLowFareSearchRS JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshalAttr_2_0(OTA_AirLowFareSearchRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushTrackedObject(inst);
        // The 10a binding reads no attributes of its own, only the base response attributes.
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx1);
        ctx1.popObject();
        return inst;
    }

    /** JiBX embedded apply method. */
    @SuppressWarnings("unchecked")
    public static OTA_AirLowFareSearchRS JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshal_2_0(OTA_AirLowFareSearchRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushObject(inst);
        // Base response content is read before PricedItineraries, so that element must follow it
        // in the document.
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(inst, ctx1);
        if(ctx1.isAt("http://www.opentravel.org/OTA/2003/05","PricedItineraries")){
			 ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");	
			// The reused list is cast to ArrayList, so a list already held here must be an
			// ArrayList when unmarshalling into an existing instance.
			inst.pricedItineraries = (List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshal_1_154(
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((ArrayList) inst.pricedItineraries, ctx1), ctx1);
			ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");		
        } else {
			inst.pricedItineraries = null;
		} 
        
        ctx1.popObject();
        return inst;
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirLowFareSearchRS10a_binding_marshalAttr_2_0(OTA_AirLowFareSearchRS obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
        ctx.popObject();
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirLowFareSearchRS10a_binding_marshal_2_0(OTA_AirLowFareSearchRS obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
	if(obj.pricedItineraries!=null){
		// The 10a marshal path needs the list to be an ArrayList. A list of another type, such as
		// one adopted through addPricedItineraries, is copied into an ArrayList first.
		ArrayList<PricedItinerary> array = obj.pricedItineraries instanceof ArrayList
				? (ArrayList<PricedItinerary>)obj.pricedItineraries
				: new ArrayList<PricedItinerary>(obj.pricedItineraries);
		// The wrapper is written for every non-null list, even an empty one; a null list writes
		// nothing.
		ctx.startTag(3, "PricedItineraries");
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRS10a_binding_marshal_1_154(array, ctx);
		ctx.endTag(3, "PricedItineraries");
	}
    ctx.popObject();
    }

    /**
     * Marshal this object using the marshaller registered for its class.
     */
    @Override
    public void marshal(IMarshallingContext arg0) throws JiBXException {
        // Delegates to the marshaller registered under this class name, the same name JiBX_getName
        // and JiBX_className return.
        arg0.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS").marshal(this, arg0);
    }

	

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS";
	}
}
