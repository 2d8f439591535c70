// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ObjectFactory, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

import javax.xml.bind.JAXBException;

/** Creates the content objects of this package. */
public class ObjectFactory {

    /** Creates an empty ConsolidatorBookRequest. */
    public ConsolidatorBookRequest createConsolidatorBookRequest() throws JAXBException {
        // Returns a bare bean. The generated factory extends the JAXB runtime's context class and
        // also offers newInstance(Class), getProperty and setProperty, but this stub is a plain
        // class with only these create methods.
        return new jaxb.jres.ConsolidatorBookRequest.impl.ConsolidatorBookRequestImpl();
    }

    /** Creates an empty AnyType. */
    public AnyType createAnyType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.AnyTypeImpl();
    }

    /** Creates an empty TRAVELLERINFORMATION. */
    public TRAVELLERINFORMATION createTRAVELLERINFORMATION() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.TRAVELLERINFORMATIONImpl();
    }

    /** Creates an empty TRAVELLERTYPETYPE. */
    public TRAVELLERTYPETYPE createTRAVELLERTYPETYPE() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.TRAVELLERTYPETYPEImpl();
    }

    /** Creates an empty DATETYPEPROFILE. */
    public DATETYPEPROFILE createDATETYPEPROFILE() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.DATETYPEPROFILEImpl();
    }

    /** Creates an empty IDENTITYINFORMATION. */
    public IDENTITYINFORMATIONTYPE createIDENTITYINFORMATION() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.IDENTITYINFORMATIONTYPEImpl();
    }

    /** Creates an empty IDENTITYINFORMATIONTYPE.TITLEType. */
    public IDENTITYINFORMATIONTYPE.TITLEType createIDENTITYINFORMATIONTYPETITLEType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.IDENTITYINFORMATIONTYPEImpl.TITLETypeImpl();
    }

    /** Creates an empty IDENTITYINFORMATIONTYPE.PASSPORTINFORMATIONType. */
    public IDENTITYINFORMATIONTYPE.PASSPORTINFORMATIONType createIDENTITYINFORMATIONTYPEPASSPORTINFORMATIONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.IDENTITYINFORMATIONTYPEImpl.PASSPORTINFORMATIONTypeImpl();
    }

    /** Creates an empty LISTPREFERENCESType.AIRPREFERENCESType. */
    public LISTPREFERENCESType.AIRPREFERENCESType createLISTPREFERENCESTypeAIRPREFERENCESType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPREFERENCESTypeImpl.AIRPREFERENCESTypeImpl();
    }

    /** Creates an empty LISTPREFERENCESType.AIRPREFERENCESType.SEATLOCATIONType. */
    public LISTPREFERENCESType.AIRPREFERENCESType.SEATLOCATIONType createLISTPREFERENCESTypeAIRPREFERENCESTypeSEATLOCATIONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPREFERENCESTypeImpl.AIRPREFERENCESTypeImpl.SEATLOCATIONTypeImpl();
    }

    /** Creates an empty LISTPREFERENCESType.AIRPREFERENCESType.MEALType. */
    public LISTPREFERENCESType.AIRPREFERENCESType.MEALType createLISTPREFERENCESTypeAIRPREFERENCESTypeMEALType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPREFERENCESTypeImpl.AIRPREFERENCESTypeImpl.MEALTypeImpl();
    }

    /** Creates an empty ADDITIONALINFORMATIONType. */
    public ADDITIONALINFORMATIONType createADDITIONALINFORMATIONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ADDITIONALINFORMATIONTypeImpl();
    }

    /** Creates an empty ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType. */
    public ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType createADDITIONALINFORMATIONTypeTOBEASSISTEDPERSONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ADDITIONALINFORMATIONTypeImpl.TOBEASSISTEDPERSONTypeImpl();
    }

    /** Creates an empty ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType.TYPEOFASSISTEDPERSONType. */
    public ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType.TYPEOFASSISTEDPERSONType createADDITIONALINFORMATIONTypeTOBEASSISTEDPERSONTypeTYPEOFASSISTEDPERSONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ADDITIONALINFORMATIONTypeImpl.TOBEASSISTEDPERSONTypeImpl.TYPEOFASSISTEDPERSONTypeImpl();
    }

    /** Creates an empty LISTPAYMENTINFORMATION. */
    public LISTPAYMENTINFORMATION createLISTPAYMENTINFORMATION() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPAYMENTINFORMATIONImpl();
    }

    /** Creates an empty LISTPAYMENTINFORMATIONType.PAYMENTTYPEType. */
    public LISTPAYMENTINFORMATIONType.PAYMENTTYPEType createLISTPAYMENTINFORMATIONTypePAYMENTTYPEType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPAYMENTINFORMATIONTypeImpl.PAYMENTTYPETypeImpl();
    }

    /** Creates an empty LISTPAYMENTINFORMATIONType.EXTERNALINFORMATIONType. */
    public LISTPAYMENTINFORMATIONType.EXTERNALINFORMATIONType createLISTPAYMENTINFORMATIONTypeEXTERNALINFORMATIONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTPAYMENTINFORMATIONTypeImpl.EXTERNALINFORMATIONTypeImpl();
    }

    /** Creates an empty LISTDELIVERYINFORMATION. */
    public LISTDELIVERYINFORMATION createLISTDELIVERYINFORMATION() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTDELIVERYINFORMATIONImpl();
    }

    /** Creates an empty LISTDELIVERYINFORMATIONType.DELIVERYTYPEType. */
    public LISTDELIVERYINFORMATIONType.DELIVERYTYPEType createLISTDELIVERYINFORMATIONTypeDELIVERYTYPEType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTDELIVERYINFORMATIONTypeImpl.DELIVERYTYPETypeImpl();
    }

    /** Creates an empty LISTADDRESSINFORMATION. */
    public LISTADDRESSINFORMATION createLISTADDRESSINFORMATION() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTADDRESSINFORMATIONImpl();
    }

    /** Creates an empty LISTCREDITCARDINFORMATIONType. */
    public LISTCREDITCARDINFORMATIONType createLISTCREDITCARDINFORMATIONType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTCREDITCARDINFORMATIONTypeImpl();
    }

    /** Creates an empty LISTCREDITCARDINFORMATIONType.COMPANYType. */
    public LISTCREDITCARDINFORMATIONType.COMPANYType createLISTCREDITCARDINFORMATIONTypeCOMPANYType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.LISTCREDITCARDINFORMATIONTypeImpl.COMPANYTypeImpl();
    }

    /** Creates an empty ITINERARY. */
    public ITINERARY createITINERARY() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ITINERARYImpl();
    }

    /** Creates an empty ITINERARY.LISTSEGMENTType. */
    public ITINERARY.LISTSEGMENTType createITINERARYLISTSEGMENTType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ITINERARYImpl.LISTSEGMENTTypeImpl();
    }

    /** Creates an empty ITINERARY.LISTSEGMENTType.LISTCABINType. */
    public ITINERARY.LISTSEGMENTType.LISTCABINType createITINERARYLISTSEGMENTTypeLISTCABINType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ITINERARYImpl.LISTSEGMENTTypeImpl.LISTCABINTypeImpl();
    }

    /** Creates an empty ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType. */
    public ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType createITINERARYLISTSEGMENTTypeLISTCABINTypeLISTRBDType() throws JAXBException {
        return new jaxb.jres.ConsolidatorBookRequest.impl.ITINERARYImpl.LISTSEGMENTTypeImpl.LISTCABINTypeImpl.LISTRBDTypeImpl();
    }
}
