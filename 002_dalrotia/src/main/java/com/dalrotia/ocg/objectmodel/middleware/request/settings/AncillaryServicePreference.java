/*
 * Marks that ancillary services are wanted and carries no fields. Every instance equals every
 * other, all share one hash, and externalization writes and reads nothing.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Preference on the ancillary services asked for with the availability of a transportation
 * element.
 */
public class AncillaryServicePreference extends EntityImpl {

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public boolean equals(Object object) {
		return object instanceof AncillaryServicePreference;
	}

	public int hashCode() {
		return 314159;
	}

	/**
	 * Writes no bytes, so readExternal must read none. Adding a field means changing both methods
	 * together.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	}
}
