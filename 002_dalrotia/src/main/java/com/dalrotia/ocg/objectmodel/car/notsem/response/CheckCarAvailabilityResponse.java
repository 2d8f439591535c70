/*
 * Answers an availability re-check for a car offer with a status and, optionally, a new rate. The
 * rate is the only child that visitors walk. The serialized form is one flag byte, with bit 1
 * marking a null rate and bit 2 a null status. The rate follows as an object and the status as its
 * constant name.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.Rate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CheckCarAvailabilityResponse extends EntityImpl implements ErrorBindable, Output, Entity
{
	public Rate getNewRate()
	{
		return newRate;
	}
	public void setNewRate(Rate newRate)
	{
		this.newRate = newRate;
	}
	public CheckCarAvailabilityStatus getStatus()
	{
		return status;
	}
	public void setStatus(CheckCarAvailabilityStatus status)
	{
		this.status = status;
	}
	/**
	 * A null visitor is ignored. A false visit result skips the inherited children and the rate.
	 */
	public void accept(Visitor visitor)
	{
		if(visitor == null)
		{
			return;
		}
		else if(!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(newRate != null)
		{
			newRate.accept(visitor);
		}
	}
	/**
	 * The copy shares the same Rate and status instances with the original.
	 */
	public Object clone()throws CloneNotSupportedException
	{
		CheckCarAvailabilityResponse copy = (CheckCarAvailabilityResponse)super.clone();
		copy.newRate = newRate;
		copy.status = status;
		return copy;
	}
	public boolean equals(Object object)
	{
		if(object == null || object instanceof CheckCarAvailabilityResponse == false)
		{
			return false;
		}
		boolean eq = true;
		CheckCarAvailabilityResponse other = (CheckCarAvailabilityResponse)object;
		eq = eq && (newRate == null ? other.newRate == null : newRate.equals(other.newRate));
		eq = eq && (status == null ? other.status == null : status.equals(other.status));
		return eq;
	}
	/**
	 * Both fields null gives exactly 314159. Otherwise each field's hash is added, with overflow
	 * wrapping.
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += newRate == null ? 0 : newRate.hashCode();
		hc += status == null ? 0 : status.hashCode();
		return hc;
	}
	/**
	 * For example, flag 1 means there is no rate, so the next value read is the status name via
	 * readUTF.
	 */
	public void readExternal(ObjectInput in)throws IOException, ClassNotFoundException
	{
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0)
		{
			newRate = (Rate)in.readObject();
		}
		else
		{
			newRate = null;
		}
		if((nullOrNotNull[0] & 2) == 0)
		{
			status = CheckCarAvailabilityStatus.valueOf(in.readUTF());
		}
		else
		{
			status = null;
		}
	}
	/**
	 * The flag byte goes first so readExternal knows which of the two values follow.
	 */
	public void writeExternal(ObjectOutput out)throws IOException
	{
		byte nullOrNotNull[] = new byte[1];
		if(newRate == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if(status == null)
		{
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		if(newRate != null)
		{
			out.writeObject(newRate);
		}
		if(status != null)
		{
			out.writeUTF(status.name());
		}
	}
	private Rate newRate;
	private CheckCarAvailabilityStatus status;
}
