/*
 * Extracts the TST reference type and ID sequence number from a reply's TST information, given as
 * a map or as a list whose first map is used. Both values are resolved once in the constructor and
 * stay null when the input is null or a value is missing or empty.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TstInformation {
    
    private TstReferenceType m_tstReferenceType = null;
    private String m_tstReferenceIdSequenceNumber = null;
    
    
    public TstInformation(Object tstInformation) {
        if (tstInformation != null) {
            DataMap tstInfoDM=null;
            if(tstInformation instanceof DataList){
                tstInfoDM= ((DataList) tstInformation).getFirstDataMap();
            }else{
                tstInfoDM= (DataMap) tstInformation;
            }
            // A type string that is not exactly a constant name makes valueOf throw
            // IllegalArgumentException; "TST" gives TST, but "tst" throws.
            DataMap tstReferenceDM = tstInfoDM.getDataMap(Tags.TST_REFERENCE);
            String type = tstReferenceDM.getString(Tags.REFERENCE_TYPE);
            if (type != null && !type.isEmpty()) {
                m_tstReferenceType = Enum.valueOf(TstReferenceType.class, type);
            }
            // An empty sequence number is treated like a missing one, so the getter returns null,
            // never "".
            DataMap iDDescDM = tstReferenceDM.getDataMap(Tags.ID_DESCRIPTION);
            if(iDDescDM != null) {
                String id = iDDescDM.getString(Tags.ID_SEQUENCE_NUMBER);
                if(id != null && !id.isEmpty()) {
                    m_tstReferenceIdSequenceNumber = iDDescDM.getString(Tags.ID_SEQUENCE_NUMBER);
                }
            }
        }
    }
    
    public TstReferenceType getTstReferenceType() {
        return m_tstReferenceType;
    }
    
    public String getTstReferenceIdSequenceNumber() {
        return m_tstReferenceIdSequenceNumber;
    }
    
    /**
     * Each constant's type string equals its name, so getType returns the same text that valueOf
     * accepted.
     */
    public enum TstReferenceType {    
        MCO("MCO"),
        TSM("TSM"),
        TST("TST");
        private String type;
        TstReferenceType(String type) {
            this.type = type;
        }
        public String getType() {
            return this.type;
        }
    }
}
