/*
 * Holds a discount made of an optional additional-data entity, a code, a lazily created set of
 * Traveller customers and a discount type. The customer set starts null and is created by the
 * first addCustomer or by readExternal, and every query treats null as empty. equals and hashCode
 * also treat a null set and an empty set as the same, so a discount that never had customers
 * equals one whose customers were cleared. The visitor walk, clone and the externalized form cover
 * only these four fields.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CustomerDiscount extends EntityImpl implements Entity {
	private CustomerDiscountAdditionalData additionalData;
	private CodeDescriptor code;
	/**
	 * Stays null until first needed; as a HashSet it drops duplicates and has no fixed iteration
	 * order.
	 */
	private Set customers;
	private CustomerDiscountTypeEnum type;

	public CustomerDiscountAdditionalData getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(CustomerDiscountAdditionalData additionalData) {
		this.additionalData = additionalData;
	}

	public CodeDescriptor getCode() {
		return code;
	}

	public void setCode(CodeDescriptor code) {
		this.code = code;
	}

	public int getCustomersSize() {
		if (customers == null)
			return 0;
		return customers.size();
	}

	public boolean isCustomersEmpty() {
		if (customers == null)
			return true;
		return customers.isEmpty();
	}

	public void clearCustomers() {
		if (customers == null)
			return;
		customers.clear();
	}

	public boolean containsCustomer(Traveller customer) {
		if (customers == null)
			return false;
		return customers.contains(customer);
	}

	public Iterator getCustomersIterator() {
		if (customers == null)
			return EmptyIterator.getInstance();
		return customers.iterator();
	}

	/**
	 * Returns false when the customer is already present, following Set.add.
	 */
	public boolean addCustomer(Traveller customer) {
		if (customers == null)
			customers = new HashSet();
		return customers.add(customer);
	}

	public boolean removeCustomer(Traveller customer) {
		if (customers == null)
			return false;
		return customers.remove(customer);
	}

	public CustomerDiscountTypeEnum getType() {
		return type;
	}

	public void setType(CustomerDiscountTypeEnum type) {
		this.type = type;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Children are visited in field order: additional data, then code, then each non-null customer
	 * in the set's iteration order.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (additionalData != null)
			additionalData.accept(visitor);
		if (code != null)
			code.accept(visitor);
		if (customers != null) {
			Iterator itCustomers = customers.iterator();
			while (itCustomers.hasNext()) {
				Visitable visitable = (Traveller) itCustomers.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	/**
	 * additionalData, code and type are shared with the copy; only the customer set is duplicated,
	 * through the set's own public clone found by reflection, and any reflective failure is
	 * reported as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		CustomerDiscount copy = (CustomerDiscount) super.clone();
		copy.additionalData = additionalData;
		copy.code = code;
		if (customers != null) {
			try {
				copy.customers = (Set) customers.getClass().getMethod("clone",
						null).invoke(customers, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.type = type;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || (!(object instanceof CustomerDiscount)))
			return false;
		boolean eq = true;
		CustomerDiscount other = (CustomerDiscount) object;
		eq = eq
				&& (additionalData == null ? other.additionalData == null
						: additionalData.equals(other.additionalData));
		eq = eq && (code == null ? other.code == null : code.equals(other.code));
		// A null set on one side matches an empty set on the other, so null compared against an
		// empty HashSet gives true here.
		if (customers == null)
			eq = eq && (other.customers == null || other.customers.isEmpty());
		else if (other.customers == null)
			eq = eq && (customers == null || customers.isEmpty());
		else
			eq = eq && (customers.equals(other.customers));
		eq = eq && (type == null ? other.type == null : type.equals(other.type));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		hc += additionalData == null ? 0 : additionalData.hashCode();
		hc += code == null ? 0 : code.hashCode();
		// Null and empty both add 0, matching the equals rule above so that equal objects hash
		// alike.
		hc += customers == null || customers.isEmpty() ? 0 : customers
				.hashCode();
		hc += type == null ? 0 : type.hashCode();
		return hc;
	}

	/**
	 * Must read in exactly the order writeExternal writes: the flag byte first, then each field
	 * whose bit is clear.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A set bit means the field was null when written, so a clear bit means its value follows.
		if ((nullOrNotNull[0] & 1) == 0)
			additionalData = (CustomerDiscountAdditionalData) in.readObject();
		else
			additionalData = null;
		if ((nullOrNotNull[0] & 2) == 0)
			code = (CodeDescriptor) in.readObject();
		else
			code = null;
		if ((nullOrNotNull[0] & 4) == 0) {
			if (customers == null)
				customers = new HashSet();
			// Each customer is preceded by a boolean that tells whether an object follows or a
			// null entry was stored.
			int customersLength = in.readInt();
			for (int i = 0; i < customersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Traveller customer = (Traveller) in.readObject();
					customers.add(customer);
				} else
					customers.add(null);
			}
		} else
			customers = null;
		// The type travels as its name and is resolved back through valueOf, so renaming a
		// constant breaks reading of streams already written.
		if ((nullOrNotNull[0] & 8) == 0)
			type = CustomerDiscountTypeEnum.valueOf(in.readUTF());
		else
			type = null;
	}

	/**
	 * Writes one flag byte with bit 1 for null additionalData, 2 for null code, 4 for null
	 * customers and 8 for null type, then the non-null fields in that order. For example, null
	 * additionalData and type with code and customers present gives 1 | 8 = 9.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (additionalData == null)
			nullOrNotNull[0] |= 1;
		if (code == null)
			nullOrNotNull[0] |= 2;
		if (customers == null)
			nullOrNotNull[0] |= 4;
		if (type == null)
			nullOrNotNull[0] |= 8;
		out.write(nullOrNotNull);
		if (additionalData != null)
			out.writeObject(additionalData);
		if (code != null)
			out.writeObject(code);
		if (customers != null) {
			out.writeInt(customers.size());
			Iterator it = customers.iterator();
			boolean b;
			while (it.hasNext()) {
				Traveller customer = (Traveller) it.next();
				b = (customer != null);
				out.writeBoolean(b);
				if (b)
					out.writeObject(customer);
			}
		}
		if (type != null)
			out.writeUTF(type.name());
	}
}
