/*
 * Describes a tax with read-only fields: a nested account detail that carries the country code,
 * plus the nature and exemption flags as strings.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The details of a tax: code, nature and exemption ("E").
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class DutyTaxFeeDetailsTypeU {
    /**
     * Null when absent, so check it before reading its country code.
     */
    private DutyTaxFeeAccountDetailTypeU tax;
    private String taxNature;
    private String taxExempt;

    /** @return the tax */
    public DutyTaxFeeAccountDetailTypeU getTax() { return tax; }

    /** @return the taxNature */
    public String getTaxNature() { return taxNature; }

    /** @return the taxExempt */
    public String getTaxExempt() { return taxExempt; }
}
