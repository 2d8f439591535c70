package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Holds one penalty. Type comes from a required attribute, and the per-passenger amounts come from
 * the Adult, Child and Infant child elements. All values are kept as text.
 */
public class PatheoPenalty {
	private String m_type;
	private String m_adult;
	private String m_child;
	private String m_infant;

	public PatheoPenalty() {
		// default constructor is required for unmarshalling
	}

	public String getType() {
		return m_type;
	}

	public String getAdult() {
		return m_adult;
	}

	public String getChild() {
		return m_child;
	}

	public String getInfant() {
		return m_infant;
	}

	public void setType(String inputType) {
		this.m_type = inputType;
	}

	public void setAdult(String inputAdult) {
		this.m_adult = inputAdult;
	}

	public void setInfant(String inputInfant) {
		this.m_infant = inputInfant;
	}

	public void setChild(String inputChild) {
		this.m_child = inputChild;
	}

	// JiBX generated unmarshalling methods
	
	/** Static method to create class instance.
     @param obj factory object if present
     @param ctx unmarshalling context
     @return instance created
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when no instance is supplied.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty();
        }
        return obj;
    }

    /** Unmarshalling of XML attributes.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // This attribute is required; a penalty without Type fails the parse with a JiBXException.
        obj.m_type = ctx.attributeText((String)null, "Type");
        ctx.popObject();
        return obj;
    }

    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This push must stay paired with the popObject below.
        ctx.pushObject(obj);
        // All three elements are required and are read in order, so they must appear as Adult,
        // Child, Infant. A missing or reordered element makes the parse throw.
        obj.m_adult = ctx.parseElementText((String)null, "Adult");
        obj.m_child = ctx.parseElementText((String)null, "Child");
        obj.m_infant = ctx.parseElementText((String)null, "Infant");
        ctx.popObject();
        return obj;
    }
}
