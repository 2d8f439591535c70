package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Shipping option information.
 */
public class PatheoShippingOption {
	private String m_by;
	private String m_description;
	private String m_charge;
	private String m_optionNumber;

	// Empty constructor is required for unmarshalling
	public PatheoShippingOption() {
	}
	
	// getters
	public String getBy() {
		return m_by;
	}

	public String getDescription() {
		return m_description;
	}

	public String getCharge() {
		return m_charge;
	}

	public String getOptionNumber() {
		return m_optionNumber;
	}

	// setters
	public void setBy(String inputBy) {
		this.m_by = inputBy;
	}

	public void setDescription(String inputDescription) {
		this.m_description = inputDescription;
	}

	public void setCharge(String inputCharge) {
		this.m_charge = inputCharge;
	}

	public void setOptionNumber(String inputOptionNumber) {
		this.m_optionNumber = inputOptionNumber;
	}

	// JiBX generated unmarshalling methods
	
	/** Static method to create class instance.
     @param obj factory object if present
     @param ctx unmarshalling context
     @return instance created
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when no instance is passed in.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption();
        }
        return obj;
    }

    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // The object stays on the context stack while its child elements are read, and the
        // popObject below must always follow.
        ctx.pushTrackedObject(obj);
        // All four child elements are required and are read in sequence: By, Description, Charge,
        // OptionNumber. A missing element or a different order makes JiBX throw. Charge and
        // OptionNumber stay as strings, so no number parsing happens here.
        obj.m_by = ctx.parseElementText((String)null, "By");
        obj.m_description = ctx.parseElementText((String)null, "Description");
        obj.m_charge = ctx.parseElementText((String)null, "Charge");
        obj.m_optionNumber = ctx.parseElementText((String)null, "OptionNumber");
        ctx.popObject();
        return obj;
    }
}
