package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds the Cabin and PreferLevel attributes. Equality and hash use both fields, and both treat
 * null safely.
 */
public class AirPreferences implements Serializable
{
    public static final String CABIN_ECONOMY = "Economy";
    public static final String CABIN_BUSINESS = "Business";
    public static final String CABIN_FIRST = "First";

    private String cabin;
    private String preferLevel;

    /**
     * Get the air travel cabin class
     *
     * @return
     *          The string found in Cabin attribute
     * <br/><br/>Possible values of the class are defined with the constants as follow,
     *          CABIN_ECONOMY, CABIN_BUSINESS, CABIN_FIRST
     */
    public String getCabin()
    {
        return cabin;
    }

    /**
     * Set the air travel cabin class in the form of a string
     * @param cabin
     *          The string value to be set into Cabin attribute
     */
    public void setCabin(String cabin)
    {
        this.cabin = cabin;
    }
    /**
     * Get the prefer level
     *
     * @return
     *           The string found in PreferLevel attribute
     */
    public String getPreferLevel()
    {
        return preferLevel;
    }
    /**
     * Set the prefer level in the form of a string into Prefer Level attribute
     * @param preferLevel
     *                  The string value to be set into Prefer Level attribute
     */
    public void setPreferLevel(String preferLevel)
    {
        this.preferLevel = preferLevel;
    }


	/**
	 *@see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Example: with both fields null this gives 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cabin == null) ? 0 : cabin.hashCode());
		result = prime * result
				+ ((preferLevel == null) ? 0 : preferLevel.hashCode());
		return result;
	}
	/**
	 *@see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Requires an exact class match, so a subclass instance is never equal to an
		// AirPreferences.
		if (getClass() != obj.getClass()) return false;
		final AirPreferences other = (AirPreferences) obj;
		if (cabin == null) {
			if (other.cabin != null) return false;
		} else if (!cabin.equals(other.cabin)) return false;
		if (preferLevel == null) {
			if (other.preferLevel != null) return false;
		} else if (!preferLevel.equals(other.preferLevel)) return false;
		return true;
	}

	public static AirPreferences JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0
			(AirPreferences inst, UnmarshallingContext ctx)
			throws JiBXException {
			if (inst == null) {
				inst = new AirPreferences();
			}
			return inst;
		}

	public static AirPreferences JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0
	  (AirPreferences obj, UnmarshallingContext ctx) throws JiBXException {
		// The tracked push must be matched by the pop below before returning, to keep the
		// context's object stack balanced.
		ctx.pushTrackedObject(obj);

	     // The 10a binding reads only Cabin, so preferLevel keeps whatever value the instance
	     // already had. A missing attribute yields the null default.
	     obj.cabin = ctx.attributeText(null, "Cabin", null);

	    ctx.popObject();
	    return obj;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0
	  (AirPreferences obj, MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

	    // A null cabin writes no attribute at all, not an empty one.
	    if (obj.cabin != null) {
			ctx.attribute(0,"Cabin",obj.cabin);
		}

		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_1_0
		(AirPreferences obj,MarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		MarshallingContext mcontext = ctx;
		ctx.pushObject(obj);
		// PreferLevel is written before Cabin, and each only when non-null. An instance with both
		// fields null produces no attributes.
		if(obj.preferLevel != null) mcontext = mcontext.attribute(0,
			"PreferLevel",obj.preferLevel);

		if(obj.cabin != null) mcontext = mcontext.attribute(0,
			"Cabin",obj.cabin);

		ctx.popObject();
	}

	
}
