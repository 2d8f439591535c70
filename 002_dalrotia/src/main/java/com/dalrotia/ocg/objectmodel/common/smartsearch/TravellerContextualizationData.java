/*
 * Holds the journey history of one traveller as a single JourneyContextualizationData, set and
 * read through plain accessors and written to a stream as one object.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The history of the traveller: the journeys booked in the past.
 */
public class TravellerContextualizationData extends EntityImpl {
	private JourneyContextualizationData journeyData;

	public JourneyContextualizationData getJourneyData() {
		return journeyData;
	}

	public void setJourneyData(JourneyContextualizationData journeyData) {
		this.journeyData = journeyData;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.journeyData);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This read overwrites whatever journey data was set before it.
		this.journeyData = (JourneyContextualizationData) in.readObject();
	}
}
