package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;

/**
 * Pairs a free-text service reference with its service type. Either one may be null.
 */
public class MiscPricingRecordServiceReference extends EntityImpl {
	
	private String serviceReference;
	private MiscPricingRecordServiceReferenceType serviceType;

	
	/**
	 * @return Returns the serviceReference.
	 */
	public String getServiceReference() {
		return serviceReference;
	}
	/**
	 * @param serviceReference The serviceReference to set.
	 */
	public void setServiceReference(String serviceReference) {
		this.serviceReference = serviceReference;
	}
	/**
	 * @return Returns the serviceType.
	 */
	public MiscPricingRecordServiceReferenceType getServiceType() {
		return serviceType;
	}
	/**
	 * @param serviceType The serviceType to set.
	 */
	public void setServiceType(MiscPricingRecordServiceReferenceType serviceType) {
		this.serviceType = serviceType;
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
		MiscPricingRecordServiceReference copy = (MiscPricingRecordServiceReference)super.clone();
		// Enum constants are single shared instances, so the copy points at the same constant as
		// the original.
		copy.serviceType = serviceType;
		return copy;
	}

	/**
	 * Implementation of the equals method.
	 * 
	 * @return true if this object is the same as the object argument, false otherwise.
	 * @param object the object to compare this to.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof MiscPricingRecordServiceReference))
			return false;

		boolean eq = true;
		MiscPricingRecordServiceReference other = (MiscPricingRecordServiceReference)object;

		eq = eq && (serviceReference == null ? other.serviceReference == null : serviceReference.equals(other.serviceReference));
		eq = eq && (serviceType == null ? other.serviceType == null : serviceType.equals(other.serviceType));
		
		return eq;
	}

	public int hashCode() {
		int hc = 314159;

		hc += serviceReference == null ? 0 : serviceReference.hashCode();
		hc += serviceType == null ? 0 : serviceType.hashCode();
		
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
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
			this.serviceReference = (String)in.readObject();
		else
			this.serviceReference = null;

		// The type is stored by its constant name, not as an object. Renaming a constant therefore
		// stops previously written data from resolving to it.
		if ((nullOrNotNull[0] & 0x02) == 0)
			this.serviceType = MiscPricingRecordServiceReferenceType.valueOf(in.readUTF());
		else
			this.serviceType = null;

	}

	/**
	 * Implementation of the writeExternal method.
	 * 
	 * @param out ObjectOutput to write to.
	 * @exception IOException Thrown if an I/O exception occurs.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws IOException {
		// Bit 0x01 marks a null serviceReference and bit 0x02 a null serviceType. Only the
		// non-null values are written after the byte.
		byte[] nullOrNotNull = new byte[1];

		if (this.serviceReference == null)
			nullOrNotNull[0] |= 0x01;
		if (this.serviceType == null)
			nullOrNotNull[0] |= 0x02;

		out.write(nullOrNotNull);

		if (this.serviceReference != null)
			out.writeObject(this.serviceReference);

		// Written with writeUTF, so readExternal must read it with readUTF rather than readObject.
		if (this.serviceType != null)
			out.writeUTF(this.serviceType.name());

	}
}
