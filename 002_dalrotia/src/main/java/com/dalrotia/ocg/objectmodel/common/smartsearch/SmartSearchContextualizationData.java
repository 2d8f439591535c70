/*
 * Wraps the traveller history that serves as context for a smart search. It is exposed through a
 * plain getter and setter and written to a stream as one object, which may be null.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The context of a smart search: so far only the data of the user (the traveller history).
 */
public class SmartSearchContextualizationData extends EntityImpl {
	private TravellerContextualizationData userData;

	public TravellerContextualizationData getUserData() {
		return userData;
	}

	public void setUserData(TravellerContextualizationData userData) {
		this.userData = userData;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// When visit returns false, visitChildren does not run for this context.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.userData);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.userData = (TravellerContextualizationData) in.readObject();
	}
}
