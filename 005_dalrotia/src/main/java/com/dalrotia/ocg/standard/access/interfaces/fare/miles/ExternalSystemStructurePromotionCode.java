/*
 * Carries a promotion code with its name and the segment id it applies to, and converts between it
 * and the generated StructurePromotionCode in both directions. The static helpers apply the
 * per-object conversions to whole arrays: toStructurePromotionCodes builds request objects, and
 * fromStructurePromotionCodes handles response objects. fromStructurePromotionCodes creates each
 * entry with the protected constructor and fills it through fromVerbHandlerObject.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode;

/**
 * External system StructurePromotionCode class.
 * Consumers of this class should take a look at com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode.
 */
public class ExternalSystemStructurePromotionCode extends MilesExternalSystemEntity {

	private static final long serialVersionUID = -5269170438301220654L;
	
	private String m_SegmentID;
    private String m_Code;
    private String m_Name;

    /**
     * Empty instance with all three fields null, filled afterwards by fromVerbHandlerObject.
     */
    protected ExternalSystemStructurePromotionCode()
    {
    }

    public ExternalSystemStructurePromotionCode(String code, String name, String segmentID)
    {
    	this();
    	m_Code = code;
    	m_Name = name;
    	m_SegmentID = segmentID;
    }
    
    @Override
    protected void fromVerbHandlerObject(Object object) {
    	// The cast throws ClassCastException if the object is not a StructurePromotionCode.
    	StructurePromotionCode spc = (StructurePromotionCode) object;
    	setSegmentID(spc.getSegmentID());
    	setCode(spc.getCode());
    	setName(spc.getName());
    }

    @Override
    protected Object toVerbHandlerObject() {
    	StructurePromotionCode pc = new StructurePromotionCode();
    	pc.setCode(getCode());
    	pc.setName(getName());
    	pc.setSegmentID(getSegmentID());
        return pc;
    }

    /**
     * Requires a non-null array with non-null elements, since it reads pcDetails.length and calls
     * each element; an empty array gives an empty result.
     */
    public static StructurePromotionCode[] toStructurePromotionCodes(ExternalSystemStructurePromotionCode[] pcDetails) {
        StructurePromotionCode[] pcs = new StructurePromotionCode[pcDetails.length];
        for (int i=0; i<pcs.length; i++) {
            pcs[i] = (StructurePromotionCode)pcDetails[i].toVerbHandlerObject();
        }
        return pcs;
    }

    public static ExternalSystemStructurePromotionCode[] fromStructurePromotionCodes(StructurePromotionCode[] pcDetails) {
    	// A null input gives null rather than an empty array, so callers must null-check the
    	// result, as ExternalSystemTotalMilesInfo.toVerbHandlerObject does before converting back.
    	if (pcDetails != null) {
    		ExternalSystemStructurePromotionCode[] ocpcs = new ExternalSystemStructurePromotionCode[pcDetails.length];
	        for (int i=0; i<ocpcs.length; i++) {
	        	ocpcs[i] = new ExternalSystemStructurePromotionCode();
	        	ocpcs[i].fromVerbHandlerObject(pcDetails[i]);
	        }
	        return ocpcs;
    	} else {
    		return null;
    	}
    }
    
	public String getCode() {
		return m_Code;
	}

	public void setCode(String code) {
		m_Code = code;
	}

	public String getName() {
		return m_Name;
	}

	public void setName(String name) {
		m_Name = name;
	}

	/**
	 * False for both null and the empty string; for example "" gives false and "S1" gives true.
	 */
	public boolean hasSegmentID() {
		return (m_SegmentID != null && m_SegmentID.length() > 0);
	}
	
	public String getSegmentID() {
		return m_SegmentID;
	}

	public void setSegmentID(String segmentID) {
		m_SegmentID = segmentID;
	}
}
