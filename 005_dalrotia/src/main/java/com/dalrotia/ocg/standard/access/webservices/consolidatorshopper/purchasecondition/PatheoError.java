package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition;

/**
 * Holds one error entry, filled differently by two bindings. The purchase-condition binding puts
 * the element text into m_value. The login binding puts the Code attribute into m_value and the
 * element text into m_message.
 */
public class PatheoError {
	private String m_type;

	private String m_value;

	private String m_message;

	public PatheoError() {
		// default constructor is required for unmarshalling
	}

	public String getType() {
		return m_type;
	}

	public String getValue() {
		return m_value;
	}

	public String getMessage() {
		return m_message;
	}

	public void setType(String inputType) {
		this.m_type = inputType;
	}

	public void setValue(String inputValue) {
		this.m_value = inputValue;
	}

	public void setMessage(String message) {
		this.m_message = message;
	}

	//  JiBX generated unmarshalling methods

	/** Static method to create class instance.
     @param obj factory object if present
     @param ctx unmarshalling context
     @return instance created
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

        // if object not already created then create it now
        if (obj == null) {
            // This runs only when the binding passes no instance; an object passed in is reused
            // and filled in place.
            obj = new com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError();
        }
        return obj;
    }

    /** Unmarshalling of XML attributes.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // No default is given, so a missing Type attribute makes JiBX throw a JiBXException rather
        // than leave m_type null.
        obj.m_type = ctx.attributeText((String)null, "Type");
        ctx.popObject();
        return obj;
    }

    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
    public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0
            (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError obj,
            org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Each push must be matched by the popObject below so the context stack stays in step with
        // the element being read.
        ctx.pushObject(obj);
        obj.m_value = ctx.parseContentText();
        ctx.popObject();
        return obj;
    }

    /** Unmarshalling of XML attributes.
    @param obj instance to be unmarshalled
    @param ctx unmarshalling context
    @return unmarshalled instance
	 */
	public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError JiBX_ConsolidatorShopperLoginResponse_binding_unmarshalAttr_1_0
	        (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError obj,
			        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	    ctx.pushTrackedObject(obj);
	    obj.m_type = ctx.attributeText((String)null, "Type");
	    // The null default makes Code optional. When it is absent, m_value is null.
	    obj.m_value = ctx.attributeText((String)null, "Code", null);
	    ctx.popObject();
	    return obj;
	}
	
    /** Unmarshalling of nested XML content.
     @param obj instance to be unmarshalled
     @param ctx unmarshalling context
     @return unmarshalled instance
     */
	public static com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError JiBX_ConsolidatorShopperLoginResponse_binding_unmarshal_1_0
	        (com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError obj,
	                org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	    ctx.pushObject(obj);
	    // In the login binding the element text goes to m_message, so the Code value already in
	    // m_value is kept.
	    obj.m_message = ctx.parseContentText();
	    ctx.popObject();
	    return obj;
	}
}
