package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;

/**
 * Holds one Metadata object per property of a misc pricing record. Every field starts as a fresh
 * Metadata, so getters return non-null until a setter or readExternal stores null. There is no
 * equals or hashCode here, so comparison falls to EntityImpl.
 */
public class MiscPricingRecordMetadataHolder extends EntityImpl implements Entity {
	/**
	 * eMDType Metadata.   */
	private Metadata EMDTypeMetadata = new Metadata();

	/**
	 * actionFlag Metadata.   */
	private Metadata actionFlagMetadata = new Metadata();

	/**
	 * coupons Metadata.   */
	private Metadata couponsMetadata = new Metadata();

	/**
	 * detail Metadata.   */
	private Metadata detailMetadata = new Metadata();

	/**
	 * isDeleted Metadata.   */
	private Metadata isDeletedMetadata = new Metadata();

	/**
	 * isTicketed Metadata.   */
	private Metadata isTicketedMetadata = new Metadata();

	/**
	 * issuanceReason Metadata.   */
	private Metadata issuanceReasonMetadata = new Metadata();

	/**
	 * issuanceReasonPaper Metadata.   */
	private Metadata issuanceReasonPaperMetadata = new Metadata();

	/**
	 * issueIndicator Metadata.   */
	private Metadata issueIndicatorMetadata = new Metadata();

	/**
	 * miscPricingRecordClassLevel Metadata.   */
	private Metadata miscPricingRecordClassLevelMetadata = new Metadata();

	/**
	 * passenger Metadata.   */
	private Metadata passengerMetadata = new Metadata();

	/**
	 * prices Metadata.   */
	private Metadata pricesMetadata = new Metadata();

	/**
	 * Retrieves the metadata for property EMDType. 
	 * @return property metadata.
	 */
	public Metadata getEMDTypeMetadata() {
		return EMDTypeMetadata;
	}

	/**
	 * Sets the metadata for property EMDType. 
	 * @param EMDTypeMetadata property metadata.
	 */
	public void setEMDTypeMetadata(Metadata EMDTypeMetadata) {
		this.EMDTypeMetadata = EMDTypeMetadata;
	}

	/**
	 * Retrieves the metadata for property actionFlag. 
	 * @return property metadata.
	 */
	public Metadata getActionFlagMetadata() {
		return actionFlagMetadata;
	}

	/**
	 * Sets the metadata for property actionFlag. 
	 * @param actionFlagMetadata property metadata.
	 */
	public void setActionFlagMetadata(Metadata actionFlagMetadata) {
		this.actionFlagMetadata = actionFlagMetadata;
	}

	/**
	 * Retrieves the metadata for property coupons. 
	 * @return property metadata.
	 */
	public Metadata getCouponsMetadata() {
		return couponsMetadata;
	}

	/**
	 * Sets the metadata for property coupons. 
	 * @param couponsMetadata property metadata.
	 */
	public void setCouponsMetadata(Metadata couponsMetadata) {
		this.couponsMetadata = couponsMetadata;
	}

	/**
	 * Retrieves the metadata for property detail. 
	 * @return property metadata.
	 */
	public Metadata getDetailMetadata() {
		return detailMetadata;
	}

	/**
	 * Sets the metadata for property detail. 
	 * @param detailMetadata property metadata.
	 */
	public void setDetailMetadata(Metadata detailMetadata) {
		this.detailMetadata = detailMetadata;
	}

	/**
	 * Retrieves the metadata for property isDeleted. 
	 * @return property metadata.
	 */
	public Metadata getIsDeletedMetadata() {
		return isDeletedMetadata;
	}

	/**
	 * Sets the metadata for property isDeleted. 
	 * @param isDeletedMetadata property metadata.
	 */
	public void setIsDeletedMetadata(Metadata isDeletedMetadata) {
		this.isDeletedMetadata = isDeletedMetadata;
	}

	/**
	 * Retrieves the metadata for property isTicketed. 
	 * @return property metadata.
	 */
	public Metadata getIsTicketedMetadata() {
		return isTicketedMetadata;
	}

	/**
	 * Sets the metadata for property isTicketed. 
	 * @param isTicketedMetadata property metadata.
	 */
	public void setIsTicketedMetadata(Metadata isTicketedMetadata) {
		this.isTicketedMetadata = isTicketedMetadata;
	}

	/**
	 * Retrieves the metadata for property issuanceReason. 
	 * @return property metadata.
	 */
	public Metadata getIssuanceReasonMetadata() {
		return issuanceReasonMetadata;
	}

	/**
	 * Sets the metadata for property issuanceReason. 
	 * @param issuanceReasonMetadata property metadata.
	 */
	public void setIssuanceReasonMetadata(Metadata issuanceReasonMetadata) {
		this.issuanceReasonMetadata = issuanceReasonMetadata;
	}

	/**
	 * Retrieves the metadata for property issuanceReasonPaper. 
	 * @return property metadata.
	 */
	public Metadata getIssuanceReasonPaperMetadata() {
		return issuanceReasonPaperMetadata;
	}

	/**
	 * Sets the metadata for property issuanceReasonPaper. 
	 * @param issuanceReasonPaperMetadata property metadata.
	 */
	public void setIssuanceReasonPaperMetadata(Metadata issuanceReasonPaperMetadata) {
		this.issuanceReasonPaperMetadata = issuanceReasonPaperMetadata;
	}

	/**
	 * Retrieves the metadata for property issueIndicator. 
	 * @return property metadata.
	 */
	public Metadata getIssueIndicatorMetadata() {
		return issueIndicatorMetadata;
	}

	/**
	 * Sets the metadata for property issueIndicator. 
	 * @param issueIndicatorMetadata property metadata.
	 */
	public void setIssueIndicatorMetadata(Metadata issueIndicatorMetadata) {
		this.issueIndicatorMetadata = issueIndicatorMetadata;
	}

	/**
	 * Retrieves the metadata for property miscPricingRecordClassLevel. 
	 * @return property metadata.
	 */
	public Metadata getMiscPricingRecordClassLevelMetadata() {
		return miscPricingRecordClassLevelMetadata;
	}

	/**
	 * Sets the metadata for property miscPricingRecordClassLevel. 
	 * @param miscPricingRecordClassLevelMetadata property metadata.
	 */
	public void setMiscPricingRecordClassLevelMetadata(Metadata miscPricingRecordClassLevelMetadata) {
		this.miscPricingRecordClassLevelMetadata = miscPricingRecordClassLevelMetadata;
	}

	/**
	 * Retrieves the metadata for property passenger. 
	 * @return property metadata.
	 */
	public Metadata getPassengerMetadata() {
		return passengerMetadata;
	}

	/**
	 * Sets the metadata for property passenger. 
	 * @param passengerMetadata property metadata.
	 */
	public void setPassengerMetadata(Metadata passengerMetadata) {
		this.passengerMetadata = passengerMetadata;
	}

	/**
	 * Retrieves the metadata for property prices. 
	 * @return property metadata.
	 */
	public Metadata getPricesMetadata() {
		return pricesMetadata;
	}

	/**
	 * Sets the metadata for property prices. 
	 * @param pricesMetadata property metadata.
	 */
	public void setPricesMetadata(Metadata pricesMetadata) {
		this.pricesMetadata = pricesMetadata;
	}

	/**
	 * Returns the metadata holder of the given record, creating it on first use.
	 */
	public static MiscPricingRecordMetadataHolder getMetaHolder(MiscPricingRecord miscPricingRecord) {
		// Creates the holder on first call and stores it straight into the record's field. Later
		// calls return that same instance. A null record throws NullPointerException. Nothing here
		// synchronises, so two threads calling at once can each create a holder.
		if (miscPricingRecord.miscPricingRecordMetadataHolder == null) miscPricingRecord.miscPricingRecordMetadataHolder = new MiscPricingRecordMetadataHolder();
		return miscPricingRecord.miscPricingRecordMetadataHolder;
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

	public Object clone() throws CloneNotSupportedException {
		MiscPricingRecordMetadataHolder copy = (MiscPricingRecordMetadataHolder)super.clone();
		// Only references are copied, so the clone and the original share the same Metadata
		// instances. Changing the contents of one changes both. Calling a setter on one replaces
		// only that object's reference.
		copy.EMDTypeMetadata = this.EMDTypeMetadata;

		copy.actionFlagMetadata = this.actionFlagMetadata;

		copy.couponsMetadata = this.couponsMetadata;

		copy.detailMetadata = this.detailMetadata;

		copy.isDeletedMetadata = this.isDeletedMetadata;

		copy.isTicketedMetadata = this.isTicketedMetadata;

		copy.issuanceReasonMetadata = this.issuanceReasonMetadata;

		copy.issuanceReasonPaperMetadata = this.issuanceReasonPaperMetadata;

		copy.issueIndicatorMetadata = this.issueIndicatorMetadata;

		copy.miscPricingRecordClassLevelMetadata = this.miscPricingRecordClassLevelMetadata;

		copy.passengerMetadata = this.passengerMetadata;

		copy.pricesMetadata = this.pricesMetadata;

		return copy;
	}

	/**
	 * Implementation of the readExternal method.
	 * 
	 * @param in ObjectInput to read from.
	 * @exception IOException Thrown if an I/O exception occurs.
	 * @exception ClassNotFoundException Thrown if the class of a read object cannot be found.
	 */
	public void readExternal(java.io.ObjectInput in) throws IOException, ClassNotFoundException {
		// Twelve fields need two flag bytes. The first eight fields use bits 0x01 to 0x80 of byte
		// 0, and the last four use bits 0x01 to 0x08 of byte 1. The upper four bits of byte 1 are
		// unused. A set bit means null, and no object follows for that field.
		byte[] nullOrNotNull = new byte[2];

		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
			this.EMDTypeMetadata = (Metadata)in.readObject();
		else
			this.EMDTypeMetadata = null;

		if ((nullOrNotNull[0] & 0x02) == 0)
			this.actionFlagMetadata = (Metadata)in.readObject();
		else
			this.actionFlagMetadata = null;

		if ((nullOrNotNull[0] & 0x04) == 0)
			this.couponsMetadata = (Metadata)in.readObject();
		else
			this.couponsMetadata = null;

		if ((nullOrNotNull[0] & 0x08) == 0)
			this.detailMetadata = (Metadata)in.readObject();
		else
			this.detailMetadata = null;

		if ((nullOrNotNull[0] & 0x10) == 0)
			this.isDeletedMetadata = (Metadata)in.readObject();
		else
			this.isDeletedMetadata = null;

		if ((nullOrNotNull[0] & 0x20) == 0)
			this.isTicketedMetadata = (Metadata)in.readObject();
		else
			this.isTicketedMetadata = null;

		if ((nullOrNotNull[0] & 0x40) == 0)
			this.issuanceReasonMetadata = (Metadata)in.readObject();
		else
			this.issuanceReasonMetadata = null;

		if ((nullOrNotNull[0] & 0x80) == 0)
			this.issuanceReasonPaperMetadata = (Metadata)in.readObject();
		else
			this.issuanceReasonPaperMetadata = null;

		// From here the flags come from the second byte, starting again at 0x01.
		if ((nullOrNotNull[1] & 0x01) == 0)
			this.issueIndicatorMetadata = (Metadata)in.readObject();
		else
			this.issueIndicatorMetadata = null;

		if ((nullOrNotNull[1] & 0x02) == 0)
			this.miscPricingRecordClassLevelMetadata = (Metadata)in.readObject();
		else
			this.miscPricingRecordClassLevelMetadata = null;

		if ((nullOrNotNull[1] & 0x04) == 0)
			this.passengerMetadata = (Metadata)in.readObject();
		else
			this.passengerMetadata = null;

		if ((nullOrNotNull[1] & 0x08) == 0)
			this.pricesMetadata = (Metadata)in.readObject();
		else
			this.pricesMetadata = null;

	}

	/**
	 * Implementation of the writeExternal method.
	 * 
	 * @param out ObjectOutput to write to.
	 * @exception IOException Thrown if an I/O exception occurs.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws IOException {
		// The bit for each field must match readExternal. For example, if only pricesMetadata is
		// null, the flags are {0x00, 0x08} and eleven Metadata objects follow.
		byte[] nullOrNotNull = new byte[2];

		if (this.EMDTypeMetadata == null)
			nullOrNotNull[0] |= 0x01;
		if (this.actionFlagMetadata == null)
			nullOrNotNull[0] |= 0x02;
		if (this.couponsMetadata == null)
			nullOrNotNull[0] |= 0x04;
		if (this.detailMetadata == null)
			nullOrNotNull[0] |= 0x08;
		if (this.isDeletedMetadata == null)
			nullOrNotNull[0] |= 0x10;
		if (this.isTicketedMetadata == null)
			nullOrNotNull[0] |= 0x20;
		if (this.issuanceReasonMetadata == null)
			nullOrNotNull[0] |= 0x40;
		if (this.issuanceReasonPaperMetadata == null)
			nullOrNotNull[0] |= 0x80;
		if (this.issueIndicatorMetadata == null)
			nullOrNotNull[1] |= 0x01;
		if (this.miscPricingRecordClassLevelMetadata == null)
			nullOrNotNull[1] |= 0x02;
		if (this.passengerMetadata == null)
			nullOrNotNull[1] |= 0x04;
		if (this.pricesMetadata == null)
			nullOrNotNull[1] |= 0x08;

		// Both flag bytes go out before any object, because the reader needs them to know which
		// objects follow. The objects are then written in the same fixed field order.
		out.write(nullOrNotNull);

		if (this.EMDTypeMetadata != null)
			out.writeObject(this.EMDTypeMetadata);

		if (this.actionFlagMetadata != null)
			out.writeObject(this.actionFlagMetadata);

		if (this.couponsMetadata != null)
			out.writeObject(this.couponsMetadata);

		if (this.detailMetadata != null)
			out.writeObject(this.detailMetadata);

		if (this.isDeletedMetadata != null)
			out.writeObject(this.isDeletedMetadata);

		if (this.isTicketedMetadata != null)
			out.writeObject(this.isTicketedMetadata);

		if (this.issuanceReasonMetadata != null)
			out.writeObject(this.issuanceReasonMetadata);

		if (this.issuanceReasonPaperMetadata != null)
			out.writeObject(this.issuanceReasonPaperMetadata);

		if (this.issueIndicatorMetadata != null)
			out.writeObject(this.issueIndicatorMetadata);

		if (this.miscPricingRecordClassLevelMetadata != null)
			out.writeObject(this.miscPricingRecordClassLevelMetadata);

		if (this.passengerMetadata != null)
			out.writeObject(this.passengerMetadata);

		if (this.pricesMetadata != null)
			out.writeObject(this.pricesMetadata);

	}

}
