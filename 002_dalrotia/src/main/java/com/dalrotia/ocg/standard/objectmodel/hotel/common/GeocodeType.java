/*
 * Holds an integer latitude and longitude, plus any other keys met while reading, and converts
 * them to and from the DataMap form and a stream form. Reading sends LATITUDE and LONGITUDE
 * through dm.getInteger into fields and every other key into the bag. toDataMap writes the fields
 * back and then appends the bag, so unknown keys are carried through unchanged. The array helpers
 * loop over the single-object conversions. The stream methods write and read the bag, latitude and
 * longitude in one fixed order.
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

public class GeocodeType implements DataMapConvertible, Externalizable {
	/**
	 * Unrecognised keys and their values from fillFromDataMap; null until the first one is added.
	 */
	private HashMap bag;
	private Integer latitude;
	private Integer longitude;


	public Integer getLatitude() {
		return this.latitude;
	}

	public void setLatitude(Integer latitude) {
		this.latitude = latitude;
	}

	public Integer getLongitude() {
		return this.longitude;
	}

	public void setLongitude(Integer longitude) {
		this.longitude = longitude;
	}

	/**
	 * Converts its contents to a DataMap.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (latitude != null) {
			// The Integer object is stored as is; absent coordinates are left out of the map
			// rather than written as null.
			result.put("LATITUDE", latitude);
		}
		if (longitude != null) {
			result.put("LONGITUDE", longitude);
		}
		if (bag != null) {
			Iterator it = bag.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				// Bag entries go in last and can overwrite LATITUDE or LONGITUDE only if the bag
				// holds those keys, which fillFromDataMap never puts there.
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
		// Keys missing from dm leave the matching field untouched, so a second call only updates
		// what it finds.
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals("LATITUDE")) {
				latitude = dm.getInteger("LATITUDE");
			} else if (key.equals("LONGITUDE")) {
				longitude = dm.getInteger("LONGITUDE");
			} else {
				addToBag(dm, key);
			}
		}
	}

    /**
     * Converts from DataMap to GeocodeType.
     */
    public static GeocodeType fromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            // A null map gives null rather than an instance with null coordinates.
            return null;
        }

        GeocodeType geocodeType = new GeocodeType();
        geocodeType.fillFromDataMap(dm, cache);

        return geocodeType;
    }

	/**
	 * Converts from DataList to GeocodeType[].
	 */
	public static GeocodeType[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		// The result has the list's size; entries whose getDataMapAt value is null become null
		// elements.
		GeocodeType[] arrayOfGeocodeType = new GeocodeType[listSize];
		for (int i = 0; i < listSize; i++) {
			arrayOfGeocodeType[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfGeocodeType;
	}

	/**
	 * Converts from GeocodeType[] to DataList.
	 */
	public static DataList toDataList(GeocodeType[] arrayOfGeocodeType, Map cache) {
		DataList result = new DataList();
		// Each element is dereferenced, so a null array or element stops the loop with an
		// exception.
		for (int i = 0; i < arrayOfGeocodeType.length; i++) {
			result.add(arrayOfGeocodeType[i].toDataMap(cache));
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
		if (!(obj instanceof GeocodeType)) {
			return false;
		}
		GeocodeType anInstanceOfThisClass = (GeocodeType) obj;
		// Integers are compared with equals, so two separate Integer objects holding 5 match; two
		// null values also match.
		if ((latitude == null && anInstanceOfThisClass.latitude != null) || (latitude != null && !latitude
				.equals(anInstanceOfThisClass.latitude))) {
			return false;
		}
		if ((longitude == null && anInstanceOfThisClass.longitude != null) || (longitude != null && !longitude
				.equals(anInstanceOfThisClass.longitude))) {
			return false;
		}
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
		// The bag is created lazily, so an instance read with only known keys keeps a null bag,
		// which equals treats as different from an empty one.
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
                // Prefixing with the qualified class name keeps these keys apart from bag keys of
                // other types when several results are merged into one map.
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.common.GeocodeType."+strKey;
                dmResult.put(strKey, strKey);
            }
        }
        return dmResult;
    }

	/**
	 * Hash code
	 */
	public int hashCode() {
		// Integer.hashCode is the int value, so latitude 10 and longitude 20 give 30, the same as
		// latitude 20 and longitude 10; equals still tells them apart.
		int hashCode = 0;
		if (latitude != null) {
			hashCode += latitude.hashCode();
		}
		if (longitude != null) {
			hashCode += longitude.hashCode();
		}
		return hashCode;
	}

	/**
	 * Each value is preceded by a presence flag; the order bag, latitude, longitude must match
	 * readExternal.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (latitude != null) {
			out.writeBoolean(true);
			// The unboxed int is written, so readExternal must read it back with readInt.
			out.writeInt(latitude.intValue());
		} else {
			out.writeBoolean(false);
		}

		if (longitude != null) {
			out.writeBoolean(true);
			out.writeInt(longitude.intValue());
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * A false flag resets the field to null, so reading into a used instance leaves nothing
	 * behind.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap) in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			// A new Integer is boxed from the raw int written by writeExternal.
			latitude = new Integer(in.readInt());
		} else {
			latitude = null;
		}

		if (in.readBoolean()) {
			longitude = new Integer(in.readInt());
		} else {
			longitude = null;
		}
	}
}
