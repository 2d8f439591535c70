package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Unmarshalling here fills only m_type, from an attribute.
 */
public class PatheoPaymentOption {
	private String m_type;
	private String m_value;

	public PatheoPaymentOption() {
		// default constructor is required for unmarshalling
	}

	public String getType() {
		return m_type;
	}

	public String getValue() {
		return m_value;
	}

	public void setType(String inputType) {
		this.m_type = inputType;
	}

	public void setValue(String inputValue) {
		this.m_value = inputValue;
	}

// JiBX generated unmarshalling methods
	
	/** Static method to create class instance.
     @param obj factory object if present
     @param ctx unmarshalling context
     @return instance created
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when the caller passes null; a supplied instance is reused.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption();
        }
        return obj;
    }

    /** Unmarshalling of XML attributes.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // The attribute name is lowercase "type", unlike the "Type" read by the other Patheo
        // classes. XML attribute names are case sensitive, so "Type" would not match. The
        // attribute is required, and its absence raises a JiBXException.
        obj.m_type = ctx.attributeText((String)null, "type");
        ctx.popObject();
        return obj;
    }
}
