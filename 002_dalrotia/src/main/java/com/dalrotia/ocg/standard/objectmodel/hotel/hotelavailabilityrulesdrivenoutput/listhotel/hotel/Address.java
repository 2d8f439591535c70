package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.hotel;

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

/**
 * Four optional address strings that convert to and from a DataMap and serialize themselves. Keys
 * this class does not recognise are kept in the bag so they survive a round trip.
 */
public class Address implements DataMapConvertible, Externalizable {

	private java.lang.String firstAddressLine;
	private java.lang.String secondAddressLine;
	private java.lang.String zipCode;
	private java.lang.String city;
	
	private HashMap bag;
	
	/**
	 *  Accessor method for firstAddressLine.
	 *
	 *  @return firstAddressLine
	 */
	public java.lang.String getFirstAddressLine() {
		return firstAddressLine;
	}

	/**
	 *  Set method for firstAddressLine.
	 *
	 *  @param firstAddressLine
	 *
	 */
	public void setFirstAddressLine(java.lang.String firstAddressLine) {
		this.firstAddressLine = firstAddressLine;
	}
	
	/**
	 *  Accessor method for secondAddressLine.
	 *
	 *  @return secondAddressLine
	 */
	public java.lang.String getSecondAddressLine() {
		return secondAddressLine;
	}

	/**
	 *  Set method for secondAddressLine.
	 *
	 *  @param secondAddressLine
	 *
	 */
	public void setSecondAddressLine(java.lang.String secondAddressLine) {
		this.secondAddressLine = secondAddressLine;
	}
	
	/**
	 *  Accessor method for zipCode.
	 *
	 *  @return zipCode
	 */
	public java.lang.String getZipCode() {
		return zipCode;
	}

	/**
	 *  Set method for zipCode.
	 *
	 *  @param zipCode
	 *
	 */
	public void setZipCode(java.lang.String zipCode) {
		this.zipCode = zipCode;
	}
	
	/**
	 *  Accessor method for city.
	 *
	 *  @return city
	 */
	public java.lang.String getCity() {
		return city;
	}

	/**
	 *  Set method for city.
	 *
	 *  @param city
	 *
	 */
	public void setCity(java.lang.String city) {
		this.city = city;
	}

    /**
     *  Transform the object into a DataMap form.
     *
     *  @param cache
     *  @return resultOf this DataMap
     */
    public DataMap toDataMap(Map cache) {
		
		// Null fields are left out of the map, so a field set to null and one never set give the
		// same result. The cache argument is not used by this class.
		DataMap result = new DataMap();
		
		if (this.firstAddressLine != null) {
			result.put("FIRST_ADDRESS_LINE", this.firstAddressLine);
		}
		if (this.secondAddressLine != null) {
			result.put("SECOND_ADDRESS_LINE", this.secondAddressLine);
		}
		if (this.zipCode != null) {
			result.put("ZIP_CODE", this.zipCode);
		}
		if (this.city != null) {
			result.put("CITY", this.city);
		}
		// Put the bag
		if (this.bag != null) {
			// Bag entries go in after the known fields, so a bag key with one of the four names
			// above would replace that field's value.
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
	
		// This is an update: a field whose key is absent keeps its current value, and the bag is
		// never cleared, so filling twice accumulates unknown keys.
		for (Iterator it =  dm.keySet().iterator(); it.hasNext();) {
			String key = (String)it.next();
			
			if (key.equals("FIRST_ADDRESS_LINE")) {
				this.firstAddressLine = dm.getString("FIRST_ADDRESS_LINE");
				continue;
			}
			if (key.equals("SECOND_ADDRESS_LINE")) {
				this.secondAddressLine = dm.getString("SECOND_ADDRESS_LINE");
				continue;
			}
			if (key.equals("ZIP_CODE")) {
				this.zipCode = dm.getString("ZIP_CODE");
				continue;
			}
			if (key.equals("CITY")) {
				this.city = dm.getString("CITY");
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
     *  @return Created Address object
     */
    public static Address fromDataMap(DataMap dm, Map cache) {
		
		// A null map gives null, not an empty Address.
		if (dm == null) {
			return null;
		}
		
		Address address = new Address();
		
		address.fillFromDataMap(dm, cache);
		
		return address;
	}

    /**
     *  Get an array of Address objects from a DataList object.
     *
     *  @param list
     *  @param cache
     *  @return array of Address objects
     */
    public static Address[] fromDataList(DataList list, Map cache) {
		
		// A null list gives null, not an empty array. A slot is null wherever getDataMapAt gives
		// null, because fromDataMap returns null for it.
		if (list == null) {
			return null;
		}
		
		int listSize = list.size();
		
		Address[] arrayOfAddress = new Address[listSize];
		
		for (int i = 0; i < listSize; i++) {
			arrayOfAddress[i] = Address.fromDataMap(list.getDataMapAt(i), cache);
		}
		
		return arrayOfAddress;
	}

    /**
     *  Convert an array of this object into a DataList.
     *
     *  @param arrayOfAddress
     *  @param cache
     *  @return Converted array of Address object
     */
    public static DataList toDataList(Address[] arrayOfAddress, Map cache) {
		DataList result;

		result = new DataList();
		// Neither the array nor any element may be null; both are dereferenced without a check.
		for (int i = 0; i < arrayOfAddress.length; i++) {
			result.add(arrayOfAddress[i].toDataMap(cache));
		}
		
		return result;
	}

    public boolean equals(Object obj) {
		if (this == obj) {
			// the parameter is a reference to this object
			return true;
		}
		
		if (!(obj instanceof Address)) {
			return false;
		}
		
		Address anInstanceOfThisClass = (Address)obj;
		
		if ((this.firstAddressLine == null && anInstanceOfThisClass.firstAddressLine != null) || (this.firstAddressLine != null && !this.firstAddressLine.equals(anInstanceOfThisClass.firstAddressLine))) {
			return false;
		}
		if ((this.secondAddressLine == null && anInstanceOfThisClass.secondAddressLine != null) || (this.secondAddressLine != null && !this.secondAddressLine.equals(anInstanceOfThisClass.secondAddressLine))) {
			return false;
		}
		if ((this.zipCode == null && anInstanceOfThisClass.zipCode != null) || (this.zipCode != null && !this.zipCode.equals(anInstanceOfThisClass.zipCode))) {
			return false;
		}
		if ((this.city == null && anInstanceOfThisClass.city != null) || (this.city != null && !this.city.equals(anInstanceOfThisClass.city))) {
			return false;
		}
		// The bag counts for equality but not for hashCode. That stays consistent because equal
		// objects always share the four hashed fields.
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
     *  @return bag keys for this object
     */
    public DataMap getBagKeys() {
		// Returns an empty map when the bag is null. Each key is prefixed with this class's fully
		// qualified name and a dot, so bag key "X" becomes "...listhotel.hotel.Address.X". It is
		// stored as both key and value, so maps from nested objects can be merged without their
		// keys clashing.
		DataMap dmResult = new DataMap();
		if (this.bag != null) {
		    String strKey;
		    for (Iterator i = this.bag.keySet().iterator(); i.hasNext(); ) {
		        strKey = ((String)i.next()); // Get the key, the full qualified class name is "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.hotel.Address"
				strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.hotel.Address" + "."+ strKey;
				// put the couple (key, key). Since the object has this form
			    dmResult.put(strKey, strKey);
			}
		}
		return dmResult;
	}

    public int hashCode() {
		// A plain sum of the field hashes, so order is ignored: lines "A", "B" hash the same as
		// "B", "A". Overflow wraps silently.
		int hashCode = 0;
	
		if (this.firstAddressLine != null) {
			hashCode += this.firstAddressLine.hashCode();
		}
		if (this.secondAddressLine != null) {
			hashCode += this.secondAddressLine.hashCode();
		}
		if (this.zipCode != null) {
			hashCode += this.zipCode.hashCode();
		}
		if (this.city != null) {
			hashCode += this.city.hashCode();
		}
		
		return hashCode;
	}

    /**
     * Stream layout is a presence flag before each value, in the order bag, firstAddressLine,
     * secondAddressLine, zipCode, city. readExternal must read the same order, or data already
     * written becomes unreadable.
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
		
		// firstAddressLine
		if (this.firstAddressLine != null) {
			out.writeBoolean(true);
			// writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
			out.writeUTF(this.firstAddressLine);
		}
		else {
			out.writeBoolean(false);
		}
		
		// secondAddressLine
		if (this.secondAddressLine != null) {
			out.writeBoolean(true);
			out.writeUTF(this.secondAddressLine);
		}
		else {
			out.writeBoolean(false);
		}
		
		// zipCode
		if (this.zipCode != null) {
			out.writeBoolean(true);
			out.writeUTF(this.zipCode);
		}
		else {
			out.writeBoolean(false);
		}
		
		// city
		if (this.city != null) {
			out.writeBoolean(true);
			out.writeUTF(this.city);
		}
		else {
			out.writeBoolean(false);
		}
	}

    /**
     * Every field is assigned, to null when its flag is false, so a reused instance keeps nothing
     * from before.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bag
		if (in.readBoolean() == true) { 
		    this.bag = (HashMap)(in.readObject());
		}
		else {
			this.bag = null;
		}
		
		// firstAddressLine
		if (in.readBoolean() == true) {
			this.firstAddressLine = in.readUTF();
		}
		else {
			this.firstAddressLine = null;
		}
		
		// secondAddressLine
		if (in.readBoolean() == true) {
			this.secondAddressLine = in.readUTF();
		}
		else {
			this.secondAddressLine = null;
		}
		
		// zipCode
		if (in.readBoolean() == true) {
			this.zipCode = in.readUTF();
		}
		else {
			this.zipCode = null;
		}
		
		// city
		if (in.readBoolean() == true) {
			this.city = in.readUTF();
		}
		else {
			this.city = null;
		}
	}

}
