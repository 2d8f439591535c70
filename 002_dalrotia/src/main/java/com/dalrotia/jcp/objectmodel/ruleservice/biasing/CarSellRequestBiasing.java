/*
 * Request biasing that keeps an ordered list of car rules, which stays null until the first add
 * and is then an ArrayList. Size, contains, iteration, remove and clear treat the null list as
 * empty, while reading or removing by index throws IndexOutOfBoundsException just as an empty list
 * would. Visiting walks each non-null rule. clone gives the copy its own list holding the same
 * rules. The external form writes the rules one by one rather than the list as a single object.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.jcp.objectmodel.ruleservice.CarRule;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class CarSellRequestBiasing extends EntityImpl implements RequestBiasing {
	
	private List carRules;
	
	public int getCarRulesSize() {
		if (carRules == null) {
			return 0;
		}
		return carRules.size();
	}

	public boolean isCarRulesEmpty() {
		if (carRules == null) {
			return true;
		}
		return carRules.isEmpty();
	}
	
	public void clearCarRules() {
		if (carRules == null) { return; }
		carRules.clear();
	}
	
	public boolean containsCarRule(CarRule carRule) {
		if (carRules == null) {
			return false;
		}
		return carRules.contains(carRule);
	}
	
	public Iterator getCarRulesIterator() {
		if (carRules == null) {
			return EmptyIterator.getInstance();
		}
		
		return carRules.iterator();
	}
	
	public boolean addCarRule(CarRule carRule) {
		if (carRules == null) {
			carRules = new ArrayList();
		}
		return carRules.add(carRule);
	}
	
	public boolean removeCarRule(CarRule carRule) {
		if (carRules == null) {
			return false;
		}
		return carRules.remove(carRule);	
	}
	
	/**
	 * With no list yet, any index is out of range, so the same exception type as an empty
	 * ArrayList is thrown.
	 */
	public CarRule getCarRuleAt(int index) {
		if (carRules == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CarRule) carRules.get(index);
	}
	
	public void addCarRuleAt(int index, CarRule carRule) {
		// Only index 0 is valid on an empty list, so that is the only position allowed before the
		// list exists.
		if (carRules == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			carRules = new ArrayList(); 
		}
		
		carRules.add(index, carRule);
	}
	
	public CarRule removeCarRuleAt(int index) {
		if (carRules == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return (CarRule) carRules.remove(index);
	}
	
	public void sortCarRules(Comparator cmp) {
		if (carRules == null) {
			return;
		}
		
		// A null cmp makes Collections.sort use natural ordering, which requires every rule to be
		// Comparable.
		Collections.sort(carRules, cmp);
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
	
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
		if (carRules != null) {
			Iterator itCarRules = carRules.iterator();
			while (itCarRules.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (CarRule) itCarRules.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
			
		}
		
	}

	public Object clone() throws CloneNotSupportedException {
		CarSellRequestBiasing copy = (CarSellRequestBiasing)super.clone();

		if (carRules != null) {
			try {
				// The list is always an ArrayList here, whose clone copies the list but not the
				// CarRule objects. Both objects share the rules, but adding or removing on one
				// leaves the other unchanged.
				copy.carRules = (List)carRules.getClass().getMethod("clone").invoke(carRules);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage()); 
			}
		}
		
		return copy;
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof CarSellRequestBiasing) {

			boolean eq = true;
			CarSellRequestBiasing other = (CarSellRequestBiasing) object;

			if (this.carRules == null) {
				// A null list and an empty list count as equal, so clearing all rules compares the
				// same as never adding any.
				eq = eq && (other.carRules == null || other.carRules.isEmpty());
			} else if (other.carRules == null) {
				eq = eq && (this.carRules == null || this.carRules.isEmpty());
			} else {
				eq = eq && this.carRules.equals(other.carRules);
			}
			
			return eq;
		}
		return false;
	}
	
	public int hashCode() {
		int hc = 314159;

		hc += (this.carRules == null || this.carRules.isEmpty()) ? 0 : this.carRules.hashCode();
		
		return hc;
	}	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		// Bit 0 clear means a count follows. For example, [r1, null] arrives as flag byte 0, count
		// 2, true then r1, then false. A count of 0 yields an empty list, not a null one.
		if ((nullOrNotNull[0] & (1 << 0)) == 0) { 
			if (this.carRules == null) {
				this.carRules = new ArrayList();
			}
			
			int carRulesLength = in.readInt();
			for (int i=0; i < carRulesLength; i++) {
				
				boolean hasCarRule = in.readBoolean();
				if (hasCarRule) {
					CarRule carRule = (CarRule) in.readObject();
					carRules.add(carRule);
				} else {
					this.carRules.add(null);
				}				
			}
		} else {
			this.carRules = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// One bit per field, set when that field is null and therefore not written
		byte[] nullOrNotNull = new byte[1];
		
		if (this.carRules == null) { 
			nullOrNotNull[0] |= (1 << 0);
		}
 
		out.write(nullOrNotNull);
		if (this.carRules != null) {
			// The count goes first so readExternal knows how many flag-and-rule pairs to read.
			out.writeInt(this.carRules.size());
			Iterator it = this.carRules.iterator();
			while (it.hasNext()) {
				CarRule carRule = (CarRule) it.next();	
				
				// Each element is preceded by a flag telling whether it is non-null
				boolean hasCarRule = carRule != null;
				out.writeBoolean(hasCarRule);
				if (hasCarRule) {
					out.writeObject(carRule);
				}	
			}
		}
	}
}
