// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ADDITIONALINFORMATIONType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of ADDITIONALINFORMATIONType. */
public interface ADDITIONALINFORMATIONType {
    /** Returns TOBEASSISTEDPERSON. */
    TOBEASSISTEDPERSONType getTOBEASSISTEDPERSON();

    /** Sets TOBEASSISTEDPERSON. */
    void setTOBEASSISTEDPERSON(TOBEASSISTEDPERSONType value);

    /** Content of TOBEASSISTEDPERSONType. */
    public interface TOBEASSISTEDPERSONType {
        /** Returns TYPEOFASSISTEDPERSON. */
        TYPEOFASSISTEDPERSONType getTYPEOFASSISTEDPERSON();

        /** Sets TYPEOFASSISTEDPERSON. */
        void setTYPEOFASSISTEDPERSON(TYPEOFASSISTEDPERSONType value);

        /** Content of TYPEOFASSISTEDPERSONType. */
        public interface TYPEOFASSISTEDPERSONType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }
    }
}
