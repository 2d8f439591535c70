/*
 * Holds a price, a currency given as a Description, an exchange rate, and any other keys met while
 * reading, and converts them to and from the DataMap form and a stream form. The nested currency
 * goes through Description's own conversions. When a cache map is passed, one map serves both
 * directions, keyed by Description when writing and by DataMap when reading. Equal currencies can
 * therefore share one converted object. The stream form embeds the currency's fields inline
 * between price and exchange rate.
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

public class PriceType implements DataMapConvertible, Externalizable {
	/**
	 * Keys other than PRICE, CURRENCY and EXCHANGE_RATE from fillFromDataMap; null until the first
	 * such key.
	 */
	private HashMap bag;
	private Float price;
	private Description currency;
	private Float exchangeRate;


	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Description getCurrency() {
		return this.currency;
	}

	public void setCurrency(Description currency) {
		this.currency = currency;
	}

	public Float getExchangeRate() {
		return this.exchangeRate;
	}

	public void setExchangeRate(Float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * Converts its contents to a DataMap.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (price != null) {
			result.put("PRICE", price);
		}
		if (currency != null) {
			DataMap dm;
		    if (cache != null) {
			    // The cache is keyed by Description, whose equals and hashCode depend on its
			    // contents, so two equal currencies on different prices get the same DataMap
			    // object.
			    dm = (DataMap) cache.get(currency);
			    if (dm == null) {
    			    dm = currency.toDataMap(cache);
    			    // Storing the result lets later prices with an equal currency reuse it instead
    			    // of converting again.
    			    cache.put(currency, dm);
			    }
			} else {
                // Without a cache every call builds a fresh map for the currency.
                dm = currency.toDataMap(cache);
			}
			result.put("CURRENCY", dm);
		}
		if (exchangeRate != null) {
			result.put("EXCHANGE_RATE", exchangeRate);
		}
		if (bag != null) {
			Iterator it = bag.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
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
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals("PRICE")) {
				price = dm.getFloat("PRICE");
			} else if (key.equals("CURRENCY")) {
				// The nested currency must be stored as a DataMap under CURRENCY, matching what
				// toDataMap writes.
				DataMap dmToConvert = dm.getDataMap("CURRENCY");
				if (cache != null) {
					// The cache is looked up by the DataMap itself, so maps it treats as the same
					// key yield one shared Description instance.
					Description cachedDescription = (Description) cache.get(dmToConvert);
					if (cachedDescription == null) {
						cachedDescription = Description.fromDataMap(dmToConvert, cache);
						cache.put(dmToConvert, cachedDescription);
					}
					// The assigned Description may be shared with other prices read through the
					// same cache, so changing it changes them all.
					currency = cachedDescription;
				} else {
					// Without a cache a new Description is built each time.
					currency = Description.fromDataMap(dmToConvert, cache);
				}
			} else if (key.equals("EXCHANGE_RATE")) {
				// Float values go in through dm.getFloat and come out in toDataMap as the same
				// Float objects.
				exchangeRate = dm.getFloat("EXCHANGE_RATE");
			} else {
				addToBag(dm, key);
			}
		}
	}

    /**
     * Converts from DataMap to PriceType.
     */
    public static PriceType fromDataMap(DataMap dm, Map cache) {
        // A null map gives null instead of an empty price.
        if (dm == null) {
            return null;
        }

        PriceType priceType = new PriceType();
        priceType.fillFromDataMap(dm, cache);

        return priceType;
    }

	/**
	 * Converts from DataList to PriceType[].
	 */
	public static PriceType[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		// One slot per list entry, each converted with the same cache so currencies are shared
		// across the whole array.
		PriceType[] arrayOfPriceType = new PriceType[listSize];
		for (int i = 0; i < listSize; i++) {
			arrayOfPriceType[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfPriceType;
	}

	/**
	 * Converts from PriceType[] to DataList.
	 */
	public static DataList toDataList(PriceType[] arrayOfPriceType, Map cache) {
		DataList result = new DataList();
		// Passing the same cache for every element lets equal currencies share one DataMap in the
		// result.
		for (int i = 0; i < arrayOfPriceType.length; i++) {
			result.add(arrayOfPriceType[i].toDataMap(cache));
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
		if (!(obj instanceof PriceType)) {
			return false;
		}
		PriceType anInstanceOfThisClass = (PriceType) obj;
		if ((price == null && anInstanceOfThisClass.price != null) || (price != null && !price
				.equals(anInstanceOfThisClass.price))) {
			return false;
		}
		// The currency is compared by Description.equals, so two separate but equal currency
		// objects match.
		if ((currency == null && anInstanceOfThisClass.currency != null) || (currency != null && !currency
				.equals(anInstanceOfThisClass.currency))) {
			return false;
		}
		if ((exchangeRate == null && anInstanceOfThisClass.exchangeRate != null) || (exchangeRate != null && !exchangeRate
				.equals(anInstanceOfThisClass.exchangeRate))) {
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
		// Created on first use, so a price read without extra keys keeps a null bag.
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
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.common.PriceType."+strKey;
                dmResult.put(strKey, strKey);
            }
        }
	    // The currency's own bag keys are merged in; they carry Description's prefix, so they
	    // cannot clash with this class's prefixed keys.
	    if (currency != null) {
	    	dmResult.putAll(currency.getBagKeys());
	    }
        return dmResult;
    }

	/**
	 * Hash code
	 */
	public int hashCode() {
		// Sums the hashes of the non-null fields; the currency's part comes from its code and name
		// only.
		int hashCode = 0;
		if (price != null) {
			hashCode += price.hashCode();
		}
		if (currency != null) {
			hashCode += currency.hashCode();
		}
		if (exchangeRate != null) {
			hashCode += exchangeRate.hashCode();
		}
		return hashCode;
	}

	/**
	 * Flags and values go out in the order bag, price, currency, exchange rate; readExternal reads
	 * the same order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (bag != null) {
			out.writeBoolean(true);
			out.writeObject(bag);
		} else {
			out.writeBoolean(false);
		}
		if (price != null) {
			out.writeBoolean(true);
			out.writeFloat(price.floatValue());
		} else {
			out.writeBoolean(false);
		}

		if (currency != null) {
			out.writeBoolean(true);
			// The currency is written inline through its own writeExternal, not with writeObject,
			// so readExternal must build a Description and read its fields in the same place.
			currency.writeExternal(out);
		} else {
			out.writeBoolean(false);
		}

		if (exchangeRate != null) {
			out.writeBoolean(true);
			out.writeFloat(exchangeRate.floatValue());
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * False flags set fields to null, so reading into a used instance leaves no earlier values.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in.readBoolean()) {
			bag = (HashMap) in.readObject();
		} else {
			bag = null;
		}
		if (in.readBoolean()) {
			price = new Float(in.readFloat());
		} else {
			price = null;
		}

		if (in.readBoolean()) {
			// A fresh Description is created for each read, so currencies restored from a stream
			// are never shared the way cached ones can be.
			currency = new Description();
			currency.readExternal(in);
		} else {
			currency = null;
		}

		if (in.readBoolean()) {
			exchangeRate = new Float(in.readFloat());
		} else {
			exchangeRate = null;
		}
	}
}
