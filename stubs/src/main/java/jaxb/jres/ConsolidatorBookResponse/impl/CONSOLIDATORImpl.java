// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.CONSOLIDATOR (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse.impl;

import jaxb.jres.ConsolidatorBookResponse.*;

/** Data of CONSOLIDATOR. */
public class CONSOLIDATORImpl implements CONSOLIDATOR {
    private final java.util.List m_LISTPNR = new java.util.ArrayList();

    public java.util.List getLISTPNR() {
        return m_LISTPNR;
    }

    /** Data of CONSOLIDATOR.LISTPNRType. */
    public static class LISTPNRTypeImpl implements CONSOLIDATOR.LISTPNRType {
        private String m_GHOSTRECORDLOCATOR;

        public String getGHOSTRECORDLOCATOR() {
            return m_GHOSTRECORDLOCATOR;
        }

        public void setGHOSTRECORDLOCATOR(String value) {
            m_GHOSTRECORDLOCATOR = value;
        }

        private String m_INTERNALPNRID;

        public String getINTERNALPNRID() {
            return m_INTERNALPNRID;
        }

        public void setINTERNALPNRID(String value) {
            m_INTERNALPNRID = value;
        }
    }
}
