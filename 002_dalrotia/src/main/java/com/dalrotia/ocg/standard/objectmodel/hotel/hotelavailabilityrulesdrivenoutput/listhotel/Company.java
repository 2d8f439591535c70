/*
 * Holds three optional strings and an optional Boolean. It converts them to and from a DataMap
 * under the keys CODE, NAME, ACCESS_LEVEL and BOOL_REVERT_TO_STANDARD, and to and from a stream
 * through Externalizable. fillFromDataMap puts keys it does not recognise into a private bag, and
 * toDataMap writes them back, so entries this class does not model survive a round trip.
 * writeExternal and readExternal must keep the same field order.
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

public class Company implements DataMapConvertible, Externalizable {
	
	/**
	 * Entries from the source DataMap that match no field, stored under their original keys; stays
	 * null until addToBag first runs.
	 */
	private HashMap bag;
	private String code;
	private String name;
	private String accessLevel;
	private Boolean boolRevertToStandard;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(String accessLevel) {
		this.accessLevel = accessLevel;
	}

	public Boolean getBoolRevertToStandard() {
		return boolRevertToStandard;
	}

	public void setBoolRevertToStandard(Boolean boolRevertToStandard) {
		this.boolRevertToStandard = boolRevertToStandard;
	}


	/**
	 * Null fields are left out rather than stored as null. Bag entries are added last, but
	 * fillFromDataMap never bags a modelled key, so they cannot overwrite a field.
	 */
	public DataMap toDataMap(Map cache) {
	    DataMap result = new DataMap();
	    if(code!=null){result.put("CODE", code);}
	    if(name!=null){result.put("NAME", name);}
	    if(accessLevel!=null){result.put("ACCESS_LEVEL", accessLevel);}
	    if(boolRevertToStandard!=null){result.put("BOOL_REVERT_TO_STANDARD", boolRevertToStandard);}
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
	 * Fields whose keys are absent keep their current values, so calling this on a filled instance
	 * merges into it rather than resetting it. Every key must be a String or the cast fails.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if(dm == null) return;
	    Iterator it = dm.keySet().iterator();
	    while(it.hasNext()) {
	        String key = (String) it.next();
	        if(key.equals("CODE")) {
		        code = dm.getString("CODE");
		        continue;
	        }
	        if(key.equals("NAME")) {
		        name = dm.getString("NAME");
		        continue;
	        }
	        if(key.equals("ACCESS_LEVEL")) {
		        accessLevel = dm.getString("ACCESS_LEVEL");
		        continue;
	        }
	        if(key.equals("BOOL_REVERT_TO_STANDARD")) {
		        boolRevertToStandard = dm.getBoolean("BOOL_REVERT_TO_STANDARD");
		        continue;
	        }
	        addToBag(dm, key);
	    }
	}
	
	public static Company fromDataMap(DataMap dm, Map cache) {
	    if(dm == null) return null;
	    Company company = new Company();
	    company.fillFromDataMap(dm, cache);
	    return company;
	}
	
	/**
	 * A null list gives null and an empty list gives a zero-length array; an element stays null
	 * where getDataMapAt yields null.
	 */
	public static Company[] fromDataList(DataList list, Map cache) {
	    if(list == null) return null;
	    int listSize = list.size();
	    Company arrayOfCompany[] = new Company[listSize];
	
	    for(int i = 0; i < listSize; i++)
	    {
	        arrayOfCompany[i] = fromDataMap(list.getDataMapAt(i), cache);
	    }
	    return arrayOfCompany;
	}
	
	/**
	 * The array and each of its elements must be non-null, or a NullPointerException is thrown.
	 */
	public static DataList toDataList(Company arrayOfCompany[], Map cache) {
		DataList result = new DataList();
		for(int i=0; i<arrayOfCompany.length; i++) {
			result.add(arrayOfCompany[i].toDataMap(cache));
		}
		return result;
	}

	/**
	 * Each field is compared in a null-safe way: two nulls match, but null against a value does
	 * not. The bag is compared too, so instances that differ only in unmodelled entries are
	 * unequal.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof Company)) return false;
		Company anInstanceOfThisClass = (Company)obj;
		if(code == null && anInstanceOfThisClass.code != null 
			|| code != null && !code.equals(anInstanceOfThisClass.code) 
		) { return false; }
		if(name == null && anInstanceOfThisClass.name != null 
			|| name != null && !name.equals(anInstanceOfThisClass.name) 
		) { return false; }
		if(accessLevel == null && anInstanceOfThisClass.accessLevel != null 
			|| accessLevel != null && !accessLevel.equals(anInstanceOfThisClass.accessLevel) 
		) { return false; }
		if(boolRevertToStandard == null && anInstanceOfThisClass.boolRevertToStandard != null 
			|| boolRevertToStandard != null && !boolRevertToStandard.equals(anInstanceOfThisClass.boolRevertToStandard) 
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
	 * Each bag key is prefixed with this class's canonical name and used as both key and value, so
	 * a bag key FOO becomes the package name followed by Company.FOO. With no bag the result is an
	 * empty map.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if (bag != null) {
			Iterator i = bag.keySet().iterator();
			while(i.hasNext()) {
				String strKey = (String)i.next();
				strKey = Company.class.getCanonicalName() + "." + strKey;
				dmResult.put(strKey, strKey);
			}
		}
		return dmResult;
	}

	/**
	 * Sums the field hashes, skipping nulls and the bag; equal instances still get equal hashes.
	 * Field position is lost: code "A" and name "B" give 65 + 66 = 131, the same as the two values
	 * swapped.
	 */
	public int hashCode() {
		int hashCode = 0;
		if(code != null) { hashCode += code.hashCode(); }
		if(name != null) { hashCode += name.hashCode(); }
		if(accessLevel != null) { hashCode += accessLevel.hashCode(); }
		if(boolRevertToStandard != null) { hashCode += boolRevertToStandard.hashCode(); }
		return hashCode;
	}

	/**
	 * Each value is preceded by a presence flag, in the order bag, code, name, accessLevel,
	 * boolRevertToStandard, and readExternal must read them in the same order. writeUTF throws
	 * UTFDataFormatException for a string longer than 65535 bytes in modified UTF-8.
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
		if (accessLevel != null) {
			out.writeBoolean(true);
			out.writeUTF(accessLevel);
		} else {
			out.writeBoolean(false);
		}
		if (boolRevertToStandard != null) {
			out.writeBoolean(true);
			out.writeBoolean(boolRevertToStandard.booleanValue());
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * A false flag sets the field to null, so no value set before this call survives.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap)in.readObject();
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
		if (in.readBoolean()) {
			accessLevel = in.readUTF();
		} else {
			accessLevel = null;
		}
		if (in.readBoolean()) {
			boolRevertToStandard = new Boolean(in.readBoolean());
		} else {
			boolRevertToStandard = null;
		}
	}
}
