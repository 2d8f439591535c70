package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Same shape as PatheoNote, but here Type is a required attribute.
 */
public class PatheoWarning {
	private String m_type;
	private String m_value;

	public PatheoWarning() {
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
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when the caller passes no instance.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning();
        }
        return obj;
    }

    /** Unmarshalling of XML attributes.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This push must stay paired with the popObject below so the context stack stays balanced.
        ctx.pushTrackedObject(obj);
        // No default value is given, so a warning element without Type fails the parse with a
        // JiBXException rather than yielding null.
        obj.m_type = ctx.attributeText((String)null, "Type");
        ctx.popObject();
        return obj;
    }

    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // The element's text content becomes the warning value, stored as a string.
        obj.m_value = ctx.parseContentText();
        ctx.popObject();
        return obj;
    }

}
