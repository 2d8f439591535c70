// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ITINERARY (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of ITINERARY. */
public class ITINERARYImpl implements ITINERARY {
    /**
     * The stub uses a plain list field with no JAXB runtime hooks. The generated implementation
     * also implements the runtime's marshalling, unmarshalling and validation interfaces, which
     * are absent here.
     */
    private final java.util.List m_LISTSEGMENT = new java.util.ArrayList();

    public java.util.List getLISTSEGMENT() {
        return m_LISTSEGMENT;
    }

    /** Data of ITINERARY.LISTSEGMENTType. */
    public static class LISTSEGMENTTypeImpl implements ITINERARY.LISTSEGMENTType {
        private LOCATION m_BLOCATION;

        public LOCATION getBLOCATION() {
            return m_BLOCATION;
        }

        public void setBLOCATION(LOCATION value) {
            m_BLOCATION = value;
        }

        private LOCATION m_ELOCATION;

        public LOCATION getELOCATION() {
            return m_ELOCATION;
        }

        public void setELOCATION(LOCATION value) {
            m_ELOCATION = value;
        }

        private BDATEType m_BDATE;

        public BDATEType getBDATE() {
            return m_BDATE;
        }

        public void setBDATE(BDATEType value) {
            m_BDATE = value;
        }

        private EDATEType m_EDATE;

        public EDATEType getEDATE() {
            return m_EDATE;
        }

        public void setEDATE(EDATEType value) {
            m_EDATE = value;
        }

        private AIRLINEType m_AIRLINE;

        public AIRLINEType getAIRLINE() {
            return m_AIRLINE;
        }

        public void setAIRLINE(AIRLINEType value) {
            m_AIRLINE = value;
        }

        private OTHERAIRLINEType m_OTHERAIRLINE;

        public OTHERAIRLINEType getOTHERAIRLINE() {
            return m_OTHERAIRLINE;
        }

        public void setOTHERAIRLINE(OTHERAIRLINEType value) {
            m_OTHERAIRLINE = value;
        }

        private String m_FLIGHTNUMBER;

        public String getFLIGHTNUMBER() {
            return m_FLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String value) {
            m_FLIGHTNUMBER = value;
        }

        private EQUIPMENTType m_EQUIPMENT;

        public EQUIPMENTType getEQUIPMENT() {
            return m_EQUIPMENT;
        }

        public void setEQUIPMENT(EQUIPMENTType value) {
            m_EQUIPMENT = value;
        }

        private java.math.BigInteger m_NUMBEROFSTOPS;

        public java.math.BigInteger getNUMBEROFSTOPS() {
            return m_NUMBEROFSTOPS;
        }

        public void setNUMBEROFSTOPS(java.math.BigInteger value) {
            m_NUMBEROFSTOPS = value;
        }

        private final java.util.List m_LISTCABIN = new java.util.ArrayList();

        public java.util.List getLISTCABIN() {
            return m_LISTCABIN;
        }

        /** Data of ITINERARY.LISTSEGMENTType.BDATEType. */
        public static class BDATETypeImpl implements ITINERARY.LISTSEGMENTType.BDATEType {
            private java.util.Calendar m_Code;

            public java.util.Calendar getCode() {
                return m_Code;
            }

            public void setCode(java.util.Calendar value) {
                m_Code = value;
            }

            private String m_Value;

            public String getValue() {
                return m_Value;
            }

            public void setValue(String value) {
                m_Value = value;
            }
        }

        /** Data of ITINERARY.LISTSEGMENTType.EDATEType. */
        public static class EDATETypeImpl implements ITINERARY.LISTSEGMENTType.EDATEType {
            private java.util.Calendar m_Code;

            public java.util.Calendar getCode() {
                return m_Code;
            }

            public void setCode(java.util.Calendar value) {
                m_Code = value;
            }

            private String m_Value;

            public String getValue() {
                return m_Value;
            }

            public void setValue(String value) {
                m_Value = value;
            }
        }

        /** Data of ITINERARY.LISTSEGMENTType.AIRLINEType. */
        public static class AIRLINETypeImpl implements ITINERARY.LISTSEGMENTType.AIRLINEType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }

        /** Data of ITINERARY.LISTSEGMENTType.OTHERAIRLINEType. */
        public static class OTHERAIRLINETypeImpl implements ITINERARY.LISTSEGMENTType.OTHERAIRLINEType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }

        /** Data of ITINERARY.LISTSEGMENTType.EQUIPMENTType. */
        public static class EQUIPMENTTypeImpl implements ITINERARY.LISTSEGMENTType.EQUIPMENTType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }

        /** Data of ITINERARY.LISTSEGMENTType.LISTCABINType. */
        public static class LISTCABINTypeImpl implements ITINERARY.LISTSEGMENTType.LISTCABINType {
            private final java.util.List m_LISTRBD = new java.util.ArrayList();

            public java.util.List getLISTRBD() {
                return m_LISTRBD;
            }

            /** Data of ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType. */
            public static class LISTRBDTypeImpl implements ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType {
                private String m_RBD;

                public String getRBD() {
                    return m_RBD;
                }

                public void setRBD(String value) {
                    m_RBD = value;
                }

                private java.math.BigInteger m_STATUS;

                public java.math.BigInteger getSTATUS() {
                    return m_STATUS;
                }

                public void setSTATUS(java.math.BigInteger value) {
                    m_STATUS = value;
                }
            }
        }
    }
}
