// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATIONType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTPAYMENTINFORMATIONType. */
public interface LISTPAYMENTINFORMATIONType {
    /** Returns TYPE. */
    String getTYPE();

    /** Sets TYPE. */
    void setTYPE(String value);

    /** Returns PAYMENTTYPE. */
    PAYMENTTYPEType getPAYMENTTYPE();

    /** Sets PAYMENTTYPE. */
    void setPAYMENTTYPE(PAYMENTTYPEType value);

    /** Returns EXTERNALINFORMATION. */
    EXTERNALINFORMATIONType getEXTERNALINFORMATION();

    /** Sets EXTERNALINFORMATION. */
    void setEXTERNALINFORMATION(EXTERNALINFORMATIONType value);

    /** Returns ADDRESSID. */
    String getADDRESSID();

    /** Sets ADDRESSID. */
    void setADDRESSID(String value);

    /** Returns CREDITCARDID. */
    String getCREDITCARDID();

    /** Sets CREDITCARDID. */
    void setCREDITCARDID(String value);

    /** Content of PAYMENTTYPEType. */
    public interface PAYMENTTYPEType {
        /** Returns CODE. */
        String getCODE();

        /** Sets CODE. */
        void setCODE(String value);
    }

    /** Content of EXTERNALINFORMATIONType. */
    public interface EXTERNALINFORMATIONType {
        /** Returns DETAILS. */
        AnyType getDETAILS();

        /** Sets DETAILS. */
        void setDETAILS(AnyType value);

        /** Returns LABEL. */
        AnyType getLABEL();

        /** Sets LABEL. */
        void setLABEL(AnyType value);
    }
}
