/*
 * Wraps one optional TicketabilityPrecheckOption value as an entity that can be visited, cloned,
 * compared and externalized. On the stream it is a one-byte null flag, followed by the enum
 * constant's name only when a value is present, and it is read back in that same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds the ticketability precheck option of a request.
 */
public class TicketabilityPrecheckSetting extends EntityImpl implements Entity
{

	/** attributes **/
	private TicketabilityPrecheckOption	option;

	/**
	 * @return the option
	 */
	public TicketabilityPrecheckOption getOption() {
		return option;
	}

	/**
	 * @param option the	option to	set
	 */
	public void setOption(TicketabilityPrecheckOption option) {
		this.option = option;
	}

	@Override
    public void accept(Visitor visitor)
    {

        if (visitor == null)
        {

            return;

        }
        // If the visitor returns false, traversal stops at this node and visitChildren is skipped.
        if (!visitor.visit(this))
        {

            return;

        }

        visitChildren(visitor);

    }

    @Override
    public void visitChildren(Visitor visitor)
    {

        // No child entity of its own is visited here, so traversal is whatever the parent class
        // does.
        super.visitChildren(visitor);
    }

    /**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{

		TicketabilityPrecheckSetting clone;

		clone = (TicketabilityPrecheckSetting) super.clone();

		clone.option = this.option;

		return clone;

	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{

		boolean eq;

		TicketabilityPrecheckSetting other;

		if (object != null && object instanceof TicketabilityPrecheckSetting)
		{

			eq = true;

			other = (TicketabilityPrecheckSetting) object;

			// Matches when both options are null or the two options are equal.
			eq = eq && ((this.option == null) ? other.option == null : this.option.equals(other.option));

		}
		else
		{

			eq = false;

		}
		return eq;

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{

		int hc;

		// Starts from a fixed seed, so an instance with a null option hashes to that seed rather
		// than to zero.
		hc = 314159;

		hc += (this.option == null) ? 0 : this.option.hashCode();

		return hc;

	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{

		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);

		// Bit 0x01 set means the option was null and no name follows the flag byte; valueOf throws
		// IllegalArgumentException if the stored name is not a constant of the enum.
		if ((nullOrNotNull[0] & 0x01) == 0)
		{

			this.option = TicketabilityPrecheckOption.valueOf(in.readUTF());

		}
		else
		{

			this.option = null;

		}

	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{

		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];

		if (this.option == null)
		{

			// A null option sets bit 0x01; otherwise the byte stays 0 and the name follows it.
			nullOrNotNull[0] |= 0x01;

		}

		out.write(nullOrNotNull);

		if (this.option != null)
		{

			out.writeUTF(this.option.name());

		}

	}

}
