/*
 * Holds a city-level place record (name, language, geocode, address, zip code, city name and a
 * nested description) and converts it to and from the generic DataMap form and a binary
 * Externalizable stream. toDataMap and fillFromDataMap mirror each other: each known field uses a
 * fixed uppercase key, and nested types go through their own toDataMap or fromDataMap. Any key not
 * recognized on input is kept raw in the bag and written back on output, so unknown data survives
 * a round trip. One optional cache map can be shared across a whole conversion, so equal nested
 * values convert only once. writeExternal and readExternal must keep the same field order.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.GeocodeType;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.PoiPorType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StructuredPorCity implements DataMapConvertible, Externalizable {

	/**
	 * Unrecognized DataMap entries under their original keys, created lazily by addToBag; stays
	 * null until an unknown key arrives or readExternal restores a bag.
	 */
	private HashMap bag;
	private String name;
	private String language;
	private GeocodeType geocode;
	private String address;
	private String zipCode;
	private String cityName;
	private PoiPorType porCityDescription;

	public String getName(){
		return this.name;
	}

	public void setName(String name){
		this.name = name;
	}



	public String getLanguage(){
		return this.language;
	}

	public void setLanguage(String language){
		this.language = language;
	}



	public GeocodeType getGeocode(){
		return this.geocode;
	}

	public void setGeocode(GeocodeType geocode){
		this.geocode = geocode;
	}



	public String getAddress(){
		return this.address;
	}

	public void setAddress(String address){
		this.address = address;
	}



	public String getZipCode(){
		return this.zipCode;
	}

	public void setZipCode(String zipCode){
		this.zipCode = zipCode;
	}



	public String getCityName(){
		return this.cityName;
	}

	public void setCityName(String cityName){
		this.cityName = cityName;
	}



	public PoiPorType getPorCityDescription(){
		return this.porCityDescription;
	}

	public void setPorCityDescription(PoiPorType porCityDescription){
		this.porCityDescription = porCityDescription;
	}



	/**
	 * Only non-null fields produce keys, so an instance holding just name "Nice" yields
	 * {NAME=Nice}. With a null cache, nested objects are converted fresh every time. With a cache,
	 * a geocode already converted (looked up by the object itself) reuses its earlier DataMap, so
	 * two results can share one nested map instance and a change to one shows in the other.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result = new DataMap();
		if (this.name != null) {
			result.put("NAME", this.name);
		}
		if (this.language != null) {
			result.put("LANGUAGE", this.language);
		}
		if (this.geocode != null) {
			DataMap dm = null;
			if (cache != null) {
				dm = (DataMap)cache.get(this.geocode);
				if (dm == null) {
					dm = this.geocode.toDataMap(cache);
					cache.put(this.geocode, dm);
				}
			} else {
				dm = this.geocode.toDataMap(cache);
			}
			result.put("GEOCODE", dm);
		}
		if (this.address != null) {
			result.put("ADDRESS", this.address);
		}
		if (this.zipCode != null) {
			result.put("ZIP_CODE", this.zipCode);
		}
		if (this.cityName != null) {
			result.put("CITY_NAME", this.cityName);
		}
		if (this.porCityDescription != null) {
			DataMap dm = null;
			if (cache != null) {
				dm = (DataMap)cache.get(this.porCityDescription);
				if (dm == null) {
					dm = this.porCityDescription.toDataMap(cache);
					cache.put(this.porCityDescription, dm);
				}
			} else {
				dm = this.porCityDescription.toDataMap(cache);
			}
			result.put("POR_CITY_DESCRIPTION", dm);
		}
		// Bag entries go in last; fillFromDataMap never puts a known key in the bag, so they do
		// not replace the fields written above.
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
	 * Only keys present in dm are assigned: fields missing from dm keep their current values and
	 * earlier bag entries stay, so refilling an existing instance merges rather than replaces. For
	 * example, {NAME=X, RANK=3} sets name to X and stores RANK=3 in the bag.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return;
		}
		Iterator it = dm.keySet().iterator();
		while (it.hasNext()) {
			
			String key = (String) it.next();
			if (key.equals ("NAME")) {
				
				this.name = dm.getString("NAME");
				
			} else if (key.equals ("LANGUAGE")) {
				
				this.language = dm.getString("LANGUAGE");
				
			} else if (key.equals ("GEOCODE")) {
				
				DataMap dmToConvert = dm.getDataMap("GEOCODE");
				// Here the cache is keyed by the incoming DataMap, the reverse of toDataMap. Equal
				// nested maps therefore resolve to one shared GeocodeType instance across every
				// object filled with the same cache.
				if (cache != null) {
					GeocodeType cachedGeocodeType = (GeocodeType) cache.get(dmToConvert);
					if (cachedGeocodeType == null) {
						cachedGeocodeType = GeocodeType.fromDataMap(dmToConvert, cache);
						cache.put(dmToConvert, cachedGeocodeType);
					}
					this.geocode = cachedGeocodeType;
				} else {
					this.geocode = GeocodeType.fromDataMap(dmToConvert, cache);
				}
				
			} else if (key.equals ("ADDRESS")) {
				
				this.address = dm.getString("ADDRESS");
				
			} else if (key.equals ("ZIP_CODE")) {
				
				this.zipCode = dm.getString("ZIP_CODE");
				
			} else if (key.equals ("CITY_NAME")) {
				
				this.cityName = dm.getString("CITY_NAME");
				
			} else if (key.equals ("POR_CITY_DESCRIPTION")) {
				
				DataMap dmToConvert = dm.getDataMap("POR_CITY_DESCRIPTION");
				if (cache != null) {
					PoiPorType cachedPoiPorType = (PoiPorType) cache.get(dmToConvert);
					if (cachedPoiPorType == null) {
						cachedPoiPorType = PoiPorType.fromDataMap(dmToConvert, cache);
						cache.put(dmToConvert, cachedPoiPorType);
					}
					this.porCityDescription = cachedPoiPorType;
				} else {
					this.porCityDescription = PoiPorType.fromDataMap(dmToConvert, cache);
				}
				
			} else {
				// A key without its own branch is copied raw so that toDataMap can emit it again.
				addToBag(dm, key);
			}
		}
	}

	/**
	 * Null input gives null rather than an empty instance.
	 */
	public static StructuredPorCity fromDataMap(DataMap dm, Map cache) {
		if (dm == null) {
			return null;
		}
		StructuredPorCity structuredPorCity = new StructuredPorCity();
		structuredPorCity.fillFromDataMap(dm, cache);
		return structuredPorCity;
	}

	/**
	 * A null list gives null and an empty list gives an empty array; the same cache is passed to
	 * every element, so nested values are shared across the whole list.
	 */
	public static StructuredPorCity[] fromDataList(DataList list, Map cache) {
		if (list == null) {
			return null;
		}
		int listSize = list.size();
		StructuredPorCity[] arrayOfStructuredPorCity = new StructuredPorCity[listSize];

		for (int i=0; i < listSize; i++) {
			arrayOfStructuredPorCity[i] = fromDataMap(list.getDataMapAt(i), cache);
		}
		return arrayOfStructuredPorCity;
	}

	/**
	 * The array and every element must be non-null, since both are dereferenced directly here.
	 */
	public static DataList toDataList(StructuredPorCity[] arrayOfStructuredPorCity, Map cache) {

		DataList result = new DataList();

		for (int i=0; i<arrayOfStructuredPorCity.length; i++) {
			result.add(arrayOfStructuredPorCity[i].toDataMap(cache));
		}
		return result;
	}

	public boolean equals (Object obj) {
        // quick bail if this and the other object are the same instance
        if (this == obj)
            return true;
        // see if it's an instance of the same class...
        if (!(obj instanceof StructuredPorCity))   // could still be a subclass
            return false;
        // if so, do a field-by-field comparison
        StructuredPorCity anInstanceOfThisClass = (StructuredPorCity) obj;
		if ((this.name == null) && (anInstanceOfThisClass.name != null) || (this.name != null) && !this.name.equals(anInstanceOfThisClass.name) ) {
            return false;
        }
		if ((this.language == null) && (anInstanceOfThisClass.language != null) || (this.language != null) && !this.language.equals(anInstanceOfThisClass.language) ) {
            return false;
        }
		if ((this.geocode == null) && (anInstanceOfThisClass.geocode != null) || (this.geocode != null) && !this.geocode.equals(anInstanceOfThisClass.geocode) ) {
            return false;
        }
		if ((this.address == null) && (anInstanceOfThisClass.address != null) || (this.address != null) && !this.address.equals(anInstanceOfThisClass.address) ) {
            return false;
        }
		if ((this.zipCode == null) && (anInstanceOfThisClass.zipCode != null) || (this.zipCode != null) && !this.zipCode.equals(anInstanceOfThisClass.zipCode) ) {
            return false;
        }
		if ((this.cityName == null) && (anInstanceOfThisClass.cityName != null) || (this.cityName != null) && !this.cityName.equals(anInstanceOfThisClass.cityName) ) {
            return false;
        }
		if ((this.porCityDescription == null) && (anInstanceOfThisClass.porCityDescription != null) || (this.porCityDescription != null) && !this.porCityDescription.equals(anInstanceOfThisClass.porCityDescription) ) {
            return false;
        }
		// The bag takes part in equality, so two objects with the same named fields but different
		// unknown keys are unequal.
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
	 * "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation.StructuredPorCity.FOO".
	 * The nested geocode and description keys are merged in under their own prefixes, so the same
	 * raw key in two types stays apart.
	 */
	public DataMap getBagKeys() {
      DataMap dmResult = new DataMap();
      if (this.bag != null) {
         Iterator i=this.bag.keySet().iterator();
         while (i.hasNext()) {
            String strKey=(String)i.next();
            strKey="com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation.StructuredPorCity."+strKey;
            dmResult.put(strKey,strKey);
         }
      }
      if (this.geocode != null) {
        dmResult.putAll(this.geocode.getBagKeys());
      }
      if (this.porCityDescription != null) {
        dmResult.putAll(this.porCityDescription.getBagKeys());
      }
      return dmResult;
   }

	/**
	 * Sums the hashes of the named fields and leaves out the bag; objects that are equal still get
	 * equal hashes, because the bag only adds a further condition to equals. Addition ignores
	 * order, so name "A" with cityName "B" hashes the same as name "B" with cityName "A".
	 */
	public int hashCode() {
		int hashCode = 0;
		if (this.name != null) hashCode += this.name.hashCode();
		if (this.language != null) hashCode += this.language.hashCode();
		if (this.geocode != null) hashCode += this.geocode.hashCode();
		if (this.address != null) hashCode += this.address.hashCode();
		if (this.zipCode != null) hashCode += this.zipCode.hashCode();
		if (this.cityName != null) hashCode += this.cityName.hashCode();
		if (this.porCityDescription != null) hashCode += this.porCityDescription.hashCode();
		return hashCode;
	}

	/**
	 * Writes the content of the object in an ObjectOutput stream
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Each field is preceded by a presence flag. The order bag, name, language, geocode,
		// address, zipCode, cityName, porCityDescription must match readExternal exactly, or later
		// fields are read from the wrong bytes. The bag goes through writeObject, so its values
		// must be Serializable.
		if (this.bag != null) {
			out.writeBoolean(true);
			out.writeObject(this.bag);
		} else {
			out.writeBoolean(false);
		}
		if (this.name != null) {
			out.writeBoolean(true);
			// writeUTF throws UTFDataFormatException if the modified UTF-8 form of the string
			// exceeds 65535 bytes.
			out.writeUTF(this.name);
		} else {
			out.writeBoolean(false);
		}
		if (this.language != null) {
			out.writeBoolean(true);
			out.writeUTF(this.language);
		} else {
			out.writeBoolean(false);
		}
		if (this.geocode != null) {
			out.writeBoolean(true);
			// Nested objects are written inline with no class information, so the reader has to
			// know their exact type.
			this.geocode.writeExternal(out);
		} else {
			out.writeBoolean(false);
		}
		if (this.address != null) {
			out.writeBoolean(true);
			out.writeUTF(this.address);
		} else {
			out.writeBoolean(false);
		}
		if (this.zipCode != null) {
			out.writeBoolean(true);
			out.writeUTF(this.zipCode);
		} else {
			out.writeBoolean(false);
		}
		if (this.cityName != null) {
			out.writeBoolean(true);
			out.writeUTF(this.cityName);
		} else {
			out.writeBoolean(false);
		}
		if (this.porCityDescription != null) {
			out.writeBoolean(true);
			this.porCityDescription.writeExternal(out);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Reads the content of the object from an ObjectInput stream
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Every field is reassigned, to null when its flag is false, so the instance matches the
		// stream whatever it held before.
		if (in.readBoolean()) {
			this.bag = (HashMap) in.readObject();
		} else {
			this.bag = null;
		}
		if (in.readBoolean()) {
			this.name = in.readUTF();
		} else {
			this.name = null;
		}
		if (in.readBoolean()) {
			this.language = in.readUTF();
		} else {
			this.language = null;
		}
		if (in.readBoolean()) {
			// Builds a fresh GeocodeType that reads its own inline fields, mirroring
			// writeExternal; an instance of a subclass written earlier comes back as a plain
			// GeocodeType.
			this.geocode = new GeocodeType();
			this.geocode.readExternal(in);
		} else {
			this.geocode = null;
		}
		if (in.readBoolean()) {
			this.address = in.readUTF();
		} else {
			this.address = null;
		}
		if (in.readBoolean()) {
			this.zipCode = in.readUTF();
		} else {
			this.zipCode = null;
		}
		if (in.readBoolean()) {
			this.cityName = in.readUTF();
		} else {
			this.cityName = null;
		}
		if (in.readBoolean()) {
			this.porCityDescription = new PoiPorType();
			this.porCityDescription.readExternal(in);
		} else {
			this.porCityDescription = null;
		}
	}

}
