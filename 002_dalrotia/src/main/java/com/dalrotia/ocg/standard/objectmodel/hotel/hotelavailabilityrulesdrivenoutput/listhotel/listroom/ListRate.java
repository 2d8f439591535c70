package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.listrate.ListPrice;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Two optional dates and an array of ListPrice that convert to and from a DataMap and serialize
 * themselves. Keys this class does not recognise are kept in the bag.
 */
public class ListRate implements DataMapConvertible, Externalizable {

	private java.util.Date bDate;
	private java.util.Date eDate;
	private ListPrice[] listPrice;
	
	private HashMap bag;
	
	/**
	 *  Accessor method for bDate.
	 *
	 *  @return bDate
	 */
	public java.util.Date getBDate() {
		return bDate;
	}

	/**
	 *  Set method for bDate.
	 *
	 *  @param bDate
	 *
	 */
	public void setBDate(java.util.Date bDate) {
		this.bDate = bDate;
	}
	
	/**
	 *  Accessor method for eDate.
	 *
	 *  @return eDate
	 */
	public java.util.Date getEDate() {
		return eDate;
	}

	/**
	 *  Set method for eDate.
	 *
	 *  @param eDate
	 *
	 */
	public void setEDate(java.util.Date eDate) {
		this.eDate = eDate;
	}
	
	/**
	 *  Accessor method for listPrice.
	 *
	 *  @return listPrice
	 */
	public ListPrice[] getListPrice() {
		return listPrice;
	}

	/**
	 *  Set method for listPrice.
	 *
	 *  @param listPrice
	 *
	 */
	public void setListPrice(ListPrice[] listPrice) {
		this.listPrice = listPrice;
	}

    /**
     *  Transform the object into a DataMap form.
     *
     *  @param cache
     *  @return DataMap form of this object
     */
    public DataMap toDataMap(Map cache) {
		
		DataMap result = new DataMap();
		
		if (this.bDate != null) {
			result.put("B_DATE", this.bDate);
		}
		if (this.eDate != null) {
			result.put("E_DATE", this.eDate);
		}
		// Each element is converted at most once per cache, and equal ListPrice objects get the
		// same DataMap instance. With a null cache every element is converted afresh. Elements
		// must be non-null.
		if (this.listPrice != null) {
			for (int i = 0; i < listPrice.length; i++) {
				DataMap dm;
				if (cache != null) {
					dm = (DataMap)cache.get(listPrice[i]);
					if (dm == null) {
						dm = listPrice[i].toDataMap(cache);
						cache.put(listPrice[i], dm);
					}
				} else {
					dm = listPrice[i].toDataMap(cache);
				}
				// Each element is appended under the one key, which fillFromDataMap reads back
				// through getAsDataList. An empty array adds nothing, so it comes back as null,
				// whereas writeExternal keeps it as an empty array.
				result.add("LIST_PRICE", dm);
			}
		}
		// Put the bag
		if (this.bag != null) {
			for (Iterator it = this.bag.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				result.put(entry.getKey(), entry.getValue());
			}
		}
			
		return result;
	}

    /**
     *  Fill this object using the DataMap version of this object. (Update method)
     *
     *  @param dm
     *  @param cache
     */
    public void fillFromDataMap(DataMap dm, Map cache) {
		
		if (dm == null) {
			return;
		}
	
		// Absent keys keep their current values, and the bag is never cleared.
		for (Iterator it =  dm.keySet().iterator(); it.hasNext();) {
			String key = (String)it.next();
			
			if (key.equals("B_DATE")) {
				this.bDate = dm.getDate("B_DATE");
				continue;
			}
			if (key.equals("E_DATE")) {
				this.eDate = dm.getDate("E_DATE");
				continue;
			}
			if (key.equals("LIST_PRICE")) {
				DataList listPriceList = dm.getAsDataList("LIST_PRICE");
				// When getAsDataList gives null, listPrice keeps its previous value.
				if (listPriceList != null) {
					int listPriceListSize = listPriceList.size();
					this.listPrice = new ListPrice[listPriceListSize];
					for (int i = 0; i < listPriceListSize;) {
						DataMap elmti = listPriceList.getDataMapAt(i);

						// The same cache maps DataMap to ListPrice here and ListPrice to DataMap
						// in toDataMap. Equal element maps yield one shared ListPrice instance, so
						// a change to it shows in every slot holding it.
						if (cache != null) {
							ListPrice cachedListPrice = (ListPrice)cache.get(elmti);
							if (cachedListPrice == null) {
								cachedListPrice = ListPrice.fromDataMap(elmti, cache);
								cache.put(elmti, cachedListPrice);
							}
							this.listPrice[i] = cachedListPrice;
						} else {
							this.listPrice[i] = ListPrice.fromDataMap(elmti, cache);
						}

						i++;
					}
				}
				continue;
			}
		
			addToBag(dm, key);
		}
	}

    /**
     *  Get an instance of this class based on its DataMap version
     *
     *  @param dm
     *  @param cache
     *  @return Created ListRate object, which is based on the specified DataMap.
     */
    public static ListRate fromDataMap(DataMap dm, Map cache) {
		
		if (dm == null) {
			return null;
		}
		
		ListRate listRate = new ListRate();
		
		listRate.fillFromDataMap(dm, cache);
		
		return listRate;
	}

    /**
     *  Get an array of ListRate Objects out of a DataList object.
     *
     *  @param list
     *  @param cache
     *  @return array of ListRate objects
     */
    public static ListRate[] fromDataList(DataList list, Map cache) {
		
		if (list == null) {
			return null;
		}
		
		int listSize = list.size();
		
		ListRate[] arrayOfListRate = new ListRate[listSize];
		
		for (int i = 0; i < listSize; i++) {
			arrayOfListRate[i] = ListRate.fromDataMap(list.getDataMapAt(i), cache);
		}
		
		return arrayOfListRate;
	}

    /**
     *  Transform an array of the inner ListRate objects into a DataList.
     *
     *  @param arrayOfListRate
     *  @param cache
     *  @return DataList representation of the array
     */
    public static DataList toDataList(ListRate[] arrayOfListRate, Map cache) {
		DataList result;

		result = new DataList();
		for (int i = 0; i < arrayOfListRate.length; i++) {
			result.add(arrayOfListRate[i].toDataMap(cache));
		}
		
		return result;
	}

    public boolean equals(Object obj) {
		if (this == obj) {
			// the parameter is a reference to this object
			return true;
		}
		
		if (!(obj instanceof ListRate)) {
			return false;
		}
		
		ListRate anInstanceOfThisClass = (ListRate)obj;
		
		if ((this.bDate == null && anInstanceOfThisClass.bDate != null) || (this.bDate != null && !this.bDate.equals(anInstanceOfThisClass.bDate))) {
			return false;
		}
		if ((this.eDate == null && anInstanceOfThisClass.eDate != null) || (this.eDate != null && !this.eDate.equals(anInstanceOfThisClass.eDate))) {
			return false;
		}
		
		// Arrays.equals compares element by element and treats two null arrays as equal. A null
		// array never equals an empty one.
		if (!Arrays.equals(this.listPrice, anInstanceOfThisClass.listPrice)) {
			return false;
		}
		
		if ((this.bag == null && anInstanceOfThisClass.bag != null) || (this.bag != null && !this.bag.equals(anInstanceOfThisClass.bag))) {
			return false;
		}
		
		return true;
	}

    /**
     *  Keeps an unrecognised key and its value in the bag.
     *
     * @param dm
     * @param key
     */
    private void addToBag(DataMap dm, String key) {
		
		if (this.bag == null) {
			this.bag = new HashMap();
		}
		
		this.bag.put(key, dm.get(key));
	}

    /**
     *  Returns the bag keys for this object and its listPrice elements.
     *
     *  @return all available bag keys
     */
    public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if (this.bag != null) {
		    String strKey;
		    for (Iterator i = this.bag.keySet().iterator(); i.hasNext(); ) {
		        strKey = ((String)i.next()); // Get the key, the full qualified class name is "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListRate"
				strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListRate" + "."+ strKey;
				// put the couple (key, key). Since the object has this form
			    dmResult.put(strKey, strKey);
			}
		}
		// Catch the bagkeys of the listPrice array
		if (listPrice != null) {
			// Every key carries its class prefix. The same key coming from several prices
			// collapses into one entry. Elements must be non-null.
			for (int index = 0; index < listPrice.length; index++) {
				dmResult.putAll(listPrice[index].getBagKeys());
			}
		}
		return dmResult;
	}

    /**
     *  return a hash code value for this object.
     *
     *  @return a hash code value for this object.
     */
    public int hashCode() {
		// A sum of hashes with the bag left out, and null elements skipped. A null array and an
		// empty one both add 0.
		int hashCode = 0;
	
		if (this.bDate != null) {
			hashCode += this.bDate.hashCode();
		}
		if (this.eDate != null) {
			hashCode += this.eDate.hashCode();
		}
		if (listPrice != null) {
			for (int i = 0; i < listPrice.length; i++) {
				if (this.listPrice[i] != null) {
					hashCode += this.listPrice[i].hashCode();
				}
			}
		}
		
		return hashCode;
	}

    /**
     * Layout is a flag and then a value for bag, bDate, eDate and listPrice, in that order,
     * mirrored by readExternal. Dates are written as epoch milliseconds and come back as plain
     * java.util.Date.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		// Bag
		if (this.bag != null) {
			out.writeBoolean(true);
		    out.writeObject(this.bag);
		}
		else {
			out.writeBoolean(false);
		}
		
		// bDate
		if (this.bDate != null) {
			out.writeBoolean(true);
			out.writeLong(this.bDate.getTime());
		}
		else {
			out.writeBoolean(false);
		}
		
		// eDate
		if (this.eDate != null) {
			out.writeBoolean(true);
			out.writeLong(this.eDate.getTime());
		}
		else {
			out.writeBoolean(false);
		}
		
		// listPrice
		if (this.listPrice != null) {
			out.writeBoolean(true);
			// The count goes first, then each element inline through its own writeExternal rather
			// than writeObject. There is no class tag, and a ListPrice held in two slots is
			// written twice and read back as two separate objects.
			out.writeInt(this.listPrice.length);
			for(int i = 0; i < this.listPrice.length; i++) {
				this.listPrice[i].writeExternal(out);
			}
		}
		else {
			out.writeBoolean(false);
		}
	}

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bag
		if (in.readBoolean() == true) { 
		    this.bag = (HashMap)(in.readObject());
		}
		else {
			this.bag = null;
		}
		
		// bDate
		if (in.readBoolean() == true) {
			this.bDate = new java.util.Date(in.readLong());
		}
		else {
			this.bDate = null;
		}
		
		// eDate
		if (in.readBoolean() == true) {
			this.eDate = new java.util.Date(in.readLong());
		}
		else {
			this.eDate = null;
		}
		
		// listPrice
		if (in.readBoolean() == true) {
			// A negative count throws NegativeArraySizeException. Each slot gets a new ListPrice,
			// filled from the stream.
			int n = in.readInt();
			this.listPrice = new ListPrice[n];
			for(int i = 0; i < n; i++) {
				this.listPrice[i] = new ListPrice();
				this.listPrice[i].readExternal(in);
			}
		}
		else {
			this.listPrice = null;
		}
	}

}
