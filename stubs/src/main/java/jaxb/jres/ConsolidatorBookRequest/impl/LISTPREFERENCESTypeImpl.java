// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPREFERENCESType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTPREFERENCESType. */
public class LISTPREFERENCESTypeImpl implements LISTPREFERENCESType {

    /** Data of LISTPREFERENCESType.AIRPREFERENCESType. */
    public static class AIRPREFERENCESTypeImpl implements LISTPREFERENCESType.AIRPREFERENCESType {
        /**
         * The stub keeps the value in a plain field, without the runtime marshalling interfaces
         * that the generated class implements.
         */
        private SEATLOCATIONType m_SEATLOCATION;

        public SEATLOCATIONType getSEATLOCATION() {
            return m_SEATLOCATION;
        }

        public void setSEATLOCATION(SEATLOCATIONType value) {
            m_SEATLOCATION = value;
        }

        private MEALType m_MEAL;

        public MEALType getMEAL() {
            return m_MEAL;
        }

        public void setMEAL(MEALType value) {
            m_MEAL = value;
        }

        /** Data of LISTPREFERENCESType.AIRPREFERENCESType.SEATLOCATIONType. */
        public static class SEATLOCATIONTypeImpl implements LISTPREFERENCESType.AIRPREFERENCESType.SEATLOCATIONType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }

        /** Data of LISTPREFERENCESType.AIRPREFERENCESType.MEALType. */
        public static class MEALTypeImpl implements LISTPREFERENCESType.AIRPREFERENCESType.MEALType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }
    }
}
