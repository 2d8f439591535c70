/*
 * Holds an action code and free text as a visitable entity that is compared and hashed by both
 * fields. It is written to or read from an object stream as a leading null-flag byte followed by
 * the non-null values. readExternal must consume the fields in exactly the order writeExternal
 * emits them.
 */
package com.dalrotia.ocg.objectmodel.common.command;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Command extends EntityImpl implements Entity
{
	private ActionCode actionCode;
	private String     text;

	public ActionCode getActionCode()
	{
		return actionCode;
	}

	public void setActionCode(ActionCode actionCode)
	{
		this.actionCode = actionCode;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}

		// A visitor that returns false from visit keeps this command's children from being
		// visited.
		if (!visitor.visit(this))
		{
			return;
		}

		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// ActionCode values are shared constants, so the copy refers to the same instance as the
		// original.
		Command copy = (Command) super.clone();

		copy.actionCode = actionCode;
		return copy;
	}

	@Override
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof Command))
		{
			return false;
		}

		boolean      eq    = true;
		Command other = (Command) object;
		eq = eq && (actionCode == null ? other.actionCode == null : actionCode.equals(other.actionCode));
		eq = eq && (text == null ? other.text == null : text.equals(other.text));
		return eq;
	}

	@Override
	public int hashCode()
	{
		// Both field hashes are added to a fixed seed, so equal fields give equal hashes as equals
		// requires; a command with both fields null hashes to 314159.
		int hc = 314159;
		hc += (actionCode == null) ? 0 : actionCode.hashCode();
		hc += (text == null) ? 0 : text.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 0 of the flag byte marks a null action code and bit 1 a null text; a clear bit means
		// that value follows in the stream.
		if ((nullOrNotNull[0] & (1 << 0)) == 0)
		{
			// The code travels as its name, so valueOf maps it back to the shared constant.
			actionCode = ActionCode.valueOf(in.readUTF());
		}
		else
		{
			actionCode = null;
		}

		if ((nullOrNotNull[0] & (1 << 1)) == 0)
		{
			text = (String) in.readObject();
		}
		else
		{
			text = null;
		}

	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if (actionCode == null)
		{
			nullOrNotNull[0] |= (1 << 0);
		}

		if (text == null)
		{
			nullOrNotNull[0] |= (1 << 1);
		}

		// The flag byte goes first so the reader knows which values to expect; e.g. a null code
		// with text set gives byte 1, followed only by the text object.
		out.write(nullOrNotNull);

		if (actionCode != null)
		{
			out.writeUTF(actionCode.name());
		}

		if (text != null)
		{
			out.writeObject(text);
		}

	}
}
