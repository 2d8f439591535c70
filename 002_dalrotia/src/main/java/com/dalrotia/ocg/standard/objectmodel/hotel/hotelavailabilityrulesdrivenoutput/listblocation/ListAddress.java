/*
 * Holds a street address and a zip code, and moves them between object form, DataMap form and Java
 * externalization. toDataMap writes the two known fields under fixed keys, then adds every
 * leftover entry kept in a side map. fillFromDataMap reverses this, sending any other key into
 * that side map, so extra entries survive a round trip. The static fromDataMap, fromDataList and
 * toDataList wrap these two methods for single maps and for lists. writeExternal and readExternal
 * must use the same field order, with a presence flag written before each field.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation;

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

public class ListAddress implements  DataMapConvertible, Externalizable

{
/**
 * Keys from an incoming DataMap other than STREET_ADDRESS and ZIP_CODE, with their values; it
 * stays null until the first such key arrives.
 */
private HashMap bag;
private String streetAddress;
private String zipCode;


/**
	 * get the streetAddress
	 *
	 * @return String streetAddress value
	 */
	public String getStreetAddress() {
		return streetAddress;
	}
	
	/**
	 * set the streetAddress
	 */
	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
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
 * convert class to DataMap
 */
public DataMap toDataMap( Map cache) {
		DataMap result = new DataMap();
		
		// A null field is left out of the map rather than stored as null, so a later
		// fillFromDataMap finds no key and leaves that field as it was.
		if (streetAddress != null) {
			result.put("STREET_ADDRESS",streetAddress);
		}
		if (zipCode != null) {
			result.put("ZIP_CODE",zipCode);
		}
		// Leftover entries are copied last; they cannot clash with the known keys, because
		// fillFromDataMap never puts those keys in the bag.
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
	
	// A null map changes nothing. Fields whose keys are absent from dm keep their earlier values,
	// so this merges into the object rather than resetting it.
	if (dm == null) {
		return ;
	}
	
	Iterator it = dm.keySet().iterator() ;
	String key;
	while (it.hasNext()) {
		key = (String) it.next() ;
		if (key.equals("STREET_ADDRESS")) {
			streetAddress=dm.getString("STREET_ADDRESS");
	        } else
		if (key.equals("ZIP_CODE")) {
			zipCode=dm.getString("ZIP_CODE");
	        } else 
			    addToBag(dm,key );

	}
	
}
/**
 * CREATION OF AN INSTANCE OF THE CLASS FROM A DATAMAP
 */
 public static ListAddress fromDataMap (DataMap dm, Map cache) {
	if (dm == null) {
		return null;
	}
	ListAddress listAddress = new ListAddress();
	listAddress.fillFromDataMap(dm , cache);
	return listAddress;
}


/**
 * Returns null for a null list; if getDataMapAt gives null for a position, fromDataMap stores null
 * in that array slot.
 */
public static ListAddress[] fromDataList(DataList list, Map cache) {
	if (list == null) {
		return null;
	}
	int listSize = list.size();
	ListAddress[] arrayOfListAddress = new ListAddress[listSize];
	
	for(int i = 0; i < listSize; i++) {
		arrayOfListAddress[i] = ListAddress.fromDataMap(list.getDataMapAt(i), cache);
	}
	
	return arrayOfListAddress;
	
}

/**
 * Neither the array nor any element is checked for null before toDataMap is called on it.
 */
public static DataList toDataList(ListAddress[] arrayOfListAddress,Map cache) {
	
	DataList result = new DataList();
	for(int i = 0; i < arrayOfListAddress.length; i++) {
		result.add(arrayOfListAddress[i].toDataMap(cache));
	}
	return result ;
}

    public boolean  equals( Object obj ){
    
	if (this == obj) {
	    return true;
	}
	if (!(obj instanceof  ListAddress)) {
	    return false;
	}
	ListAddress anInstanceOfThisClass = (ListAddress) obj; 
	
        // Two null fields count as equal; a non-null field is compared with String.equals.
        if ((this.streetAddress  == null && anInstanceOfThisClass.streetAddress != null) ||
            (this.streetAddress  != null && !this.streetAddress.equals(anInstanceOfThisClass.streetAddress))){
        return false ;
	} 
        if ((this.zipCode  == null && anInstanceOfThisClass.zipCode != null) ||
            (this.zipCode  != null && !this.zipCode.equals(anInstanceOfThisClass.zipCode))){
        return false ;
	} 
	// The bag takes part in equality but not in hashCode; equal objects still have equal hash
	// codes, because those codes depend only on the two string fields.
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
     * Each bag key is prefixed with this class's qualified name and used as both key and value;
     * the result is an empty DataMap when the bag is null.
     */
    public DataMap getBagKeys() {
	DataMap dmResult = new DataMap();
	if (bag != null) {
	    Iterator i = bag.keySet().iterator();
	    while (i.hasNext()) {
		String strKey = (String) i.next();
		strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listblocation.ListAddress."+strKey;
		dmResult.put(strKey, strKey);
	    }
	}
	
	return dmResult;
    }
  

 /**
  * Sum of the field hash codes, with null fields adding zero; for example street "A" (65) and zip
  * "B" (66) give 131.
  */
 public int hashCode(){
     int hashCode = 0;
     if(this.streetAddress != null)
  	hashCode += this.streetAddress.hashCode();
     if(this.zipCode != null)
  	hashCode += this.zipCode.hashCode();
     return hashCode;
 }   
 /**
  * For each field a boolean flag comes first, and the value follows only when the flag is true.
  * The bag goes through writeObject and the strings through writeUTF.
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
     if( this.streetAddress != null ){
         out.writeBoolean( true );
         out.writeUTF(this.streetAddress);
     }else{
         out.writeBoolean( false );
     }
     if( this.zipCode != null ){
         out.writeBoolean( true );
         out.writeUTF(this.zipCode);
     }else{
         out.writeBoolean( false );
     }	    


 }
  
 /**
  * Must read the fields in exactly the order writeExternal wrote them; a different order would
  * read a flag as part of a value and misalign everything after it.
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
         this.streetAddress = in.readUTF();
     }else{
         this.streetAddress = null;
     }
     if( in.readBoolean() ){
         this.zipCode = in.readUTF();
     }else{
         this.zipCode = null;
     }	    

 }
  
  
 
}
