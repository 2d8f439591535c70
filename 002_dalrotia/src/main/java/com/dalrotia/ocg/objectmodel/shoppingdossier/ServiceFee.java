/*
 * Holds one service fee as a plain data bean: string codes, boxed Float amounts that stay null
 * until set, and two boolean flags that start false. Each setter only stores its argument, so
 * nothing here checks that the amount, VAT amount and override amount agree with each other or
 * share the currency code. getItemType reports the fixed TYPE constant, so code holding a general
 * Item can tell this subtype apart.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class ServiceFee extends Item implements Serializable
{
	/**
	 * Value that getItemType returns; every instance reports this same string, whatever its fields
	 * hold.
	 */
	public static final String TYPE = "ServiceFee";

	private String feeType;
	private String bookingType;
	private String productCode;
	private String currencyCode;
	private String overridenReason;
	private String vatRateCode;
	private String priceSchemeRef;
	private String priceSchemeType;
	private String typeCode;
	private String typeName;
	private String typeDescription;
	/**
	 * Boxed Float, so null means not set, and unboxing it into a float while still null throws
	 * NullPointerException.
	 */
	private Float amount;
	private Float vatAmount;
	/**
	 * Kept apart from amount: setting it does not change amount or vatAmount, so a caller reading
	 * the fee must decide which of the two to use.
	 */
	private Float overridenFeeAmount;
	/**
	 * Primitive flags, so they read false until setManual or setActive is called, and there is no
	 * way to tell an unset flag from one set to false.
	 */
	private boolean isManual;
	private boolean isActive;

	public String getPriceSchemeType()
	{
		return priceSchemeType;
	}

	public void setPriceSchemeType(String priceSchemeType)
	{
		this.priceSchemeType = priceSchemeType;
	}

	public Float getAmount()
	{
		return amount;
	}

	public void setAmount(Float amount)
	{
		this.amount = amount;
	}

	public String getBookingType()
	{
		return bookingType;
	}

	public void setBookingType(String bookingType)
	{
		this.bookingType = bookingType;
	}

	public Float getOverridenFeeAmount()
    {
        return overridenFeeAmount;
    }

    public void setOverridenFeeAmount(Float overridenFeeAmount)
    {
        this.overridenFeeAmount = overridenFeeAmount;
    }

    public String getVatRateCode()
	{
		return vatRateCode;
	}

	public void setVatRateCode(String vatRateCode)
	{
		this.vatRateCode = vatRateCode;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public String getCurrencyCode()
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public String getFeeType()
	{
		return feeType;
	}

	public void setFeeType(String feeType)
	{
		this.feeType = feeType;
	}

	public String getOverridenReason()
	{
		return overridenReason;
	}

	public void setOverridenReason(String overridenReason)
	{
		this.overridenReason = overridenReason;
	}

	public Float getVatAmount()
	{
		return vatAmount;
	}

	public void setVatAmount(Float vatAmount)
	{
		this.vatAmount = vatAmount;
	}

	@Override
	public String getItemType()
	{
		// Returns the class constant rather than anything derived from the fields, so the result
		// is the same for every instance.
		return ServiceFee.TYPE;
	}

	public String getPriceSchemeRef()
	{
		return priceSchemeRef;
	}

	public void setPriceSchemeRef(String priceSchemeRef)
	{
		this.priceSchemeRef = priceSchemeRef;
	}

	/**
	 * @param isManual
	 *            the isManual to set
	 */
	public void setManual(boolean isManual)
	{
		this.isManual = isManual;
	}

	/**
	 * @return the isManual
	 */
	public boolean isManual()
	{
		return isManual;
	}

	/**
	 * @param isActive
	 *            the isActive to set
	 */
	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	/**
	 * @return the isActive
	 */
	public boolean isActive()
	{
		return isActive;
	}

	public String getTypeCode()
	{
		return typeCode;
	}

	public void setTypeCode(String typeCode)
	{
		this.typeCode = typeCode;
	}

	public String getTypeDescription()
	{
		return typeDescription;
	}

	public void setTypeDescription(String typeDescription)
	{
		this.typeDescription = typeDescription;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

}
