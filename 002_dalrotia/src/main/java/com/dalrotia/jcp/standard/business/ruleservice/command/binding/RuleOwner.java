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
 * element.
 */
class RuleOwner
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
	public static RuleOwner JiBX_UniqueID_newinstance_1_0(RuleOwner obj, UnmarshallingContext ctx) throws JiBXException {
		// An instance passed in is reused; a new one is made only when none is given.
		if (obj == null) 
			obj = new RuleOwner();
		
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
	public static RuleOwner JiBX_UniqueID_unmarshalAttr_1_0(RuleOwner obj, UnmarshallingContext ctx) throws JiBXException {
		
		// Each push must be matched by the popObject below, whatever the attribute test finds.
		ctx.pushTrackedObject(obj);
		// unmarshal nested object
		obj.uniqueId = !UniqueId.JiBX_UniqueID_attrTest_2_0(ctx) ? null :
				UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(UniqueId.JiBX_UniqueID_newinstance_2_0(obj.uniqueId, ctx), ctx);
		
		// uniqueId is null when the UniqueId attribute test fails, or holds the read value,
		// reusing an existing instance.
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
		// The unmarshaller is looked up by JiBX_getName, which must match the binding's mapping
		// name.
		ctx.getUnmarshaller(JiBX_getName()).unmarshal(this, ctx);
	}
	
	/**
	 * Get JiBX mapping name.
	 * 
	 * @return mapping name
	 */
	public String JiBX_getName() {
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.RuleOwner";
	}

	
	// **************************
	// * Marshalling Code *
	// **************************
	public static void JiBX_UniqueID_marshalAttr_1_0(RuleOwner obj,
			MarshallingContext ctx) throws JiBXException {

		// Balances the popObject below.
		ctx.pushObject(obj);

		// marshal nested attributes
		if (obj.uniqueId != null) {
			// A null uniqueId writes no attributes.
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
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.RuleOwner";
	}
}
