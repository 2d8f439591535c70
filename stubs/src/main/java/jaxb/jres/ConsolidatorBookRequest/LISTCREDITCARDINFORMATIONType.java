// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTCREDITCARDINFORMATIONType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTCREDITCARDINFORMATIONType. */
public interface LISTCREDITCARDINFORMATIONType {
    /** Returns OWNERFIRSTNAME. */
    String getOWNERFIRSTNAME();

    /** Sets OWNERFIRSTNAME. */
    void setOWNERFIRSTNAME(String value);

    /** Returns OWNERNAME. */
    String getOWNERNAME();

    /** Sets OWNERNAME. */
    void setOWNERNAME(String value);

    /** Returns ADDRESSID. */
    String getADDRESSID();

    /** Sets ADDRESSID. */
    void setADDRESSID(String value);

    /** Returns CREDITCARDID. */
    String getCREDITCARDID();

    /** Sets CREDITCARDID. */
    void setCREDITCARDID(String value);

    /** Returns ACCOUNTNUMBER. */
    String getACCOUNTNUMBER();

    /** Sets ACCOUNTNUMBER. */
    void setACCOUNTNUMBER(String value);

    /** Returns EXPIRYDATE. */
    DATETYPEPROFILE getEXPIRYDATE();

    /** Sets EXPIRYDATE. */
    void setEXPIRYDATE(DATETYPEPROFILE value);

    /** Returns COMPANY. */
    COMPANYType getCOMPANY();

    /** Sets COMPANY. */
    void setCOMPANY(COMPANYType value);

    /** Content of COMPANYType. */
    public interface COMPANYType {
        /** Returns CODE. */
        String getCODE();

        /** Sets CODE. */
        void setCODE(String value);
    }
}
