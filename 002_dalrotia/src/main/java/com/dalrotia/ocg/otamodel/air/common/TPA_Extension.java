package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.Arrays;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The Class TPA_Extension is the parent class of the TPA for all the calls.
 * 
 */
public class TPA_Extension implements Cloneable, com.dalrotia.ocg.otamodel.common.TPA_Extension  {


	/** The provider prefs. */
	private ProviderPref[] providerPrefs;
	private String traceID;

	/**
	 * The JiBX runtime reads this static field to find the binding factories for this class. It is
	 * a list of factory class names separated by '|', with a '|' at each end. If a listed factory
	 * class is renamed or moved, this string must change with it.
	 */
	public static final String JiBX_bindingList =
	     "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

	/**
	 * Sets the provider preferences.
	 * 
	 * @param provPrefs
	 *            the provider preferences.
	 */
	public void setProviderPrefs(final ProviderPref[] provPrefs) {
		this.providerPrefs = provPrefs;
	}

	/**
	 * Gets the provider preferences.
	 * 
	 * @return the provider preferences.
	 */
	public ProviderPref[] getProviderPrefs() {
		return this.providerPrefs;
	}

	/**
	 * Sets the trace id.
	 *
	 * @param traceID the TraceID value to set
	 */
	public void setTraceID(final String traceID) {
		this.traceID = traceID;
	}

	/**
	 * Gets the trace id.
	 *
	 * @return the TraceID value
	 */
	public String getTraceID() {
		return this.traceID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public TPA_Extension clone() {
		TPA_Extension result = null;
		try {
			// Object.clone copies fields by reference and keeps the runtime class. The clone
			// therefore shares the providerPrefs array, and a subclass instance clones as that
			// subclass.
			result = (TPA_Extension) super.clone();
		} catch (final CloneNotSupportedException e) {
			// this shouldn't happen, since we are Cloneable
		}
		return result;
	}

	 @Override
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        // Arrays.hashCode accepts null. A null array adds 0 while an empty array adds 1, and
	        // Arrays.equals likewise treats null and empty as different.
	        result = prime * result + Arrays.hashCode(this.providerPrefs);
	        result = prime * result + ((this.traceID == null) ? 0 : this.traceID.hashCode());
	        return result;
	    }

	 @Override
	    public boolean equals(final Object obj) {
	        if (this == obj) {
	            return true;
	        }
	        if (obj == null) {
	            return false;
	        }
	        // Uses getClass rather than instanceof, so a TPA_Extension never equals a subclass
	        // instance with the same fields. This keeps equals symmetric with the subclass
	        // override.
	        if (getClass() != obj.getClass()) {
	            return false;
	        }
	        final TPA_Extension other = (TPA_Extension) obj;
	        if (!Arrays.equals(this.providerPrefs, other.providerPrefs)) {
	            return false;
	        }
	        if (this.traceID == null) {
	            if (other.traceID != null) {
	                return false;
	            }
	        } else if (!this.traceID.equals(other.traceID)) {
	            return false;
	        }
	        return true;
	    }

		/**
		 * JiBX Automatic generated code.
		 * 
		 */

	    /* ===============================================================================
	     * Unmarshalling...
	     * ===============================================================================*/

	    /**
	     * JiBX generated method
	     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
	     * @param instance object to use for unmarshalling
	     * @param ictx unmarshalling context
	     * @return instance object
	     * @throws JiBXException
	     */
	    public static TPA_Extension JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TPA_Extension instance,
    	UnmarshallingContext ictx) throws JiBXException {
	    	
    		// Reuses a caller-supplied instance, so unmarshalling into an existing object
    		// overwrites its fields instead of building a new one.
    		if (instance == null) {
				instance = new TPA_Extension();
			}
	    	return instance;
	    }

	    /**
	     * JiBX generated method
	     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
	     * @param instance object to use for unmarshalling
	     * @param ictx unmarshalling context
	     * @return instance object
	     * @throws JiBXException
	     */
	    public static TPA_Extension JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
    	TPA_Extension instance, UnmarshallingContext ictx) throws JiBXException {
	    	
	        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	        
	        // The instance stays pushed for the whole parse. The popObject below must stay paired
	        // with this push.
	        ctx.pushTrackedObject(instance);
	        
        // Element order is fixed: ProviderPreferences is required and comes first.
        // parsePastStartTag throws JiBXException if the reader is at any other element.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderPreferences");
        instance.providerPrefs = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
        		JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_42(
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_41(instance.providerPrefs,
		(UnmarshallingContext)ctx)
		,
		(UnmarshallingContext)ctx)

        ;
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ProviderPreferences");
        
    
        // TraceID is optional. With a null default, a missing element leaves traceID null, which
        // matches marshal omitting it when null.
        instance.traceID = 
            (java.lang.String)ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "TraceID", null);
        
        ctx.popObject();
	    	return instance;
	    }

    /* ===============================================================================
     * Marshalling...
     * ===============================================================================*/

    /**
     * JiBX generated method
     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
     * @param instance object to use for marshalling
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
    	TPA_Extension instance, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(instance);
        
        // Declares namespace index 3 with an empty prefix on this element. That makes it the
        // default namespace for ProviderPreferences and everything written inside it.
        MarshallingContext ictx = ((MarshallingContext)((MarshallingContext)ctx.startTagNamespaces(
				3, "ProviderPreferences", new int[] { 3 }, new String[] { "" })
			.closeStartContent()));
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
					JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_50(
					instance.providerPrefs, ctx) ;
				// ProviderPreferences is always written, even when providerPrefs is null, because
				// the unmarshal side requires the element.
				ictx.endTag(3, "ProviderPreferences")
				
	    ;
        
        // Omitted when null, so reading the output back yields null again through the
        // parseElementText default.
        if (instance.traceID != null) {
            ctx.element(3, "TraceID", instance.traceID)
            ;
        }
        
        ctx.popObject();
		
    }

   
	    /**
	     * JiBX generated method
	     * Test using a JiBX context if an object of its type should be read.
	     * @param ictx unmarshalling context
	     * @return <code>true</code> if the object should be read, <code>false</code> otherwise
	     * @throws JiBXException
	     */
	    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(
	    	UnmarshallingContext ictx) throws JiBXException {
	        
	        // True when the reader is at either element this class can begin with.
	        return ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "ProviderPreferences") ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "TraceID") ;
	    	
	    }
	    
	    public static boolean JiBX_OTA_Common_test_1_0(
	    	UnmarshallingContext ictx) throws JiBXException {
	        
	        return ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt(null, "ProviderPreferences") ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt(null, "TraceID") ;
	    	
	    }
	 
	   
	    /**
	     * JiBX generated method
	     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
	     * @param instance object to use for unmarshalling
	     * @param ictx unmarshalling context
	     * @return instance object
	     * @throws JiBXException
	     */
	    public static TPA_Extension JiBX_OTA_Common_unmarshal_1_0(
    	TPA_Extension instance, UnmarshallingContext ictx) throws JiBXException {
	    	
	        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	        
	        ctx.pushTrackedObject(instance);
	        
        // Counterpart of the namespaced unmarshal: ProviderPreferences is required and read first,
        // then TraceID is optional, both matched with a null namespace URI.
        ctx.parsePastStartTag(null, "ProviderPreferences");
        instance.providerPrefs = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
        		JiBX_OTA_Common_unmarshal_1_187(
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_41(instance.providerPrefs,
		(UnmarshallingContext)ctx)
		,
		(UnmarshallingContext)ctx)

        ;
        ctx.parsePastCurrentEndTag(null, "ProviderPreferences");
        
    
        instance.traceID = 
            (java.lang.String)ctx.parseElementText(null, "TraceID", null);
        
        ctx.popObject();
	    	return instance;
	    }
	   
	    /* ===============================================================================
	     * Marshalling...
	     * ===============================================================================*/

	    public static void JiBX_OTA_Common_marshal_1_0(
	    	TPA_Extension instance, MarshallingContext ictx) throws JiBXException {
			ictx.pushObject(instance);
	        
	        // Index 0 with no namespace declaration writes the element unqualified. This mirrors
	        // the null-namespace reads in JiBX_OTA_Common_unmarshal_1_0.
	        MarshallingContext ctx = ictx.startTag(0, "ProviderPreferences");
	        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
						JiBX_OTA_Common_marshal_1_188(
						instance.providerPrefs, ictx) ;
					ctx.endTag(0, "ProviderPreferences")
	        ;
	        
	        if (instance.traceID != null) {
	            ictx.element(0, "TraceID", instance.traceID)
	            ;
	        }
	        
	        ictx.popObject();
			
	    }

	    
}
