/*
 * Holds two optional strings and converts them to and from a DataMap under RATE_CODE and
 * RATE_DESCRIPTION, and to and from a stream through Externalizable. Other keys read by
 * fillFromDataMap go into a private bag that toDataMap writes back, so they survive a round trip.
 * In the stream, each of bag, rateCode and rateDescription is preceded by a presence flag.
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

public class ListDisplayedRate implements DataMapConvertible, Externalizable {
	
	/**
	 * Unmodelled entries stored under their source keys; created the first time addToBag runs.
	 */
	private HashMap bag;
	private String rateCode;
	private String rateDescription;

	public String getRateCode() {
		return rateCode;
	}

	public void setRateCode(String rateCode) {
		this.rateCode = rateCode;
	}

	public String getRateDescription() {
		return rateDescription;
	}

	public void setRateDescription(String rateDescription) {
		this.rateDescription = rateDescription;
	}


	/**
	 * Null fields are left out. Bag entries never share a key with the two modelled fields, so
	 * they cannot overwrite them.
	 */
	public DataMap toDataMap(Map cache) {
	    DataMap result = new DataMap();
	    if(rateCode!=null){result.put("RATE_CODE", rateCode);}
	    if(rateDescription!=null){result.put("RATE_DESCRIPTION", rateDescription);}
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
	 * Fields whose keys are absent from dm keep their values; every key must be a String.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if(dm == null) return;
	    Iterator it = dm.keySet().iterator();
	    while(it.hasNext()) {
	        String key = (String) it.next();
	        if(key.equals("RATE_CODE")) {
		        rateCode = dm.getString("RATE_CODE");
		        continue;
	        }
	        if(key.equals("RATE_DESCRIPTION")) {
		        rateDescription = dm.getString("RATE_DESCRIPTION");
		        continue;
	        }
	        addToBag(dm, key);
	    }
	}
	
	public static ListDisplayedRate fromDataMap(DataMap dm, Map cache) {
	    if(dm == null) return null;
	    ListDisplayedRate listDisplayedRate = new ListDisplayedRate();
	    listDisplayedRate.fillFromDataMap(dm, cache);
	    return listDisplayedRate;
	}
	
	/**
	 * An element stays null where getDataMapAt yields null; an empty list gives a zero-length
	 * array.
	 */
	public static ListDisplayedRate[] fromDataList(DataList list, Map cache) {
	    if(list == null) return null;
	    int listSize = list.size();
	    ListDisplayedRate arrayOfListDisplayedRate[] = new ListDisplayedRate[listSize];
	
	    for(int i = 0; i < listSize; i++)
	    {
	        arrayOfListDisplayedRate[i] = fromDataMap(list.getDataMapAt(i), cache);
	    }
	    return arrayOfListDisplayedRate;
	}
	
	/**
	 * Throws NullPointerException for a null array or a null element.
	 */
	public static DataList toDataList(ListDisplayedRate arrayOfListDisplayedRate[], Map cache) {
		DataList result = new DataList();
		for(int i=0; i<arrayOfListDisplayedRate.length; i++) {
			result.add(arrayOfListDisplayedRate[i].toDataMap(cache));
		}
		return result;
	}

	/**
	 * Two rates with the same code and description but different bag contents are unequal.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof ListDisplayedRate)) return false;
		ListDisplayedRate anInstanceOfThisClass = (ListDisplayedRate)obj;
		if(rateCode == null && anInstanceOfThisClass.rateCode != null 
			|| rateCode != null && !rateCode.equals(anInstanceOfThisClass.rateCode) 
		) { return false; }
		if(rateDescription == null && anInstanceOfThisClass.rateDescription != null 
			|| rateDescription != null && !rateDescription.equals(anInstanceOfThisClass.rateDescription) 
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
	 * A bag key EXTRA comes back as the package name followed by ListDisplayedRate.EXTRA, used as
	 * both key and value.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if (bag != null) {
			Iterator i = bag.keySet().iterator();
			while(i.hasNext()) {
				String strKey = (String)i.next();
				strKey = ListDisplayedRate.class.getCanonicalName() + "." + strKey;
				dmResult.put(strKey, strKey);
			}
		}
		return dmResult;
	}

	/**
	 * The bag is left out, so equal instances still hash equally. Code "A" with description "B"
	 * sums to 65 + 66 = 131, the same as the reverse.
	 */
	public int hashCode() {
		int hashCode = 0;
		if(rateCode != null) { hashCode += rateCode.hashCode(); }
		if(rateDescription != null) { hashCode += rateDescription.hashCode(); }
		return hashCode;
	}

	/**
	 * Flags and values are written in the order bag, rateCode, rateDescription, and readExternal
	 * reads them in that order. A string longer than 65535 bytes in modified UTF-8 makes writeUTF
	 * throw.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (rateCode != null) {
			out.writeBoolean(true);
			out.writeUTF(rateCode);
		} else {
			out.writeBoolean(false);
		}
		if (rateDescription != null) {
			out.writeBoolean(true);
			out.writeUTF(rateDescription);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Each false flag sets its field to null, discarding any earlier state.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap)in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			rateCode = in.readUTF();
		} else {
			rateCode = null;
		}
		if (in.readBoolean()) {
			rateDescription = in.readUTF();
		} else {
			rateDescription = null;
		}
	}
}
