package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Login reply filled by JiBX. Every child element is optional, as in the schema below.
 */
public class ConsolidatorShopperLoginResponse implements IUnmarshallable {
    /** 
    LoginResponse:
    <Element name="LoginResponse">
    <ComplexType>
           <Sequence>
                    <Element name="Success" Type="{http://www.w3.org/2001/XMLSchem
    a}boolean" MinOccurs="0">
                    <SimpleType>
                    <Restriction Base="{http://www.w3.org/2001/XMLSchema}boolean"/>
                    </SimpleType>
                    </Element>
                    <Element name="Errors" MinOccurs="0">
                    <annotation> <documentation> Optional Error message. Each Err
    or code is expressed as a three digit number. This element will only be pre
    sent if a failure occures (ie. Success = false).</documentation> </annotati
    on>
                    <ComplexType>
                             <Sequence>
                             <Element name="Error" MaxOccurs="unbounded">
                             <ComplexType>
                             <SimpleContent>
                             <Extension Base="String">
                             <Attribute name="Code" use="required">
                             <SimpleType>
                             <Restriction Base="String">
                             <MinLength value="1"/>
                             <MaxLength value="4"/>
                             </Restriction>
                             </SimpleType>
                             </Attribute>
                             </Extension>
                             </SimpleContent>
                             </ComplexType>
                             </Element>
                             </Sequence>
                    </ComplexType>
                    </Element>
                    <Element name="SessionID" Type="String" MinOccurs="0"> <annot
    ation> <documentation>Session ID assigned. This ID corresponds to the assig
    ned agent or test user.</documentation> </annotation> </Element>
           </Sequence>
    </ComplexType>
    </Element>
     */


	private boolean m_success;
	/**
	 * Null when the Errors element is absent, which per the schema happens on success.
	 */
	private PatheoError[] m_errors;
	/**
	 * Filled from the SessionID element, and null when that element is absent.
	 */
	private String m_transactionId;
	
	public boolean isSuccess() { return m_success;}
	public PatheoError[] getErrors() { return m_errors;}
	public String getTransactionId() { return m_transactionId;}
	
	
	/**
	 * Reuses the given instance and creates a new one only when null is passed.
	 */
	public static ConsolidatorShopperLoginResponse JiBX_ConsolidatorShopperLoginResponse_binding_newinstance_1_0(ConsolidatorShopperLoginResponse roo_instance, UnmarshallingContext ctx) throws JiBXException {
		if (roo_instance == null) {
			roo_instance = new ConsolidatorShopperLoginResponse();
		}
		return roo_instance;
	}
	
	public static ConsolidatorShopperLoginResponse JiBX_ConsolidatorShopperLoginResponse_binding_unmarshal_1_0(ConsolidatorShopperLoginResponse roo_instance, UnmarshallingContext ctx) throws JiBXException {
		// The object is pushed for nested unmarshallers and must be popped before returning.
		ctx.pushTrackedObject(roo_instance);
		// A missing Success element is read as the default text "false".
		roo_instance.m_success = com.dalrotia.ocg.util.bindhelpers.ota.BooleanSerializer.deserializeEmptyElement(ctx.parseElementText(null, "Success", "false"));
		// Errors is parsed only when it is the current element; otherwise the array is left null.
		if(ctx.isAt(null, "Errors")) {
			ctx.parsePastStartTag(null, "Errors"); 
			roo_instance.m_errors = com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperLoginResponse_binding_unmarshal_1_19(com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperLoginResponse_binding_newinstance_1_19(roo_instance.m_errors, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "Errors");
		} else {
			roo_instance.m_errors = (PatheoError[])null;
		}
		// Elements are read strictly in the order Success, Errors, SessionID.
		roo_instance.m_transactionId = ctx.parseElementText(null, "SessionID",null);
		
		ctx.popObject();
		return roo_instance;
	}
	
	/**
	 * Delegates to the unmarshaller registered under this class name. That name must match
	 * JiBX_getName and the factory listed in JiBX_bindingList.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse").unmarshal(this, ctx);
	}
	public String JiBX_getName() {
		return "com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse";
	}
	public String JiBX_className() {
		return "com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse";
	}
	
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.JiBX_ConsolidatorShopperLoginResponse_bindingFactory|";
	
	
}
