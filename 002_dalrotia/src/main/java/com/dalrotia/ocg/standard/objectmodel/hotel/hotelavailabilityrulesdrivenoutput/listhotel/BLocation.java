/*
 * Holds the location data of one listed hotel as an arbitrary map of keys and values, created
 * lazily. It carries that map unchanged between the object, a DataMap and a serialization stream.
 * fromDataMap creates an instance and fills it via fillFromDataMap, toDataMap copies the entries
 * out, and getBagKeys lists the keys qualified by the class name. writeExternal and readExternal
 * write and read a presence flag and then the map. Externalizable needs the implicit public
 * no-argument constructor, so adding another constructor would require an explicit no-argument one
 * as well.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Location block of one hotel of the list. Every key of its map is kept in the bag, so it survives a round trip.
 */
public class BLocation implements DataMapConvertible, Externalizable {

	/**
	 * Keys with their raw values.
	 */
	private HashMap bag;

	/**
	 * Each call returns a new DataMap, so changes to it do not reach the bag; with no bag it is
	 * empty.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (this.bag != null) {
			Iterator it = this.bag.entrySet().iterator();
			while ( it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	/**
	 * Only keys present in dm are assigned. A null dm is a no-op.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return;
		}
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			// The bag appears only once dm supplies a key, so an empty DataMap leaves it null and
			// the object equal to a freshly built one.
			if (this.bag == null) this.bag = new HashMap();
			// Existing keys missing from dm stay in the bag, and keys found in both are
			// overwritten with dm's value.
			this.bag.put(key, dm.get(key));
		}
	}

	public static BLocation fromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return null;
		}
		BLocation instance = new BLocation();
		instance.fillFromDataMap(dm, cache);
		return instance;
	}

	public boolean equals (Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof BLocation))
            return false;
        BLocation anInstanceOfThisClass = (BLocation) obj;
		return (this.bag == null) ? anInstanceOfThisClass.bag == null : this.bag.equals(anInstanceOfThisClass.bag);
    }

	/**
	 * Each bag key is prefixed with this class's full name and stored as both key and value.
	 */
	public DataMap getBagKeys() {
      DataMap dmResult = new DataMap();
      if (this.bag != null) {
         Iterator i=this.bag.keySet().iterator();
         while (i.hasNext()) {
            String strKey=(String)i.next();
            // Example: a bag key "city" yields
            // "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.BLocation.city"
            // as both key and value.
            strKey="com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.BLocation."+strKey;
            dmResult.put(strKey,strKey);
         }
      }
      return dmResult;
   }

	/**
	 * The bag takes no part in the hash code.
	 */
	public int hashCode() {
		return 0;
	}

	/**
	 * Writes the content of the object in an ObjectOutput stream
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The boolean is written before the map so that readExternal can tell whether one follows;
		// the read and write order must stay in step.
		if (this.bag != null) {
			out.writeBoolean(true);
			out.writeObject(this.bag);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Reads the content of the object from an ObjectInput stream
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			this.bag = (HashMap) in.readObject();
		} else {
			this.bag = null;
		}
	}

}
