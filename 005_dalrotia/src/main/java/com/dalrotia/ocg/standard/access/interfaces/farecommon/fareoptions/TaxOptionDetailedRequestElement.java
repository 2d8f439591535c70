package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;

/**
 * Taxes withheld, included or exempted one by one.
 */
public interface TaxOptionDetailedRequestElement extends TaxOptionRequestElement {
	/**
	 * Returns the number of withheld taxes.
	 */
	public int getNumberOfWithheldTaxes();

	/**
	 * Returns the type of the withheld tax.
	 */
	public TaxTypeEnum getWithheldTaxType(int taxIndex);

	/**
	 * Returns the code of the withheld tax.
	 */
	public String getWithheldTaxCode(int taxIndex);

	/**
	 * Returns the amount of the withheld tax, or null.
	 */
	public Double getWithheldTaxAmount(int taxIndex);

	/**
	 * Returns the percentage of the withheld tax, or null.
	 */
	public Double getWithheldTaxPercentage(int taxIndex);

	/**
	 * Returns the number of included taxes.
	 */
	public int getNumberOfIncludedTaxes();

	/**
	 * Returns the type of the included tax.
	 */
	public TaxTypeEnum getIncludedTaxType(int taxIndex);

	/**
	 * Returns the code of the included tax.
	 */
	public String getIncludedTaxCode(int taxIndex);

	/**
	 * Returns the amount of the included tax, or null.
	 */
	public Double getIncludedTaxAmount(int taxIndex);

	/**
	 * Returns the percentage of the included tax, or null.
	 */
	public Double getIncludedTaxPercentage(int taxIndex);

	/**
	 * Returns the number of exempted taxes.
	 */
	public int getNumberOfExemptedTaxes();

	/**
	 * Returns the type of the exempted tax.
	 */
	public TaxTypeEnum getExemptedTaxType(int taxIndex);

	/**
	 * Returns the code of the exempted tax.
	 */
	public String getExemptedTaxCode(int taxIndex);

	/**
	 * Returns the amount of the exempted tax, or null.
	 */
	public Double getExemptedTaxAmount(int taxIndex);

	/**
	 * Returns the percentage of the exempted tax, or null.
	 */
	public Double getExemptedTaxPercentage(int taxIndex);
}
