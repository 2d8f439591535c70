/*
 * Wraps a single document number string as a visitable entity. Equality and hashing depend on that
 * string alone. Externalization writes a one-byte null flag before the value.
 */
package com.dalrotia.ocg.objectmodel.common.document;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class NumberedDocument extends EntityImpl
{
	private String documentNumber;

	public String getDocumentNumber()
	{
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber)
	{
		this.documentNumber = documentNumber;
	}

	@Override
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}

		// A visitor returning false stops descent; otherwise only the base class traversal runs,
		// since this class has no child entities.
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
		// String is immutable, so the copy can share the document number reference without either
		// object changing the other's value.
		return super.clone();
	}

	@Override
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof NumberedDocument))
		{
			return false;
		}

		boolean      eq    = true;
		NumberedDocument other = (NumberedDocument) object;
		// equals does not call super.equals, so only documentNumber decides the result, with null
		// equal only to null.
		eq = eq && (documentNumber == null ? other.documentNumber == null : documentNumber.equals(other.documentNumber));
		return eq;
	}

	@Override
	public int hashCode()
	{
		int hc = 314159;
		// With a null number the hash is the seed 314159 alone.
		hc += (documentNumber == null) ? 0 : documentNumber.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 0 set means the number was null when written and nothing else follows; clear means
		// one String object follows.
		if ((nullOrNotNull[0] & (1 << 0)) == 0)
		{
			documentNumber = (String) in.readObject();
		}
		else
		{
			documentNumber = null;
		}

	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if (documentNumber == null)
		{
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (documentNumber != null)
		{
			out.writeObject(documentNumber);
		}

	}
}
