/*
 * Holds an optional float and two optional Description objects. It converts them to and from a
 * DataMap under UNIT, VALUE and DIRECTION, and to and from a stream through Externalizable. When a
 * cache map is given, a Description that was already converted reuses its DataMap, and a DataMap
 * that was already read reuses its Description. Keys it does not recognise go into a private bag
 * that toDataMap writes back, and getBagKeys also collects the bag keys of both Descriptions.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.Description;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Distance implements DataMapConvertible, Externalizable {
	
	private HashMap bag;
	private Description unit;
	/**
	 * Boxed so that null can mean absent; a null value is left out of both the DataMap and the
	 * stream.
	 */
	private Float value;
	private Description direction;

	public Description getUnit() {
		return unit;
	}

	public void setUnit(Description unit) {
		this.unit = unit;
	}

	public Float getValue() {
		return value;
	}

	public void setValue(Float value) {
		this.value = value;
	}

	public Description getDirection() {
		return direction;
	}

	public void setDirection(Description direction) {
		this.direction = direction;
	}


	/**
	 * With a cache, unit is looked up first and converted only on a miss. The new DataMap is then
	 * stored under the Description, so a later lookup with the same key returns that same DataMap
	 * instance. The cache is also passed into the nested toDataMap. Without a cache, every call
	 * converts afresh.
	 */
	public DataMap toDataMap(Map cache) {
	    DataMap result = new DataMap();
	    if(unit!=null){
	    	DataMap dm = null;
	    	if (cache != null) {
	    		dm = (DataMap) cache.get(unit);
	    		if (dm == null) {
	    			dm = unit.toDataMap(cache);
	    			cache.put(unit, dm);
	    		}
	    	} else {
				dm = unit.toDataMap(cache);
	    	}
		    result.put("UNIT", dm);
	    }
	    // Stored as the Float object itself, not as a nested map.
	    if(value!=null){result.put("VALUE", value);}
	    if(direction!=null){
	    	DataMap dm = null;
	    	if (cache != null) {
	    		dm = (DataMap) cache.get(direction);
	    		if (dm == null) {
	    			dm = direction.toDataMap(cache);
	    			cache.put(direction, dm);
	    		}
	    	} else {
				dm = direction.toDataMap(cache);
	    	}
		    result.put("DIRECTION", dm);
	    }
	    if (bag != null) {
			Iterator it = bag.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	/**
	 * Here the cache maps the other way, from a nested DataMap to the Description built from it,
	 * so a nested map that repeats yields one shared Description. Fields whose keys are absent
	 * keep their values, and unknown keys are bagged.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if(dm == null) return;
	    DataMap dmToConvert;
	    Iterator it = dm.keySet().iterator();
	    while(it.hasNext()) {
	        String key = (String) it.next();
	        if(key.equals("UNIT")) {
	        	dmToConvert = dm.getDataMap("UNIT");
	        	if (cache != null) {
	        		Description cachedDescription = (Description) cache.get(dmToConvert);
	        		if (cachedDescription == null) {
						cachedDescription = Description.fromDataMap(dmToConvert, cache);
	        			cache.put(dmToConvert, cachedDescription);
	        		}
	        		unit = cachedDescription;
	        	} else {
				    unit = Description.fromDataMap(dmToConvert, cache);
	        	}
		        continue;
	        }
	        if(key.equals("VALUE")) {
		        value = dm.getFloat("VALUE");
		        continue;
	        }
	        if(key.equals("DIRECTION")) {
	        	dmToConvert = dm.getDataMap("DIRECTION");
	        	if (cache != null) {
	        		Description cachedDescription = (Description) cache.get(dmToConvert);
	        		if (cachedDescription == null) {
						cachedDescription = Description.fromDataMap(dmToConvert, cache);
	        			cache.put(dmToConvert, cachedDescription);
	        		}
	        		direction = cachedDescription;
	        	} else {
				    direction = Description.fromDataMap(dmToConvert, cache);
	        	}
		        continue;
	        }
	        addToBag(dm, key);
	    }
	}
	
	public static Distance fromDataMap(DataMap dm, Map cache) {
	    if(dm == null) return null;
	    Distance distance = new Distance();
	    distance.fillFromDataMap(dm, cache);
	    return distance;
	}
	
	/**
	 * Every element is built with the same cache, so a nested map that repeats across the list is
	 * converted once when a cache is given. A null list gives null.
	 */
	public static Distance[] fromDataList(DataList list, Map cache) {
	    if(list == null) return null;
	    int listSize = list.size();
	    Distance arrayOfDistance[] = new Distance[listSize];
	
	    for(int i = 0; i < listSize; i++)
	    {
	        arrayOfDistance[i] = fromDataMap(list.getDataMapAt(i), cache);
	    }
	    return arrayOfDistance;
	}
	
	/**
	 * The array and each of its elements must be non-null. The shared cache lets a unit or
	 * direction Description that repeats reuse one DataMap.
	 */
	public static DataList toDataList(Distance arrayOfDistance[], Map cache) {
		DataList result = new DataList();
		for(int i=0; i<arrayOfDistance.length; i++) {
			result.add(arrayOfDistance[i].toDataMap(cache));
		}
		return result;
	}

	/**
	 * value is compared with Float.equals, which compares bit patterns: NaN equals NaN, while 0.0f
	 * and -0.0f are unequal.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof Distance)) return false;
		Distance anInstanceOfThisClass = (Distance)obj;
		if(unit == null && anInstanceOfThisClass.unit != null 
			|| unit != null && !unit.equals(anInstanceOfThisClass.unit) 
		) { return false; }
		if(value == null && anInstanceOfThisClass.value != null 
			|| value != null && !value.equals(anInstanceOfThisClass.value) 
		) { return false; }
		if(direction == null && anInstanceOfThisClass.direction != null 
			|| direction != null && !direction.equals(anInstanceOfThisClass.direction) 
		) { return false; }
		if(bag == null && anInstanceOfThisClass.bag != null 
			|| bag != null && !bag.equals(anInstanceOfThisClass.bag) 
		) { return false; }
		return true;
	}

	private void addToBag(DataMap dm, String key) {
        if (bag == null) bag = new HashMap();
        bag.put(key, dm.get(key));
    }

	/**
	 * After its own bag keys, prefixed with Distance's canonical name, this adds the bag keys
	 * reported by unit and by direction when they are present.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if (bag != null) {
			Iterator i = bag.keySet().iterator();
			while(i.hasNext()) {
				String strKey = (String)i.next();
				strKey = Distance.class.getCanonicalName() + "." + strKey;
				dmResult.put(strKey, strKey);
			}
		}
		if (unit != null) {
			dmResult.putAll(unit.getBagKeys());
		}
		if (direction != null) {
			dmResult.putAll(direction.getBagKeys());
		}
		return dmResult;
	}

	/**
	 * The bag is left out, as in the other hash methods, so equal instances still hash equally.
	 * value uses Float.hashCode, which matches Float.equals for NaN and signed zeros.
	 */
	public int hashCode() {
		int hashCode = 0;
		if(unit != null) { hashCode += unit.hashCode(); }
		if(value != null) { hashCode += value.hashCode(); }
		if(direction != null) { hashCode += direction.hashCode(); }
		return hashCode;
	}

	/**
	 * Nested Descriptions are written inline through their own writeExternal rather than
	 * writeObject, so object identity is not kept. One Description held as both unit and direction
	 * is written twice and read back as two objects. The order bag, unit, value, direction must
	 * match readExternal.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (unit != null) {
			out.writeBoolean(true);
			unit.writeExternal(out);
		} else {
			out.writeBoolean(false);
		}
		if (value != null) {
			out.writeBoolean(true);
			out.writeFloat(value.floatValue());
		} else {
			out.writeBoolean(false);
		}
		if (direction != null) {
			out.writeBoolean(true);
			direction.writeExternal(out);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * A new Description is created before its readExternal consumes its part of the stream; each
	 * false flag resets its field to null.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap)in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			unit = new Description();
			unit.readExternal(in);
		} else {
			unit = null;
		}
		if (in.readBoolean()) {
			value = new Float(in.readFloat());
		} else {
			value = null;
		}
		if (in.readBoolean()) {
			direction = new Description();
			direction.readExternal(in);
		} else {
			direction = null;
		}
	}
}
