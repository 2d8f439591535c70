/*
 * An abstract entity holding one optional FareAdditionManagementEnum value, which it visits,
 * clones, compares, hashes and serializes. Serialization writes a flag byte whose bit 1 marks a
 * null value and then, only if the value is present, its constant name. readExternal must read
 * these in the same order. Equality accepts any FareAdditionPreference instance, subclasses
 * included, and compares only this one field.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class FareAdditionPreference
	extends EntityImpl
	implements Entity // +baseGen+
{
	private FareAdditionManagementEnum globalPreference;

	public FareAdditionManagementEnum getGlobalPreference()
	{
		return this.globalPreference;
	}

	public void setGlobalPreference(FareAdditionManagementEnum globalPreference)
	{
		this.globalPreference = globalPreference;
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// When visit returns false, visitChildren is not called.
		if (!visitor.visit(this))
		{
			return;
		}
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException
	{
		FareAdditionPreference copy = (FareAdditionPreference) super.clone();
		copy.globalPreference = this.globalPreference;
		return copy;
	}

	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof FareAdditionPreference))
		{
			return false;
		}
		boolean eq = true;
		FareAdditionPreference other = (FareAdditionPreference) object;
		eq = eq
				&& (this.globalPreference == null ? other.globalPreference == null : this.globalPreference
						.equals(other.globalPreference));
		return eq;
	}

	public int hashCode()
	{
		// The seed 314159 plus the enum's hash, or the seed alone when the value is null, so equal
		// objects get equal hashes.
		int hc = 314159;
		hc += this.globalPreference == null ? 0 : this.globalPreference.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A set bit 1 means null was written, and no name follows in the stream.
		if ((nullOrNotNull[0] & (byte) 1) == 0)
		{
			this.globalPreference = FareAdditionManagementEnum.valueOf(in.readUTF());
		}
		else
		{
			this.globalPreference = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if (this.globalPreference == null)
		{
			nullOrNotNull[0] |= (byte) 1;
		}
		out.write(nullOrNotNull);
		if (this.globalPreference != null)
		{
			out.writeUTF(this.globalPreference.name());
		}
	}

} // +baseGen+
