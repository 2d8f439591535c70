// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.TRAVELLERINFORMATION, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of TRAVELLERINFORMATION. */
public interface TRAVELLERINFORMATION {
    /** Returns TRAVELLERID. */
    java.math.BigInteger getTRAVELLERID();

    /** Sets TRAVELLERID. */
    void setTRAVELLERID(java.math.BigInteger value);

    /** Returns TRAVELLERTYPE. */
    TRAVELLERTYPETYPE getTRAVELLERTYPE();

    /** Sets TRAVELLERTYPE. */
    void setTRAVELLERTYPE(TRAVELLERTYPETYPE value);

    /** Returns IDENTITYINFORMATION. */
    IDENTITYINFORMATIONTYPE getIDENTITYINFORMATION();

    /** Sets IDENTITYINFORMATION. */
    void setIDENTITYINFORMATION(IDENTITYINFORMATIONTYPE value);

    /** Returns ADDITIONALINFORMATION. */
    ADDITIONALINFORMATIONType getADDITIONALINFORMATION();

    /** Sets ADDITIONALINFORMATION. */
    void setADDITIONALINFORMATION(ADDITIONALINFORMATIONType value);

    /** Returns the live list of LISTPREFERENCES. */
    java.util.List getLISTPREFERENCES();

    /** Returns the live list of LISTPAYMENTINFORMATION. */
    java.util.List getLISTPAYMENTINFORMATION();

    /** Returns the live list of LISTDELIVERYINFORMATION. */
    java.util.List getLISTDELIVERYINFORMATION();

    /** Returns the live list of LISTADDRESSINFORMATION. */
    java.util.List getLISTADDRESSINFORMATION();

    /** Returns the live list of LISTCREDITCARDINFORMATION. */
    java.util.List getLISTCREDITCARDINFORMATION();
}
