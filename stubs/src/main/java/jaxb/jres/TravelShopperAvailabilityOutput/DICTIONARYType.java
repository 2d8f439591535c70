// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.DICTIONARYType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of DICTIONARYType. */
public interface DICTIONARYType {
    /** Returns the live list of LISTCARRIER. */
    java.util.List getLISTCARRIER();

    /** Returns the live list of LISTFAREPARAMETER. */
    java.util.List getLISTFAREPARAMETER();

    /** Returns the live list of LISTCABIN. */
    java.util.List getLISTCABIN();

    /** Returns the live list of LISTRATETYPE. */
    java.util.List getLISTRATETYPE();

    /** Returns the live list of LISTEQUIPMENT. */
    java.util.List getLISTEQUIPMENT();

    /** Returns the live list of LISTPROVIDER. */
    java.util.List getLISTPROVIDER();

    /** Returns the live list of LISTSUPPLIER. */
    java.util.List getLISTSUPPLIER();

    /** Returns the live list of LISTLOCATION. */
    java.util.List getLISTLOCATION();

    /** Returns the live list of LISTCORPORATENUMBER. */
    java.util.List getLISTCORPORATENUMBER();

    /** Returns the live list of LISTCURRENCY. */
    java.util.List getLISTCURRENCY();

    /** Returns the live list of LISTTRAVELLERTYPE. */
    java.util.List getLISTTRAVELLERTYPE();

    /** Returns the live list of LISTFEETYPE. */
    java.util.List getLISTFEETYPE();

    /** Returns the live list of LISTBOUND. */
    java.util.List getLISTBOUND();

    /** Content of LISTBOUNDType. */
    public interface LISTBOUNDType {
        /** Returns the live list of LISTELEMENT. */
        java.util.List getLISTELEMENT();
    }
}
