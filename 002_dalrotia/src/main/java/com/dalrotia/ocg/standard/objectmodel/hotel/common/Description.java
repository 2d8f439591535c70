/*
 * Holds a code and a name, plus any other keys met while reading, and converts them to and from
 * the DataMap form and a stream form. fillFromDataMap routes CODE and NAME to fields and every
 * other key into the private bag through addToBag. toDataMap writes the fields back under the same
 * keys and then copies the bag entries, so unknown keys survive a round trip. The static
 * fromDataMap and fromDataList build new instances through fillFromDataMap. writeExternal and
 * readExternal must agree on field order.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.common;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Description implements DataMapConvertible, Externalizable {
	/**
	 * Keys other than CODE and NAME seen by fillFromDataMap, with their values; stays null until
	 * addToBag meets the first such key.
	 */
	private HashMap bag;
	private String code;
	private String name;


	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Converts its contents to a DataMap.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (code != null) {
			result.put("CODE", code);
		}
		if (name != null) {
			result.put("NAME", name);
		}
		if (bag != null) {
			Iterator it = bag.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				// Bag entries are put after CODE and NAME, so a bag key equal to either would
				// overwrite it; fillFromDataMap itself never stores those two keys in the bag.
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	/**
	 * Fills the contents from DataMap.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		// Ensure non-null source.
		if (dm == null) {
			return;
		}
		// Fields whose keys are absent from dm keep their current values, and the bag only grows,
		// so calling this on a filled instance merges rather than replaces.
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals("CODE")) {
				code = dm.getString("CODE");
			} else if (key.equals("NAME")) {
				name = dm.getString("NAME");
			} else {
				addToBag(dm, key);
			}
		}
	}

    /**
     * Converts from DataMap to Description.
     */
    public static Description fromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            // A null map gives null, not an empty Description.
            return null;
        }

        Description description = new Description();
        description.fillFromDataMap(dm, cache);

        return description;
    }

	/**
	 * Converts from DataList to Description[].
	 */
	public static Description[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		// One slot per list entry; an entry for which getDataMapAt returns null becomes a null
		// element through fromDataMap.
		Description[] arrayOfDescription = new Description[listSize];
		for (int i = 0; i < listSize; i++) {
			arrayOfDescription[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfDescription;
	}

	/**
	 * Converts from Description[] to DataList.
	 */
	public static DataList toDataList(Description[] arrayOfDescription, Map cache) {
		DataList result = new DataList();
		// The array and each element are dereferenced, so neither may be null.
		for (int i = 0; i < arrayOfDescription.length; i++) {
			result.add(arrayOfDescription[i].toDataMap(cache));
		}
		return result;
	}

	/**
	 * Compares objects.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Description)) {
			return false;
		}
		Description anInstanceOfThisClass = (Description) obj;
		// Null-safe check: two null codes count as equal, a null and a non-null code do not.
		if ((code == null && anInstanceOfThisClass.code != null) || (code != null && !code
				.equals(anInstanceOfThisClass.code))) {
			return false;
		}
		if ((name == null && anInstanceOfThisClass.name != null) || (name != null && !name
				.equals(anInstanceOfThisClass.name))) {
			return false;
		}
		// A null bag and an empty bag compare unequal, because only the null case skips
		// HashMap.equals.
		if ((bag == null && anInstanceOfThisClass.bag != null) || (bag != null && !bag
				.equals(anInstanceOfThisClass.bag))) {
			return false;
		}
		return true;
	}

	/**
	 * Adds the parameter contained by the dm to the Bag attribute.
	 */
	private void addToBag(DataMap dm, String key) {
		if (bag == null) {
			bag = new HashMap();
		}
		bag.put(key, dm.get(key));
	}

    /**
     * DataMap containing the class-qualified bag keys of this object, recursively.
     */
    public DataMap getBagKeys() {
        DataMap dmResult = new DataMap();
        if (bag != null) {
            Iterator i = bag.keySet().iterator();
            while (i.hasNext()) {
                String strKey = (String)i.next();
                // Each bag key is prefixed with this class's qualified name and stored as both key
                // and value, for example bag key X becomes ...common.Description.X.
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.common.Description."+strKey;
                dmResult.put(strKey, strKey);
            }
        }
        return dmResult;
    }

	/**
	 * Hash code
	 */
	public int hashCode() {
		// Only code and name are summed; leaving the bag out still gives equal objects equal
		// hashes, since equals also requires equal code and name. Example: code "A" and a null
		// name give 65.
		int hashCode = 0;
		if (code != null) {
			hashCode += code.hashCode();
		}
		if (name != null) {
			hashCode += name.hashCode();
		}
		return hashCode;
	}

	/**
	 * A boolean presence flag precedes each of bag, code and name, in that order; readExternal
	 * reads the same sequence, so both must change together.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (code != null) {
			out.writeBoolean(true);
			out.writeUTF(code);
		} else {
			out.writeBoolean(false);
		}

		if (name != null) {
			out.writeBoolean(true);
			out.writeUTF(name);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * A false flag sets the field to null, so an instance that is read into again keeps no earlier
	 * value.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap) in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			code = in.readUTF();
		} else {
			code = null;
		}

		if (in.readBoolean()) {
			name = in.readUTF();
		} else {
			name = null;
		}
	}
}
