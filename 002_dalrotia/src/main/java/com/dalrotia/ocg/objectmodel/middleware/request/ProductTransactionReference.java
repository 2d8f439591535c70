package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.TransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Pairs a product type with a list of transaction references. The list stays null until the first
 * add and is treated as empty while null.
 */
public class ProductTransactionReference extends EntityImpl {
	
	private ProductTypeEnum productType;
	
	private List transactions;

	/**
	 * Get the 'ProductType' attribute of this
	 *  ProductTransactionReference instance.
	 */
	public ProductTypeEnum getProductType() {
		return this.productType;
	}

	/**
	 * Set the 'ProductType' attribute of this
	 *  ProductTransactionReference instance.
	 */
	public void setProductType(ProductTypeEnum productType) {
		this.productType = productType;
	}

	/**
	 * Returns the number of 'Transactions' attribute instances in this
	 *  ProductTransactionReference instance.
	 */
	public int getTransactionsSize() {
		if (transactions == null) {
			return 0;
		} else {
			return transactions.size();
		}
	}

	/**
	 * Returns true if the number of 'Transactions' attribute instances
	 * in this ProductTransactionReference instance is zero.
	 */
	public boolean isTransactionsEmpty() {
		if (transactions == null) {
			return true;
		} else {
			return transactions.isEmpty();
		}
	}

	/**
	 * Removes all 'Transactions' attribute instances from this
	 *  ProductTransactionReference instance.
	 */
	public void clearTransactions() {
		if (transactions == null) {
			return;
		}
		transactions.clear();
	}

	/**
	 * Returns true if this ProductTransactionReference instance contains a
	 *  specified 'Transactions' attribute instance.
	 */
	public boolean containsTransaction(TransactionReference transaction) {
		if (transactions == null) {
			return false;
		} else {
			return transactions.contains(transaction);
		}
	}

	/**
	 * Returns an iterator over the 'Transactions' attribute instances in this
	 *  this ProductTransactionReference instance.
	 */
	public Iterator getTransactionsIterator() {
		if (transactions == null) {
			return EmptyIterator.getInstance();
		} else {
			return transactions.iterator();
		}
	}

	/**
	 * Adds a 'Transactions' attribute instance to this
	 *  ProductTransactionReference instance.
	 */
	public boolean addTransaction(TransactionReference transaction) {
		if (transactions == null) {
			transactions = new ArrayList();
		}
		return transactions.add(transaction);
	}

	/**
	 * Removes a 'Transactions' attribute instance from this
	 *  ProductTransactionReference instance.
	 */
	public boolean removeTransaction(TransactionReference transaction) {
		if (transactions == null) {
			return false;
		} else {
			return transactions.remove(transaction);
		}
	}

	/**
	 * Returns the 'Transactions' attribute instance at a specified position
	 *  in this ProductTransactionReference instance.
	 */
	public TransactionReference getTransactionAt(int index) {
		if (transactions == null) {
			throw new IndexOutOfBoundsException();
		} else {
			return (TransactionReference) transactions.get(index);
		}
	}

	/**
	 * Adds a 'Transactions' attribute instance to a specified position
	 *  in this ProductTransactionReference instance.
	 */
	public void addTransactionAt(int index, TransactionReference transaction) {
		if (transactions == null) {
			// With no list yet, only index 0 is accepted, as on an empty ArrayList.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			} else {
				transactions = new ArrayList();
			}
		}
		transactions.add(index, transaction);
	}

	/**
	 * Removes the 'Transactions' attribute instance at a specified position
	 *  in this ProductTransactionReference instance.
	 */
	public TransactionReference removeTransactionAt(int index) {
		if (transactions == null) {
			throw new IndexOutOfBoundsException();
		} else {
			return (TransactionReference) transactions.remove(index);
		}
	}

	/**
	 * Sorts 'Transactions' attributes using a specified comparator.
	 */
	public void sortTransactions(Comparator cmp) {
		if (transactions == null) {
			return;
		}
		Collections.sort(transactions, cmp);
	}

	/**
	 * Apply a specified visitor to this ProductTransactionReference instance.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false result from visit stops the walk before any transaction is visited.
		if (visitor.visit(this) == false) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Apply a specified visitor to the children of this
	 *  ProductTransactionReference instance.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Runs after the inherited children and visits transactions in list order, skipping null
		// entries.
		if (transactions != null) {
			Iterator itTransactions = transactions.iterator();
			while (itTransactions.hasNext()) {
				TransactionReference transaction = (TransactionReference) itTransactions.next();
				if (transaction != null) {
					transaction.accept(visitor);
				}
			}
		}
	}

	/**
	 * Return a copy of this ProductTransactionReference instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow. The list is duplicated through its clone method, looked up by
		// reflection because List declares none, while the TransactionReference elements stay
		// shared. Any reflective failure becomes a CloneNotSupportedException.
		ProductTransactionReference copy = (ProductTransactionReference) super.clone();
		copy.productType = this.productType;
		if (transactions != null) {
			try {
				Method m = transactions.getClass().getMethod("clone");
				copy.transactions = (List) m.invoke(transactions);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Compares this ProductTransactionReference instance with another for
	 *  equality.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof ProductTransactionReference == false) {
			return false;
		}
		{
			boolean eq = true;
			ProductTransactionReference other = (ProductTransactionReference) object;
			eq = eq && (this.productType == null ? other.productType == null : this.productType.equals(other.productType));
			// Null and empty transaction lists compare equal, which matches hashCode adding 0 for
			// both.
			if (transactions == null) {
				eq = eq && (other.transactions == null || other.transactions.isEmpty());
			} else if (other.transactions == null) {
				eq = eq && (transactions == null || transactions.isEmpty());
			} else {
				eq = eq && transactions.equals(other.transactions);
			}
			return eq;
		}
	}

	/**
	 * Generate the hash code for this ProductTransactionReference instance.
	 */
	public int hashCode() {
		// Field hashes are summed onto a fixed seed and must stay consistent with the
		// null-versus-empty rule in equals.
		int hc = 314159;
		hc += (productType == null ? 0 : productType.hashCode());
		hc += (transactions == null || transactions.isEmpty() ? 0 : transactions.hashCode());
		return hc;
	}

	/**
	 * Read the object from a stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the flag byte and the values in exactly the order writeExternal writes them.
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			productType = ProductTypeEnum.valueOf(in.readUTF());
		} else {
			productType = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// If a list already exists, it is kept and the decoded entries are appended to it.
			if (transactions == null) {
				transactions = new ArrayList();
			}
			int transactionsLength = in.readInt();
			TransactionReference transaction;
			for (int i = 0; i < transactionsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					transaction = (TransactionReference) in.readObject();
					transactions.add(transaction);
				} else {
					transactions.add(null);
				}
			}
		} else {
			transactions = null;
		}
	}

	/**
	 * Write the object to a stream.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// One flag byte comes before the values. Bit 0x01 set means productType is null and bit
		// 0x02 set means transactions is null; a flagged field writes nothing. With both null the
		// byte is 0x03.
		byte nullOrNotNull[] = new byte[1];
		if (productType == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (transactions == null) {
			nullOrNotNull[0] |= 0x02;
		}
		out.write(nullOrNotNull);
		if (productType != null) {
			// Written as the constant name and resolved with valueOf on read, so renaming a
			// constant breaks older streams.
			out.writeUTF(productType.name());
		}
		if (transactions != null) {
			// The size comes first, then a presence boolean for each element, so null entries keep
			// their positions.
			out.writeInt(transactions.size());
			Iterator it = transactions.iterator();
			while (it.hasNext()) {
				TransactionReference transaction = (TransactionReference) it.next();
				boolean b = (transaction != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(transaction);
				}
			}
		}
	}
}
