// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATIONType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTDELIVERYINFORMATIONType. */
public interface LISTDELIVERYINFORMATIONType {
    /** Returns TYPE. */
    String getTYPE();

    /** Sets TYPE. */
    void setTYPE(String value);

    /** Returns DELIVERYTYPE. */
    DELIVERYTYPEType getDELIVERYTYPE();

    /** Sets DELIVERYTYPE. */
    void setDELIVERYTYPE(DELIVERYTYPEType value);

    /** Content of DELIVERYTYPEType. */
    public interface DELIVERYTYPEType {
        /** Returns CODE. */
        String getCODE();

        /** Sets CODE. */
        void setCODE(String value);
    }
}
