/*
 * Holds a point of interest's name, language, category, property, address, zip code and city, plus
 * two nested objects, a GeocodeType and a PoiPorType. It converts this data to and from DataMap
 * form and externalized form. toDataMap and fillFromDataMap copy the strings directly and hand the
 * nested objects to those objects' own conversion methods. Both pass along an optional cache map,
 * so a nested object or nested DataMap already in the cache is not converted again. Keys it does
 * not recognise are kept in a side map and written back on output. writeExternal and readExternal
 * share one fixed field order, with a presence flag before each field, and call the nested
 * objects' own externalization inline.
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

public class ListStructuredPoi implements  DataMapConvertible, Externalizable

{
/**
 * Entries from an incoming DataMap whose keys match none of the nine known names; it is created on
 * the first such key and copied back out by toDataMap.
 */
private HashMap bag;
private String name;
private String language;
private String category;
private String property;
private GeocodeType geocode;
private String address;
private String zipCode;
private String cityName;
private PoiPorType poiDescription;


/**
	 * get the name
	 *
	 * @return String name value
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * set the name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * get the language
	 *
	 * @return String language value
	 */
	public String getLanguage() {
		return language;
	}
	
	/**
	 * set the language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * get the category
	 *
	 * @return String category value
	 */
	public String getCategory() {
		return category;
	}
	
	/**
	 * set the category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * get the property
	 *
	 * @return String property value
	 */
	public String getProperty() {
		return property;
	}
	
	/**
	 * set the property
	 */
	public void setProperty(String property) {
		this.property = property;
	}
	
	/**
	 * get the geocode
	 *
	 * @return GeocodeType geocode value
	 */
	public GeocodeType getGeocode() {
		return geocode;
	}
	
	/**
	 * set the geocode
	 */
	public void setGeocode(GeocodeType geocode) {
		this.geocode = geocode;
	}
	
	/**
	 * get the address
	 *
	 * @return String address value
	 */
	public String getAddress() {
		return address;
	}
	
	/**
	 * set the address
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * get the zipCode
	 *
	 * @return String zipCode value
	 */
	public String getZipCode() {
		return zipCode;
	}
	
	/**
	 * set the zipCode
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	/**
	 * get the cityName
	 *
	 * @return String cityName value
	 */
	public String getCityName() {
		return cityName;
	}
	
	/**
	 * set the cityName
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	/**
	 * get the poiDescription
	 *
	 * @return PoiPorType poiDescription value
	 */
	public PoiPorType getPoiDescription() {
		return poiDescription;
	}
	
	/**
	 * set the poiDescription
	 */
	public void setPoiDescription(PoiPorType poiDescription) {
		this.poiDescription = poiDescription;
	}
	

/**
 * convert class to DataMap
 */
public DataMap toDataMap( Map cache) {
		DataMap result = new DataMap();
		
		// A null field is left out of the map, so a later fillFromDataMap leaves the matching
		// field untouched.
		if (name != null) {
			result.put("NAME",name);
		}
		if (language != null) {
			result.put("LANGUAGE",language);
		}
		if (category != null) {
			result.put("CATEGORY",category);
		}
		if (property != null) {
			result.put("PROPERTY",property);
		}
		// With a cache, the GEOCODE map is looked up using the geocode object as the key and is
		// built only on a miss. Objects that compare equal therefore share one DataMap. Without a
		// cache the geocode is converted on every call.
		if (geocode != null) {
			DataMap dm;
			if (cache != null) {
				dm = (DataMap) cache.get(geocode);
				if (dm == null) {
					dm = geocode.toDataMap(cache);
					cache.put(geocode,dm);
				}
			}
			else {
				dm = geocode.toDataMap(cache);
			}
			result.put("GEOCODE", dm);
		}
		if (address != null) {
			result.put("ADDRESS",address);
		}
		if (zipCode != null) {
			result.put("ZIP_CODE",zipCode);
		}
		if (cityName != null) {
			result.put("CITY_NAME",cityName);
		}
		// Same caching as for geocode, keyed by the PoiPorType object; one cache map can hold
		// entries for several nested types, and each lookup casts the hit to DataMap.
		if (poiDescription != null) {
			DataMap dm;
			if (cache != null) {
				dm = (DataMap) cache.get(poiDescription);
				if (dm == null) {
					dm = poiDescription.toDataMap(cache);
					cache.put(poiDescription,dm);
				}
			}
			else {
				dm = poiDescription.toDataMap(cache);
			}
			result.put("POI_DESCRIPTION", dm);
		}
		// Leftover entries are added last; they cannot clash with the known keys, because
		// fillFromDataMap only bags keys that matched none of them.
		if (bag != null){
			Iterator it = bag.entrySet().iterator();
			Map.Entry pairs ;
			while (it.hasNext()) {
				pairs = (Map.Entry)it.next();
				result.put(pairs.getKey(),pairs.getValue());
				
			}
		}
		
		return result;
	}

/**
 * convert a DataMap to class
 */

public void fillFromDataMap( DataMap dm,  Map cache) {
	
	// A null map changes nothing; any field whose key is absent keeps its earlier value, so
	// repeated fills merge.
	if (dm == null) {
		return ;
	}
	
	Iterator it = dm.keySet().iterator() ;
	String key;
	while (it.hasNext()) {
		key = (String) it.next() ;
		// Keys are tested in turn against the nine known names; a key that matches none falls
		// through to the final else and is kept in the bag.
		if (key.equals("NAME")) {
			name=dm.getString("NAME");
	        } else
		if (key.equals("LANGUAGE")) {
			language=dm.getString("LANGUAGE");
	        } else
		if (key.equals("CATEGORY")) {
			category=dm.getString("CATEGORY");
	        } else
		if (key.equals("PROPERTY")) {
			property=dm.getString("PROPERTY");
	        } else
		if (key.equals("GEOCODE")) {
			DataMap dmToConvert = dm.getDataMap("GEOCODE");
			if (cache != null) {
				GeocodeType cachedGeocodeType = (GeocodeType) cache.get(dmToConvert);
				if (cachedGeocodeType == null) {
					cachedGeocodeType = GeocodeType.fromDataMap(dmToConvert , cache);
					cache.put(dmToConvert,cachedGeocodeType);
				}
				geocode = cachedGeocodeType;
			}
			else {
				geocode = GeocodeType.fromDataMap(dmToConvert , cache);
			}
		} else
		if (key.equals("ADDRESS")) {
			address=dm.getString("ADDRESS");
	        } else
		if (key.equals("ZIP_CODE")) {
			zipCode=dm.getString("ZIP_CODE");
	        } else
		if (key.equals("CITY_NAME")) {
			cityName=dm.getString("CITY_NAME");
	        } else
		if (key.equals("POI_DESCRIPTION")) {
			DataMap dmToConvert = dm.getDataMap("POI_DESCRIPTION");
			if (cache != null) {
				PoiPorType cachedPoiPorType = (PoiPorType) cache.get(dmToConvert);
				if (cachedPoiPorType == null) {
					cachedPoiPorType = PoiPorType.fromDataMap(dmToConvert , cache);
					cache.put(dmToConvert,cachedPoiPorType);
				}
				poiDescription = cachedPoiPorType;
			}
			else {
				poiDescription = PoiPorType.fromDataMap(dmToConvert , cache);
			}
		} else 
			    addToBag(dm,key );

	}
	
}
/**
 * CREATION OF AN INSTANCE OF THE CLASS FROM A DATAMAP
 */
 public static ListStructuredPoi fromDataMap (DataMap dm, Map cache) {
	if (dm == null) {
		return null;
	}
	ListStructuredPoi listStructuredPoi = new ListStructuredPoi();
	listStructuredPoi.fillFromDataMap(dm , cache);
	return listStructuredPoi;
}


/**
 * Returns null for a null list; every element is filled through fromDataMap with the same cache,
 * so nested maps repeated across the list are converted once.
 */
public static ListStructuredPoi[] fromDataList(DataList list, Map cache) {
	if (list == null) {
		return null;
	}
	int listSize = list.size();
	ListStructuredPoi[] arrayOfListStructuredPoi = new ListStructuredPoi[listSize];
	
	for(int i = 0; i < listSize; i++) {
		arrayOfListStructuredPoi[i] = ListStructuredPoi.fromDataMap(list.getDataMapAt(i), cache);
	}
	
	return arrayOfListStructuredPoi;
	
}

/**
 * The shared cache lets equal nested objects in different elements reuse one DataMap. Neither the
 * array nor any element is checked for null.
 */
public static DataList toDataList(ListStructuredPoi[] arrayOfListStructuredPoi,Map cache) {
	
	DataList result = new DataList();
	for(int i = 0; i < arrayOfListStructuredPoi.length; i++) {
		result.add(arrayOfListStructuredPoi[i].toDataMap(cache));
	}
	return result ;
}

    public boolean  equals( Object obj ){
    
	if (this == obj) {
	    return true;
	}
	if (!(obj instanceof  ListStructuredPoi)) {
	    return false;
	}
	ListStructuredPoi anInstanceOfThisClass = (ListStructuredPoi) obj; 
	
        // Each field matches when both values are null or when equals holds; geocode and
        // poiDescription use their own equals methods.
        if ((this.name  == null && anInstanceOfThisClass.name != null) ||
            (this.name  != null && !this.name.equals(anInstanceOfThisClass.name))){
        return false ;
	} 
        if ((this.language  == null && anInstanceOfThisClass.language != null) ||
            (this.language  != null && !this.language.equals(anInstanceOfThisClass.language))){
        return false ;
	} 
        if ((this.category  == null && anInstanceOfThisClass.category != null) ||
            (this.category  != null && !this.category.equals(anInstanceOfThisClass.category))){
        return false ;
	} 
        if ((this.property  == null && anInstanceOfThisClass.property != null) ||
            (this.property  != null && !this.property.equals(anInstanceOfThisClass.property))){
        return false ;
	} 
        if ((this.geocode  == null && anInstanceOfThisClass.geocode != null) ||
            (this.geocode  != null && !this.geocode.equals(anInstanceOfThisClass.geocode))){
        return false ;
	} 
        if ((this.address  == null && anInstanceOfThisClass.address != null) ||
            (this.address  != null && !this.address.equals(anInstanceOfThisClass.address))){
        return false ;
	} 
        if ((this.zipCode  == null && anInstanceOfThisClass.zipCode != null) ||
            (this.zipCode  != null && !this.zipCode.equals(anInstanceOfThisClass.zipCode))){
        return false ;
	} 
        if ((this.cityName  == null && anInstanceOfThisClass.cityName != null) ||
            (this.cityName  != null && !this.cityName.equals(anInstanceOfThisClass.cityName))){
        return false ;
	} 
        if ((this.poiDescription  == null && anInstanceOfThisClass.poiDescription != null) ||
            (this.poiDescription  != null && !this.poiDescription.equals(anInstanceOfThisClass.poiDescription))){
        return false ;
	} 
	// The bag affects equality but is left out of hashCode; equal objects still hash alike,
	// because the hash covers only the other fields.
	if ((this.bag  == null && anInstanceOfThisClass.bag != null) ||
		(this.bag  != null && !this.bag.equals(anInstanceOfThisClass.bag))){
	   return false ;
       }
	
       return true;
    }
  
    private void addToBag(DataMap dm, String key) {
	if (bag == null) {
	    bag = new HashMap();
	}
	Object o = dm.get(key);
	bag.put(key, o);
    }
    /**
     * This object's bag keys get its class-name prefix. The nested objects' own bag keys are
     * merged in afterwards, so on a clash their entries replace the earlier ones.
     */
    public DataMap getBagKeys() {
	DataMap dmResult = new DataMap();
	if (bag != null) {
	    Iterator i = bag.keySet().iterator();
	    while (i.hasNext()) {
		String strKey = (String) i.next();
		strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation.ListStructuredPoi."+strKey;
		dmResult.put(strKey, strKey);
	    }
	}
	
	if (this.geocode != null) {
    	    dmResult.putAll(this.geocode.getBagKeys());
	}
	if (this.poiDescription != null) {
    	    dmResult.putAll(this.poiDescription.getBagKeys());
	}
	return dmResult;
    }
  

 /**
  * Plain sum of the non-null field hash codes, including the two nested objects; for example name
  * "A" (65) and city "B" (66), with all else null, give 131.
  */
 public int hashCode(){
     int hashCode = 0;
     if(this.name != null)
  	hashCode += this.name.hashCode();
     if(this.language != null)
  	hashCode += this.language.hashCode();
     if(this.category != null)
  	hashCode += this.category.hashCode();
     if(this.property != null)
  	hashCode += this.property.hashCode();
     if(this.geocode != null)
  	hashCode += this.geocode.hashCode();
     if(this.address != null)
  	hashCode += this.address.hashCode();
     if(this.zipCode != null)
  	hashCode += this.zipCode.hashCode();
     if(this.cityName != null)
  	hashCode += this.cityName.hashCode();
     if(this.poiDescription != null)
  	hashCode += this.poiDescription.hashCode();
     return hashCode;
 }   
 /**
  * The order is bag, name, language, category, property, geocode, address, zipCode, cityName,
  * poiDescription, each with a flag first. The nested objects write their fields straight into
  * this stream rather than through writeObject.
  */
 public void     writeExternal( ObjectOutput out )
   throws IOException 
 {   	 	 
     if( this.bag != null ){
         out.writeBoolean( true );
	     out.writeObject(this.bag);
     }else{
         out.writeBoolean( false );
     }
     if( this.name != null ){
         out.writeBoolean( true );
         out.writeUTF(this.name);
     }else{
         out.writeBoolean( false );
     }
     if( this.language != null ){
         out.writeBoolean( true );
         out.writeUTF(this.language);
     }else{
         out.writeBoolean( false );
     }
     if( this.category != null ){
         out.writeBoolean( true );
         out.writeUTF(this.category);
     }else{
         out.writeBoolean( false );
     }
     if( this.property != null ){
         out.writeBoolean( true );
         out.writeUTF(this.property);
     }else{
         out.writeBoolean( false );
     }
     // Because geocode is written inline, the stream records no class for it; the reader must know
     // to build a GeocodeType at this position.
     if( this.geocode != null ){
         out.writeBoolean( true );
         this.geocode.writeExternal( out ) ;
     }else{
         out.writeBoolean( false );
     }
     if( this.address != null ){
         out.writeBoolean( true );
         out.writeUTF(this.address);
     }else{
         out.writeBoolean( false );
     }
     if( this.zipCode != null ){
         out.writeBoolean( true );
         out.writeUTF(this.zipCode);
     }else{
         out.writeBoolean( false );
     }
     if( this.cityName != null ){
         out.writeBoolean( true );
         out.writeUTF(this.cityName);
     }else{
         out.writeBoolean( false );
     }
     if( this.poiDescription != null ){
         out.writeBoolean( true );
         this.poiDescription.writeExternal( out ) ;
     }else{
         out.writeBoolean( false );
     }	    


 }
  
 /**
  * Must follow the writeExternal order exactly, flag then value. A mismatch shifts every later
  * read and corrupts the remaining fields or throws.
  */
 public void 	readExternal( ObjectInput in )
   throws IOException, ClassNotFoundException
 {	     
     if( in.readBoolean() ){
         this.bag = (HashMap) in.readObject();
     }else{
         this.bag = null;
     }
     if( in.readBoolean() ){
         this.name = in.readUTF();
     }else{
         this.name = null;
     }
     if( in.readBoolean() ){
         this.language = in.readUTF();
     }else{
         this.language = null;
     }
     if( in.readBoolean() ){
         this.category = in.readUTF();
     }else{
         this.category = null;
     }
     if( in.readBoolean() ){
         this.property = in.readUTF();
     }else{
         this.property = null;
     }
     if( in.readBoolean() ){
         // Made with the no-argument constructor and then filled from the stream, mirroring the
         // inline write; the same is done for poiDescription below.
         this.geocode = new GeocodeType() ;
	 this.geocode.readExternal( in ) ;
     }else{
         this.geocode = null;
     }
     if( in.readBoolean() ){
         this.address = in.readUTF();
     }else{
         this.address = null;
     }
     if( in.readBoolean() ){
         this.zipCode = in.readUTF();
     }else{
         this.zipCode = null;
     }
     if( in.readBoolean() ){
         this.cityName = in.readUTF();
     }else{
         this.cityName = null;
     }
     if( in.readBoolean() ){
         this.poiDescription = new PoiPorType() ;
	 this.poiDescription.readExternal( in ) ;
     }else{
         this.poiDescription = null;
     }	    

 }
  
  
 
}
