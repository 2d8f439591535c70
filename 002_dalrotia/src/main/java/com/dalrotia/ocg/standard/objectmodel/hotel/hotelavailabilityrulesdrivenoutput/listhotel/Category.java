/*
 * Wraps a single code value and converts it between the generic DataMap form and an Externalizable
 * stream. Reading a DataMap takes CODE into its field and keeps every other key raw in the bag.
 * Writing a DataMap emits CODE and then the bag, so unknown keys round-trip unchanged. With no
 * nested objects, the cache parameter is simply carried along.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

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

public class Category implements DataMapConvertible, Externalizable {

	/**
	 * Holds every non-CODE entry seen by fillFromDataMap, created lazily on the first one.
	 */
	private HashMap bag;
	private String code;

	public String getCode(){
		return this.code;
	}

	public void setCode(String code){
		this.code = code;
	}



	/**
	 * Code "A" plus bag {EXTRA=1} yields {CODE=A, EXTRA=1}; with neither set the result is an
	 * empty map.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (this.code != null) {
			result.put("CODE", this.code);
		}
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
	 * Assigns only what dm contains: a missing CODE leaves the current code untouched, and the bag
	 * grows across calls instead of being reset.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return;
		}
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			
			String key = (String) it.next();
			if (key.equals ("CODE")) {
				
				this.code = dm.getString("CODE");
				
			} else {
				addToBag(dm, key);
			}
		}
	}

	public static Category fromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return null;
		}
		Category category = new Category();
		category.fillFromDataMap(dm, cache);
		return category;
	}

	/**
	 * A null list gives null and an empty list gives an empty array; a null element map leaves a
	 * null slot.
	 */
	public static Category[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		Category[] arrayOfCategory = new Category[listSize];

		for (int i=0; i < listSize; i++) {
			arrayOfCategory[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfCategory;
	}

	/**
	 * Every element is dereferenced, so the array and all its entries must be non-null.
	 */
	public static DataList toDataList(Category[] arrayOfCategory, Map cache) {

		DataList result = new DataList();

		for (int i=0; i<arrayOfCategory.length; i++) {
			result.add(arrayOfCategory[i].toDataMap(cache));
		}
		return result;
	}

	public boolean equals (Object obj) {
        // quick bail if this and the other object are the same instance
        if (this == obj)
            return true;
        // see if it's an instance of the same class...
        if (!(obj instanceof Category))   // could still be a subclass
            return false;
        // if so, do a field-by-field comparison
        Category anInstanceOfThisClass = (Category) obj;
		if ((this.code == null) && (anInstanceOfThisClass.code != null) || (this.code != null) && !this.code.equals(anInstanceOfThisClass.code) ) {
            return false;
        }
		// Unknown keys count toward equality, so matching codes with different bags compare
		// unequal.
		if ((this.bag == null) && (anInstanceOfThisClass.bag != null) || (this.bag != null) && !this.bag.equals(anInstanceOfThisClass.bag) ) {
            return false;
        }
        return true;
    }

	private void addToBag(DataMap dm, String key) {
        if (this.bag == null) this.bag = new HashMap();
        this.bag.put(key, dm.get(key));
     }

	/**
	 * Each bag key is prefixed with this class's full name and stored as both key and value. For
	 * example, "FOO" becomes
	 * "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Category.FOO".
	 */
	public DataMap getBagKeys() {
      DataMap dmResult = new DataMap();
      if (this.bag != null) {
         Iterator i=this.bag.keySet().iterator();
         while (i.hasNext()) {
            String strKey=(String)i.next();
            strKey="com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Category."+strKey;
            dmResult.put(strKey,strKey);
         }
      }
      return dmResult;
   }

	/**
	 * The hash comes from the code alone; equal objects always share it, and objects differing
	 * only in their bag collide.
	 */
	public int hashCode() {
		int hashCode = 0;
		if (this.code != null) hashCode += this.code.hashCode();
		return hashCode;
	}

	/**
	 * Writes the content of the object in an ObjectOutput stream
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Each field is preceded by its presence flag, and the order (bag, then code) is what
		// readExternal expects.
		if (this.bag != null) {
			out.writeBoolean(true);
			out.writeObject(this.bag);
		} else {
			out.writeBoolean(false);
		}
		if (this.code != null) {
			out.writeBoolean(true);
			out.writeUTF(this.code);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Reads the content of the object from an ObjectInput stream
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Fields are read in write order and reset to null when absent, so reusing an instance
		// leaves nothing stale.
		if (in.readBoolean()) {
			this.bag = (HashMap) in.readObject();
		} else {
			this.bag = null;
		}
		if (in.readBoolean()) {
			this.code = in.readUTF();
		} else {
			this.code = null;
		}
	}

}
