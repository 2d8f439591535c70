package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holder for one optional UniqueId, read from and written as the attributes of the current
 * element. UnmarshallOrganizationElement unmarshals the UniqueID element into this type and keeps
 * only its uniqueId.
 */
class ProfileId
	implements IUnmarshallable, IMarshallable
{
	
	UniqueId uniqueId;
	/**
	 * Binding factory class names, each entry bracketed by '|', including a leading and a trailing
	 * one.
	 */
	public static final String JiBX_bindingList = 
		"|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_UniqueIDFactory" +
		"|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory" +
		"|com.dalrotia.jcp.standard.business.ruleservice.command.binding." +
			"JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory" +
		"|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory" +   
        "|";
	
	// **************************
	// * UnMarshalling Code   *
	// **************************
	
	/**
	 * Create a new instance if none is given.
	 * 
	 * @param obj
	 *            existing instance, or null
	 * @param ctx
	 *            unmarshalling context
	 * @return instance to be unmarshalled into
	 * @throws JiBXException
	 */
	public static ProfileId JiBX_UniqueID_newinstance_1_0(ProfileId obj, UnmarshallingContext ctx) throws JiBXException {
		// An instance passed in is reused and filled in place; a new one is made only when none is
		// given.
		if (obj == null) 
			obj = new ProfileId();
		
		return obj;
	}
	
	
	/**
	 * Unmarshal attribute information for object and any children.
	 * 
	 * @param obj
	 *            instance to be unmarshalled into
	 * @param ctx
	 *            unmarshalling context
	 * @return instance that was unmarshalled
	 * @throws JiBXException
	 */
	public static ProfileId JiBX_UniqueID_unmarshalAttr_1_0(ProfileId obj, UnmarshallingContext ctx) throws JiBXException {
		
		// Each push must be matched by the popObject below, even when no UniqueId is read.
		ctx.pushTrackedObject(obj);
		// unmarshal nested object
		obj.uniqueId = !UniqueId.JiBX_UniqueID_attrTest_2_0(ctx) ? null :
				UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(UniqueId.JiBX_UniqueID_newinstance_2_0(obj.uniqueId, ctx), ctx);
		
		// uniqueId becomes null when the UniqueId attribute test fails; otherwise any existing
		// UniqueId is reused.
		ctx.popObject();
		return obj;
	}

	/**
	 * Unmarshal XML data to object.
	 * 
	 * @param ctx
	 *            unmarshalling context
	 * @throws JiBXException
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// The unmarshaller is found by JiBX_getName, so that string must match the binding's
		// mapping name.
		ctx.getUnmarshaller(JiBX_getName()).unmarshal(this, ctx);
	}
	
	/**
	 * Get JiBX mapping name.
	 * 
	 * @return mapping name
	 */
	public String JiBX_getName() {
		// Fully qualified class name, used as the key for both marshaller and unmarshaller lookup.
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.ProfileId";
	}

	// **************************
	// * Marshalling Code *
	// **************************
	public static void JiBX_UniqueID_marshalAttr_1_0(ProfileId obj,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

		// marshal nested attributes
		if (obj.uniqueId != null) {
			// A null uniqueId writes no attributes at all.
			UniqueId.JiBX_UniqueID_marshalAttr_2_0(obj.uniqueId, ctx);
		}

		ctx.popObject();

	}
	
	/**
	 * Marshal XML data to stream.
	 * 
	 * @param ctx
	 *            marshalling context
	 * @throws JiBXException
	 */
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
	}

	public String JiBX_className() {
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.ProfileId";
	}
}
