package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Object Model <br>
 * This holds the meta-information about the current element over the
 * {@link com.dalrotia.jcp.objectmodel.record.OptionQueueRequestObject}.
 */
public class OptionQueueRequestObjectMetadataHolder extends EntityImpl implements Entity {

	/**
	 * This meta object provides information around the field
	 * <tt>additionOffice</tt>
	 * 
	 * @uml.property name="additionOfficeMetadata"
	 */
	private Metadata additionOfficeMetadata;

	/**
	 * Getter of the property <tt>additionOfficeMetadata</tt> <br>
	 * 
	 * @return Returns the additionOfficeMetadata.
	 * @uml.property name="additionOfficeMetadata"
	 */
	public Metadata getAdditionOfficeMetadata() {
		return additionOfficeMetadata;
	}

	/**
	 * 
	 * 
	 * 
	 * 
	 * @param additionOfficeMetadata
	 *            The additionOfficeMetadata to set.
	 * @uml.property name="additionOfficeMetadata"
	 */
	public void setAdditionOfficeMetadata(Metadata additionOfficeMetadata) {
		this.additionOfficeMetadata = additionOfficeMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>date</tt>
	 * 
	 * @uml.property name="dateMetadata"
	 */
	private Metadata dateMetadata;

	/**
	 * Getter of the property <tt>dateMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the dateMetadata.
	 * @uml.property name="dateMetadata"
	 */
	public Metadata getDateMetadata() {
		return dateMetadata;
	}

	/**
	 * Setter of the property <tt>dateMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param dateMetadata
	 *            The dateMetadata to set.
	 * @uml.property name="dateMetadata"
	 */
	public void setDateMetadata(Metadata dateMetadata) {
		this.dateMetadata = dateMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>information</tt>
	 * 
	 * @uml.property name="informationMetadata"
	 */
	private Metadata informationMetadata;

	/**
	 * Getter of the property <tt>informationMetadata</tt> <br>
	 * 
	 * @return Returns the informationMetadata.
	 * @uml.property name="informationMetadata"
	 */
	public Metadata getInformationMetadata() {
		return informationMetadata;
	}

	/**
	 * 
	 * 
	 * 
	 * 
	 * @param informationMetadata
	 *            The informationMetadata to set.
	 * @uml.property name="informationMetadata"
	 */
	public void setInformationMetadata(Metadata informationMetadata) {
		this.informationMetadata = informationMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>officeId</tt>
	 * 
	 * @uml.property name="officeIdMetadata"
	 */
	private Metadata officeIdMetadata;

	/**
	 * Getter of the property <tt>officeIdMetadata</tt> <br>
	 * 
	 * @return Returns the officeIdMetadata.
	 * @uml.property name="officeIdMetadata"
	 */
	public Metadata getOfficeIdMetadata() {
		return officeIdMetadata;
	}

	/**
	 * 
	 * 
	 * 
	 * 
	 * @param officeIdMetadata
	 *            The officeIdMetadata to set.
	 * @uml.property name="officeIdMetadata"
	 */
	public void setOfficeIdMetadata(Metadata officeIdMetadata) {
		this.officeIdMetadata = officeIdMetadata;
	}

	/**
	 * This holds the class level meta-information for the class
	 * {@link com.dalrotia.jcp.objectmodel.record.OptionQueueRequestObject}.
	 * 
	 * @uml.property name="optionQueueRequestObjectClassLevelMetadata"
	 */
	private Metadata optionQueueRequestObjectClassLevelMetadata;

	/**
	 * Getter of the property <tt>optionQueueRequestObjectClassLevelMetadata</tt>
	 * <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the optionQueueRequestObjectClassLevelMetadata.
	 * @uml.property name="optionQueueRequestObjectClassLevelMetadata"
	 */
	public Metadata getOptionQueueRequestObjectClassLevelMetadata() {
		return optionQueueRequestObjectClassLevelMetadata;
	}

	/**
	 * Setter of the property <tt>optionQueueRequestObjectClassLevelMetadata</tt>
	 * <br>
	 * 
	 * 
	 * 
	 * 
	 * @param optionQueueRequestObjectClassLevelMetadata
	 *            The optionQueueRequestObjectClassLevelMetadata to set.
	 * @uml.property name="optionQueueRequestObjectClassLevelMetadata"
	 */
	public void setOptionQueueRequestObjectClassLevelMetadata(Metadata optionQueueRequestObjectClassLevelMetadata) {
		this.optionQueueRequestObjectClassLevelMetadata = optionQueueRequestObjectClassLevelMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>passengerAssociation</tt>
	 * 
	 * @uml.property name="passengerAssociationMetadata"
	 */
	private Metadata passengerAssociationMetadata;

	/**
	 * Getter of the property <tt>passengerAssociationMetadata</tt> <br>
	 * 
	 * @return Returns the passengerAssociationMetadata.
	 * @uml.property name="passengerAssociationMetadata"
	 */
	public Metadata getPassengerAssociationMetadata() {
		return passengerAssociationMetadata;
	}

	/**
	 * 
	 * 
	 * 
	 * 
	 * @param passengerAssociationMetadata
	 *            The passengerAssociationMetadata to set.
	 * @uml.property name="passengerAssociationMetadata"
	 */
	public void setPassengerAssociationMetadata(Metadata passengerAssociationMetadata) {
		this.passengerAssociationMetadata = passengerAssociationMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>queueCategory</tt>
	 * 
	 * @uml.property name="queueCategoryMetadata"
	 */
	private Metadata queueCategoryMetadata;

	/**
	 * Getter of the property <tt>queueCategoryMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the queueCategoryMetadata.
	 * @uml.property name="queueCategoryMetadata"
	 */
	public Metadata getQueueCategoryMetadata() {
		return queueCategoryMetadata;
	}

	/**
	 * Setter of the property <tt>queueCategoryMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param queueCategoryMetadata
	 *            The queueCategoryMetadata to set.
	 * @uml.property name="queueCategoryMetadata"
	 */
	public void setQueueCategoryMetadata(Metadata queueCategoryMetadata) {
		this.queueCategoryMetadata = queueCategoryMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>queueNumber</tt>
	 * 
	 * @uml.property name="queueNumberMetadata"
	 */
	private Metadata queueNumberMetadata;

	/**
	 * Getter of the property <tt>queueNumberMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the queueNumberMetadata.
	 * @uml.property name="queueNumberMetadata"
	 */
	public Metadata getQueueNumberMetadata() {
		return queueNumberMetadata;
	}

	/**
	 * Setter of the property <tt>queueNumberMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param queueNumberMetadata
	 *            The queueNumberMetadata to set.
	 * @uml.property name="queueNumberMetadata"
	 */
	public void setQueueNumberMetadata(Metadata queueNumberMetadata) {
		this.queueNumberMetadata = queueNumberMetadata;
	}

	/**
	 * This meta object provides information around the field
	 * <tt>visibleToAll</tt>
	 * 
	 * @uml.property name="visibleToAllMetadata"
	 */
	private Metadata visibleToAllMetadata;

	/**
	 * Getter of the property <tt>visibleToAllMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the visibleToAllMetadata.
	 * @uml.property name="visibleToAllMetadata"
	 */
	public Metadata getVisibleToAllMetadata() {
		return visibleToAllMetadata;
	}

	/**
	 * Setter of the property <tt>visibleToAllMetadata</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param visibleToAllMetadata
	 *            The visibleToAllMetadata to set.
	 * @uml.property name="visibleToAllMetadata"
	 */
	public void setVisibleToAllMetadata(Metadata visibleToAllMetadata) {
		this.visibleToAllMetadata = visibleToAllMetadata;
	}

	/**
	 * This internal static function will provide the handle for the meta holder
	 * of the class ({@link OptionQueueRequestObject}) associated with it.
	 */
	public static OptionQueueRequestObjectMetadataHolder getMetaHolder(OptionQueueRequestObject optionQueueRequestObject) {
		// The holder is created on the first request and stored on the object, so later calls
		// return the same instance, and it is then serialized along with the object. A null
		// argument throws NullPointerException.
		if (optionQueueRequestObject.optionQueueRequestObjectMetadataHolder == null)
			optionQueueRequestObject.optionQueueRequestObjectMetadataHolder = new OptionQueueRequestObjectMetadataHolder();
		return optionQueueRequestObject.optionQueueRequestObjectMetadataHolder;
	}

	/**
	 * This constructor initializes the members of the class that requires
	 * initialization.
	 */
	public OptionQueueRequestObjectMetadataHolder() {
		// Every member starts as an empty Metadata, so a newly built holder returns no null from
		// its getters. Null can only come from a setter or from readExternal.
		super();
		additionOfficeMetadata = new Metadata();
		dateMetadata = new Metadata();
		informationMetadata = new Metadata();
		officeIdMetadata = new Metadata();
		optionQueueRequestObjectClassLevelMetadata = new Metadata();
		passengerAssociationMetadata = new Metadata();
		queueCategoryMetadata = new Metadata();
		queueNumberMetadata = new Metadata();
		visibleToAllMetadata = new Metadata();
	}

	/**
	 * Accept a visitor - this is usually the first method called by the visitor
	 * 
	 * @param visitor
	 *            Interface to
	 *            {@link com.dalrotia.ocg.objectmodel.util.Visitor}
	 */
	public void accept(Visitor visitor) {
		// A null visitor is ignored. If visit returns false, the children are not visited.
		if (visitor == null) {
			return;
		} else if (!visitor.visit(this)) {
			return;
		} else {
			visitChildren(visitor);
		}
	}

	/**
	 * Does the minimal visit of the children
	 * 
	 * @param visitor
	 *            Interface to
	 *            {@link com.dalrotia.ocg.objectmodel.util.Visitor}.
	 */
	public void visitChildren(Visitor visitor) {
		// This class adds no traversal of its Metadata members, so the walk is whatever the
		// superclass provides.
		super.visitChildren(visitor);
	}

	/**
	 * Does the minimal clone of this element by leveraging clone from Object
	 * class. The metadata members are shared with the copy.
	 * 
	 * @see Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each member is assigned the original's reference. Whatever the superclass clone does,
		// both holders share the same Metadata objects, and a change made through one is seen
		// through the other.
		OptionQueueRequestObjectMetadataHolder copy = (OptionQueueRequestObjectMetadataHolder) super.clone();
		copy.additionOfficeMetadata = additionOfficeMetadata;
		copy.dateMetadata = dateMetadata;
		copy.informationMetadata = informationMetadata;
		copy.officeIdMetadata = officeIdMetadata;
		copy.optionQueueRequestObjectClassLevelMetadata = optionQueueRequestObjectClassLevelMetadata;
		copy.passengerAssociationMetadata = passengerAssociationMetadata;
		copy.queueCategoryMetadata = queueCategoryMetadata;
		copy.queueNumberMetadata = queueNumberMetadata;
		copy.visibleToAllMetadata = visibleToAllMetadata;
		return copy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The layout mirrors writeExternal. There are nine nullable members but only eight bits in
		// a byte. The first byte covers bit 0 additionOffice, 1 date, 2 information, 3 officeId, 4
		// class-level, 5 passengerAssociation, 6 queueCategory and 7 queueNumber metadata.
		// visibleToAllMetadata uses bit 0 of the second byte. A set bit means null, with nothing
		// in the stream for that member.
		byte bytes1[] = new byte[2];
		// readFully blocks until both flag bytes arrive and throws EOFException if the stream ends
		// first.
		in.readFully(bytes1);

		// The read order must match the write order exactly, because members are located only by
		// their position in the stream.
		if ((bytes1[0] & 1) == 0) {
			this.additionOfficeMetadata = (Metadata) in.readObject();
		} else {
			this.additionOfficeMetadata = null;
		}

		if ((bytes1[0] & (1 << 1)) == 0) {
			this.dateMetadata = (Metadata) in.readObject();
		} else {
			this.dateMetadata = null;
		}

		if ((bytes1[0] & (1 << 2)) == 0) {
			this.informationMetadata = (Metadata) in.readObject();
		} else {
			this.informationMetadata = null;
		}

		if ((bytes1[0] & (1 << 3)) == 0) {
			this.officeIdMetadata = (Metadata) in.readObject();
		} else {
			this.officeIdMetadata = null;
		}

		if ((bytes1[0] & (1 << 4)) == 0) {
			this.optionQueueRequestObjectClassLevelMetadata = (Metadata) in.readObject();
		} else {
			this.optionQueueRequestObjectClassLevelMetadata = null;
		}

		if ((bytes1[0] & (1 << 5)) == 0) {
			this.passengerAssociationMetadata = (Metadata) in.readObject();
		} else {
			this.passengerAssociationMetadata = null;
		}

		if ((bytes1[0] & (1 << 6)) == 0) {
			this.queueCategoryMetadata = (Metadata) in.readObject();
		} else {
			this.queueCategoryMetadata = null;
		}

		if ((bytes1[0] & (1 << 7)) == 0) {
			this.queueNumberMetadata = (Metadata) in.readObject();
		} else {
			this.queueNumberMetadata = null;
		}

		// Only bit 0 of the second byte is defined. The other seven bits are written as zero and
		// are not checked here.
		if ((bytes1[1] & 1) == 0) {
			this.visibleToAllMetadata = (Metadata) in.readObject();
		} else {
			this.visibleToAllMetadata = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// Example: a holder built by the constructor has all nine members, so both bytes are zero
		// and nine objects follow. With only visibleToAllMetadata null, the bytes are 0x00 and
		// 0x01 and eight objects follow.
		byte bytes1[] = new byte[2];

		if (additionOfficeMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | 1);
		}

		if (dateMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 1));
		}

		if (informationMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 2));
		}

		if (officeIdMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 3));
		}

		if (optionQueueRequestObjectClassLevelMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 4));
		}

		if (passengerAssociationMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 5));
		}

		if (queueCategoryMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 6));
		}

		if (queueNumberMetadata == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 7));
		}

		// A tenth member would need bit 1 of this byte, and readExternal would have to test that
		// same bit.
		if (visibleToAllMetadata == null) {
			bytes1[1] = (byte) (bytes1[1] | 1);
		}

		// Flags go first so that a reader knows which objects follow before reading any of them.
		out.write(bytes1);
		if (additionOfficeMetadata != null) {
			out.writeObject(additionOfficeMetadata);
		}

		if (dateMetadata != null) {
			out.writeObject(dateMetadata);
		}

		if (informationMetadata != null) {
			out.writeObject(informationMetadata);
		}

		if (officeIdMetadata != null) {
			out.writeObject(officeIdMetadata);
		}

		if (optionQueueRequestObjectClassLevelMetadata != null) {
			out.writeObject(optionQueueRequestObjectClassLevelMetadata);
		}

		if (passengerAssociationMetadata != null) {
			out.writeObject(passengerAssociationMetadata);
		}

		if (queueCategoryMetadata != null) {
			out.writeObject(queueCategoryMetadata);
		}

		if (queueNumberMetadata != null) {
			out.writeObject(queueNumberMetadata);
		}

		if (visibleToAllMetadata != null) {
			out.writeObject(visibleToAllMetadata);
		}
	}

} // end of OptionQueueRequestObjectMetadataHolder Object Model class
	// definition
