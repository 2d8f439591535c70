// Stand-in for the generated client class TyProductIdentificationDetails of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyProductIdentificationDetails of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyProductIdentificationDetails implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String identification;
    private String classOfService;

    /** @return the identification */
    public String getIdentification() { return identification; }
    /** @param identification the identification */
    public void setIdentification(String identification) { this.identification = identification; }

    /** @return the classOfService */
    public String getClassOfService() { return classOfService; }
    /** @param classOfService the classOfService */
    public void setClassOfService(String classOfService) { this.classOfService = classOfService; }
}
