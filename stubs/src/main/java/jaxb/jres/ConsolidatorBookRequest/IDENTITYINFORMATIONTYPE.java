// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.IDENTITYINFORMATIONTYPE, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of IDENTITYINFORMATIONTYPE. */
public interface IDENTITYINFORMATIONTYPE {
    /** Returns TITLE. */
    TITLEType getTITLE();

    /** Sets TITLE. */
    void setTITLE(TITLEType value);

    /** Returns FIRSTNAME. */
    String getFIRSTNAME();

    /** Sets FIRSTNAME. */
    void setFIRSTNAME(String value);

    /** Returns LASTNAME. */
    String getLASTNAME();

    /** Sets LASTNAME. */
    void setLASTNAME(String value);

    /** Returns DATEOFBIRTH. */
    DATETYPEPROFILE getDATEOFBIRTH();

    /** Sets DATEOFBIRTH. */
    void setDATEOFBIRTH(DATETYPEPROFILE value);

    /** Returns PASSPORTINFORMATION. */
    PASSPORTINFORMATIONType getPASSPORTINFORMATION();

    /** Sets PASSPORTINFORMATION. */
    void setPASSPORTINFORMATION(PASSPORTINFORMATIONType value);

    /** Content of TITLEType. */
    public interface TITLEType {
        /** Returns CODE. */
        String getCODE();

        /** Sets CODE. */
        void setCODE(String value);
    }

    /** Content of PASSPORTINFORMATIONType. */
    public interface PASSPORTINFORMATIONType {
        /** Returns PASSPORTNUMBER. */
        String getPASSPORTNUMBER();

        /** Sets PASSPORTNUMBER. */
        void setPASSPORTNUMBER(String value);
    }
}
