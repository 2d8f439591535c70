package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom;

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

/**
 * An optional price, currency Description and estimatedMaxPrice flag that convert to and from a
 * DataMap and serialize themselves. Keys this class does not recognise are kept in the bag.
 */
public class ListTotalRate implements DataMapConvertible, Externalizable {

	private java.lang.Float price;
	private com.dalrotia.ocg.standard.objectmodel.hotel.common.Description currency;
	private java.lang.Boolean estimatedMaxPrice;
	
	private HashMap bag;
	
	/**
	 *  Accessor method for price.
	 *
	 *  @return price
	 */
	public java.lang.Float getPrice() {
		return price;
	}

	/**
	 *  Set method for price.
	 *
	 *  @param price
	 *
	 */
	public void setPrice(java.lang.Float price) {
		this.price = price;
	}
	
	/**
	 *  Accessor method for currency.
	 *
	 *  @return currency
	 */
	public com.dalrotia.ocg.standard.objectmodel.hotel.common.Description getCurrency() {
		return currency;
	}

	/**
	 *  Set method for currency.
	 *
	 *  @param currency
	 *
	 */
	public void setCurrency(com.dalrotia.ocg.standard.objectmodel.hotel.common.Description currency) {
		this.currency = currency;
	}
	
	/**
	 *  Accessor method for estimatedMaxPrice.
	 *
	 *  @return estimatedMaxPrice
	 */
	public java.lang.Boolean getEstimatedMaxPrice() {
		return estimatedMaxPrice;
	}

	/**
	 *  Set method for estimatedMaxPrice.
	 *
	 *  @param estimatedMaxPrice
	 *
	 */
	public void setEstimatedMaxPrice(java.lang.Boolean estimatedMaxPrice) {
		this.estimatedMaxPrice = estimatedMaxPrice;
	}

    /**
     *  Transform the object into a DataMap form.
     *
     *  @param cache
     *  @return DataMap form of this object
     */
    public DataMap toDataMap(Map cache) {
		
		DataMap result = new DataMap();
		
		if (this.price != null) {
			result.put("PRICE", this.price);
		}
		if (this.currency != null) {
			DataMap dm;
			// With a cache, equal Descriptions are converted once and share the same DataMap
			// instance. With a null cache the currency is converted every time.
			if (cache != null) {
				dm = (DataMap)cache.get(currency);
				if (dm == null) {
					dm = this.currency.toDataMap(cache);
					cache.put(currency, dm);
				}
			} else {
				dm = this.currency.toDataMap(cache);
			}
			result.put("CURRENCY", dm);
		}
		if (this.estimatedMaxPrice != null) {
			result.put("ESTIMATED_MAX_PRICE", this.estimatedMaxPrice);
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
			
			if (key.equals("PRICE")) {
				this.price = dm.getFloat("PRICE");
				continue;
			}
			if (key.equals("CURRENCY")) {
				// The same cache maps DataMap to Description here and Description to DataMap in
				// toDataMap. Equal currency maps give one shared Description instance, so a change
				// to it shows in every rate holding it.
				DataMap dmToConvert = dm.getDataMap("CURRENCY");
				if (cache != null) {
					Description cachedDescription = (Description)cache.get(dmToConvert);
					if (cachedDescription == null) {
						cachedDescription = Description.fromDataMap(dmToConvert, cache);
						cache.put(dmToConvert, cachedDescription);
					}
					this.currency = cachedDescription;
				} else {
					this.currency = Description.fromDataMap(dmToConvert, cache);
				}
				continue;
			}
			if (key.equals("ESTIMATED_MAX_PRICE")) {
				this.estimatedMaxPrice = dm.getBoolean("ESTIMATED_MAX_PRICE");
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
     *  @return ListTotalRate object create from this DataMap version.
     */
    public static ListTotalRate fromDataMap(DataMap dm, Map cache) {
		
		if (dm == null) {
			return null;
		}
		
		ListTotalRate listTotalRate = new ListTotalRate();
		
		listTotalRate.fillFromDataMap(dm, cache);
		
		return listTotalRate;
	}

    /**
     *  Get an array of ListTotalRate objects from a DataList object.
     *
     *  @param list
     *  @param cache
     *  @return array of ListTotalRate object
     */
    public static ListTotalRate[] fromDataList(DataList list, Map cache) {
		
		if (list == null) {
			return null;
		}
		
		int listSize = list.size();
		
		ListTotalRate[] arrayOfListTotalRate = new ListTotalRate[listSize];
		
		for (int i = 0; i < listSize; i++) {
			arrayOfListTotalRate[i] = ListTotalRate.fromDataMap(list.getDataMapAt(i), cache);
		}
		
		return arrayOfListTotalRate;
	}

    /**
     *  Convert an array of ListTotalRate objects into a DataList object.
     *
     *  @param arrayOfListTotalRate
     *  @param cache
     *  @return DataList representation of this array.
     */
    public static DataList toDataList(ListTotalRate[] arrayOfListTotalRate, Map cache) {
		DataList result;

		result = new DataList();
		for (int i = 0; i < arrayOfListTotalRate.length; i++) {
			result.add(arrayOfListTotalRate[i].toDataMap(cache));
		}
		
		return result;
	}

    public boolean equals(Object obj) {
		if (this == obj) {
			// the parameter is a reference to this object
			return true;
		}
		
		if (!(obj instanceof ListTotalRate)) {
			return false;
		}
		
		ListTotalRate anInstanceOfThisClass = (ListTotalRate)obj;
		
		// Float.equals compares bit patterns: NaN equals NaN, but 0.0f and -0.0f are unequal.
		if ((this.price == null && anInstanceOfThisClass.price != null) || (this.price != null && !this.price.equals(anInstanceOfThisClass.price))) {
			return false;
		}
		if ((this.currency == null && anInstanceOfThisClass.currency != null) || (this.currency != null && !this.currency.equals(anInstanceOfThisClass.currency))) {
			return false;
		}
		if ((this.estimatedMaxPrice == null && anInstanceOfThisClass.estimatedMaxPrice != null) || (this.estimatedMaxPrice != null && !this.estimatedMaxPrice.equals(anInstanceOfThisClass.estimatedMaxPrice))) {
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
     *  Returns the bag keys for this object
     *
     *  @return DataMap of the bag keys
     */
    public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if (this.bag != null) {
		    String strKey;
		    for (Iterator i = this.bag.keySet().iterator(); i.hasNext(); ) {
		        strKey = ((String)i.next()); // Get the key, the full qualified class name is "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListTotalRate"
				strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListTotalRate" + "."+ strKey;
				// put the couple (key, key). Since the object has this form
			    dmResult.put(strKey, strKey);
			}
		}
		// Currency bag keys are merged in with putAll. A key already present is replaced by the
		// currency's entry of the same name.
		if (this.currency != null) {
			dmResult.putAll(this.currency.getBagKeys());
		}
		return dmResult;
	}

    /**
     *  return a hash code value for this object.
     *
     *  @return a hash code value for this object.
     */
    public int hashCode() {
		// A sum of hashes with the bag left out. This stays consistent with equals, which also
		// compares the bag, because equal objects share every hashed field.
		int hashCode = 0;
	
		if (this.price != null) {
			hashCode += this.price.hashCode();
		}
		if (this.currency != null) {
			hashCode += this.currency.hashCode();
		}
		if (this.estimatedMaxPrice != null) {
			hashCode += this.estimatedMaxPrice.hashCode();
		}
		
		return hashCode;
	}

    /**
     * Layout is a flag and then a value for bag, price, currency and estimatedMaxPrice, in that
     * order, and readExternal must match it. The currency is written inline through its own
     * writeExternal, so no class tag precedes it.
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
		
		// price
		if (this.price != null) {
			out.writeBoolean(true);
			out.writeFloat(this.price.floatValue());
		}
		else {
			out.writeBoolean(false);
		}
		
		// currency
		if (this.currency != null) {
			out.writeBoolean(true);
			this.currency.writeExternal(out);
		}
		else {
			out.writeBoolean(false);
		}
		
		// estimatedMaxPrice
		if (this.estimatedMaxPrice != null) {
			out.writeBoolean(true);
			// The first boolean only marks presence; this second one carries the value.
			out.writeBoolean(this.estimatedMaxPrice.booleanValue());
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
		
		// price
		if (in.readBoolean() == true) {
			this.price = new Float(in.readFloat());
		}
		else {
			this.price = null;
		}
		
		// currency
		if (in.readBoolean() == true) {
			// A fresh Description is built and filled, so currencies that were shared before
			// writing are separate objects after reading.
			this.currency = new Description();
			this.currency.readExternal(in);
		}
		else {
			this.currency = null;
		}
		
		// estimatedMaxPrice
		if (in.readBoolean() == true) {
			this.estimatedMaxPrice = new Boolean(in.readBoolean());
		}
		else {
			this.estimatedMaxPrice = null;
		}
	}

}
