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
 * List of all enumerates dictionary elements
 * (set of all code tables).
 */
public class EnumDictionary extends EntityImpl implements Entity {



	/**
	 * keys are possible strings which defines a code element.
	 */
	private Map /* mixed dic: [key, value] */  elements; // owned


	
	/**
	 * Returns the number of elements currently contained by elements (owned).
	 */
	public int getElementsSize() {
		if (elements == null) {
			return 0;
		}
		return elements.size();
	}



	/**
	 * Returns true if this elements (owned) property is empty.
	 */
	public boolean isElementsEmpty() {
		if (elements == null) {
			return true;
		}
		return elements.isEmpty();
	}
	
	
	
	/**
	 * Clears this elements (owned) property if not empty.
	 */
	public void clearElements() {
		if (elements == null) {
			return;
		}
		elements.clear();
	}
	
	
	
	/**
	 * Verifies if there is such key in elements (owned).
	 */
	public boolean containsElement(String key) {
		if (elements == null) {
			return false;
		}
		return elements.containsKey(key);
	}



	/**
	 * Returns the values iterator on elements (owned) elements.
	 */
	public Iterator getElementsValuesIt() {
		if (elements == null) {
			return EmptyIterator.getInstance();
		}
		return elements.values().iterator();
	}



	/**
	 * Returns the keys iterator on elements (owned) elements.
	 */
	public Iterator getElementsKeysIt() {
		if (elements == null) {
			return EmptyIterator.getInstance();
		}
		return elements.keySet().iterator();
	}



	/**
	 * Returns the entries iterator on elements (owned) elements.
	 */
	public Iterator getElementsEntriesIt() {
		if (elements == null) {
			return EmptyIterator.getInstance();
		}
		return elements.entrySet().iterator();
	}



	/**
	 *  Returns specified value EnumDictionaryElement from elements (owned).
	 */
	public EnumDictionaryElement getElement(String key) {
		if (elements == null) {
			return null;
		}
		// Returns null both for a missing key and for a key mapped to null. containsElement tells
		// the two apart.
		return (EnumDictionaryElement)elements.get(key);
	}



	/**
	 *  Put (key, value) pair into elements (owned).
	 */
	public EnumDictionaryElement putElement(String key, EnumDictionaryElement element) {
		if (elements == null) {
			// HashMap accepts one null key and any number of null values.
			elements = new HashMap();
		}
		// Returns the value previously stored under the key, or null if there was none.
		return (EnumDictionaryElement)elements.put(key, element);
	}



	/**
	 *  Remove specified  key EnumDictionaryElement from elements (owned).
	 */
	public EnumDictionaryElement removeElement(String key) {
		if (elements == null) {
			return null;
		}
		return (EnumDictionaryElement)elements.remove(key);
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
		if (elements != null) {
			// Only the values are visited, not the String keys. The visiting order follows HashMap
			// iteration order, which is unspecified.
			for (Iterator itElements = elements.values().iterator(); itElements.hasNext(); ) {
				Visitable visitable = (EnumDictionaryElement)itElements.next();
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
		EnumDictionary copy = (EnumDictionary)super.clone();
		// copy elements
		if (elements != null) {
			try {
				// The copy gets its own HashMap, so puts and removes stay separate. HashMap.clone
				// is shallow, so element objects are shared.
				copy.elements = (Map)elements.getClass().getMethod("clone").invoke(elements);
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
		if (object == null || !(object instanceof EnumDictionary)) {
			return false;
		}
		boolean eq = true;
		EnumDictionary other = (EnumDictionary)object;
		// compare elements
		if (elements == null) {
			// A null map and an empty map count as equal. hashCode adds 0 for both, which keeps
			// the two methods consistent.
			eq = eq && (other.elements == null || other.elements.isEmpty());
		} else if (other.elements == null) {
			eq = eq && (elements == null || elements.isEmpty());
		} else {
			eq = eq && elements.equals(other.elements);
		}
		return eq;
	}



	/**
	 * Returns a hashcode value for the object.
	 */ 
	public int hashCode() {
		int hc = 314159;
		hc += (elements != null && !elements.isEmpty()) ? elements.hashCode() : 0;
		return hc;
	}



	/**
	 * Reads object's content needed to save.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// read null state
		byte[] nullOrNotNull = new byte[1]; // 1
		// Stream format: one flag byte, where bit 1 means a null map. Then come an int count and,
		// per entry, a key flag, the key, a value flag and the value.
		in.readFully(nullOrNotNull);
		// read elements
		if ((nullOrNotNull[0] & 1) == 0) {
			if (elements == null) {
				elements = new HashMap();
			}
			int elementsLength = in.readInt();
			for (int i = 0; i < elementsLength; i++) {
				boolean bKey = in.readBoolean();
				String keyElement;
				if (bKey) {
					keyElement = (String)in.readObject();
				} else {
					keyElement = null;
				}
				boolean bVal = in.readBoolean();
				EnumDictionaryElement element;
				if (bVal) {
					element = (EnumDictionaryElement)in.readObject();
				} else {
					element = null;
				}
				// If a key appears twice in the stream, the later value replaces the earlier one.
				// The map can then be smaller than the count read.
				elements.put(keyElement, element);
			}
		} else {
			elements = null;
		}
	}



	/**
	 * Writes object's content needed to be saved.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// write null state
		byte[] nullOrNotNull = new byte[1]; // 1
		if (elements == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		// write elements
		if (elements != null) {
			out.writeInt(elements.size());
			// Entries are written in HashMap iteration order, so the byte order for equal maps can
			// differ between runs.
			for (Iterator it = elements.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry)it.next();
				String keyElement = (String)entry.getKey();
				EnumDictionaryElement element = (EnumDictionaryElement)entry.getValue();
				// Separate flags for key and value let a null key and null values survive the
				// round trip.
				boolean bKey = keyElement != null;
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keyElement);
				}
				boolean bVal = element != null;
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(element);
				}
			}
		}
	}



}
