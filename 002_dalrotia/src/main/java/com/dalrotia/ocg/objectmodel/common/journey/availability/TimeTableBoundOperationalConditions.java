package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.time.OperationalConditions;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An OperationalConditions subclass that adds no fields. Its own part of the serialized form is a
 * single flag byte.
 */
public class TimeTableBoundOperationalConditions extends OperationalConditions {

	/**
	 * Default constructor.
	 *
	 */
	public TimeTableBoundOperationalConditions() {
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * Create and return a copy of this object.
	 *
	 * @return a copy of this object.
	 * @exception CloneNotSupportedException for any error
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Determines if the specified object is equal to this object.
	 *
	 * @param object the object to compare with
	 * @return true if the specified object is equal to this object
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof TimeTableBoundOperationalConditions))
			return false;

		return super.equals(object);
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		// No flag is ever set in this byte, but it must still be read so the stream stays aligned
		// with what writeExternal wrote.
		in.readFully(nullOrNotNull);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Always writes one zero byte after the superclass state, which readExternal expects to
		// consume.
		out.write(nullOrNotNull);
	}
}
