/*
 * Carries only an aggregate ID for a fare cache setup request and writes it as XML. The attribute
 * method writes the schema location and version "V1.0". The content method writes a fixed
 * TRANSACTION_ID "FareCacheSetup", the ID as SITE, LANGUAGE "GB", and the ID again as
 * AGGREGATED_ID.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class Setup implements Serializable, IMarshallable {

    private String aggregateID;

    public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheSetupInput_bindingFactory|";

    @SuppressWarnings("unused")
    private Setup() {
	// NO - OP
    }

    /**
     * The given ID is the only data this object holds and is used for both SITE and AGGREGATED_ID.
     */
    public Setup(String p_aggregatedID) {
	aggregateID = p_aggregatedID;
    }

    public String getAggregateID() {
	return aggregateID;
    }

    public static void JiBX_FareCacheSetupInput_binding_marshalAttr_1_0(Setup p_setup, MarshallingContext p_context)
	    throws JiBXException {
	p_context.pushObject(p_setup);
	p_context.attribute(0, "xsi:noNamespaceSchemaLocation", "http://xmlschemas/V1.0/farecache/FareCacheSetupInput.xsd")
		.attribute(0, "version", "V1.0");
	p_context.popObject();
    }

    public static void JiBX_FareCacheSetupInput_binding_marshal_1_0(Setup p_setup, MarshallingContext p_context)
	    throws JiBXException {
	p_context.pushObject(p_setup);
	p_context.element(0, "TRANSACTION_ID", "FareCacheSetup").element(0, "SITE", p_setup.aggregateID)
		.element(0, "LANGUAGE", "GB").element(0, "AGGREGATED_ID", p_setup.aggregateID);
	p_context.popObject();
    }

    /**
     * Delegates to the marshaller the context has registered under this class's full name.
     */
    public void marshal(IMarshallingContext p_context) throws JiBXException {
	p_context.getMarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Setup").marshal(this,
		p_context);
    }

    public String JiBX_getName() {
	return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Setup";
    }

}
