// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.DICTIONARYType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of DICTIONARYType. */
public class DICTIONARYTypeImpl implements DICTIONARYType {
    /**
     * Lists here are plain ArrayLists built eagerly with the object, while the JAXB 1.0 reference
     * implementation wraps each in its own list class made on first get; callers see a live,
     * modifiable list either way.
     */
    private final java.util.List m_LISTCARRIER = new java.util.ArrayList();

    public java.util.List getLISTCARRIER() {
        return m_LISTCARRIER;
    }

    private final java.util.List m_LISTFAREPARAMETER = new java.util.ArrayList();

    public java.util.List getLISTFAREPARAMETER() {
        return m_LISTFAREPARAMETER;
    }

    private final java.util.List m_LISTCABIN = new java.util.ArrayList();

    public java.util.List getLISTCABIN() {
        return m_LISTCABIN;
    }

    private final java.util.List m_LISTRATETYPE = new java.util.ArrayList();

    public java.util.List getLISTRATETYPE() {
        return m_LISTRATETYPE;
    }

    private final java.util.List m_LISTEQUIPMENT = new java.util.ArrayList();

    public java.util.List getLISTEQUIPMENT() {
        return m_LISTEQUIPMENT;
    }

    private final java.util.List m_LISTPROVIDER = new java.util.ArrayList();

    public java.util.List getLISTPROVIDER() {
        return m_LISTPROVIDER;
    }

    private final java.util.List m_LISTSUPPLIER = new java.util.ArrayList();

    public java.util.List getLISTSUPPLIER() {
        return m_LISTSUPPLIER;
    }

    private final java.util.List m_LISTLOCATION = new java.util.ArrayList();

    public java.util.List getLISTLOCATION() {
        return m_LISTLOCATION;
    }

    private final java.util.List m_LISTCORPORATENUMBER = new java.util.ArrayList();

    public java.util.List getLISTCORPORATENUMBER() {
        return m_LISTCORPORATENUMBER;
    }

    private final java.util.List m_LISTCURRENCY = new java.util.ArrayList();

    public java.util.List getLISTCURRENCY() {
        return m_LISTCURRENCY;
    }

    private final java.util.List m_LISTTRAVELLERTYPE = new java.util.ArrayList();

    public java.util.List getLISTTRAVELLERTYPE() {
        return m_LISTTRAVELLERTYPE;
    }

    private final java.util.List m_LISTFEETYPE = new java.util.ArrayList();

    public java.util.List getLISTFEETYPE() {
        return m_LISTFEETYPE;
    }

    private final java.util.List m_LISTBOUND = new java.util.ArrayList();

    public java.util.List getLISTBOUND() {
        return m_LISTBOUND;
    }

    /** Data of DICTIONARYType.LISTBOUNDType. */
    public static class LISTBOUNDTypeImpl implements DICTIONARYType.LISTBOUNDType {
        private final java.util.List m_LISTELEMENT = new java.util.ArrayList();

        public java.util.List getLISTELEMENT() {
            return m_LISTELEMENT;
        }
    }
}
