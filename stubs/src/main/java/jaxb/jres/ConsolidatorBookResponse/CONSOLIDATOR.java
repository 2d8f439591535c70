// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.CONSOLIDATOR, whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse;

/** Content of CONSOLIDATOR. */
public interface CONSOLIDATOR {
    /** Returns the live list of LISTPNR. */
    java.util.List getLISTPNR();

    /** Content of LISTPNRType. */
    public interface LISTPNRType {
        /** Returns GHOSTRECORDLOCATOR. */
        String getGHOSTRECORDLOCATOR();

        /** Sets GHOSTRECORDLOCATOR. */
        void setGHOSTRECORDLOCATOR(String value);

        /** Returns INTERNALPNRID. */
        String getINTERNALPNRID();

        /** Sets INTERNALPNRID. */
        void setINTERNALPNRID(String value);
    }
}
