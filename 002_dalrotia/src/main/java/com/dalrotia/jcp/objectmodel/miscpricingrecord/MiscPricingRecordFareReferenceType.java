package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;

/**
 * Holds seven two-letter fare reference codes as instance fields, not constants. Each starts at
 * its listed code, but any setter can replace it, including with null.
 */
public class MiscPricingRecordFareReferenceType extends EntityImpl {
	private String COMMISSION = "FM";

	private String ENDORSEMENT = "FE";

	private String FARE_DISCOUNT = "FD";

	private String FORM_OF_PAYMENT = "FP";

	private String MISC_INFO = "FZ";

	private String ORIGINAL_EXCHANGE_DOCUMENT = "FO";

	private String TOUR_CODE = "FT";

	/**
	 * @return Returns the cOMMISSION
	 */
	public String getCOMMISSION() {
		return COMMISSION;
	}

	/**
	 * @param COMMISSION
	 *            The cOMMISSION to set.
	 */
	public void setCOMMISSION(String COMMISSION) {
		this.COMMISSION = COMMISSION;
	}

	/**
	 * @return Returns the eNDORSEMENT
	 */
	public String getENDORSEMENT() {
		return ENDORSEMENT;
	}

	/**
	 * @param ENDORSEMENT
	 *            The eNDORSEMENT to set.
	 */
	public void setENDORSEMENT(String ENDORSEMENT) {
		this.ENDORSEMENT = ENDORSEMENT;
	}

	/**
	 * @return Returns the fARE_DISCOUNT
	 */
	public String getFARE_DISCOUNT() {
		return FARE_DISCOUNT;
	}

	/**
	 * @param FARE_DISCOUNT
	 *            The fARE_DISCOUNT to set.
	 */
	public void setFARE_DISCOUNT(String FARE_DISCOUNT) {
		this.FARE_DISCOUNT = FARE_DISCOUNT;
	}

	/**
	 * @return Returns the fORM_OF_PAYMENT
	 */
	public String getFORM_OF_PAYMENT() {
		return FORM_OF_PAYMENT;
	}

	/**
	 * @param FORM_OF_PAYMENT
	 *            The fORM_OF_PAYMENT to set.
	 */
	public void setFORM_OF_PAYMENT(String FORM_OF_PAYMENT) {
		this.FORM_OF_PAYMENT = FORM_OF_PAYMENT;
	}

	/**
	 * @return Returns the mISC_INFO
	 */
	public String getMISC_INFO() {
		return MISC_INFO;
	}

	/**
	 * @param MISC_INFO
	 *            The mISC_INFO to set.
	 */
	public void setMISC_INFO(String MISC_INFO) {
		this.MISC_INFO = MISC_INFO;
	}

	/**
	 * @return Returns the oRIGINAL_EXCHANGE_DOCUMENT
	 */
	public String getORIGINAL_EXCHANGE_DOCUMENT() {
		return ORIGINAL_EXCHANGE_DOCUMENT;
	}

	/**
	 * @param ORIGINAL_EXCHANGE_DOCUMENT
	 *            The oRIGINAL_EXCHANGE_DOCUMENT to set.
	 */
	public void setORIGINAL_EXCHANGE_DOCUMENT(String ORIGINAL_EXCHANGE_DOCUMENT) {
		this.ORIGINAL_EXCHANGE_DOCUMENT = ORIGINAL_EXCHANGE_DOCUMENT;
	}

	/**
	 * @return Returns the tOUR_CODE
	 */
	public String getTOUR_CODE() {
		return TOUR_CODE;
	}

	/**
	 * @param TOUR_CODE
	 *            The tOUR_CODE to set.
	 */
	public void setTOUR_CODE(String TOUR_CODE) {
		this.TOUR_CODE = TOUR_CODE;
	}

	/**
	* Accepts a visitor and begins its visit on this object
	* 
	* @param visitor the Visitor to accept
	*/
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;

		if (!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	/**
	 * Informs this object's children that a visitor is attempting to visit it. This method should only be called by the visit() method of a class implementing the Visitor Pattern.
	 * 
	 * @param visitor the Visitor to accept
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

	}

	/**
	 * No field is reassigned after super.clone(). The String fields are immutable, so sharing them
	 * with the copy cannot let one object's edits show in the other.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Implementation of the equals method.
	 * 
	 * @return true if this object is the same as the object argument, false otherwise.
	 * @param object the object to compare this to.
	 */
	public boolean equals(Object object) {
		// All seven fields take part, compared null-safely. Instances of subclasses also pass the
		// instanceof test.
		if (object == null || !(object instanceof MiscPricingRecordFareReferenceType))
			return false;

		boolean eq = true;
		MiscPricingRecordFareReferenceType other = (MiscPricingRecordFareReferenceType)object;

		eq = eq && (COMMISSION == null ? other.COMMISSION == null : COMMISSION.equals(other.COMMISSION));

		eq = eq && (ENDORSEMENT == null ? other.ENDORSEMENT == null : ENDORSEMENT.equals(other.ENDORSEMENT));

		eq = eq && (FARE_DISCOUNT == null ? other.FARE_DISCOUNT == null : FARE_DISCOUNT.equals(other.FARE_DISCOUNT));

		eq = eq && (FORM_OF_PAYMENT == null ? other.FORM_OF_PAYMENT == null : FORM_OF_PAYMENT.equals(other.FORM_OF_PAYMENT));

		eq = eq && (MISC_INFO == null ? other.MISC_INFO == null : MISC_INFO.equals(other.MISC_INFO));

		eq = eq && (ORIGINAL_EXCHANGE_DOCUMENT == null ? other.ORIGINAL_EXCHANGE_DOCUMENT == null : ORIGINAL_EXCHANGE_DOCUMENT.equals(other.ORIGINAL_EXCHANGE_DOCUMENT));

		eq = eq && (TOUR_CODE == null ? other.TOUR_CODE == null : TOUR_CODE.equals(other.TOUR_CODE));

		return eq;
	}

	public int hashCode() {
		// Adds the field hashes to a fixed seed, letting int overflow wrap. Since addition ignores
		// order, swapping values between two fields gives the same hash. It uses the same seven
		// fields as equals, so equal objects hash alike.
		int hc = 314159;

		hc += COMMISSION == null ? 0 : COMMISSION.hashCode();

		hc += ENDORSEMENT == null ? 0 : ENDORSEMENT.hashCode();

		hc += FARE_DISCOUNT == null ? 0 : FARE_DISCOUNT.hashCode();

		hc += FORM_OF_PAYMENT == null ? 0 : FORM_OF_PAYMENT.hashCode();

		hc += MISC_INFO == null ? 0 : MISC_INFO.hashCode();

		hc += ORIGINAL_EXCHANGE_DOCUMENT == null ? 0 : ORIGINAL_EXCHANGE_DOCUMENT.hashCode();

		hc += TOUR_CODE == null ? 0 : TOUR_CODE.hashCode();

		return hc;
	}

	/**
	 * Implementation of the readExternal method.
	 * 
	 * @param in ObjectInput to read from.
	 * @exception IOException Thrown if an I/O exception occurs.
	 * @exception ClassNotFoundException Thrown if the class of a read object cannot be found.
	 */
	public void readExternal(java.io.ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag byte covers all seven fields, and a set bit means the field was null. Bits 0x01
		// to 0x40 and the read order must match writeExternal exactly. Bit 0x80 is never used.
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
			this.COMMISSION = (String)in.readObject();
		else
			this.COMMISSION = null;

		if ((nullOrNotNull[0] & 0x02) == 0)
			this.ENDORSEMENT = (String)in.readObject();
		else
			this.ENDORSEMENT = null;

		if ((nullOrNotNull[0] & 0x04) == 0)
			this.FARE_DISCOUNT = (String)in.readObject();
		else
			this.FARE_DISCOUNT = null;

		if ((nullOrNotNull[0] & 0x08) == 0)
			this.FORM_OF_PAYMENT = (String)in.readObject();
		else
			this.FORM_OF_PAYMENT = null;

		if ((nullOrNotNull[0] & 0x10) == 0)
			this.MISC_INFO = (String)in.readObject();
		else
			this.MISC_INFO = null;

		if ((nullOrNotNull[0] & 0x20) == 0)
			this.ORIGINAL_EXCHANGE_DOCUMENT = (String)in.readObject();
		else
			this.ORIGINAL_EXCHANGE_DOCUMENT = null;

		if ((nullOrNotNull[0] & 0x40) == 0)
			this.TOUR_CODE = (String)in.readObject();
		else
			this.TOUR_CODE = null;

	}

	/**
	 * Implementation of the writeExternal method.
	 * 
	 * @param out ObjectOutput to write to.
	 * @exception IOException Thrown if an I/O exception occurs.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws IOException {
		// The flag byte is written first, and null fields then write nothing. For example, if only
		// TOUR_CODE is null, the byte is 0x40 and six strings follow. Reordering fields here
		// without changing readExternal shifts every later value.
		byte[] nullOrNotNull = new byte[1];

		if (this.COMMISSION == null)
			nullOrNotNull[0] |= 0x01;
		if (this.ENDORSEMENT == null)
			nullOrNotNull[0] |= 0x02;
		if (this.FARE_DISCOUNT == null)
			nullOrNotNull[0] |= 0x04;
		if (this.FORM_OF_PAYMENT == null)
			nullOrNotNull[0] |= 0x08;
		if (this.MISC_INFO == null)
			nullOrNotNull[0] |= 0x10;
		if (this.ORIGINAL_EXCHANGE_DOCUMENT == null)
			nullOrNotNull[0] |= 0x20;
		if (this.TOUR_CODE == null)
			nullOrNotNull[0] |= 0x40;

		out.write(nullOrNotNull);
		
		if (this.COMMISSION != null)
			out.writeObject(this.COMMISSION);
		
		if (this.ENDORSEMENT != null)
			out.writeObject(this.ENDORSEMENT);
		
		if (this.FARE_DISCOUNT != null)
			out.writeObject(this.FARE_DISCOUNT);
		
		if (this.FORM_OF_PAYMENT != null)
			out.writeObject(this.FORM_OF_PAYMENT);
		
		if (this.MISC_INFO != null)
			out.writeObject(this.MISC_INFO);
		
		if (this.ORIGINAL_EXCHANGE_DOCUMENT != null)
			out.writeObject(this.ORIGINAL_EXCHANGE_DOCUMENT);
		
		if (this.TOUR_CODE != null)
			out.writeObject(this.TOUR_CODE);

	}

}
