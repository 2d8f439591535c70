package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Object Model <br>
 * Holds the data of an option queue request.
 */
public class OptionQueueRequestObject extends EntityImpl {

	/**
	 * Person or office Identifier <br>
	 * 
	 * For business object use only.
	 */
	private String additionOffice;

	/**
	 * Date of the queue request.
	 */
	private Calendar date;

	/**
	 * Information given about the element added in associated queue. <br>
	 * 
	 * 
	 * - If a date is included, the date is mapped into this attribute.<br>
	 * - If a time is included, the time is mapped into this attribute<br>
	 * - FF means true<br>
	 * - TO means false<br>
	 * - H means hold<br>
	 * - S means either/or<br>
	 * - U means unchanged<br>
	 * - L means login id<br>
	 * Exception: if delete request, this field is used to indicate an offset.
	 */
	private String information;

	/**
	 * Person or office Identifier <br>
	 * 
	 * For business object use only.
	 */
	private String officeId;

	/**
	 * Passenger Line Number Association (1-999) <br>
	 * 
	 * 
	 * Passenger line number relating the corresponding passenger to the
	 * segment.<br>
	 * Exception: if nameslist , and if the passenger line number is one alpha
	 * character also (A to Z).
	 */
	private String[] passengerAssociation;

	/**
	 * Category of queue identifier.
	 */
	private Integer queueCategory;

	/**
	 * Queue type identifier <br>
	 * 
	 * 
	 * Type of queue identifier:<br>
	 * - N means "to be notified" queue<br>
	 * - T means time queue<br>
	 * - F means filed pnr<br>
	 * 
	 * For business object use only.
	 */
	private Integer queueNumber;

	/**
	 * Visible to All
	 */
	private boolean visibleToAll;

	/**
	 * Link to the child metadataholder.
	 */
	protected OptionQueueRequestObjectMetadataHolder optionQueueRequestObjectMetadataHolder;

	/**
	 * Getter of the property <tt>additionOffice</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the additionOffice.
	 * @uml.property name="additionOffice"
	 */
	public String getAdditionOffice() {
		return additionOffice;
	}

	/**
	 * Setter of the property <tt>additionOffice</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param additionOffice
	 *            The additionOffice to set.
	 * @uml.property name="additionOffice"
	 */
	public void setAdditionOffice(String additionOffice) {
		this.additionOffice = additionOffice;
	}

	/**
	 * Getter of the property <tt>date</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the date.
	 * @uml.property name="date"
	 */
	public Calendar getDate() {
		return date;
	}

	/**
	 * Setter of the property <tt>date</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param date
	 *            The date to set.
	 * @uml.property name="date"
	 */
	public void setDate(Calendar date) {
		this.date = date;
	}

	/**
	 * Getter of the property <tt>information</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the information.
	 * @uml.property name="information"
	 */
	public String getInformation() {
		return information;
	}

	/**
	 * Setter of the property <tt>information</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param information
	 *            The information to set.
	 * @uml.property name="information"
	 */
	public void setInformation(String information) {
		this.information = information;
	}

	/**
	 * Getter of the property <tt>officeId</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the officeId.
	 * @uml.property name="officeId"
	 */
	public String getOfficeId() {
		return officeId;
	}

	/**
	 * Setter of the property <tt>officeId</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param officeId
	 *            The officeId to set.
	 * @uml.property name="officeId"
	 */
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	/**
	 * Getter of the property <tt>passengerAssociation</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the passengerAssociation.
	 * @uml.property name="passengerAssociation"
	 */
	public String[] getPassengerAssociation() {
		return passengerAssociation;
	}

	/**
	 * Setter of the property <tt>passengerAssociation</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param passengerAssociation
	 *            The passengerAssociation to set.
	 * @uml.property name="passengerAssociation"
	 */
	public void setPassengerAssociation(String[] passengerAssociation) {
		this.passengerAssociation = passengerAssociation;
	}

	/**
	 * Getter of the property <tt>queueCategory</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the queueCategory.
	 * @uml.property name="queueCategory"
	 */
	public Integer getQueueCategory() {
		return queueCategory;
	}

	/**
	 * Setter of the property <tt>queueCategory</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param queueCategory
	 *            The queueCategory to set.
	 * @uml.property name="queueCategory"
	 */
	public void setQueueCategory(Integer queueCategory) {
		this.queueCategory = queueCategory;
	}

	/**
	 * Getter of the property <tt>queueNumber</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the queueNumber.
	 * @uml.property name="queueNumber"
	 */
	public Integer getQueueNumber() {
		return queueNumber;
	}

	/**
	 * Setter of the property <tt>queueNumber</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param queueNumber
	 *            The queueNumber to set.
	 * @uml.property name="queueNumber"
	 */
	public void setQueueNumber(Integer queueNumber) {
		this.queueNumber = queueNumber;
	}

	/**
	 * Getter of the property <tt>visibleToAll</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @return Returns the visibleToAll.
	 * @uml.property name="visibleToAll"
	 */
	public boolean getVisibleToAll() {
		return visibleToAll;
	}

	/**
	 * Setter of the property <tt>visibleToAll</tt> <br>
	 * 
	 * 
	 * 
	 * 
	 * @param visibleToAll
	 *            The visibleToAll to set.
	 * @uml.property name="visibleToAll"
	 */
	public void setVisibleToAll(boolean visibleToAll) {
		this.visibleToAll = visibleToAll;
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
		super.visitChildren(visitor);
	}

	/**
	 * Does the minimal clone of this element by leveraging clone from Object
	 * class. The date is copied, the other fields are shared with the copy.
	 * 
	 * @see Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The metadata holder and the passengerAssociation array stay shared. Changing an array
		// element or any metadata through the copy is visible in the original.
		OptionQueueRequestObject copy = (OptionQueueRequestObject) super.clone();
		// Calendar is mutable, so the copy gets its own instance, and setting its time leaves the
		// original's date unchanged.
		if (date != null)
			copy.date = (Calendar) date.clone();
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		// The instanceof test already rejects null, and instances of subclasses are accepted as
		// well.
		if ((object == null) || !(object instanceof OptionQueueRequestObject))
			return false;
		boolean eq = true;
		OptionQueueRequestObject optionQueueRequestObject = (OptionQueueRequestObject) object;

		eq = eq
				&& (additionOffice == null ? optionQueueRequestObject.additionOffice == null
						: additionOffice.equals(optionQueueRequestObject.additionOffice));

		// Calendar.equals also compares time zone and calendar settings, so the same instant held
		// in two different zones is not equal.
		eq = eq && (date == null ? optionQueueRequestObject.date == null : date.equals(optionQueueRequestObject.date));

		eq = eq
				&& (information == null ? optionQueueRequestObject.information == null
						: information.equals(optionQueueRequestObject.information));

		eq = eq
				&& (officeId == null ? optionQueueRequestObject.officeId == null : officeId
						.equals(optionQueueRequestObject.officeId));

		// Arrays.equals compares element by element, so two distinct arrays holding equal strings
		// match, and two null arrays match.
		eq = eq && Arrays.equals(passengerAssociation, optionQueueRequestObject.passengerAssociation);

		eq = eq
				&& (queueCategory == null ? optionQueueRequestObject.queueCategory == null : queueCategory
						.equals(optionQueueRequestObject.queueCategory));

		eq = eq
				&& (queueNumber == null ? optionQueueRequestObject.queueNumber == null : queueNumber
						.equals(optionQueueRequestObject.queueNumber));

		// The metadata holder takes no part in equality, so two requests that differ only in
		// metadata compare equal.
		eq = eq && (visibleToAll == optionQueueRequestObject.visibleToAll);

		return eq;
	}

	@Override
	public int hashCode() {
		// The hash is a plain sum over the same fields that equals compares, leaving out the
		// metadata holder, so equal objects get equal hashes.
		int hc = 314159;

		hc = hc + (additionOffice == null ? 0 : additionOffice.hashCode());

		hc = hc + (date == null ? 0 : date.hashCode());

		hc = hc + (information == null ? 0 : information.hashCode());

		hc = hc + (officeId == null ? 0 : officeId.hashCode());

		hc = hc + Arrays.hashCode(passengerAssociation);

		hc = hc + (queueCategory == null ? 0 : queueCategory.hashCode());

		hc = hc + (queueNumber == null ? 0 : queueNumber.hashCode());

		// The Boolean hash is 1231 for true and 1237 for false.
		hc = hc + (new Boolean(visibleToAll)).hashCode();

		return hc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The stream starts with two flag bytes. In the first, a set bit means the matching field
		// was null when written and has no object in the stream. Bit 0 is the metadata holder, and
		// bits 1 to 7 are additionOffice, date, information, officeId, passengerAssociation,
		// queueCategory and queueNumber. The second byte is read but never consulted.
		byte bytes1[] = new byte[2];
		in.readFully(bytes1);

		// A clear bit means an object follows. Reads must run in the same order as the writes in
		// writeExternal, or every later field receives the wrong object or a ClassCastException.
		if ((bytes1[0] & 1) == 0) {
			this.optionQueueRequestObjectMetadataHolder = (OptionQueueRequestObjectMetadataHolder) in.readObject();
		} else {
			this.optionQueueRequestObjectMetadataHolder = null;
		}

		if ((bytes1[0] & (1 << 1)) == 0) {
			this.additionOffice = (String) in.readObject();
		} else {
			this.additionOffice = null;
		}

		if ((bytes1[0] & (1 << 2)) == 0) {
			this.date = (Calendar) in.readObject();
		} else {
			this.date = null;
		}

		if ((bytes1[0] & (1 << 3)) == 0) {
			this.information = (String) in.readObject();
		} else {
			this.information = null;
		}

		if ((bytes1[0] & (1 << 4)) == 0) {
			this.officeId = (String) in.readObject();
		} else {
			this.officeId = null;
		}

		if ((bytes1[0] & (1 << 5)) == 0) {
			this.passengerAssociation = (String[]) in.readObject();
		} else {
			this.passengerAssociation = null;
		}

		if ((bytes1[0] & (1 << 6)) == 0) {
			this.queueCategory = (Integer) in.readObject();
		} else {
			this.queueCategory = null;
		}

		// Setting bit 7 makes the byte negative. The test still works, because the byte is
		// sign-extended to an int and the mask 128 still picks out only that bit.
		if ((bytes1[0] & (1 << 7)) == 0) {
			this.queueNumber = (Integer) in.readObject();
		} else {
			this.queueNumber = null;
		}

		// visibleToAll is primitive, so it is always present and always the last value, after all
		// object fields.
		this.visibleToAll = in.readBoolean();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with only the metadata holder and date null, bits 0 and 2 are set, so the first
		// byte is 0x05 and the second stays zero.
		byte bytes1[] = new byte[2];

		if (optionQueueRequestObjectMetadataHolder == null) {
			bytes1[0] = (byte) (bytes1[0] | 1);
		}

		if (additionOffice == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 1));
		}

		if (date == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 2));
		}

		if (information == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 3));
		}

		if (officeId == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 4));
		}

		if (passengerAssociation == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 5));
		}

		if (queueCategory == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 6));
		}

		if (queueNumber == null) {
			bytes1[0] = (byte) (bytes1[0] | (1 << 7));
		}

		// bytes1[1] need not check the visibleToAll variable since it is
		// primitive

		out.write(bytes1);

		// Objects are written in the same order as the flag bits so that readExternal can consume
		// them by position. Null fields add nothing after the flags.
		if (optionQueueRequestObjectMetadataHolder != null) {
			out.writeObject(optionQueueRequestObjectMetadataHolder);
		}

		if (additionOffice != null) {
			out.writeObject(additionOffice);
		}

		if (date != null) {
			out.writeObject(date);
		}

		if (information != null) {
			out.writeObject(information);
		}

		if (officeId != null) {
			out.writeObject(officeId);
		}

		if (passengerAssociation != null) {
			out.writeObject(passengerAssociation);
		}

		if (queueCategory != null) {
			out.writeObject(queueCategory);
		}

		if (queueNumber != null) {
			out.writeObject(queueNumber);
		}

		out.writeBoolean(visibleToAll);
	}

} // end of OptionQueueRequestObject Object Model class definition
