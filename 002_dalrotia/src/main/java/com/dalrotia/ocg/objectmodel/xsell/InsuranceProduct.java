package com.dalrotia.ocg.objectmodel.xsell;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Date;

/**
 * Insurance product values.
 *
 */
public class InsuranceProduct implements Serializable {

	/**
	 * These labels are appended by toString in a fixed order: provider, product, extension, price
	 * with currency, then begin and end dates.
	 */
	private static final String SPACE_STR = " "; //$NON-NLS-1$
    private static final String INS_COV_E_DATE_LABEL = ", coverage end date: "; //$NON-NLS-1$
    private static final String INS_COV_B_DATE_LABEL = ", coverage begin date: "; //$NON-NLS-1$
    private static final String INS_TOTAL_PRICE_LABEL = ", total price and its currency: "; //$NON-NLS-1$
    private static final String INS_EXT_LABEL = ", extension  code(optional): "; //$NON-NLS-1$
    private static final String INS_PROD_LABEL = ", product code:  "; //$NON-NLS-1$
    private static final String INS_PROV_LABEL = "Insurance base fact product values: provider code: "; //$NON-NLS-1$

	/**
	 * Keep this in step with the field set if the default serialized form must stay readable.
	 */
	private static final long serialVersionUID = 1L;

    private Date beginDate;
    private Date endDate;
    private String extensionCode;
    private String priceCurrencyCode;
    private String productCode;
    private String providerCode;

    /**
     * Total price of the selected insurance (including all taxes).
     *
     */
	private float totalAmount;

	/**
	 * Returns the value of the beginDate property.
	 * @return Start or travel date of the selected insurance period (or usage period).
	 */
	public Date getBeginDate() {
		return beginDate;
	}

	/**
	 * Sets the value of the beginDate property.
	 * @param beginDate Start or travel date of the selected insurance period (or usage period).
	 */
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	/**
	 * Returns the value of the endDate property.
	 * @return End or travel date of the selected insurance period (or usage period).
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value of the endDate property.
	 * @param endDate End or travel date of the selected insurance period (or usage period).
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the value of the extensionCode property.
	 * @return An optional code, which gives some additional hints. (e.g. could distinguish between "domestic" and "worldwide").
	 */
	public String getExtensionCode() {
		return extensionCode;
	}

	/**
	 * Sets the value of the extensionCode property.
	 * @param extensionCode An optional code, which gives some additional hints. (e.g. could distinguish between "domestic" and "worldwide").
	 */
	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	/**
	 * Returns the value of the priceCurrencyCode property.
	 * @return Currency code of the TotalAmount (ISO-4217-Alpha).
	 */
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	/**
	 * Sets the value of the priceCurrencyCode property.
	 * @param priceCurrencyCode Currency code of the TotalAmount (ISO-4217-Alpha).
	 */
	public void setPriceCurrencyCode(String priceCurrencyCode) {
		this.priceCurrencyCode = priceCurrencyCode;
	}

	/**
	 * Returns the value of the productCode property.
	 * @return Insurance code of the selected product.
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * Sets the value of the productCode property.
	 * @param productCode Insurance code of the selected product.
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * Returns the value of the providerCode property.
	 * @return Provider code of the selected product.
	 */
	public String getProviderCode() {
		return providerCode;
	}

	/**
	 * Sets the value of the providerCode property.
	 * @param providerCode Provider code of the selected product.
	 */
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	/**
	 * Returns the value of the totalAmount property.
	 * @return Total price of the selected insurance (including all taxes).
	 */
	public float getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Sets the value of the totalAmount property.
	 * @param totalAmount Total price of the selected insurance (including all taxes).
	 */
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Indicates one object is "equal to" another object.
	 * Two InsuranceProduct objects are equals when all their relevant attributes are equal.
	 * @param object the reference object with which to compare.
	 * @return true if this object is the same as the obj argument; false otherwise.
	 */
	public boolean equals(Object object) {
		// instanceof is already false for null. Subclass instances can compare equal.
		if (object == null || !(object instanceof InsuranceProduct)) {
			return false;
		}
		boolean eq = true;
		InsuranceProduct other = (InsuranceProduct)object;
		// Each object field uses the same null rule: two nulls are equal, and one null against a
		// value is not.
		eq = eq && (beginDate == null ? other.beginDate == null : beginDate.equals(other.beginDate));
		eq = eq && (endDate == null ? other.endDate == null : endDate.equals(other.endDate));
		eq = eq && (extensionCode == null ? other.extensionCode == null : extensionCode.equals(other.extensionCode));
		eq = eq && (priceCurrencyCode == null ? other.priceCurrencyCode == null : priceCurrencyCode.equals(other.priceCurrencyCode));
		eq = eq && (productCode == null ? other.productCode == null : productCode.equals(other.productCode));
		eq = eq && (providerCode == null ? other.providerCode == null : providerCode.equals(other.providerCode));
		// The float is compared with ==, not Float.equals, so it is matched by numeric value.
		eq = eq && (totalAmount == other.totalAmount);
		return eq;
	}

	/**
	 * Returns a hash code value for the object.
	 * Two InsuranceProduct objects with the same attributes should return the same hash coded.
	 * @return the hash code.
	 */
	public int hashCode() {
		// Field hashes are summed, so the result does not depend on field order, and int overflow
		// simply wraps. Any field added to equals must be added here too.
		int hc = 314159;
		hc += (beginDate == null ? 0: beginDate.hashCode());
		hc += (endDate == null ? 0: endDate.hashCode());
		hc += (extensionCode == null ? 0: extensionCode.hashCode());
		hc += (priceCurrencyCode == null ? 0: priceCurrencyCode.hashCode());
		hc += (productCode == null ? 0: productCode.hashCode());
		hc += (providerCode == null ? 0: providerCode.hashCode());
		// Float.hashCode is derived from the float's bit pattern.
		hc += new Float(totalAmount).hashCode();
		return hc;
	}

	/**
	 * Restores the contents of the object from the given object input.
	 * @param in object input
	 * @throws IOException IO exception
	 * @throws ClassNotFoundException Class Not Found
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// The first byte of the stream is a null mask. A set bit means the field was null and no
		// value follows for it. Bits 1, 2, 4, 8, 16 and 32 map to beginDate, endDate,
		// extensionCode, priceCurrencyCode, productCode and providerCode. For example, a mask of
		// 33 (1|32) means no begin date and no provider code, so four objects follow.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			beginDate = (Date)in.readObject();
		}
		else
		{
			beginDate = null;
		}
		if ((nullOrNotNull[0] & 2) == 0)
		{
			endDate = (Date)in.readObject();
		}
		else
		{
			endDate = null;
		}
		if ((nullOrNotNull[0] & 4) == 0)
		{
			extensionCode = (String)in.readObject();
		}
		else
		{
			extensionCode = null;
		}
		if ((nullOrNotNull[0] & 8) == 0)
		{
			priceCurrencyCode = (String)in.readObject();
		}
		else
		{
			priceCurrencyCode = null;
		}
		if ((nullOrNotNull[0] & 16) == 0)
		{
			productCode = (String)in.readObject();
		}
		else
		{
			productCode = null;
		}
		if ((nullOrNotNull[0] & 32) == 0)
		{
			providerCode = (String)in.readObject();
		}
		else
		{
			providerCode = null;
		}
		// totalAmount is a primitive and has no mask bit. It is always the last value in the
		// stream.
		totalAmount = in.readFloat();
	}

	/**
	 * Saves the contents of the object to the given object output.
	 * @param out the object output the contents of the object should be saved to
	 * @throws IOException IO exception
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The bit assignment and the write order below must match readExternal exactly, or every
		// later field is read into the wrong slot.
		byte[] nullOrNotNull = new byte[1];
		if (beginDate == null) {nullOrNotNull[0] |= 1;}
		if (endDate == null) {nullOrNotNull[0] |= 2;}
		if (extensionCode == null) {nullOrNotNull[0] |= 4;}
		if (priceCurrencyCode == null) {nullOrNotNull[0] |= 8;}
		if (productCode == null) {nullOrNotNull[0] |= 16;}
		if (providerCode == null) {nullOrNotNull[0] |= 32;}
		// The mask goes first so the reader knows which of the following objects are present.
		out.write(nullOrNotNull);
		if (beginDate != null) {out.writeObject(beginDate);}
		if (endDate != null) {out.writeObject(endDate);}
		if (extensionCode != null) {out.writeObject(extensionCode);}
		if (priceCurrencyCode != null) {out.writeObject(priceCurrencyCode);}
		if (productCode != null) {out.writeObject(productCode);}
		if (providerCode != null) {out.writeObject(providerCode);}
		// This is always written, even when zero, because the reader always reads it.
		out.writeFloat(totalAmount);
	}

	/**
	 *
	 * Returns a string representation of this object.
	 * @return a string representation of this object
	 */
	public String toString() {

		// Null fields print as the text "null", and dates use Date.toString. An example is "...,
		// total price and its currency: 12.5 EUR, coverage begin date: null, ...".
		final StringBuilder logMsg = new StringBuilder();

		logMsg.append(INS_PROV_LABEL);
		logMsg.append(getProviderCode());
		logMsg.append(INS_PROD_LABEL);
		logMsg.append(getProductCode());
		logMsg.append(INS_EXT_LABEL);
		logMsg.append(getExtensionCode());
		logMsg.append(INS_TOTAL_PRICE_LABEL);
		logMsg.append(getTotalAmount());
		logMsg.append(SPACE_STR);
		logMsg.append(getPriceCurrencyCode());
		logMsg.append(INS_COV_B_DATE_LABEL);
		logMsg.append(getBeginDate());
		logMsg.append(INS_COV_E_DATE_LABEL);
		logMsg.append(getEndDate());

		return logMsg.toString();
	}

}
