package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Three optional attributes of a rate qualifier preference, kept as raw strings with no
 * validation.
 */
class RateQualifierPref
	implements IUnmarshallable, IMarshallable
{
	String rateQualifier;
	String rateCategory;
	String promotionalCode;
	/**
	 * Binding factory class names, each entry bracketed by '|', including a leading and a trailing
	 * one.
	 */
	public static final String JiBX_bindingList = 
		"|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CarRuleFactory" +
		"|com.dalrotia.jcp.standard.business.ruleservice.command.binding" +
			".JiBX_RateQualifierPrefFactory" +
		"|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory" +   
        "|"	
        ;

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
	public static RateQualifierPref JiBX_CarRule_newinstance_1_0(
		RateQualifierPref obj, UnmarshallingContext ctx) throws JiBXException {
			
		// An instance passed in is reused; a new one is made only when none is given.
		if (obj == null) 
			obj = new RateQualifierPref();
		
		return obj;
	}

	/**
	 * Unmarshal attribute information for object.
	 * 
	 * @param obj
	 *            instance to be unmarshalled into
	 * @param ctx
	 *            unmarshalling context
	 * @return instance that was unmarshalled
	 * @throws JiBXException
	 */
	public static RateQualifierPref JiBX_CarRule_unmarshalAttr_1_0(RateQualifierPref obj, UnmarshallingContext ctx) throws JiBXException {

		// With a null default, an absent attribute leaves its field null rather than failing.
		ctx.pushTrackedObject(obj);
		// unmarshal attributes
		obj.rateQualifier = ctx.attributeText(null, "RateQualifier", null);
		
		obj.rateCategory = ctx.attributeText(null, "RateCategory", null);
		
		// The XML attribute is named PromotionCode, unlike the field name; marshalling uses the
		// same name.
		obj.promotionalCode = ctx.attributeText(null, "PromotionCode", null);
		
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
		ctx.getUnmarshaller(JiBX_getName()).unmarshal(this, ctx);
	}
	
	/**
	 * Get JiBX mapping name.
	 * 
	 * @return mapping name
	 */
	public String JiBX_getName() {
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.RateQualifierPref";
	}

	
	// **************************
	// * Marshalling Code   *
	// **************************

	public static void JiBX_RateQualifierPref_marshalAttr_1_0(
			RateQualifierPref obj, MarshallingContext ctx)
			throws JiBXException {

		// Null fields are skipped, so an attribute absent on input stays absent on output.
		ctx.pushObject(obj);

		// marshal attributes
		if (obj.rateQualifier != null)
			ctx.attribute(0, "RateQualifier", obj.rateQualifier);
		if (obj.rateCategory != null)
			ctx.attribute(0, "RateCategory", obj.rateCategory);
		if (obj.promotionalCode != null)
			ctx.attribute(0, "PromotionCode", obj.promotionalCode);

		// Balances the pushObject above.
		ctx.popObject();
	}
	
    /**
     * Marshal XML data to stream.
     * 
     * @param ctx marshalling context
     * @throws JiBXException
     */
    @Override
    public void marshal(IMarshallingContext ctx)
        throws JiBXException {
        // The marshaller is found by JiBX_getName, so that string must match the binding's mapping
        // name.
        ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
    }

	public String JiBX_className() {
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.RateQualifierPref";
	}
}
