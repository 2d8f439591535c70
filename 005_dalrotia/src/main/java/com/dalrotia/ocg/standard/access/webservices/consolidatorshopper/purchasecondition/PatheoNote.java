package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Type comes from an attribute and the value from the element's text content.
 */
public class PatheoNote {
	private String m_type;
	private String m_value;

	public PatheoNote() {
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
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when no instance is passed in; an existing object is filled in place.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote();
        }
        return obj;
    }

    /** Unmarshalling of XML attributes.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // Here Type is optional: a missing attribute leaves m_type null instead of failing the
        // parse, unlike the Type reads in PatheoError, PatheoPenalty and PatheoWarning.
        obj.m_type = ctx.attributeText((String)null, "Type", null);
        ctx.popObject();
        return obj;
    }

    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This push must stay paired with the popObject below.
        ctx.pushObject(obj);
        // The whole text content of the note element goes into m_value.
        obj.m_value = ctx.parseContentText();
        ctx.popObject();
        return obj;
    }
}
