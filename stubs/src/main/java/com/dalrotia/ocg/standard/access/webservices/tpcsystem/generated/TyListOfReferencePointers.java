// Stand-in for the generated client class TyListOfReferencePointers of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyListOfReferencePointers of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyListOfReferencePointers implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _tyListOfReferencePointers_RefPtr[] refPtr;

    /** @return the refPtr */
    public _tyListOfReferencePointers_RefPtr[] getRefPtr() { return refPtr; }
    /** @param refPtr the refPtr */
    public void setRefPtr(_tyListOfReferencePointers_RefPtr[] refPtr) { this.refPtr = refPtr; }
}
