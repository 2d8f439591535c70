// Stand-in for the generated client class _tyListOfReferencePointers_RefPtr of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigInteger;

/**
 * _tyListOfReferencePointers_RefPtr of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _tyListOfReferencePointers_RefPtr implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String qlf;
    private BigInteger no;

    /** @return the qlf */
    public String getQlf() { return qlf; }
    /** @param qlf the qlf */
    public void setQlf(String qlf) { this.qlf = qlf; }

    /** @return the no */
    public BigInteger getNo() { return no; }
    /** @param no the no */
    public void setNo(BigInteger no) { this.no = no; }
}
