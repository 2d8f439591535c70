/*
 * Holds a segment's baggage allowance, an optional list of meal code descriptors and a stopover
 * indicator on top of TicketSegmentInfo, and extends that class's visiting, cloning, equality,
 * hashing and externalization to these fields. The add methods create the meal list only when
 * first needed, so every list accessor treats a null list as empty. readExternal and writeExternal
 * share one binary layout: the superclass data, a flag byte marking null fields, then each present
 * field in declaration order. equals and hashCode both treat a null meal list and an empty one as
 * the same value.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TransportationTicketSegmentInfo extends TicketSegmentInfo implements Entity {
	private BaggageAllowance baggageAllowance;
	/**
	 * Null until the first addMeal or addMealAt call, or until a read finds the list present. It
	 * may hold null elements, which visiting skips and serialization marks explicitly.
	 */
	private List /* CodeDescriptor */ meal;
	private String stopoverIndicator;

    public TransportationTicketSegmentInfo() {
    }

    public BaggageAllowance getBaggageAllowance() {
    	return this.baggageAllowance;
    }

    public void setBaggageAllowance(final BaggageAllowance value) {
    	this.baggageAllowance = value;
    }

    public int getMealSize() {
    	if (this.meal == null) {
    		return 0;
    	}

    	return this.meal.size();
    }

    public boolean isMealEmpty() {
    	if (this.meal == null) {
    		return true;
    	}

    	return this.meal.isEmpty();
    }

    public void clearMeal() {
		if (this.meal == null) {
			return;
		}

		this.meal.clear();
    }

    public boolean containsMeal(final CodeDescriptor value) {
		if (this.meal == null) {
			return false;
		}

    	return this.meal.contains(value);
    }

    public Iterator getMealIterator() {
		if (this.meal == null) {
			return EmptyIterator.getInstance();
		}

    	return this.meal.iterator();
    }

    public boolean addMeal(final CodeDescriptor value) {
        if (this.meal == null) {
            this.meal = new ArrayList();
        }

    	return this.meal.add(value);
    }

    public boolean removeMeal(final CodeDescriptor value) {
		if (this.meal == null) {
			return false;
		}

    	return this.meal.remove(value);
    }

    /**
     * With no list this throws the same exception an empty ArrayList would for any index, so
     * callers see a single failure mode.
     */
    public CodeDescriptor getMealAt(final int index) {
		if (this.meal == null) {
			throw new IndexOutOfBoundsException();
		}

		return (CodeDescriptor)this.meal.get(index);
    }

    /**
     * Behaves like an empty ArrayList: with no list only index 0 is valid, and only then is the
     * list created. For example, addMealAt(1, x) on a fresh object throws without allocating a
     * list.
     */
    public void addMealAt(final int index, final CodeDescriptor value) {
		if (this.meal == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}

            this.meal = new ArrayList();
		}

		this.meal.add(index, value);
    }

    public CodeDescriptor removeMealAt(final int index) {
		if (this.meal == null) {
			throw new IndexOutOfBoundsException();
		}

		return (CodeDescriptor)this.meal.remove(index);
    }

    public void sortMeal(final Comparator cmp) {
		if (this.meal == null) {
			return;
		}

		Collections.sort(this.meal, cmp);
    }

    public String getStopoverIndicator() {
    	return this.stopoverIndicator;
    }

    public void setStopoverIndicator(final String value) {
    	this.stopoverIndicator = value;
    }

	/**
	 * A false result from visit stops descent, so neither the superclass children nor this
	 * object's own children are visited. A null visitor is ignored.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) return;

		if (!visitor.visit(this)) return;

		visitChildren(visitor);
	}

    @Override
    public void visitChildren(final Visitor visitor) {
    	// Children are visited in a fixed order: superclass children first, then the baggage
    	// allowance, then each non-null meal in list order.
    	super.visitChildren(visitor);
    	if (this.baggageAllowance != null) {
    		this.baggageAllowance.accept(visitor);
    	}

    	if (this.meal != null) {
    		for (Iterator itMeal = this.meal.iterator(); itMeal.hasNext();) {
    			Visitable visitable = (CodeDescriptor)itMeal.next();
    			if (visitable != null) {
    				visitable.accept(visitor);
    			}
    		}
    	}
    }

    /**
     * The copy shares the baggage allowance object. The meal list is copied by calling its public
     * clone method through reflection. For the ArrayList this class creates, that gives a new list
     * holding the same CodeDescriptor instances, so adding to one list does not change the other.
     * Any reflection failure is rethrown as CloneNotSupportedException carrying only the message.
     */
    public Object clone() throws CloneNotSupportedException {
    	TransportationTicketSegmentInfo copy = (TransportationTicketSegmentInfo)super.clone();
    	copy.baggageAllowance = this.baggageAllowance;
    	if (this.meal != null) {
    		try {
    			copy.meal = (List)this.meal.getClass().getMethod("clone").invoke(this.meal);
    		}
    		catch (Exception ex) {
    			throw new CloneNotSupportedException(ex.getMessage());
    		}
    	}
    	return copy;
    }

    public boolean equals(final Object object) {
    	if (object == null || !(object instanceof TransportationTicketSegmentInfo)) {
    		return false;
    	}

    	boolean eq = super.equals(object);
    	TransportationTicketSegmentInfo other = (TransportationTicketSegmentInfo)object;
    	eq = eq && (((this.baggageAllowance == null) ? other.baggageAllowance == null
                    : this.baggageAllowance.equals(other.baggageAllowance)));

    	// A null list on one side and an empty list on the other compare equal. This must stay in
    	// step with hashCode, which adds 0 in both states.
    	if (this.meal == null) {
    		eq = eq && ((other.meal == null) || other.meal.isEmpty());
    	}
    	else if (other.meal == null) {
    		eq = eq && ((this.meal == null) || this.meal.isEmpty());
    	}
    	else {
    		eq = eq && this.meal.equals(other.meal);
    	}

    	eq = eq && (((this.stopoverIndicator == null) ? other.stopoverIndicator == null
                    : this.stopoverIndicator.equals(other.stopoverIndicator)));

    	return eq;
    }

    public int hashCode() {
    	int hc = super.hashCode();
    	hc += ((this.baggageAllowance == null) ? 0 : this.baggageAllowance.hashCode());
    	hc += ((this.meal != null && !this.meal.isEmpty()) ? this.meal.hashCode() : 0);
    	hc += ((this.stopoverIndicator == null) ? 0 : this.stopoverIndicator.hashCode());
        return hc;
    }

    /**
     * Must read in exactly the order writeExternal wrote: superclass data, the flag byte, then
     * only the fields whose flag bit is clear.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
        	this.baggageAllowance = (BaggageAllowance)in.readObject();
        }
        else {
        	this.baggageAllowance = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
            if (this.meal == null) {
                this.meal = new ArrayList();
            }

            // Each element is preceded by a boolean, so a stored null element comes back as null
            // and the list keeps the written count of entries.
            int mealLength = in.readInt();
		    for (int i = 0; i < mealLength; i++) {
		        boolean b = in.readBoolean();
		        if (b) {
		            CodeDescriptor meal = (CodeDescriptor)in.readObject();
		            this.meal.add(meal);
		        }
		        else {
		            this.meal.add(null);
		        }
		    }
        }
        else {
        	this.meal = null;
        }

        if ((nullOrNotNull[0] & 4) == 0) {
        	this.stopoverIndicator = (String)in.readObject();
        }
        else {
        	this.stopoverIndicator = null;
        }
    }

    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // Bit 0 marks a null baggage allowance, bit 1 a null meal list and bit 2 a null stopover
        // indicator. A set bit means the field is absent and nothing more is written for it. For
        // example, with only the meal list present the byte is 1 | 4 = 5.
        byte[] nullOrNotNull = new byte[1];
        if (this.baggageAllowance == null) {
        	nullOrNotNull[0] |= 1;
        }

        if (this.meal == null) {
        	nullOrNotNull[0] |= (1 << 1);
        }

        if (this.stopoverIndicator == null) {
        	nullOrNotNull[0] |= (1 << 2);
        }

        out.write(nullOrNotNull);

        if (this.baggageAllowance != null) {
        	out.writeObject(this.baggageAllowance);
        }

        // An empty but non-null list writes a count of 0, so it reads back as an empty list rather
        // than null. A list [m, null] writes 2, true, m, false.
        if (this.meal != null) {
		    out.writeInt(this.meal.size());
		    for (Iterator it = this.meal.iterator(); it.hasNext();) {
		        CodeDescriptor meal = (CodeDescriptor)it.next();
		        boolean b = meal != null;
		        out.writeBoolean(b);
		        if (b) {
		            out.writeObject(meal);
		        }
		    }
        }

        if (this.stopoverIndicator != null) {
        	out.writeObject(this.stopoverIndicator);
        }
    }

}
