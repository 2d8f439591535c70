package com.dalrotia.ocg.objectmodel.extra.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.extra.ExtraOptionStatus;
import com.dalrotia.ocg.objectmodel.extra.ExtraOptionUnitary;
import com.dalrotia.ocg.objectmodel.extra.ExtraSegment;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This entity describes a requested extra (segment + option + quantity).
 *
 */
public class RequestedExtraOption
extends EntityImpl
implements Entity
{
	private ExtraOptionStatus availabilityStatus;
	private ExtraSegment extraItem;
	private ExtraOptionUnitary extraOption;
	private String internalId;
	private Integer nbRequested;
	
		
	/**
	 * Availability status
	 *
	 * @return the availabilityStatus
	 */
	public ExtraOptionStatus getAvailabilityStatus() {
		return availabilityStatus;
	}

	/**
	 * Availability status
	 *
	 * @param availabilityStatus the availabilityStatus to set
	 */
	public void setAvailabilityStatus(ExtraOptionStatus availabilityStatus) {
		this.availabilityStatus = availabilityStatus;
	}
	/**
	 * Return The item associated to the requested extra 
	 *
	 * @return The item
	 */
	public ExtraSegment getExtraItem()
	{
		return extraItem;
	}
	
	/**
	 * Set The item associated to the requested extra 
	 *
	 * @param extraItem The item
	 */
	public void setExtraItem(ExtraSegment extraItem)
	{
		this.extraItem = extraItem;
	}
	
	/**
	 * Return The option associated to the requested extra
	 *
	 * @return The option
	 */
	public ExtraOptionUnitary getExtraOption()
	{
		return extraOption;
	}
	
	/**
	 * Set The option associated to the requested extra
	 *
	 * @param extraOption The option
	 */
	public void setExtraOption(ExtraOptionUnitary extraOption)
	{
		this.extraOption = extraOption;
	}
	
	/**
	 * Return a string representing the internal guid
	 * for this entity
	 *
	 * @return the internal guid
	 */
	public String getInternalId()
	{
		return internalId;
	}
	
	/**
	 * Set a string representing the internal guid
	 * for this entity
	 *
	 * @param internalId the internal guid
	 */
	public void setInternalId(String internalId)
	{
		this.internalId = internalId;
	}
	
	/**
	 * Return The number of requested options
	 *
	 * @return The number of requested options
	 */
	public Integer getNbRequested()
	{
		return nbRequested;
	}
	
	/**
	 * Set The number of requested options
	 *
	 * @param nbRequested The number of requested options
	 */
	public void setNbRequested(Integer nbRequested)
	{
		this.nbRequested = nbRequested;
	}
	
	public void accept(Visitor visitor)
	{
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}		
		visitChildren(visitor);
	}
	
	/**
	 * Only the segment and the option are visited after the inherited children. The status, id and
	 * count are not visited.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		
		if (extraItem != null) {
			extraItem.accept(visitor);
		}
		
		if (extraOption != null) {
			extraOption.accept(visitor);
		}
		
	}
	
	public Object clone()
	throws CloneNotSupportedException
	{
		// The status, segment and option are shared with the original, not copied, so changes made
		// to them through either object show in both.
		RequestedExtraOption copy = (RequestedExtraOption) super.clone();
		// shallow clone
		copy.availabilityStatus = availabilityStatus;
		copy.extraItem = extraItem;
		copy.extraOption = extraOption;
		return copy;
	}
	
	public boolean equals(Object object)
	{
		// Because the check uses instanceof, a subclass instance can equal a plain one when all
		// five fields match.
		if (object != null && object instanceof RequestedExtraOption) {
			boolean eq = true;
			RequestedExtraOption other = (RequestedExtraOption) object;
			eq = eq && (availabilityStatus==null?other.availabilityStatus==null:availabilityStatus.equals(other.availabilityStatus));
			eq = eq && (extraItem==null?other.extraItem==null:extraItem.equals(other.extraItem));
			eq = eq && (extraOption==null?other.extraOption==null:extraOption.equals(other.extraOption));
			eq = eq && (internalId==null?other.internalId==null:internalId.equals(other.internalId));
			eq = eq && (nbRequested==null?other.nbRequested==null:nbRequested.equals(other.nbRequested));
			return eq;	
		}
		return false;
	}
	
	/**
	 * Field hashes are summed as in RequestedExtra, so objects that are equal under equals give
	 * equal sums.
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += (availabilityStatus==null?0:availabilityStatus.hashCode());
		hc += (extraItem==null?0:extraItem.hashCode());
		hc += (extraOption==null?0:extraOption.hashCode());
		hc += (internalId==null?0:internalId.hashCode());
		hc += (nbRequested==null?0:nbRequested.hashCode());
		return hc;
	}
	
	public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException
	{
		// The bits here are 1 availabilityStatus, 2 extraItem, 4 extraOption, 8 internalId and 16
		// nbRequested, a different layout from RequestedExtra. For example, only a null
		// nbRequested gives 16. Fields are read in the order writeExternal writes them.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// read availabilityStatus
		if ((nullOrNotNull[0] & 1) == 0) {
			// The status travels as its name string, so renaming a constant stops older streams
			// decoding to the same value. A name that valueOf does not know makes the read fail.
			availabilityStatus = ExtraOptionStatus.valueOf(in.readUTF());
		} else {
			availabilityStatus = null;
		}
		
		// read extraItem
		if ((nullOrNotNull[0] & 2) == 0) {
			extraItem = (ExtraSegment) in.readObject();
		} else {
			extraItem = null;
		}
		
		// read extraOption
		if ((nullOrNotNull[0] & 4) == 0) {
			extraOption = (ExtraOptionUnitary) in.readObject();
		} else {
			extraOption = null;
		}
		
		// read internalId
		if ((nullOrNotNull[0] & 8) == 0) {
			internalId = (String) in.readObject();
		} else {
			internalId = null;
		}
		
		// read nbRequested
		if ((nullOrNotNull[0] & 16) == 0) {
			nbRequested = (Integer) in.readObject();
		} else {
			nbRequested = null;
		}
	}
	
	public void writeExternal(ObjectOutput out)
	throws IOException
	{
		// one flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];
		
		// null availabilityStatus?
		if (availabilityStatus == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}

		// null extraItem?
		if (extraItem == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}

		// null extraOption?
		if (extraOption == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}

		// null internalId?
		if (internalId == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 8);
		}

		// null nbRequested?
		if (nbRequested == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 16);
		}
		
		out.write(nullOrNotNull);
		
		// availabilityStatus
		if (availabilityStatus != null) {
			// This is written with writeUTF rather than writeObject, so readExternal must read it
			// back with readUTF at this same position.
			out.writeUTF(availabilityStatus.name());
		}
		
		// extraItem
		if (extraItem != null) {
			out.writeObject(extraItem);
		}

		// extraOption
		if (extraOption != null) {
			out.writeObject(extraOption);
		}

		// internalId
		if (internalId != null) {
			out.writeObject(internalId);
		}

		// nbRequested
		if (nbRequested != null) {
			out.writeObject(nbRequested);
		}

	}
	
}
