/*
 * Holds one room offer from a hotel availability result and moves it between three forms: plain
 * fields behind accessors, the key/value DataMap form, and a compact binary stream. toDataMap
 * writes each non-null field under a fixed upper-case key, and fillFromDataMap reads the same keys
 * back, keeping unknown keys in a private bag so they survive a round trip. fromDataMap,
 * fromDataList and toDataList wrap these two methods for single maps and for lists. Nested objects
 * are converted by their own classes, and an optional cache map is passed down the whole tree so
 * that repeated values are converted once. writeExternal and readExternal must stay in step, field
 * by field, in one fixed order.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.Description;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.PriceType;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListRate;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.ListTotalRate;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.SpecialRateType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements both DataMapConvertible and Externalizable, so the same instance can be rebuilt from
 * a DataMap or from a stream; both paths start from the empty object made by the public
 * no-argument constructor further down.
 */
public class ListRoom implements DataMapConvertible, Externalizable {

    /**
     * Holds the unrecognised DataMap keys with their raw values. addToBag creates it on the first
     * unknown key, so it stays null until then. toDataMap copies it back out after the known
     * fields, equals compares it, hashCode leaves it out, and writeExternal sends it first through
     * writeObject.
     */
    private HashMap	bag;
    private String	gdsRoomType;
    /**
     * String array fields like this one become repeated add calls under one key in toDataMap.
     * fillFromDataMap rebuilds them from a DataList. writeExternal writes them as a length
     * followed by each element, so their elements must not be null when streaming.
     */
    private String[]	ratecategory;
    private String[]	rateaccess;
    private String	bookingCode;
    private String	status;
    /**
     * Boolean wrapper fields are three-valued. Null means absent, so toDataMap skips the key and
     * writeExternal writes only a false presence flag. TRUE or FALSE is written as a true flag
     * followed by the value.
     */
    private Boolean	pricingDone;
    /**
     * Nested objects such as this one are converted by their own toDataMap and fromDataMap and are
     * written inline by their own writeExternal; readExternal rebuilds them with their no-argument
     * constructors.
     */
    private PriceType	ratePerNight;
    /**
     * Array of nested objects: each element is converted or streamed on its own, in index order,
     * and each element must be non-null for toDataMap, getBagKeys and writeExternal, which call
     * methods on it directly.
     */
    private ListTotalRate[]	listTotalRate;
    private Description	roomType;
    private String[]	listProviderRoomRateDescription;
    private Description	bedType;
    /**
     * Kept as an Integer so that an absent count differs from zero; it is streamed as a presence
     * flag followed by writeInt.
     */
    private Integer	bedCount;
    private Description	meal;
    private Description	checkInPolicy;
    private Description	rateType;
    private SpecialRateType	specialRateType;
    private Boolean	rateChange;
    private Boolean	corporateIdRequired;
    private Boolean	guaranteeRequired;
    private Boolean	depositRequired;
    private Boolean	checkSellRules;
    private ListRate[]	listRate;
    private Boolean	boolIsOutOfPolicy;
    private Boolean	hotelInPolicy;
    /**
     * Stays text in every form: the DataMap key, the stream and equals all treat it as a String,
     * never as a number.
     */
    private String	displayRank;
    

    /**
     * GdsRoomType
     */
    public String getGdsRoomType() { return gdsRoomType; }
    
    public void setGdsRoomType(String gdsRoomType) { this.gdsRoomType = gdsRoomType; }
    
    /**
     * Ratecategory
     */
    public String[] getRatecategory() { return ratecategory; }
    
    /**
     * Stores the caller's array itself, not a copy, and the getter above returns that same array.
     * Changing its elements later therefore changes what equals, hashCode and both conversions
     * see.
     */
    public void setRatecategory(String[] ratecategory) { this.ratecategory = ratecategory; }
    
    /**
     * Rateaccess
     */
    public String[] getRateaccess() { return rateaccess; }
    
    public void setRateaccess(String[] rateaccess) { this.rateaccess = rateaccess; }
    
    /**
     * BookingCode
     */
    public String getBookingCode() { return bookingCode; }
    
    public void setBookingCode(String bookingCode) { this.bookingCode = bookingCode; }
    
    /**
     * Status
     */
    public String getStatus() { return status; }
    
    public void setStatus(String status) { this.status = status; }
    
    /**
     * PricingDone
     */
    public Boolean getPricingDone() { return pricingDone; }
    
    /**
     * Passing null clears the flag: PRICING_DONE is then left out of toDataMap, and equals treats
     * null as different from both TRUE and FALSE.
     */
    public void setPricingDone(Boolean pricingDone) { this.pricingDone = pricingDone; }
    
    /**
     * RatePerNight
     */
    public PriceType getRatePerNight() { return ratePerNight; }
    
    public void setRatePerNight(PriceType ratePerNight) { this.ratePerNight = ratePerNight; }
    
    /**
     * ListTotalRate
     */
    public ListTotalRate[] getListTotalRate() { return listTotalRate; }
    
    /**
     * Keeps the given array reference. A null element stored here makes toDataMap, getBagKeys and
     * writeExternal throw NullPointerException when they reach it.
     */
    public void setListTotalRate(ListTotalRate[] listTotalRate) { this.listTotalRate = listTotalRate; }
    
    /**
     * RoomType
     */
    public Description getRoomType() { return roomType; }
    
    public void setRoomType(Description roomType) { this.roomType = roomType; }
    
    /**
     * ListProviderRoomRateDescription
     */
    public String[] getListProviderRoomRateDescription() { return listProviderRoomRateDescription; }
    
    public void setListProviderRoomRateDescription(String[] listProviderRoomRateDescription) { this.listProviderRoomRateDescription = listProviderRoomRateDescription; }
    
    /**
     * BedType
     */
    public Description getBedType() { return bedType; }
    
    public void setBedType(Description bedType) { this.bedType = bedType; }
    
    /**
     * BedCount
     */
    public Integer getBedCount() { return bedCount; }
    
    /**
     * Null removes BED_COUNT from the DataMap form and is streamed as a single false flag; zero is
     * kept and written as a real count.
     */
    public void setBedCount(Integer bedCount) { this.bedCount = bedCount; }
    
    /**
     * Meal
     */
    public Description getMeal() { return meal; }
    
    public void setMeal(Description meal) { this.meal = meal; }
    
    /**
     * CheckInPolicy
     */
    public Description getCheckInPolicy() { return checkInPolicy; }
    
    public void setCheckInPolicy(Description checkInPolicy) { this.checkInPolicy = checkInPolicy; }
    
    /**
     * RateType
     */
    public Description getRateType() { return rateType; }
    
    public void setRateType(Description rateType) { this.rateType = rateType; }
    
    /**
     * SpecialRateType
     */
    public SpecialRateType getSpecialRateType() { return specialRateType; }
    
    public void setSpecialRateType(SpecialRateType specialRateType) { this.specialRateType = specialRateType; }
    
    /**
     * RateChange
     */
    public Boolean getRateChange() { return rateChange; }
    
    public void setRateChange(Boolean rateChange) { this.rateChange = rateChange; }
    
    /**
     * CorporateIdRequired
     */
    public Boolean getCorporateIdRequired() { return corporateIdRequired; }
    
    public void setCorporateIdRequired(Boolean corporateIdRequired) { this.corporateIdRequired = corporateIdRequired; }
    
    /**
     * GuaranteeRequired
     */
    public Boolean getGuaranteeRequired() { return guaranteeRequired; }
    
    public void setGuaranteeRequired(Boolean guaranteeRequired) { this.guaranteeRequired = guaranteeRequired; }
    
    /**
     * DepositRequired
     */
    public Boolean getDepositRequired() { return depositRequired; }
    
    public void setDepositRequired(Boolean depositRequired) { this.depositRequired = depositRequired; }
    
    /**
     * CheckSellRules
     */
    public Boolean getCheckSellRules() { return checkSellRules; }
    
    public void setCheckSellRules(Boolean checkSellRules) { this.checkSellRules = checkSellRules; }
    
    /**
     * ListRate
     */
    public ListRate[] getListRate() { return listRate; }
    
    /**
     * Same reference rule as the other array setters; the elements are later converted one by one
     * in index order, so their order is kept in both the DataMap and the stream.
     */
    public void setListRate(ListRate[] listRate) { this.listRate = listRate; }
    
    /**
     * BoolIsOutOfPolicy
     */
    public Boolean getBoolIsOutOfPolicy() { return boolIsOutOfPolicy; }
    
    public void setBoolIsOutOfPolicy(Boolean boolIsOutOfPolicy) { this.boolIsOutOfPolicy = boolIsOutOfPolicy; }
    
    /**
     * HotelInPolicy
     */
    public Boolean getHotelInPolicy() { return hotelInPolicy; }
    
    public void setHotelInPolicy(Boolean hotelInPolicy) { this.hotelInPolicy = hotelInPolicy; }
    
    /**
     * DisplayRank
     */
    public String getDisplayRank() { return displayRank; }
    
    public void setDisplayRank(String displayRank) { this.displayRank = displayRank; }
    

   

    /**
     * Leaves every field null, including the bag. fromDataMap and readExternal both start from
     * this empty state, and Externalizable needs a public no-argument constructor to recreate the
     * object during deserialization.
     */
    public ListRoom() {
    }

    
    /**
     * This method converts this instance into a DataMap: each non-null field is
     * stored under its key, nested objects are converted as well (through the
     * cache when one is given), and the keys of the bag are copied as they are.
     */
    public DataMap toDataMap(Map cache) {
        // Fields are written in declaration order and the bag last. A null field adds no key at
        // all, so an instance with all fields null and no bag gives an empty DataMap.
        DataMap result = new DataMap();
        
        if (gdsRoomType != null) {
            result.put("GDS_ROOM_TYPE", gdsRoomType);
        }
        
        if (ratecategory != null) {
            // Elements go in one at a time through add rather than put, in array order. An empty
            // array adds nothing, so after a DataMap round trip through fromDataMap it comes back
            // as null, not as a zero-length array.
            for (int i = 0; i < ratecategory.length; i++) {
                result.add("RATECATEGORY", ratecategory[i]);
            }
        }
        
        if (rateaccess != null) {
            for (int i = 0; i < rateaccess.length; i++) {
                result.add("RATEACCESS", rateaccess[i]);
            }
        }
        
        if (bookingCode != null) {
            result.put("BOOKING_CODE", bookingCode);
        }
        
        if (status != null) {
            result.put("STATUS", status);
        }
        
        if (pricingDone != null) {
            result.put("PRICING_DONE", pricingDone);
        }
        
        if (ratePerNight != null) {
            DataMap dm;
	    // With a cache, the nested object itself is the lookup key, and the value is the DataMap
	    // built for it earlier. If the cache is a HashMap, lookups go through the object's equals
	    // and hashCode, so a nested object equal to one already converted reuses that same DataMap
	    // instance.
	    if (cache != null) {
	         dm = (DataMap) cache.get(ratePerNight);
                 if (dm == null) {
                     // The cache is passed down so the nested object's own children share it too,
                     // and the result is stored only after its conversion has finished.
                     dm = ratePerNight.toDataMap(cache);
                     cache.put(ratePerNight,dm);
                 }
            } else {
                 // Without a cache each nested object is converted afresh, so one object
                 // referenced twice produces two separate DataMaps.
                 dm = ratePerNight.toDataMap(cache);
            } 
            result.put("RATE_PER_NIGHT", dm);
        }
        
        if (listTotalRate != null) {
            // Each element is looked up, converted and cached on its own and then appended under
            // LIST_TOTAL_RATE, which keeps array order; fillFromDataMap rebuilds the array by that
            // same index.
            for (int i = 0; i < listTotalRate.length; i++) {
                DataMap dm;
	        if (cache != null) {
	             // A null element reaches this lookup and then toDataMap on null, which throws
	             // NullPointerException, so the array must hold no nulls.
	             dm = (DataMap) cache.get(listTotalRate[i]);
                     if (dm == null) {
                         dm = listTotalRate[i].toDataMap(cache);
                         cache.put(listTotalRate[i],dm);
                     }
                } else {
                     dm = listTotalRate[i].toDataMap(cache);
                } 
                result.add("LIST_TOTAL_RATE", dm);
            }
        }
        
        if (roomType != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(roomType);
                 if (dm == null) {
                     dm = roomType.toDataMap(cache);
                     cache.put(roomType,dm);
                 }
            } else {
                 dm = roomType.toDataMap(cache);
            } 
            result.put("ROOM_TYPE", dm);
        }
        
        if (listProviderRoomRateDescription != null) {
            for (int i = 0; i < listProviderRoomRateDescription.length; i++) {
                result.add("LIST_PROVIDER_ROOM_RATE_DESCRIPTION", listProviderRoomRateDescription[i]);
            }
        }
        
        if (bedType != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(bedType);
                 if (dm == null) {
                     dm = bedType.toDataMap(cache);
                     cache.put(bedType,dm);
                 }
            } else {
                 dm = bedType.toDataMap(cache);
            } 
            result.put("BED_TYPE", dm);
        }
        
        if (bedCount != null) {
            result.put("BED_COUNT", bedCount);
        }
        
        if (meal != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(meal);
                 if (dm == null) {
                     dm = meal.toDataMap(cache);
                     cache.put(meal,dm);
                 }
            } else {
                 dm = meal.toDataMap(cache);
            } 
            result.put("MEAL", dm);
        }
        
        if (checkInPolicy != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(checkInPolicy);
                 if (dm == null) {
                     dm = checkInPolicy.toDataMap(cache);
                     cache.put(checkInPolicy,dm);
                 }
            } else {
                 dm = checkInPolicy.toDataMap(cache);
            } 
            result.put("CHECK_IN_POLICY", dm);
        }
        
        if (rateType != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(rateType);
                 if (dm == null) {
                     dm = rateType.toDataMap(cache);
                     cache.put(rateType,dm);
                 }
            } else {
                 dm = rateType.toDataMap(cache);
            } 
            result.put("RATE_TYPE", dm);
        }
        
        // Converted like the Description fields above, with its own cache lookup, because the
        // cache is keyed per object and not per field.
        if (specialRateType != null) {
            DataMap dm;
	    if (cache != null) {
	         dm = (DataMap) cache.get(specialRateType);
                 if (dm == null) {
                     dm = specialRateType.toDataMap(cache);
                     cache.put(specialRateType,dm);
                 }
            } else {
                 dm = specialRateType.toDataMap(cache);
            } 
            result.put("SPECIAL_RATE_TYPE", dm);
        }
        
        if (rateChange != null) {
            result.put("RATE_CHANGE", rateChange);
        }
        
        if (corporateIdRequired != null) {
            result.put("CORPORATE_ID_REQUIRED", corporateIdRequired);
        }
        
        if (guaranteeRequired != null) {
            result.put("GUARANTEE_REQUIRED", guaranteeRequired);
        }
        
        if (depositRequired != null) {
            result.put("DEPOSIT_REQUIRED", depositRequired);
        }
        
        if (checkSellRules != null) {
            result.put("CHECK_SELL_RULES", checkSellRules);
        }
        
        if (listRate != null) {
            for (int i = 0; i < listRate.length; i++) {
                // Same per-element pattern as LIST_TOTAL_RATE: converted values are cached
                // individually, so rates repeated across rooms sharing the cache are turned into
                // DataMaps once.
                DataMap dm;
	        if (cache != null) {
	             dm = (DataMap) cache.get(listRate[i]);
                     if (dm == null) {
                         dm = listRate[i].toDataMap(cache);
                         cache.put(listRate[i],dm);
                     }
                } else {
                     dm = listRate[i].toDataMap(cache);
                } 
                result.add("LIST_RATE", dm);
            }
        }
        
        if (boolIsOutOfPolicy != null) {
            result.put("BOOL_IS_OUT_OF_POLICY", boolIsOutOfPolicy);
        }
        
        if (hotelInPolicy != null) {
            result.put("HOTEL_IN_POLICY", hotelInPolicy);
        }
        
        if (displayRank != null) {
            result.put("DISPLAY_RANK", displayRank);
        }
        
        // Bag entries are copied last with put. When the bag was filled by fillFromDataMap, its
        // keys matched none of the known keys, so they add entries without replacing the fields
        // written above.
        if (bag != null) {
            Iterator it = bag.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                result.put(entry.getKey(), entry.getValue());
            }
        }
        
        return result;
    }
    
    /**
     * This method populates a given instance of ListRoom from the DataMap passed in parameter. More
     *  exactly, each key/value pair of the DataMap is used to assign a value to the
     * corresponding field of the instance.
     * This method is a kind of synonym to fromDataMap but it does not allocate
     * a new instance.
     * @exception ClassCastException if the provided DataMap Does not contain
     * elements of the required type corresponding to the attributes of the object.
     */
    public void fillFromDataMap(DataMap dm, Map cache) {
        // A null map is ignored and leaves the instance as it was, whereas fromDataMap returns
        // null for the same input.
        if (dm == null) return;
        // Only keys present in the map are touched. Any field whose key is missing keeps its
        // current value, and the bag is never cleared, so filling an instance that is already in
        // use merges into it rather than replacing it. Key order does not matter, because each key
        // sets a separate field.
        Iterator it = dm.keySet().iterator();
        while(it.hasNext()) {
            // Keys are cast to String, so a map holding a key of another type makes this throw
            // ClassCastException.
            String key = (String) it.next();
            if (key.equals("GDS_ROOM_TYPE")) {
                gdsRoomType = dm.getString("GDS_ROOM_TYPE");
            } else
            if (key.equals("RATECATEGORY")) {
                // If getAsDataList returns null, the current array is left untouched. Otherwise a
                // new array of exactly the list's size replaces it; for example, a three-element
                // list always gives a three-element array, and an empty list gives an empty one.
                DataList ratecategoryList = dm.getAsDataList("RATECATEGORY");
                if (ratecategoryList != null) {
                    int ratecategoryListSize = ratecategoryList.size();
                    ratecategory = new String[ratecategoryListSize];
                    for (int i = 0; i < ratecategoryListSize; i++) {
                        ratecategory[i] = ratecategoryList.getStringAt(i);
                    }   
                }
            } else
            if (key.equals("RATEACCESS")) {
                DataList rateaccessList = dm.getAsDataList("RATEACCESS");
                if (rateaccessList != null) {
                    int rateaccessListSize = rateaccessList.size();
                    rateaccess = new String[rateaccessListSize];
                    for (int i = 0; i < rateaccessListSize; i++) {
                        rateaccess[i] = rateaccessList.getStringAt(i);
                    }   
                }
            } else
            if (key.equals("BOOKING_CODE")) {
                bookingCode = dm.getString("BOOKING_CODE");
            } else
            if (key.equals("STATUS")) {
                status = dm.getString("STATUS");
            } else
            if (key.equals("PRICING_DONE")) {
                pricingDone = dm.getBoolean("PRICING_DONE");
            } else
            if (key.equals("RATE_PER_NIGHT")) {
                // The cache lookup runs the opposite way from toDataMap: the DataMap is the key
                // and the built object is the value. A DataMap met twice while filling one tree
                // with the same cache therefore yields one shared PriceType instance instead of
                // two copies.
                DataMap dmToConvert = dm.getDataMap("RATE_PER_NIGHT");
	        if (cache != null) {
                    PriceType cachedPriceType = (PriceType) (cache.get(dmToConvert));
                    if (cachedPriceType == null) {
                        cachedPriceType = PriceType.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedPriceType);
                    }
                    ratePerNight = cachedPriceType;
		} else {
                    ratePerNight = PriceType.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("LIST_TOTAL_RATE")) {
                DataList listTotalRateList = dm.getAsDataList("LIST_TOTAL_RATE");
                if (listTotalRateList != null) {
                    int listTotalRateListSize = listTotalRateList.size();
                    listTotalRate = new ListTotalRate[listTotalRateListSize];
                    for (int i = 0; i < listTotalRateListSize; i++) {
                        // Each element map is resolved on its own. When a cache is given, equal
                        // element maps in the list share one ListTotalRate instance, so changing
                        // that instance later shows up at every index that holds it.
                        DataMap elmti = listTotalRateList.getDataMapAt(i);
	                if (cache != null) {
                            ListTotalRate cachedListTotalRate = (ListTotalRate) (cache.get(elmti));
                            if (cachedListTotalRate == null) {
                                cachedListTotalRate = ListTotalRate.fromDataMap(elmti,cache);
                                cache.put(elmti,cachedListTotalRate);
                            }
                            listTotalRate[i] = cachedListTotalRate;
			} else {
                            listTotalRate[i] = ListTotalRate.fromDataMap(elmti,cache);
                        } 

                    }   
                }
            } else
            if (key.equals("ROOM_TYPE")) {
                DataMap dmToConvert = dm.getDataMap("ROOM_TYPE");
	        if (cache != null) {
                    Description cachedDescription = (Description) (cache.get(dmToConvert));
                    if (cachedDescription == null) {
                        cachedDescription = Description.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedDescription);
                    }
                    roomType = cachedDescription;
		} else {
                    roomType = Description.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("LIST_PROVIDER_ROOM_RATE_DESCRIPTION")) {
                DataList listProviderRoomRateDescriptionList = dm.getAsDataList("LIST_PROVIDER_ROOM_RATE_DESCRIPTION");
                if (listProviderRoomRateDescriptionList != null) {
                    int listProviderRoomRateDescriptionListSize = listProviderRoomRateDescriptionList.size();
                    // The array is replaced, not extended: a second fill with a shorter list
                    // shrinks it to the new size.
                    listProviderRoomRateDescription = new String[listProviderRoomRateDescriptionListSize];
                    for (int i = 0; i < listProviderRoomRateDescriptionListSize; i++) {
                        listProviderRoomRateDescription[i] = listProviderRoomRateDescriptionList.getStringAt(i);
                    }   
                }
            } else
            if (key.equals("BED_TYPE")) {
                DataMap dmToConvert = dm.getDataMap("BED_TYPE");
	        if (cache != null) {
                    Description cachedDescription = (Description) (cache.get(dmToConvert));
                    if (cachedDescription == null) {
                        cachedDescription = Description.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedDescription);
                    }
                    bedType = cachedDescription;
		} else {
                    bedType = Description.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("BED_COUNT")) {
                // The value passes through getInteger, so the DataMap decides how a stored number
                // becomes an Integer; the mismatched-type case is the ClassCastException named in
                // the javadoc above.
                bedCount = dm.getInteger("BED_COUNT");
            } else
            if (key.equals("MEAL")) {
                DataMap dmToConvert = dm.getDataMap("MEAL");
	        if (cache != null) {
                    Description cachedDescription = (Description) (cache.get(dmToConvert));
                    if (cachedDescription == null) {
                        cachedDescription = Description.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedDescription);
                    }
                    meal = cachedDescription;
		} else {
                    meal = Description.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("CHECK_IN_POLICY")) {
                DataMap dmToConvert = dm.getDataMap("CHECK_IN_POLICY");
	        if (cache != null) {
                    Description cachedDescription = (Description) (cache.get(dmToConvert));
                    if (cachedDescription == null) {
                        cachedDescription = Description.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedDescription);
                    }
                    checkInPolicy = cachedDescription;
		} else {
                    checkInPolicy = Description.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("RATE_TYPE")) {
                DataMap dmToConvert = dm.getDataMap("RATE_TYPE");
	        if (cache != null) {
                    Description cachedDescription = (Description) (cache.get(dmToConvert));
                    if (cachedDescription == null) {
                        cachedDescription = Description.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedDescription);
                    }
                    rateType = cachedDescription;
		} else {
                    rateType = Description.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("SPECIAL_RATE_TYPE")) {
                DataMap dmToConvert = dm.getDataMap("SPECIAL_RATE_TYPE");
	        if (cache != null) {
                    SpecialRateType cachedSpecialRateType = (SpecialRateType) (cache.get(dmToConvert));
                    if (cachedSpecialRateType == null) {
                        cachedSpecialRateType = SpecialRateType.fromDataMap(dmToConvert,cache);
                        cache.put(dmToConvert,cachedSpecialRateType);
                    }
                    specialRateType = cachedSpecialRateType;
		} else {
                    specialRateType = SpecialRateType.fromDataMap(dmToConvert,cache);
                } 

            } else
            if (key.equals("RATE_CHANGE")) {
                rateChange = dm.getBoolean("RATE_CHANGE");
            } else
            if (key.equals("CORPORATE_ID_REQUIRED")) {
                corporateIdRequired = dm.getBoolean("CORPORATE_ID_REQUIRED");
            } else
            if (key.equals("GUARANTEE_REQUIRED")) {
                guaranteeRequired = dm.getBoolean("GUARANTEE_REQUIRED");
            } else
            if (key.equals("DEPOSIT_REQUIRED")) {
                depositRequired = dm.getBoolean("DEPOSIT_REQUIRED");
            } else
            if (key.equals("CHECK_SELL_RULES")) {
                checkSellRules = dm.getBoolean("CHECK_SELL_RULES");
            } else
            if (key.equals("LIST_RATE")) {
                // Replaces any earlier listRate array with a new one sized from this list; an
                // element seen twice in the same cache-sharing fill resolves to one ListRate
                // object.
                DataList listRateList = dm.getAsDataList("LIST_RATE");
                if (listRateList != null) {
                    int listRateListSize = listRateList.size();
                    listRate = new ListRate[listRateListSize];
                    for (int i = 0; i < listRateListSize; i++) {
                        DataMap elmti = listRateList.getDataMapAt(i);
	                if (cache != null) {
                            ListRate cachedListRate = (ListRate) (cache.get(elmti));
                            if (cachedListRate == null) {
                                cachedListRate = ListRate.fromDataMap(elmti,cache);
                                cache.put(elmti,cachedListRate);
                            }
                            listRate[i] = cachedListRate;
			} else {
                            listRate[i] = ListRate.fromDataMap(elmti,cache);
                        } 

                    }   
                }
            } else
            if (key.equals("BOOL_IS_OUT_OF_POLICY")) {
                boolIsOutOfPolicy = dm.getBoolean("BOOL_IS_OUT_OF_POLICY");
            } else
            if (key.equals("HOTEL_IN_POLICY")) {
                hotelInPolicy = dm.getBoolean("HOTEL_IN_POLICY");
            } else
            if (key.equals("DISPLAY_RANK")) {
                // Reaching the final else means the key matched none of the known keys above,
                // including this one.
                displayRank = dm.getString("DISPLAY_RANK");
            } else
            {
                // we add keys that are not recognized ones to the bag
                addToBag(dm,key);
            }
        }
    }
    
    /**
     * This method instantiates an ListRoom to which the DataMap passed in parameter
     * is applied. More exactly, each key/value pair of the DataMap is used to
     * assign a value to the corresponding field of this instance.
     * This is a syntax sugar, front-end to the binding between DataMap and
     * ListRoom.
     * @return null if passed parameter is null.
     * @exception ClassCastException if the provided DataMap Does not contain
     * elements of the required type corresponding to the attributes of the object.
     */
    public static ListRoom fromDataMap(DataMap dm, Map cache) {
        // Returns before any instance is created, so a null map never produces an empty ListRoom.
        if (dm == null) return null;
    
        ListRoom listRoom = new ListRoom();

        
        // Filling a fresh instance means every field whose key is absent from the map stays null,
        // unlike fillFromDataMap on an instance that is already in use.
        listRoom.fillFromDataMap(dm,cache);
        
        return listRoom;
    }

    
    /**
     * This method is kind a syntax sugar : it applies fromDataMap to each element
     * of a DataList. If the parameter is null, then the result will be null.
     */
    public static ListRoom[] fromDataList(DataList list, Map cache) {
        // A null list gives null, while an empty list gives a zero-length array.
        if (list == null) return null;

        int listSize = list.size();
        ListRoom[] arrayOfListRoom = new ListRoom[listSize];
        for (int i = 0; i < listSize; i++) {
            // The same cache goes to every element, so nested values repeated across rooms of the
            // list are built once and shared.
            arrayOfListRoom[i] = ListRoom.fromDataMap(list.getDataMapAt(i),cache);
        }

        return arrayOfListRoom;
    }


    /**
     * Precondition: the array and every element in it must be non-null, because the length and
     * each element's toDataMap are used without checks. An empty array gives an empty DataList.
     */
    public static DataList toDataList(ListRoom[] arrayOfListRoom, Map cache) {
        DataList result = new DataList();
        for (int i = 0; i < arrayOfListRoom.length; i++) {
            // The cache is shared across all rooms, so equal nested values in different rooms map
            // to one DataMap instance in the result.
            result.add(arrayOfListRoom[i].toDataMap(cache));
        }
        return result;
    }

    /**
     * Compares every field by value, plus the bag. Array fields use Arrays.equals, so two nulls
     * count as equal, null never equals an array, and arrays match only when they have the same
     * length and pairwise equal elements in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ListRoom)) return false;
        ListRoom anInstanceOfThisClass = (ListRoom) obj;
        // The condition is true when exactly this side is null, or when this side is set but
        // unequal. The case where only the other side is null is covered by equals returning false
        // for a null argument, and two nulls fall through as a match. For example, null against
        // "X" returns false.
        if (this.gdsRoomType == null && anInstanceOfThisClass.gdsRoomType != null ||
            this.gdsRoomType != null && !this.gdsRoomType.equals(anInstanceOfThisClass.gdsRoomType)) {
            return false;
        }
        if (!Arrays.equals(this.ratecategory, anInstanceOfThisClass.ratecategory)) {
            return false;
        }
        if (!Arrays.equals(this.rateaccess, anInstanceOfThisClass.rateaccess)) {
            return false;
        }
        if (this.bookingCode == null && anInstanceOfThisClass.bookingCode != null ||
            this.bookingCode != null && !this.bookingCode.equals(anInstanceOfThisClass.bookingCode)) {
            return false;
        }
        if (this.status == null && anInstanceOfThisClass.status != null ||
            this.status != null && !this.status.equals(anInstanceOfThisClass.status)) {
            return false;
        }
        if (this.pricingDone == null && anInstanceOfThisClass.pricingDone != null ||
            this.pricingDone != null && !this.pricingDone.equals(anInstanceOfThisClass.pricingDone)) {
            return false;
        }
        if (this.ratePerNight == null && anInstanceOfThisClass.ratePerNight != null ||
            this.ratePerNight != null && !this.ratePerNight.equals(anInstanceOfThisClass.ratePerNight)) {
            return false;
        }
        // For nested arrays, Arrays.equals calls each element's own equals, so the result depends
        // on how ListTotalRate defines equality.
        if (!Arrays.equals(this.listTotalRate, anInstanceOfThisClass.listTotalRate)) {
            return false;
        }
        if (this.roomType == null && anInstanceOfThisClass.roomType != null ||
            this.roomType != null && !this.roomType.equals(anInstanceOfThisClass.roomType)) {
            return false;
        }
        if (!Arrays.equals(this.listProviderRoomRateDescription, anInstanceOfThisClass.listProviderRoomRateDescription)) {
            return false;
        }
        if (this.bedType == null && anInstanceOfThisClass.bedType != null ||
            this.bedType != null && !this.bedType.equals(anInstanceOfThisClass.bedType)) {
            return false;
        }
        if (this.bedCount == null && anInstanceOfThisClass.bedCount != null ||
            this.bedCount != null && !this.bedCount.equals(anInstanceOfThisClass.bedCount)) {
            return false;
        }
        if (this.meal == null && anInstanceOfThisClass.meal != null ||
            this.meal != null && !this.meal.equals(anInstanceOfThisClass.meal)) {
            return false;
        }
        if (this.checkInPolicy == null && anInstanceOfThisClass.checkInPolicy != null ||
            this.checkInPolicy != null && !this.checkInPolicy.equals(anInstanceOfThisClass.checkInPolicy)) {
            return false;
        }
        if (this.rateType == null && anInstanceOfThisClass.rateType != null ||
            this.rateType != null && !this.rateType.equals(anInstanceOfThisClass.rateType)) {
            return false;
        }
        if (this.specialRateType == null && anInstanceOfThisClass.specialRateType != null ||
            this.specialRateType != null && !this.specialRateType.equals(anInstanceOfThisClass.specialRateType)) {
            return false;
        }
        if (this.rateChange == null && anInstanceOfThisClass.rateChange != null ||
            this.rateChange != null && !this.rateChange.equals(anInstanceOfThisClass.rateChange)) {
            return false;
        }
        if (this.corporateIdRequired == null && anInstanceOfThisClass.corporateIdRequired != null ||
            this.corporateIdRequired != null && !this.corporateIdRequired.equals(anInstanceOfThisClass.corporateIdRequired)) {
            return false;
        }
        if (this.guaranteeRequired == null && anInstanceOfThisClass.guaranteeRequired != null ||
            this.guaranteeRequired != null && !this.guaranteeRequired.equals(anInstanceOfThisClass.guaranteeRequired)) {
            return false;
        }
        if (this.depositRequired == null && anInstanceOfThisClass.depositRequired != null ||
            this.depositRequired != null && !this.depositRequired.equals(anInstanceOfThisClass.depositRequired)) {
            return false;
        }
        if (this.checkSellRules == null && anInstanceOfThisClass.checkSellRules != null ||
            this.checkSellRules != null && !this.checkSellRules.equals(anInstanceOfThisClass.checkSellRules)) {
            return false;
        }
        if (!Arrays.equals(this.listRate, anInstanceOfThisClass.listRate)) {
            return false;
        }
        if (this.boolIsOutOfPolicy == null && anInstanceOfThisClass.boolIsOutOfPolicy != null ||
            this.boolIsOutOfPolicy != null && !this.boolIsOutOfPolicy.equals(anInstanceOfThisClass.boolIsOutOfPolicy)) {
            return false;
        }
        if (this.hotelInPolicy == null && anInstanceOfThisClass.hotelInPolicy != null ||
            this.hotelInPolicy != null && !this.hotelInPolicy.equals(anInstanceOfThisClass.hotelInPolicy)) {
            return false;
        }
        if (this.displayRank == null && anInstanceOfThisClass.displayRank != null ||
            this.displayRank != null && !this.displayRank.equals(anInstanceOfThisClass.displayRank)) {
            return false;
        }
        // The bag counts as well, so two rooms with equal fields but different unknown keys from
        // their source maps are unequal.
        if (this.bag == null && anInstanceOfThisClass.bag != null ||
            this.bag != null && !this.bag.equals(anInstanceOfThisClass.bag)) {
            return false;
        }          
        return true;
    }

    /**
     * Creates the bag on first use, so rooms read from maps with only known keys keep a null bag.
     * A repeated key replaces the previous value, and the value is copied from dm as it is,
     * without converting any nested maps or lists.
     */
    private void addToBag(DataMap dm, String key) {
        if (bag == null) {
            bag = new HashMap();
        }
        bag.put(key,dm.get(key));
    }


    /**
     * Collects the unknown keys of this room, each prefixed with this class's full name, into a
     * DataMap whose values equal its keys; the stored bag values are not included. Then it merges
     * in whatever each nested object's getBagKeys returns.
     */
    public DataMap getBagKeys() {
        DataMap dmResult = new DataMap();

        if ( bag != null ) {
            for ( Iterator i = bag.keySet().iterator() ; i.hasNext() ; ) {
                String strKey = (String) i.next();
                // For example, a bag key "FOO" becomes
                // "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.ListRoom.FOO".
                // Equal keys from different nested objects collapse into one entry of the result.
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.ListRoom."+strKey;
                dmResult.put(strKey,strKey);
            }
        }

                // Nested results are merged with putAll after this room's own keys, so a key
                // already present is overwritten by the nested entry of the same name.
                if (ratePerNight != null) {
                    dmResult.putAll(ratePerNight.getBagKeys());
                }
                if (listTotalRate != null) {
                    // Array elements must be non-null here, because getBagKeys is called on each
                    // one directly.
                    for (int ichamp = 0; ichamp < listTotalRate.length; ichamp++) {
                        dmResult.putAll(listTotalRate[ichamp].getBagKeys());
                    }
                }
                if (roomType != null) {
                    dmResult.putAll(roomType.getBagKeys());
                }
                if (bedType != null) {
                    dmResult.putAll(bedType.getBagKeys());
                }
                if (meal != null) {
                    dmResult.putAll(meal.getBagKeys());
                }
                if (checkInPolicy != null) {
                    dmResult.putAll(checkInPolicy.getBagKeys());
                }
                if (rateType != null) {
                    dmResult.putAll(rateType.getBagKeys());
                }
                if (specialRateType != null) {
                    dmResult.putAll(specialRateType.getBagKeys());
                }
                if (listRate != null) {
                    for (int ichamp = 0; ichamp < listRate.length; ichamp++) {
                        dmResult.putAll(listRate[ichamp].getBagKeys());
                    }
                }
        return dmResult;
    }


    /**
     * Adds up the hash codes of all non-null fields and non-null array elements, letting int
     * addition wrap on overflow. For example, gdsRoomType "A" (hash 65) plus pricingDone TRUE
     * (hash 1231), with nothing else set, gives 1296. Because it is a plain sum it ignores element
     * order, so {"A","B"} and {"B","A"} hash alike even though equals tells them apart, which
     * hashing permits.
     */
    public int hashCode() {
        int hashCode = 0;
        if (this.gdsRoomType != null)
        {
            hashCode = hashCode + this.gdsRoomType.hashCode();
        }
        if (this.ratecategory != null)
        {
            for (int i1 = 0; i1 < this.ratecategory.length; i1++)
            {
                // Null elements add nothing, so an array of only nulls hashes the same as a null
                // or empty array.
                if (ratecategory[i1] != null)
                {
                    hashCode = hashCode + this.ratecategory[i1].hashCode();
                }
            }
        }
        if (this.rateaccess != null)
        {
            for (int i1 = 0; i1 < this.rateaccess.length; i1++)
            {
                if (rateaccess[i1] != null)
                {
                    hashCode = hashCode + this.rateaccess[i1].hashCode();
                }
            }
        }
        if (this.bookingCode != null)
        {
            hashCode = hashCode + this.bookingCode.hashCode();
        }
        if (this.status != null)
        {
            hashCode = hashCode + this.status.hashCode();
        }
        if (this.pricingDone != null)
        {
            hashCode = hashCode + this.pricingDone.hashCode();
        }
        if (this.ratePerNight != null)
        {
            hashCode = hashCode + this.ratePerNight.hashCode();
        }
        if (this.listTotalRate != null)
        {
            for (int i1 = 0; i1 < this.listTotalRate.length; i1++)
            {
                if (listTotalRate[i1] != null)
                {
                    hashCode = hashCode + this.listTotalRate[i1].hashCode();
                }
            }
        }
        if (this.roomType != null)
        {
            hashCode = hashCode + this.roomType.hashCode();
        }
        if (this.listProviderRoomRateDescription != null)
        {
            for (int i1 = 0; i1 < this.listProviderRoomRateDescription.length; i1++)
            {
                if (listProviderRoomRateDescription[i1] != null)
                {
                    hashCode = hashCode + this.listProviderRoomRateDescription[i1].hashCode();
                }
            }
        }
        if (this.bedType != null)
        {
            hashCode = hashCode + this.bedType.hashCode();
        }
        if (this.bedCount != null)
        {
            hashCode = hashCode + this.bedCount.hashCode();
        }
        if (this.meal != null)
        {
            hashCode = hashCode + this.meal.hashCode();
        }
        if (this.checkInPolicy != null)
        {
            hashCode = hashCode + this.checkInPolicy.hashCode();
        }
        if (this.rateType != null)
        {
            hashCode = hashCode + this.rateType.hashCode();
        }
        if (this.specialRateType != null)
        {
            hashCode = hashCode + this.specialRateType.hashCode();
        }
        if (this.rateChange != null)
        {
            hashCode = hashCode + this.rateChange.hashCode();
        }
        if (this.corporateIdRequired != null)
        {
            hashCode = hashCode + this.corporateIdRequired.hashCode();
        }
        if (this.guaranteeRequired != null)
        {
            hashCode = hashCode + this.guaranteeRequired.hashCode();
        }
        if (this.depositRequired != null)
        {
            hashCode = hashCode + this.depositRequired.hashCode();
        }
        if (this.checkSellRules != null)
        {
            hashCode = hashCode + this.checkSellRules.hashCode();
        }
        if (this.listRate != null)
        {
            for (int i1 = 0; i1 < this.listRate.length; i1++)
            {
                if (listRate[i1] != null)
                {
                    hashCode = hashCode + this.listRate[i1].hashCode();
                }
            }
        }
        if (this.boolIsOutOfPolicy != null)
        {
            hashCode = hashCode + this.boolIsOutOfPolicy.hashCode();
        }
        if (this.hotelInPolicy != null)
        {
            hashCode = hashCode + this.hotelInPolicy.hashCode();
        }
        if (this.displayRank != null)
        {
            hashCode = hashCode + this.displayRank.hashCode();
        }
        // The bag is left out of the sum. Objects that equals calls equal also have equal fields,
        // so they still get equal hash codes.
        return hashCode;
    }
    
    /**
     * Writes the bag first and then every field in declaration order, each behind a boolean
     * presence flag. readExternal must read in exactly this order, so a field that is added,
     * removed or moved must be changed in both methods together.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Only the bag goes through writeObject, so its keys and values must be serializable by
        // the underlying stream; all other fields use primitive writes or nested writeExternal
        // calls.
        if (bag != null) { out.writeBoolean(true); out.writeObject(bag); } else { out.writeBoolean(false); }
        // writeUTF prefixes the string with a two-byte length, so it throws UTFDataFormatException
        // for strings whose modified UTF-8 form exceeds 65535 bytes.
        if (gdsRoomType != null) { out.writeBoolean(true); out.writeUTF(gdsRoomType); } else { out.writeBoolean(false); } 
        // An array is sent as a flag, an element count, and then each element. For example,
        // {"A","B"} becomes true, 2, "A", "B". A null element would make writeUTF throw
        // NullPointerException, so the array must hold no nulls.
        if (ratecategory != null) { out.writeBoolean(true); out.writeInt(ratecategory.length); for (int i = 0; i < ratecategory.length; i++) { out.writeUTF(ratecategory[i]); } } else { out.writeBoolean(false); } 
        if (rateaccess != null) { out.writeBoolean(true); out.writeInt(rateaccess.length); for (int i = 0; i < rateaccess.length; i++) { out.writeUTF(rateaccess[i]); } } else { out.writeBoolean(false); } 
        if (bookingCode != null) { out.writeBoolean(true); out.writeUTF(bookingCode); } else { out.writeBoolean(false); } 
        if (status != null) { out.writeBoolean(true); out.writeUTF(status); } else { out.writeBoolean(false); } 
        // A Boolean takes two booleans on the stream: TRUE is true then true, FALSE is true then
        // false, and null is a single false.
        if (pricingDone != null) { out.writeBoolean(true); out.writeBoolean(pricingDone.booleanValue()); } else { out.writeBoolean(false); } 
        // The nested object is written inline by its own writeExternal, with no class tag, so
        // readExternal has to construct exactly a PriceType to read it back.
        if (ratePerNight != null) { out.writeBoolean(true); ratePerNight.writeExternal(out); } else { out.writeBoolean(false); } 
        // Each element writes itself inline after the count; a null element throws
        // NullPointerException here.
        if (listTotalRate != null) { out.writeBoolean(true); out.writeInt(listTotalRate.length); for (int i = 0; i < listTotalRate.length; i++) { listTotalRate[i].writeExternal(out); } } else { out.writeBoolean(false); } 
        if (roomType != null) { out.writeBoolean(true); roomType.writeExternal(out); } else { out.writeBoolean(false); } 
        if (listProviderRoomRateDescription != null) { out.writeBoolean(true); out.writeInt(listProviderRoomRateDescription.length); for (int i = 0; i < listProviderRoomRateDescription.length; i++) { out.writeUTF(listProviderRoomRateDescription[i]); } } else { out.writeBoolean(false); } 
        if (bedType != null) { out.writeBoolean(true); bedType.writeExternal(out); } else { out.writeBoolean(false); } 
        // The count is sent as a four-byte int after its flag.
        if (bedCount != null) { out.writeBoolean(true); out.writeInt(bedCount.intValue()); } else { out.writeBoolean(false); } 
        if (meal != null) { out.writeBoolean(true); meal.writeExternal(out); } else { out.writeBoolean(false); } 
        if (checkInPolicy != null) { out.writeBoolean(true); checkInPolicy.writeExternal(out); } else { out.writeBoolean(false); } 
        if (rateType != null) { out.writeBoolean(true); rateType.writeExternal(out); } else { out.writeBoolean(false); } 
        if (specialRateType != null) { out.writeBoolean(true); specialRateType.writeExternal(out); } else { out.writeBoolean(false); } 
        if (rateChange != null) { out.writeBoolean(true); out.writeBoolean(rateChange.booleanValue()); } else { out.writeBoolean(false); } 
        if (corporateIdRequired != null) { out.writeBoolean(true); out.writeBoolean(corporateIdRequired.booleanValue()); } else { out.writeBoolean(false); } 
        if (guaranteeRequired != null) { out.writeBoolean(true); out.writeBoolean(guaranteeRequired.booleanValue()); } else { out.writeBoolean(false); } 
        if (depositRequired != null) { out.writeBoolean(true); out.writeBoolean(depositRequired.booleanValue()); } else { out.writeBoolean(false); } 
        if (checkSellRules != null) { out.writeBoolean(true); out.writeBoolean(checkSellRules.booleanValue()); } else { out.writeBoolean(false); } 
        if (listRate != null) { out.writeBoolean(true); out.writeInt(listRate.length); for (int i = 0; i < listRate.length; i++) { listRate[i].writeExternal(out); } } else { out.writeBoolean(false); } 
        if (boolIsOutOfPolicy != null) { out.writeBoolean(true); out.writeBoolean(boolIsOutOfPolicy.booleanValue()); } else { out.writeBoolean(false); } 
        if (hotelInPolicy != null) { out.writeBoolean(true); out.writeBoolean(hotelInPolicy.booleanValue()); } else { out.writeBoolean(false); } 
        if (displayRank != null) { out.writeBoolean(true); out.writeUTF(displayRank); } else { out.writeBoolean(false); } 
    }
    
    /**
     * Every field is assigned on both branches, so unlike fillFromDataMap this replaces the whole
     * state: a false flag sets the field to null instead of keeping the old value.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The cast expects the HashMap that writeExternal wrote; readObject is the step that can
        // throw ClassNotFoundException.
        if (in.readBoolean()) { bag = (HashMap) in.readObject(); } else { bag = null; }
        if (in.readBoolean()) { gdsRoomType = in.readUTF(); } else { gdsRoomType = null; } 
        // The count read here sizes the new array. A zero count gives an empty array, not null,
        // unlike the DataMap round trip, where an empty array comes back as null.
        if (in.readBoolean()) { int n = in.readInt(); ratecategory = new String[n]; for (int i = 0; i < n; i++) { ratecategory[i] = in.readUTF(); } } else { ratecategory = null; } 
        if (in.readBoolean()) { int n = in.readInt(); rateaccess = new String[n]; for (int i = 0; i < n; i++) { rateaccess[i] = in.readUTF(); } } else { rateaccess = null; } 
        if (in.readBoolean()) { bookingCode = in.readUTF(); } else { bookingCode = null; } 
        if (in.readBoolean()) { status = in.readUTF(); } else { status = null; } 
        // A fresh wrapper is made on each read, and equals compares Boolean fields by value, so
        // this does not change comparisons.
        if (in.readBoolean()) { pricingDone = new Boolean(in.readBoolean()); } else { pricingDone = null; } 
        // The nested instance is created empty and then reads its own fields from the same stream,
        // which leaves the stream at this room's next presence flag.
        if (in.readBoolean()) { ratePerNight = new PriceType(); ratePerNight.readExternal(in); } else { ratePerNight = null; } 
        if (in.readBoolean()) { int n = in.readInt(); listTotalRate = new ListTotalRate[n]; for (int i = 0; i < n; i++) { listTotalRate[i] = new ListTotalRate(); listTotalRate[i].readExternal(in); } } else { listTotalRate = null; } 
        if (in.readBoolean()) { roomType = new Description(); roomType.readExternal(in); } else { roomType = null; } 
        if (in.readBoolean()) { int n = in.readInt(); listProviderRoomRateDescription = new String[n]; for (int i = 0; i < n; i++) { listProviderRoomRateDescription[i] = in.readUTF(); } } else { listProviderRoomRateDescription = null; } 
        if (in.readBoolean()) { bedType = new Description(); bedType.readExternal(in); } else { bedType = null; } 
        if (in.readBoolean()) { bedCount = new Integer(in.readInt()); } else { bedCount = null; } 
        if (in.readBoolean()) { meal = new Description(); meal.readExternal(in); } else { meal = null; } 
        if (in.readBoolean()) { checkInPolicy = new Description(); checkInPolicy.readExternal(in); } else { checkInPolicy = null; } 
        if (in.readBoolean()) { rateType = new Description(); rateType.readExternal(in); } else { rateType = null; } 
        if (in.readBoolean()) { specialRateType = new SpecialRateType(); specialRateType.readExternal(in); } else { specialRateType = null; } 
        if (in.readBoolean()) { rateChange = new Boolean(in.readBoolean()); } else { rateChange = null; } 
        if (in.readBoolean()) { corporateIdRequired = new Boolean(in.readBoolean()); } else { corporateIdRequired = null; } 
        if (in.readBoolean()) { guaranteeRequired = new Boolean(in.readBoolean()); } else { guaranteeRequired = null; } 
        if (in.readBoolean()) { depositRequired = new Boolean(in.readBoolean()); } else { depositRequired = null; } 
        if (in.readBoolean()) { checkSellRules = new Boolean(in.readBoolean()); } else { checkSellRules = null; } 
        if (in.readBoolean()) { int n = in.readInt(); listRate = new ListRate[n]; for (int i = 0; i < n; i++) { listRate[i] = new ListRate(); listRate[i].readExternal(in); } } else { listRate = null; } 
        if (in.readBoolean()) { boolIsOutOfPolicy = new Boolean(in.readBoolean()); } else { boolIsOutOfPolicy = null; } 
        if (in.readBoolean()) { hotelInPolicy = new Boolean(in.readBoolean()); } else { hotelInPolicy = null; } 
        // Reading stops after the last field that writeExternal writes, so the next object on the
        // stream starts right after it.
        if (in.readBoolean()) { displayRank = in.readUTF(); } else { displayRank = null; } 
    }
    
}
