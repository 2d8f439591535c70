// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPREFERENCESType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTPREFERENCESType. */
public interface LISTPREFERENCESType {

    /** Content of AIRPREFERENCESType. */
    public interface AIRPREFERENCESType {
        /** Returns SEATLOCATION. */
        SEATLOCATIONType getSEATLOCATION();

        /** Sets SEATLOCATION. */
        void setSEATLOCATION(SEATLOCATIONType value);

        /** Returns MEAL. */
        MEALType getMEAL();

        /** Sets MEAL. */
        void setMEAL(MEALType value);

        /** Content of SEATLOCATIONType. */
        public interface SEATLOCATIONType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }

        /** Content of MEALType. */
        public interface MEALType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }
    }
}
