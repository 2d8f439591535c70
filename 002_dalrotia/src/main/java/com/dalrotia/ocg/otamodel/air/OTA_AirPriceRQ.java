/*
 * Represents an air pricing request made of the shared request fields, an air itinerary, a
 * traveler summary and a TPA extension, and moves it to and from OTA XML through one JiBX binding.
 * The setters and getters only store and return references. The unmarshal and marshal methods
 * follow the same fixed order: base request content, then AirItinerary through its registered
 * handler, then a TravelerInfoSummary wrapper, then a TPA_Extensions wrapper. Each binding method
 * pushes the object onto the context first and pops it at the end.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.TPA_Extension_AirPriceRQ;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary;
import com.dalrotia.ocg.otamodel.common.payment.Fulfillment;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * 
 * class for OTA_AirPriceRQ
 */

public class OTA_AirPriceRQ extends OTA_RequestBase implements Serializable,IUnmarshallable, IMarshallable {
	private AirItinerary airItinerary;
	private TravelerInfo travelerInfo;
	private TravelerInfoSummary travelerInfoSummary;
	private Fulfillment fulfillment;	
	/**
	 * Names the single JiBX binding factory this class is bound under.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|";


	/**
	 * @param airItinerary the airItinerary to set
	 */
	public void setAirItinerary(AirItinerary airItinerary) {
		this.airItinerary = airItinerary;
	}

	/**
	 * @return the airItinerary
	 */
	public AirItinerary getAirItinerary() {
		return airItinerary;
	}



	/**
	 * @param travelerInfoSummary the travelerInfoSummary to set
	 */
	public void setTravelerInfoSummary(TravelerInfoSummary travelerInfoSummary) {
		this.travelerInfoSummary = travelerInfoSummary;
	}

	/**
	 * @return the travelerInfoSummary
	 */
	public TravelerInfoSummary getTravelerInfoSummary() {
		return travelerInfoSummary;
	}

	
	/**
	 * @return the fulfillment
	 */
	public Fulfillment getFulfillment() {
		return fulfillment;
	}

	/**
	 * @param fulfillment the fulfillment to set
	 */
	public void setFulfillment(Fulfillment fulfillment) {
		this.fulfillment = fulfillment;
	}

	
	/**
	 * @return the travelerInfo
	 */
	public TravelerInfo getTravelerInfo() {
		return travelerInfo;
	}

	/**
	 * @param travelerInfo the travelerInfo to set
	 */
	public void setTravelerInfo(TravelerInfo travelerInfo) {
		this.travelerInfo = travelerInfo;
	}

    /** JiBX constructor method. */
    public static OTA_AirPriceRQ JiBX_OTA_AirPriceRQ10a_binding_newinstance_2_0(OTA_AirPriceRQ inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        // An existing instance is kept so unmarshalling can fill it in place; only null gets a new
        // object.
        if (inst == null) {
            inst = new OTA_AirPriceRQ();
        }
        return inst;
    }

    /** JiBX unmarshal attribute handling method. */
    public static OTA_AirPriceRQ JiBX_OTA_AirPriceRQ10a_binding_unmarshalAttr_2_0(OTA_AirPriceRQ inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushTrackedObject(inst);
        // This binding adds no attributes, so only the base request attributes are read.
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx1);
        ctx1.popObject();
        return inst;
    }

    /** JiBX main unmarshal method. */
    public static OTA_AirPriceRQ JiBX_OTA_AirPriceRQ10a_binding_unmarshal_2_0(OTA_AirPriceRQ inst,
        UnmarshallingContext ctx1) throws JiBXException {
        
        ctx1.pushObject(inst);
        // Base request content comes first in the document, and the steps below read what follows
        // it, in order.
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(inst, ctx1);
        AirItinerary airItinerary = inst.airItinerary;
        // The AirItinerary unmarshaller is found by class name and handed the current value, and
        // its result is stored back in the field.
        inst.airItinerary = (AirItinerary)ctx1.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(airItinerary, ctx1);

        // TravelerInfoSummary content sits inside its own wrapper element
        ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfoSummary");
        inst.travelerInfoSummary = TravelerInfoSummary.JiBX_OTA_AirPriceRQ10a_binding_unmarshal_1_0(TravelerInfoSummary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(inst.travelerInfoSummary, ctx1), ctx1);
        ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfoSummary");
        
        // TPA_Extensions is read without a presence check, so like TravelerInfoSummary it must
        // come next, or parsePastStartTag fails with a JiBXException.
        ctx1.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
        // The inherited tpaExtension field is cast to TPA_Extension_AirPriceRQ, so it must be null
        // or of that type when an instance is reused.
        inst.tpaExtension = TPA_Extension_AirPriceRQ.JiBX_OTA_AirPriceRQ10a_binding_unmarshal_2_0(TPA_Extension_AirPriceRQ.JiBX_OTA_AirPriceRQ10a_binding_newinstance_2_0((TPA_Extension_AirPriceRQ)inst.tpaExtension, ctx1), ctx1);
        ctx1.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
        
        ctx1.popObject();
        return inst;
    }

    /**
     * Unmarshal this object using the unmarshaller registered for its class.
     */
    public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
        // Looks up the unmarshaller registered under this class name and lets it fill this
        // instance.
        arg0.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ").unmarshal(this, arg0);
    }

    /**
     * Get mapping name for object type.
     *
     * @return mapping name
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ";
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirPriceRQ10a_binding_marshalAttr_2_0(OTA_AirPriceRQ obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // Writes only the base request attributes, since this binding has none of its own.
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
        ctx.popObject();
    }

    /** JiBX embedded marshal method. */
    public static void JiBX_OTA_AirPriceRQ10a_binding_marshal_2_0(OTA_AirPriceRQ obj,
        MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
        AirItinerary airItinerary = obj.airItinerary;
        // The AirItinerary marshaller is looked up by class name and writes the itinerary element
        // itself, with no wrapper added here.
        ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(airItinerary, ctx);
	    // Opens the wrapper and declares a namespace mapping on it; closeStartContent then ends
	    // the start tag so child elements can follow.
	    MarshallingContext wrapperContext = ctx.startTagNamespaces(3, "TravelerInfoSummary", new int[]{3}, new String[]{""});        
        wrapperContext.closeStartContent();
        // Child content is written through ctx between the wrapper's start and end tags, giving
        // the nesting the unmarshal method expects.
        TravelerInfoSummary.JiBX_OTA_AirPriceRQ10a_binding_marshal_1_0(obj.travelerInfoSummary, ctx);
        wrapperContext.endTag(3, "TravelerInfoSummary");
        
        // Both wrappers are written with no null check on the fields, which matches the
        // unconditional reads in the unmarshal method.
        MarshallingContext wrapperContext1 = ctx.startTagNamespaces(3, "TPA_Extensions", new int[]{3}, new String[]{""});
        wrapperContext1.closeStartContent();
        // Same cast as in unmarshalling: tpaExtension must hold a TPA_Extension_AirPriceRQ or be
        // null.
        TPA_Extension_AirPriceRQ.JiBX_OTA_AirPriceRQ10a_binding_marshal_2_0((TPA_Extension_AirPriceRQ) obj.tpaExtension, ctx);
        wrapperContext1.endTag(3, "TPA_Extensions");
        ctx.popObject();
    }

    /**
     * Marshal this object using the marshaller registered for its class.
     */
    @Override
    public void marshal(IMarshallingContext arg0) throws JiBXException {
        arg0.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ").marshal(this, arg0);
    }

	

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ";
	}
}
