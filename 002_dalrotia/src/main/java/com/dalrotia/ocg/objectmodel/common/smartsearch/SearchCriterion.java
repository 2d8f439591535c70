/*
 * Pairs a criterion type with the weight a smart search profile gives it; SearchProfile keeps
 * these in its criteria list.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One weighted criterion of a smart search profile.
 */
@SuppressWarnings("serial")
public class SearchCriterion extends EntityImpl {

	private SearchCriterionTypeEnum type;
	/**
	 * The weight is a primitive, so a criterion that was never given a weight reads as 0.0.
	 */
	private double weight;

	public SearchCriterionTypeEnum getType() {
		return type;
	}

	public void setType(SearchCriterionTypeEnum type) {
		this.type = type;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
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
		// The type goes out as an object and the weight as a raw double, so readExternal must call
		// readObject and then readDouble, in that order. Under Java serialization the type comes
		// back as the registered constant through Enum.readResolve, so it can still be compared
		// with ==.
		out.writeObject(this.type);
		out.writeDouble(this.weight);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.type = (SearchCriterionTypeEnum) in.readObject();
		this.weight = in.readDouble();
	}
}
