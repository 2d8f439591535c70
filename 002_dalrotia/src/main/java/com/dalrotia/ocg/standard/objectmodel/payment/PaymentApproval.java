/*
 * Records the outcome of one payment approval: its kind (main or credit card), status text,
 * payment reference, approval code, the 3-D Secure values ECI, XID and CAVV, and a checksum. Only
 * the constructors set the kind, since no setter changes it. Derived checks read the status and
 * the 3-D Secure fields.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PaymentApproval implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum PaymentApprovalType {
        /**
         * toString returns the label passed in, which matches each constant's name.
         */
        Main("Main"), CreditCard("CreditCard");

        String type;

        private PaymentApprovalType(String productType) {
            this.type = productType;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    private PaymentApprovalType type;

    private String status;

    private String paymentReference;

    private String approvalCode;

    private String eci;

    private String xid;

    private String cavv;

    private String checksum;

	/**
	 * The default kind is Main; every other field starts as null.
	 */
	public PaymentApproval() {
		this.type = PaymentApprovalType.Main;
	}
	
    /**
     * The approval code and the 3-D Secure fields stay null until their setters run. Passing a
     * null type makes isMainType and isCreditCardType throw NullPointerException.
     */
    public PaymentApproval(String status, String paymentReference, String checksum, PaymentApprovalType type) {
    	this.type = type;
        this.status = status;
        this.paymentReference = paymentReference;
        this.checksum = checksum;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentReference() {
        return this.paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getApprovalCode() {
        return this.approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getECI() {
        return this.eci;
    }

    public void setECI(String eci) {
        this.eci = eci;
    }

    public String getXID() {
        return this.xid;
    }

    public void setXID(String xid) {
        this.xid = xid;
    }

    public String getCAVV() {
        return this.cavv;
    }

    public void setCAVV(String cavv) {
        this.cavv = cavv;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public PaymentApprovalType getType() {
    	return type;
    }

    public boolean isMainType() {
    	return (type.equals(PaymentApprovalType.Main));
    }
    
    public boolean isCreditCardType() {
    	return (type.equals(PaymentApprovalType.CreditCard));
    }

    /**
     * Compares against the literal without regard to case, so "ok" and "OK" pass, while null, "KO"
     * or any other text gives false.
     */
    public boolean isStatusOK() {
    	return ("OK".equalsIgnoreCase(status));
    }

    /**
     * This is the plain negation, so a null or unknown status such as "PENDING" counts as KO.
     */
    public boolean isStatusKO() {
        return !isStatusOK();
    }

    /**
     * True when at least one of ECI, XID or CAVV is non-null and non-empty. StringUtils.isEmpty
     * does not trim, so a value of " " counts as present.
     */
    public boolean is3DSDataAvailable() {
    	return (!StringUtils.isEmpty(eci)) ||
    							   (!StringUtils.isEmpty(xid)) ||
    							   (!StringUtils.isEmpty(cavv));
    }

    /**
     * Prints one field per line in square brackets, with nulls shown as null.
     */
    @Override
    public String toString() {
    	return "type = ["     + type + "]\n" +
    					"status = ["  + status + "]\n" +
    					"paymentReference = ["  + paymentReference + "]\n" +
    					"approvalCode = ["   + approvalCode  + "]\n" +
    					"eci = ["   + eci  + "]\n" +
    					"xid = ["   + xid  + "]\n" +
    					"cavv = ["  + cavv  + "]\n" +
    					"checksum = ["  + checksum  + "]";
    }

}
