/*
 * Mutable holder for one prorated segment. It holds the route, validating carrier, an integer
 * prorate factor, the prorated amount with its type and currency, and the base amount with its
 * type, currency and application type. Amounts stay as strings, so no arithmetic or formatting
 * happens here. Every setter stores its value without checks, so any field may be null.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

public class ProratedAmountSegmentOutput {
    private static final long serialVersionUID = 2L;
    
    /**
    * Origin City
    */
    private String origin;
    
    /**
     * Destination City
     */
    private String destination;

    /**
     * Carrier Code
     */
    private String validatingCarrier;

    /**
    * Proration Factor
    */    
    private Integer prorateFactor;

    /**
     * Proration Amount Type Qualifier
     */
    private String proratedAmountTypeQualifier;

    /**
     * Prorated Amount Amount
     */
    private String proratedAmountAmount;

    /**
     * Prorated Amount Currency
     */
    private String proratedAmountCurrency;
    
    /**
     * Base Amount Type
     */
    private String baseAmountType;
    
    /**
     * Base Amount Currency
     */
    private String baseAmountCurrency;
    
    /**
     * Base Amount Amount
     */
    private String baseAmount;

    /**
     * Base Amount Application Type
     */
	private String baseAmountApplicationType;

    

    /**
	 * @return the baseAmountType
	 */
	public final String getBaseAmountType() {
		// These accessors are declared final, as are the other base amount pairs and the
		// application type pair, so subclasses cannot override them. The
		// origin-to-prorated-currency accessors have no final modifier and can be overridden.
		return baseAmountType;
	}

	/**
	 * @param baseAmountType the baseAmountType to set
	 */
	public final void setBaseAmountType(String baseAmountType) {
		this.baseAmountType = baseAmountType;
	}

	/**
	 * @return the baseAmountCurrency
	 */
	public final String getBaseAmountCurrency() {
		return baseAmountCurrency;
	}

	/**
	 * @param baseAmountCurrency the baseAmountCurrency to set
	 */
	public final void setBaseAmountCurrency(String baseAmountCurrency) {
		this.baseAmountCurrency = baseAmountCurrency;
	}

	/**
	 * @return the baseAmount
	 */
	public final String getBaseAmount() {
		// The base amount is held as text, while its currency and type are set through separate
		// setters, so one entry needs three calls.
		return baseAmount;
	}

	/**
	 * @param baseAmount the baseAmount to set
	 */
	public final void setBaseAmount(String baseAmount) {
		this.baseAmount = baseAmount;
	}

	/**
	 * Origin and destination are stored as given, and nothing here checks that they differ or form
	 * a known pair.
	 */
	public String getOrigin() {
        return origin;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
    }

    public String getValidatingCarrier() {
        return validatingCarrier;
    }

    public void setValidatingCarrier(final String validatingCarrier) {
        this.validatingCarrier = validatingCarrier;
    }

    public String getProratedAmountTypeQualifier() {
        return proratedAmountTypeQualifier;
    }
    
    /**
     * This is the only numeric field. As an Integer it stays null until set, so a caller that
     * unboxes it must check for null first.
     */
    public Integer getProrateFactor() {
        return prorateFactor;
    }

    public void setProrateFactor(final Integer prorateFactor) {
        this.prorateFactor = prorateFactor;
    }

    public void setProratedAmountTypeQualifier(final String proratedAmountTypeQualifier) {
        this.proratedAmountTypeQualifier = proratedAmountTypeQualifier;
    }

    public String getProratedAmountAmount() {
        return proratedAmountAmount;
    }

    /**
     * The prorated amount is kept as text, so its digits and decimals stay exactly as supplied.
     */
    public void setProratedAmountAmount(final String proratedAmountAmount) {
        this.proratedAmountAmount = proratedAmountAmount;
    }

    public String getProratedAmountCurrency() {
        return proratedAmountCurrency;
    }

    public void setProratedAmountCurrency(final String proratedAmountCurrency) {
        this.proratedAmountCurrency = proratedAmountCurrency;
    }

	/**
	 * The whole-result responses expose this same value, and here it is kept for each segment.
	 */
	public final String getBaseAmountApplicationType() {
		return baseAmountApplicationType;
	}

	public final void setBaseAmountApplicationType(final String baseAmountApplicationType) {
		this.baseAmountApplicationType = baseAmountApplicationType;
	}
}
