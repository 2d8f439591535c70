/*
 * Maps a multimedia entry (a thumbnail URL and a nested MarketingText) to and from a DataMap under
 * the keys THUMBNAIL_URL and MARKETING_TEXT, and also to and from a Java object stream. Any other
 * key read by fillFromDataMap is kept in a private bag, and toDataMap writes it back out, so
 * unknown entries survive a round trip. The shared cache map lets equal nested MarketingText
 * values be converted once. The static list helpers call fromDataMap and toDataMap for each
 * element.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.multimedia.MarketingText;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Multimedia implements DataMapConvertible, Externalizable {

	/**
	 * Holds only keys fillFromDataMap did not recognise, each mapped to its raw DataMap value. It
	 * stays null until the first such key arrives.
	 */
	private HashMap bag;
	private String thumbnailUrl;
	private MarketingText marketingText;

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public MarketingText getMarketingText() {
		return marketingText;
	}

	public void setMarketingText(MarketingText marketingText) {
		this.marketingText = marketingText;
	}

	/**
	 * The cache maps a MarketingText object to its converted DataMap, so a shared instance is
	 * converted once and the same DataMap object is reused.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result;
		DataMap dm;

		result = new DataMap();
		if(thumbnailUrl!=null) {
			result.put("THUMBNAIL_URL", thumbnailUrl);
		}
		if(marketingText!=null) {
			if(cache!=null) {
				// cache used
				dm = (DataMap)cache.get(marketingText);
				if(dm==null) {
					dm = marketingText.toDataMap(cache);
					cache.put(marketingText, dm);
				}
			} else {
				dm = marketingText.toDataMap(cache);
			}
			result.put("MARKETING_TEXT", dm);
		}

		// Bag entries are written after the known fields, so a map read with an extra key such as
		// FOO gets FOO back unchanged.
		if(bag != null) {
			Iterator it = bag.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	/**
	 * Only keys present in dm are assigned. Fields missing from dm keep their current values, and
	 * the bag keeps growing across calls.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		Iterator it;
		String key;
		DataMap dmToConvert;
		MarketingText cachedMarketingText;

		if(dm==null) {
			return;
		}

		it = dm.keySet().iterator();
		while(it.hasNext()) {
			key = (String)it.next();
			if(key.equals("THUMBNAIL_URL")) {
				thumbnailUrl = dm.getString("THUMBNAIL_URL");
				continue;
			}
			if(key.equals("MARKETING_TEXT")) {
				dmToConvert = dm.getDataMap("MARKETING_TEXT");
				// On this path the cache is keyed the other way round, from a DataMap to the
				// MarketingText built from it, so equal input maps yield one shared instance.
				if(cache!=null) {
					// cache used
					cachedMarketingText = (MarketingText)cache.get(dmToConvert);
					if(cachedMarketingText==null) {
						cachedMarketingText = MarketingText.fromDataMap(dmToConvert, cache);
						cache.put(dmToConvert, cachedMarketingText);
					}
					marketingText = cachedMarketingText;

				} else {
					marketingText = MarketingText.fromDataMap(dmToConvert, cache);
				}
				continue;
			}

			// Key is unknown => put it into bag
			addToBag(dm, key);
		}

	}

	public static Multimedia fromDataMap(DataMap dm, Map cache) {
		Multimedia multimedia;

		if(dm == null) {
			return null;
		}

		multimedia = new Multimedia();
		multimedia.fillFromDataMap(dm, cache);

		return multimedia;
	}

	/**
	 * A null list gives null, and an empty list gives an empty array.
	 */
	public static Multimedia[] fromDataList(DataList list, Map cache) {
		int i;
		int listSize;
		Multimedia[] arrayOfMultimedia;

		if(list==null) {
			return null;
		}

		listSize = list.size();
		arrayOfMultimedia = new Multimedia[listSize];
		for(i=0; i<listSize; i++) {
			arrayOfMultimedia[i] = fromDataMap(list.getDataMapAt(i), cache);
		}

		return arrayOfMultimedia;
	}

	/**
	 * Expects a non-null array whose elements are all non-null, because each element's toDataMap
	 * is called directly.
	 */
	public static DataList toDataList(Multimedia[] arrayOfMultimedia, Map cache) {
		DataList result;
		int i;

		result = new DataList();
		for(i=0; i<arrayOfMultimedia.length; i++) {
			result.add(arrayOfMultimedia[i].toDataMap(cache));
		}
		return result;
	}


	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof Multimedia)) return false;
		Multimedia anInstanceOfThisClass = (Multimedia) obj;

		// Check for thumbnailUrl fields
		if ((this.thumbnailUrl == null && anInstanceOfThisClass.thumbnailUrl != null) ||
			(this.thumbnailUrl != null && !this.thumbnailUrl.equals(anInstanceOfThisClass.thumbnailUrl)))
		{
			return false;
		}

		// Check for marketingText fields
		if ((this.marketingText == null && anInstanceOfThisClass.marketingText != null) ||
			(this.marketingText != null && !this.marketingText.equals(anInstanceOfThisClass.marketingText)))
		{
			return false;
		}

		// The bag is part of equality, but hashCode leaves it out. Equal objects still get equal
		// hashes, since their known fields match.
		if ((this.bag == null && anInstanceOfThisClass.bag != null) ||
			(this.bag != null && !this.bag.equals(anInstanceOfThisClass.bag))) {
			return false;
		}
		return true;
	}

	private void addToBag(DataMap dm, String key) {
		if(bag==null) {
			// Create bag
			bag = new HashMap();
		}
		bag.put(key, dm.get(key));
	}

	/**
	 * Each bag key is prefixed with this class's full name and maps to itself, so a key FOO
	 * becomes "...listhotel.Multimedia.FOO". The nested MarketingText keys are merged in.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult;
		Iterator i;
		String strKey;

		dmResult = new DataMap();
		if (bag != null) {
			i = bag.keySet().iterator();
			while(i.hasNext()) {
				strKey = (String) i.next();
				strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Multimedia." + strKey;
				dmResult.put(strKey, strKey);
			}
		}
		if (marketingText != null) {
			dmResult.putAll(marketingText.getBagKeys());
		}
		return dmResult;
	}

	public int hashCode()
	{
		int hashCode = 0;
		if (thumbnailUrl != null) {
			hashCode += thumbnailUrl.hashCode();
		}
		if (marketingText != null) {
			hashCode += marketingText.hashCode();
		}
		return hashCode;
	}

	/** Externalizable interface implementation */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Each field is written as a presence boolean followed by its value, in the order bag,
		// thumbnailUrl, marketingText. readExternal must read them in the same order.
		if (bag != null) // serialize bag
			{ out.writeBoolean(true); out.writeObject(bag); }
		else out.writeBoolean(false);

		if (thumbnailUrl != null) // serialize thumbnailUrl
			{ out.writeBoolean(true); out.writeUTF(thumbnailUrl); }
		else out.writeBoolean(false);

		if (marketingText != null) // serialize marketingText
			{ out.writeBoolean(true); marketingText.writeExternal(out); }
		else out.writeBoolean(false);
	}

	/** Externalizable interface implementation */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		if (in.readBoolean()) // unserialize bag
			bag = (HashMap) in.readObject();
		else
			bag = null;

		if (in.readBoolean()) // unserialize thumbnailUrl
			thumbnailUrl = in.readUTF();
		else
			thumbnailUrl = null;

		// MarketingText was written without a class header, so it is rebuilt through its
		// no-argument constructor and its own readExternal.
		if (in.readBoolean()) // unserialize marketingText
			{ marketingText = new MarketingText(); marketingText.readExternal(in); }
		else
			marketingText = null;

	}

}
