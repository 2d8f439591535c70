package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

/**
 * JiBX binding access class: marshals and unmarshals an AirTax as a Tax
 * element.
 */
public class JiBX_OTA_AirBookRQ10a_bindingAirTax_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
	// NOTE: package com.dalrotia.ocg.otamodel.common.contact in this line is hardcoded!
	private static final String FACTORY_NAME = "com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory";
	
    /*
     * Constructor for the class. 
     */
    public JiBX_OTA_AirBookRQ10a_bindingAirTax_access() {
        super();
    }

    /**
     * Only this exact class name matches; a subclass name returns false.
     */
    public final boolean isExtension(String atype) {
        return atype.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax");
    }

    /**
     * Only Tax in the OTA 2003/05 namespace matches; the same name in any other namespace does
     * not.
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // check current element against mapped name
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Tax");
    }

    /*
     * Unmarshal an element as an object.    
     */
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // create new object to unmarshal into
        if (obj == null) {
            obj = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, 
                (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        }
        org.jibx.runtime.impl.UnmarshallingContext ctx = 
            (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        
        // unmarshal attributes
        AirTax type = (AirTax)obj;
        // Attributes can only be read while positioned on the start tag, so this must run before
        // parsePastStartTag.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
        
        // The attribute reader returns the instance to keep, so its result replaces type.
        type = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( 
            type, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");

        // No child content is mapped; parsing resumes after the closing Tax tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Tax");
        
        // return the completed object
        return type;
    }

    /*
     * Marshals an object as an element.
     */
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
    	
    	// The index given to startTagNamespaces is read against the namespace table pushed here;
    	// popNamespaces below undoes the push.
    	ictx.pushNamespaces(FACTORY_NAME);
        // cast to specific kind of object
        org.jibx.runtime.impl.MarshallingContext ctx = 
            (org.jibx.runtime.impl.MarshallingContext)ictx;
        AirTax type = (AirTax)obj;
        
        // declare element start and add attributes
        ctx.startTagNamespaces(3, "Tax", new int[] { 3 }, new String[] 
            { "" } );
        // Attributes must be written before closeStartEmpty, which ends Tax as an empty element.
        AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(type, ctx);
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }


}
