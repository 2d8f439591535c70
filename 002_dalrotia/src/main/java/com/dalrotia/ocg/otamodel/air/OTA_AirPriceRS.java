/*
 * Holds the priced itineraries of an air pricing response on top of the shared response fields,
 * and reads and writes it as OTA XML through one JiBX binding. The list starts as null. The add
 * methods create an ArrayList on first use, while setPricedItineraries and addPricedItineraries
 * can install the caller's list itself. The binding methods leave the shared fields to
 * OTA_ResponseBase and handle only the optional PricedItineraries element, pushing the object onto
 * the context before and popping it after.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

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
 * 
 * class for OTA_AirPriceRS
 */
public class OTA_AirPriceRS extends OTA_ResponseBase implements IUnmarshallable, IMarshallable{

	/**
	 * Null until it is set, added to, or filled from a document holding PricedItineraries; the
	 * size and index methods treat null as empty or out of range.
	 */
	private List<PricedItinerary> pricedItineraries;
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|";
	
	/**
	 * @return the pricedItineraries
	 */
	public List<PricedItinerary> getPricedItineraries() {
		return pricedItineraries;
	}
	/**
	 * @param pricedItineraries the pricedItineraries to set
	 */
	public void setPricedItineraries(List<PricedItinerary> pricedItineraries) {
		// Stores the given list itself, null included, so later changes the caller makes to it are
		// visible here.
		this.pricedItineraries = pricedItineraries;
	}
	/**
	 * Returns 0 for a null list, so a response without itineraries reads as size 0.
	 */
	public int getPricedItinerariesSize(){
		if(pricedItineraries == null){
			return 0;
		}
		return pricedItineraries.size();
	}	
	/**
	 * A null list throws IndexOutOfBoundsException, the same exception type List.get throws for a
	 * bad index.
	 */
	public PricedItinerary getPricedItineraryAt(int index){
		if(pricedItineraries == null){
			throw new IndexOutOfBoundsException();
		}
		return pricedItineraries.get(index);
	}
	/**
	 * Creates the list on first use and returns the new, empty PricedItinerary for the caller to
	 * fill; null is returned only if add reports false, which ArrayList's add never does.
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
	
	public void addPricedItinerary(PricedItinerary pricedItinerary) {
		// The list is created even for a null argument, so this call turns a null list into an
		// empty one.
		if (pricedItineraries == null) {
			pricedItineraries = new ArrayList<PricedItinerary>();
		}
		if(pricedItinerary != null){
			pricedItineraries.add(pricedItinerary);
		}
		
	}
	
	/**
	 * adds all given PricedItineraries
	 * 
	 * @param pricedItineraries PricedItineraries to add
	 */
	public void addPricedItineraries(ArrayList<PricedItinerary> pricedItineraries){
		if(pricedItineraries == null){
			return;
		}
		// With no list yet, the caller's ArrayList is adopted as is rather than copied; otherwise
		// its items are appended in order.
		if(this.pricedItineraries == null){
			this.pricedItineraries = pricedItineraries;
		}else{
			this.pricedItineraries.addAll(pricedItineraries);
		}
	}
	
	/**
	 * remove a pricedItinerary at index
	 * 
	 * @param index which PricedItinerary to be removed
	 * @return PricedItinerary removed    
	 */
	public PricedItinerary removePricedItinerary(int index){
		// Same null rule as getPricedItineraryAt; otherwise later items shift down by one index.
		if(pricedItineraries == null){
			throw new IndexOutOfBoundsException();
		}
		return pricedItineraries.remove(index);
	}

    /** JiBX constructor method. */
    public static OTA_AirPriceRS JiBX_OTA_AirPriceRS10a_binding_newinstance_2_0(OTA_AirPriceRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        // Keeps a passed-in instance so it can be filled in place; only null gets a new object.
        if (inst == null) {
            inst = new OTA_AirPriceRS();
        }
        return inst;
    }

    /** JiBX unmarshal attribute handling method. */
    public static OTA_AirPriceRS JiBX_OTA_AirPriceRS10a_binding_unmarshalAttr_2_0(OTA_AirPriceRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushTrackedObject(inst);
        // This binding has no attributes of its own, so only the base response attributes are
        // read.
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx1);
        ctx1.popObject();
        return inst;
    }

    /** JiBX main unmarshal method. */
    @SuppressWarnings("unchecked")
    public static OTA_AirPriceRS JiBX_OTA_AirPriceRS10a_binding_unmarshal_2_0(OTA_AirPriceRS inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushObject(inst);
        // Base response content is read first, so PricedItineraries must follow it in the
        // document.
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(inst, ctx1);
        // PricedItineraries is optional: when it is absent the field is set to null, dropping any
        // list a reused instance held, and the size then reads 0.
        if(ctx1.isAt("http://www.opentravel.org/OTA/2003/05","PricedItineraries")){
			 ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");	
			inst.pricedItineraries = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirPriceRS10a_binding_unmarshal_1_123(
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(inst.pricedItineraries, ctx1), ctx1);
			ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PricedItineraries");		
        } else {inst.pricedItineraries = null;}
        ctx1.popObject();
        return inst;
    }

    /**
     * Unmarshal this object using the unmarshaller registered for its class.
     */
    public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
        arg0.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirPriceRS").unmarshal(this, arg0);
    }

    /**
     * Get mapping name for object type.
     *
     * @return mapping name
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.air.OTA_AirPriceRS";
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirPriceRS10a_binding_marshalAttr_2_0(OTA_AirPriceRS obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
        ctx.popObject();
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirPriceRS10a_binding_marshal_2_0(OTA_AirPriceRS obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
	// Nothing is written for a null list, while a non-null list always gets the wrapper, even when
	// empty; the list is passed on as is, whatever its List type.
	if(obj.pricedItineraries!=null){
		List<PricedItinerary> array = obj.pricedItineraries;
		ctx.startTag(3, "PricedItineraries");
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirPriceRS10a_binding_marshal_1_123(array, ctx);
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
        // returns.
        arg0.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirPriceRS").marshal(this, arg0);
    }

	

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_AirPriceRS";
	}
}
