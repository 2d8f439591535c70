package com.dalrotia.ocg.objectmodel;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.dgc.VMID;

/**
 * Entity containing information about Object
 */
@SuppressWarnings("serial")
public class Metadata extends EntityImpl {

	private String uuid;


	/**
	 * @return the Metadata related UUID
	 */
	public final String getID() {
		// The ID is created on the first read and then kept. Because equals and hashCode use the
		// uuid field, calling getID on an object without an ID changes its hash. Avoid doing that
		// while it sits in a hash-based collection.
		if (this.uuid == null) {
			this.uuid = getUUID();
		}
		return this.uuid.toString();
	}

	private String getUUID() {
		// A new VMID string is generated on every call, so this is only called once per object by
		// getID.
		return new VMID().toString();
	}
	
	/**
	 * @param newID the new UUID to set
	 */
	public final void setID(String newID) {
		// A null argument is ignored, so this setter can never clear an existing ID.
		if (newID != null)
			this.uuid = newID;
	}

	/**
	 * Use case of {@link Visitor} design pattern :
	 * <code>if (visitor.visit(this))</code> <code>visitChildren(visitor)</code>
	 * 
	 * @param visitor
	 *            the visitor to be called in the visitor calling sequence
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	/**
	 * Use case of {@link Visitor} design pattern : Should call
	 * {@link Visitable#accept(Visitor)} on sub elements.
	 * 
	 * @param visitor
	 *            the visitor to be called in the visitor calling sequence
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}


	@Override
	public Object clone() throws CloneNotSupportedException{
		// The copy shares the same uuid, so it equals the original and has the same hash.
		return super.clone();
	}




	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends on uuid alone, matching equals; a null uuid contributes 0.
		result = prime * result + ((this.uuid == null) ? 0 : this.uuid.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: a subclass instance never equals a plain Metadata, even with the same
		// uuid.
		if (getClass() != obj.getClass())
			return false;
		final Metadata other = (Metadata) obj;
		if (this.uuid == null) {
			if (other.uuid != null)
				return false;
		} else if (!this.uuid.equals(other.uuid))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		// The flag byte must be read before any field, in step with writeExternal. Bit 0x01 set
		// means uuid was null and no object follows.
		byte nullOrNotNull[] = new byte[1];

		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & 0x01) == 0)
		{
			this.uuid = (String)in.readObject();
		}else
		{
			this.uuid = null;
		}

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {

		byte nullOrNotNull[] = new byte[1];

		// Example: with uuid null the byte is 0x01 and nothing else is written; otherwise it is
		// 0x00 followed by the string.
		if(this.uuid == null)nullOrNotNull[0] |= 0x01;
		


		out.write(nullOrNotNull);

		if(this.uuid != null) out.writeObject(uuid);
	}




}
