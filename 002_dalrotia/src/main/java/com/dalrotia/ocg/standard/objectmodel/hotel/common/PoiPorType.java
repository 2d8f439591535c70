/*
 * Holds a description text and a language, plus any other keys met while reading, and converts
 * them to and from the DataMap form and a stream form. fillFromDataMap fills the two fields from
 * DESCRIPTION and LANGUAGE and hands every other key to addToBag. toDataMap emits the fields and
 * then the bag, so a map read in and written out keeps its extra keys. The static helpers convert
 * single maps and lists by calling these methods. writeExternal and readExternal share one fixed
 * field order.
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

public class PoiPorType implements DataMapConvertible, Externalizable {
	/**
	 * Extra keys from fillFromDataMap with their values; null until the first one arrives.
	 */
	private HashMap bag;
	private String description;
	private String language;


	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Converts its contents to a DataMap.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (description != null) {
			// Only non-null fields are written, so a null field leaves no key and reading the map
			// back leaves that field null.
			result.put("DESCRIPTION", description);
		}
		if (language != null) {
			result.put("LANGUAGE", language);
		}
		if (bag != null) {
			Iterator it = bag.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				// Bag values are copied by reference into the result, not duplicated.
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
		// Iterates dm's own keys, so a field whose key is missing keeps its previous value.
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals("DESCRIPTION")) {
				// The value is fetched again by key through getString rather than taken from the
				// iterator.
				description = dm.getString("DESCRIPTION");
			} else if (key.equals("LANGUAGE")) {
				language = dm.getString("LANGUAGE");
			} else {
				addToBag(dm, key);
			}
		}
	}

    /**
     * Converts from DataMap to PoiPorType.
     */
    public static PoiPorType fromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            // A null map gives null, which callers must expect.
            return null;
        }

        PoiPorType poiPorType = new PoiPorType();
        poiPorType.fillFromDataMap(dm, cache);

        return poiPorType;
    }

	/**
	 * Converts from DataList to PoiPorType[].
	 */
	public static PoiPorType[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		// Array length equals the list size; no entries are skipped.
		PoiPorType[] arrayOfPoiPorType = new PoiPorType[listSize];
		for (int i = 0; i < listSize; i++) {
			arrayOfPoiPorType[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfPoiPorType;
	}

	/**
	 * Converts from PoiPorType[] to DataList.
	 */
	public static DataList toDataList(PoiPorType[] arrayOfPoiPorType, Map cache) {
		DataList result = new DataList();
		// Requires a non-null array with no null elements, since each is dereferenced.
		for (int i = 0; i < arrayOfPoiPorType.length; i++) {
			result.add(arrayOfPoiPorType[i].toDataMap(cache));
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
		if (!(obj instanceof PoiPorType)) {
			return false;
		}
		PoiPorType anInstanceOfThisClass = (PoiPorType) obj;
		// Null-safe string comparison; the check is case-sensitive, as String.equals is.
		if ((description == null && anInstanceOfThisClass.description != null) || (description != null && !description
				.equals(anInstanceOfThisClass.description))) {
			return false;
		}
		if ((language == null && anInstanceOfThisClass.language != null) || (language != null && !language
				.equals(anInstanceOfThisClass.language))) {
			return false;
		}
		// The bag is compared in full, so two instances with equal text but different extra keys
		// are unequal.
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
		// A key repeated across calls replaces its earlier value, since HashMap.put keeps one
		// value per key.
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
                // For a bag key such as X the entry becomes ...common.PoiPorType.X under both key
                // and value.
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.common.PoiPorType."+strKey;
                dmResult.put(strKey, strKey);
            }
        }
        return dmResult;
    }

	/**
	 * Hash code
	 */
	public int hashCode() {
		// The sum of the two string hashes; the bag is left out, which keeps equal objects hashing
		// equally.
		int hashCode = 0;
		if (description != null) {
			hashCode += description.hashCode();
		}
		if (language != null) {
			hashCode += language.hashCode();
		}
		return hashCode;
	}

	/**
	 * Flags and values go out as bag, description, language; readExternal relies on this exact
	 * sequence.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (description != null) {
			out.writeBoolean(true);
			// writeUTF rejects strings whose modified UTF-8 form exceeds 65535 bytes with a
			// UTFDataFormatException.
			out.writeUTF(description);
		} else {
			out.writeBoolean(false);
		}

		if (language != null) {
			out.writeBoolean(true);
			out.writeUTF(language);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Each false flag resets its field to null, so no value from an earlier read remains.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap) in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			description = in.readUTF();
		} else {
			description = null;
		}

		if (in.readBoolean()) {
			language = in.readUTF();
		} else {
			language = null;
		}
	}
}
