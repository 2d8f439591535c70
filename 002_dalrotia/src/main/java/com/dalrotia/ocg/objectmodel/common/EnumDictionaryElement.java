package com.dalrotia.ocg.objectmodel.common;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decode one specific enumerated value.
 */
public class EnumDictionaryElement extends EntityImpl implements Entity {



	/**
	 * keys are the possible languages 
	 */
	private Map /* mixed dic: [key, value] */  decodedDescriptors; // owned


	
	/**
	 * Returns the number of elements currently contained by decodedDescriptors (owned).
	 */
	public int getDecodedDescriptorsSize() {
		if (decodedDescriptors == null) {
			return 0;
		}
		return decodedDescriptors.size();
	}



	/**
	 * Returns true if this decodedDescriptors (owned) property is empty.
	 */
	public boolean isDecodedDescriptorsEmpty() {
		if (decodedDescriptors == null) {
			return true;
		}
		return decodedDescriptors.isEmpty();
	}
	
	
	
	/**
	 * Clears this decodedDescriptors (owned) property if not empty.
	 */
	public void clearDecodedDescriptors() {
		if (decodedDescriptors == null) {
			return;
		}
		decodedDescriptors.clear();
	}
	
	
	
	/**
	 * Verifies if there is such key in decodedDescriptors (owned).
	 */
	public boolean containsDecodedDescriptor(String key) {
		if (decodedDescriptors == null) {
			return false;
		}
		return decodedDescriptors.containsKey(key);
	}



	/**
	 * Returns the values iterator on decodedDescriptors (owned) elements.
	 */
	public Iterator getDecodedDescriptorsValuesIt() {
		if (decodedDescriptors == null) {
			return EmptyIterator.getInstance();
		}
		return decodedDescriptors.values().iterator();
	}



	/**
	 * Returns the keys iterator on decodedDescriptors (owned) elements.
	 */
	public Iterator getDecodedDescriptorsKeysIt() {
		if (decodedDescriptors == null) {
			return EmptyIterator.getInstance();
		}
		return decodedDescriptors.keySet().iterator();
	}



	/**
	 * Returns the entries iterator on decodedDescriptors (owned) elements.
	 */
	public Iterator getDecodedDescriptorsEntriesIt() {
		if (decodedDescriptors == null) {
			return EmptyIterator.getInstance();
		}
		return decodedDescriptors.entrySet().iterator();
	}



	/**
	 *  Returns specified value CodeDescriptor from decodedDescriptors (owned).
	 */
	public CodeDescriptor getDecodedDescriptor(String key) {
		if (decodedDescriptors == null) {
			return null;
		}
		// Returns null both for an absent language key and for a key mapped to null. Use
		// containsDecodedDescriptor to tell them apart.
		return (CodeDescriptor)decodedDescriptors.get(key);
	}



	/**
	 *  Put (key, value) pair into decodedDescriptors (owned).
	 */
	public CodeDescriptor putDecodedDescriptor(String key, CodeDescriptor decodedDescriptor) {
		if (decodedDescriptors == null) {
			// HashMap accepts one null key and any number of null values.
			decodedDescriptors = new HashMap();
		}
		// Returns the descriptor previously stored under the key, or null if there was none.
		return (CodeDescriptor)decodedDescriptors.put(key, decodedDescriptor);
	}



	/**
	 *  Remove specified  key CodeDescriptor from decodedDescriptors (owned).
	 */
	public CodeDescriptor removeDecodedDescriptor(String key) {
		if (decodedDescriptors == null) {
			return null;
		}
		return (CodeDescriptor)decodedDescriptors.remove(key);
	}
	
	


	/**
	 * Accepts the visitor, if visitor is not null, and process
	 * visit on itself and allows the visit on its components, and so on.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}



	/**
	 * Accepts the visitor on containing components.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (decodedDescriptors != null) {
			// Only the CodeDescriptor values are visited, not the keys. The visiting order is
			// HashMap iteration order, which is unspecified.
			for (Iterator itDecodedDescriptors = decodedDescriptors.values().iterator(); itDecodedDescriptors.hasNext(); ) {
				Visitable visitable = (CodeDescriptor)itDecodedDescriptors.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}



	/**
	 * Clones the object.
	 */ 
	public Object clone() throws CloneNotSupportedException {
		EnumDictionaryElement copy = (EnumDictionaryElement)super.clone();
		// copy decodedDescriptors
		if (decodedDescriptors != null) {
			try {
				// The copy gets its own HashMap. HashMap.clone is shallow, so the CodeDescriptor
				// objects are shared between original and copy.
				copy.decodedDescriptors = (Map)decodedDescriptors.getClass().getMethod("clone").invoke(decodedDescriptors);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}



	/**
	 * Tests that instances are deep-equal, i.e., components are same (deep-equal) properties values.
	 */ 
	public boolean equals(Object object) {
		if (object == null || !(object instanceof EnumDictionaryElement)) {
			return false;
		}
		boolean eq = true;
		EnumDictionaryElement other = (EnumDictionaryElement)object;
		// compare decodedDescriptors
		if (decodedDescriptors == null) {
			// Null and empty maps compare equal. hashCode adds 0 for either, so equal objects hash
			// alike.
			eq = eq && (other.decodedDescriptors == null || other.decodedDescriptors.isEmpty());
		} else if (other.decodedDescriptors == null) {
			eq = eq && (decodedDescriptors == null || decodedDescriptors.isEmpty());
		} else {
			eq = eq && decodedDescriptors.equals(other.decodedDescriptors);
		}
		return eq;
	}



	/**
	 * Returns a hashcode value for the object.
	 */ 
	public int hashCode() {
		int hc = 314159;
		hc += (decodedDescriptors != null && !decodedDescriptors.isEmpty()) ? decodedDescriptors.hashCode() : 0;
		return hc;
	}



	/**
	 * Reads object's content needed to save.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// read null state
		byte[] nullOrNotNull = new byte[1]; // 1
		// The field order must match writeExternal: flag byte, then int count, then per entry a
		// key flag, key, value flag and value.
		in.readFully(nullOrNotNull);
		// read decodedDescriptors
		if ((nullOrNotNull[0] & 1) == 0) {
			if (decodedDescriptors == null) {
				decodedDescriptors = new HashMap();
			}
			// A count of 0 yields an empty map rather than null. A negative count reads nothing.
			int decodedDescriptorsLength = in.readInt();
			for (int i = 0; i < decodedDescriptorsLength; i++) {
				boolean bKey = in.readBoolean();
				String keyDecodedDescriptor;
				if (bKey) {
					keyDecodedDescriptor = (String)in.readObject();
				} else {
					keyDecodedDescriptor = null;
				}
				boolean bVal = in.readBoolean();
				CodeDescriptor decodedDescriptor;
				if (bVal) {
					decodedDescriptor = (CodeDescriptor)in.readObject();
				} else {
					decodedDescriptor = null;
				}
				// A key repeated in the stream keeps only its last value. The map may then end up
				// smaller than the count read.
				decodedDescriptors.put(keyDecodedDescriptor, decodedDescriptor);
			}
		} else {
			decodedDescriptors = null;
		}
	}



	/**
	 * Writes object's content needed to be saved.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// write null state
		byte[] nullOrNotNull = new byte[1]; // 1
		if (decodedDescriptors == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		// write decodedDescriptors
		if (decodedDescriptors != null) {
			out.writeInt(decodedDescriptors.size());
			// Example: a map with one null key mapped to descriptor d writes flag byte 0, then int
			// 1, false, true, d.
			for (Iterator it = decodedDescriptors.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry)it.next();
				String keyDecodedDescriptor = (String)entry.getKey();
				CodeDescriptor decodedDescriptor = (CodeDescriptor)entry.getValue();
				// Key and value each get their own presence flag, so either one may be null.
				boolean bKey = keyDecodedDescriptor != null;
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keyDecodedDescriptor);
				}
				boolean bVal = decodedDescriptor != null;
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(decodedDescriptor);
				}
			}
		}
	}



}
