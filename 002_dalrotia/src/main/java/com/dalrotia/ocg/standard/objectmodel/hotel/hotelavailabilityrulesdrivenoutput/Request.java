/*
 * Holds one flat set of request fields (location, dates, rate lists, company and property filters,
 * budget, distance, sorting and paging) and moves them between three forms. toDataMap and
 * fillFromDataMap convert to and from a keyed DataMap using fixed upper-case keys, with each array
 * stored as repeated values under one key; fromDataList and toDataList apply that conversion per
 * element. Keys that fillFromDataMap does not recognise are kept in a private bag, and toDataMap
 * emits them again, so unknown data survives a DataMap round trip. writeExternal and readExternal
 * serialise the same fields as presence-flagged binary values in one shared fixed order. equals
 * covers every field plus the bag, while hashCode sums the fields only.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements DataMapConvertible through toDataMap and fillFromDataMap, and Externalizable through
 * writeExternal and readExternal. The two forms are independent and neither calls the other.
 * Having no declared constructor leaves the implicit public no-argument one, which Externalizable
 * needs to create an instance before readExternal runs.
 */
public class Request implements DataMapConvertible, java.io.Externalizable
{
  /**
   * Entries from a DataMap whose keys match no field. addToBag fills it lazily, so it stays null
   * until the first such key. toDataMap writes these entries back, equals compares them and
   * writeExternal serialises the whole map with writeObject, but hashCode leaves them out.
   */
  private HashMap bag;
  private String bLocation;
  private String countryCode;
  private String area;
  private String stateCode;
  private String poiCategory;
  /**
   * No conversion is applied here or elsewhere in the class; the value is copied as an Integer in
   * every form.
   */
  private Integer latitude;
  private Integer longitude;
  private String poiName;
  private String porCityCode;
  private String zipCode;
  private String streetAddress;
  private String userZipCode;
  private String userStreetAddress;
  /**
   * Compared with Date.equals and serialised as its millisecond time, so two dates match only when
   * their millisecond values are identical.
   */
  private Date bDate;
  private Date eDate;
  private Integer numberOfHotels;
  /**
   * The nine array fields are held by reference and may be null. A null array and an empty one
   * differ in equals and in serialisation: a null array writes only a false flag, while an empty
   * one writes true followed by a length of 0.
   */
  private String[] listSpecialRate;
  private String[] listStandardRate;
  private String[] listUserSpecialRate;
  private String userSpecialRateMode;
  private String availabilityPolicy;
  private String availabilityStep;
  /**
   * A Boolean wrapper, so it has three states. Null is omitted from toDataMap and written as one
   * false flag; TRUE and FALSE are both non-null and so are always emitted.
   */
  private Boolean quickshopperAvail;
  private Integer occupancy;
  private String[] listHotelName;
  private String[] listCompany;
  private String[] listProperty;
  private String[] listExcludedCompany;
  private Integer minBudget;
  private Integer maxBudget;
  private String userCurrency;
  private String category;
  private String distanceUnit;
  /**
   * Compared with Float.equals, which works on bit patterns, so 0.0f and -0.0f count as different
   * while NaN equals NaN.
   */
  private Float distanceValue;
  private String sortCriteria;
  private String order;
  private Integer maxHotelPerPage;
  private Boolean refineSearch;
  private String[] listFacility;
  private String displayType;
  private Boolean hotelAvailGenericInput;
  private String tripReasonCode;
  private String bLocationStr;
  private String userBLocation;
  private String officeId;
  private String[] listCurrency;
  


  /**
   * Getters and setters read and write the field directly with no validation. Null is accepted
   * everywhere and means "absent" to toDataMap and writeExternal.
   */
  public String getBLocation()
  {
    return bLocation;
  }

  public void setBLocation(String _bLocation)
  {
    bLocation = _bLocation;
  }

  public String getCountryCode()
  {
    return countryCode;
  }

  public void setCountryCode(String _countryCode)
  {
    countryCode = _countryCode;
  }

  public String getArea()
  {
    return area;
  }

  public void setArea(String _area)
  {
    area = _area;
  }

  public String getStateCode()
  {
    return stateCode;
  }

  public void setStateCode(String _stateCode)
  {
    stateCode = _stateCode;
  }

  public String getPoiCategory()
  {
    return poiCategory;
  }

  public void setPoiCategory(String _poiCategory)
  {
    poiCategory = _poiCategory;
  }

  public Integer getLatitude()
  {
    return latitude;
  }

  public void setLatitude(Integer _latitude)
  {
    latitude = _latitude;
  }

  public Integer getLongitude()
  {
    return longitude;
  }

  public void setLongitude(Integer _longitude)
  {
    longitude = _longitude;
  }

  public String getPoiName()
  {
    return poiName;
  }

  public void setPoiName(String _poiName)
  {
    poiName = _poiName;
  }

  public String getPorCityCode()
  {
    return porCityCode;
  }

  public void setPorCityCode(String _porCityCode)
  {
    porCityCode = _porCityCode;
  }

  public String getZipCode()
  {
    return zipCode;
  }

  public void setZipCode(String _zipCode)
  {
    zipCode = _zipCode;
  }

  public String getStreetAddress()
  {
    return streetAddress;
  }

  public void setStreetAddress(String _streetAddress)
  {
    streetAddress = _streetAddress;
  }

  public String getUserZipCode()
  {
    return userZipCode;
  }

  public void setUserZipCode(String _userZipCode)
  {
    userZipCode = _userZipCode;
  }

  public String getUserStreetAddress()
  {
    return userStreetAddress;
  }

  public void setUserStreetAddress(String _userStreetAddress)
  {
    userStreetAddress = _userStreetAddress;
  }

  /**
   * Returns the stored Date instance itself. Changing it through the returned reference changes
   * this request's equality, hash and serialised form.
   */
  public Date getBDate()
  {
    return bDate;
  }

  /**
   * Keeps the caller's Date reference, so later changes the caller makes to that Date also change
   * this request.
   */
  public void setBDate(Date _bDate)
  {
    bDate = _bDate;
  }

  public Date getEDate()
  {
    return eDate;
  }

  public void setEDate(Date _eDate)
  {
    eDate = _eDate;
  }

  public Integer getNumberOfHotels()
  {
    return numberOfHotels;
  }

  public void setNumberOfHotels(Integer _numberOfHotels)
  {
    numberOfHotels = _numberOfHotels;
  }

  /**
   * Returns the internal array, not a copy. Element writes made by a caller show up in toDataMap,
   * equals, hashCode and writeExternal.
   */
  public String[] getListSpecialRate()
  {
    return listSpecialRate;
  }

  /**
   * Stores the caller's array reference as is. fillFromDataMap later replaces the reference with a
   * new array rather than writing into this one.
   */
  public void setListSpecialRate(String[] _listSpecialRate)
  {
    listSpecialRate = _listSpecialRate;
  }

  public String[] getListStandardRate()
  {
    return listStandardRate;
  }

  public void setListStandardRate(String[] _listStandardRate)
  {
    listStandardRate = _listStandardRate;
  }

  public String[] getListUserSpecialRate()
  {
    return listUserSpecialRate;
  }

  public void setListUserSpecialRate(String[] _listUserSpecialRate)
  {
    listUserSpecialRate = _listUserSpecialRate;
  }

  public String getUserSpecialRateMode()
  {
    return userSpecialRateMode;
  }

  public void setUserSpecialRateMode(String _userSpecialRateMode)
  {
    userSpecialRateMode = _userSpecialRateMode;
  }

  public String getAvailabilityPolicy()
  {
    return availabilityPolicy;
  }

  public void setAvailabilityPolicy(String _availabilityPolicy)
  {
    availabilityPolicy = _availabilityPolicy;
  }

  public String getAvailabilityStep()
  {
    return availabilityStep;
  }

  public void setAvailabilityStep(String _availabilityStep)
  {
    availabilityStep = _availabilityStep;
  }

  /**
   * A null here is distinct from FALSE in equals and in serialisation.
   */
  public Boolean getQuickshopperAvail()
  {
    return quickshopperAvail;
  }

  public void setQuickshopperAvail(Boolean _quickshopperAvail)
  {
    quickshopperAvail = _quickshopperAvail;
  }

  public Integer getOccupancy()
  {
    return occupancy;
  }

  public void setOccupancy(Integer _occupancy)
  {
    occupancy = _occupancy;
  }

  public String[] getListHotelName()
  {
    return listHotelName;
  }

  public void setListHotelName(String[] _listHotelName)
  {
    listHotelName = _listHotelName;
  }

  public String[] getListCompany()
  {
    return listCompany;
  }

  public void setListCompany(String[] _listCompany)
  {
    listCompany = _listCompany;
  }

  public String[] getListProperty()
  {
    return listProperty;
  }

  public void setListProperty(String[] _listProperty)
  {
    listProperty = _listProperty;
  }

  public String[] getListExcludedCompany()
  {
    return listExcludedCompany;
  }

  public void setListExcludedCompany(String[] _listExcludedCompany)
  {
    listExcludedCompany = _listExcludedCompany;
  }

  public Integer getMinBudget()
  {
    return minBudget;
  }

  public void setMinBudget(Integer _minBudget)
  {
    minBudget = _minBudget;
  }

  public Integer getMaxBudget()
  {
    return maxBudget;
  }

  public void setMaxBudget(Integer _maxBudget)
  {
    maxBudget = _maxBudget;
  }

  public String getUserCurrency()
  {
    return userCurrency;
  }

  public void setUserCurrency(String _userCurrency)
  {
    userCurrency = _userCurrency;
  }

  public String getCategory()
  {
    return category;
  }

  public void setCategory(String _category)
  {
    category = _category;
  }

  public String getDistanceUnit()
  {
    return distanceUnit;
  }

  public void setDistanceUnit(String _distanceUnit)
  {
    distanceUnit = _distanceUnit;
  }

  /**
   * The boxed Float is kept as given, and writeExternal and readExternal carry its exact 4-byte
   * value.
   */
  public Float getDistanceValue()
  {
    return distanceValue;
  }

  public void setDistanceValue(Float _distanceValue)
  {
    distanceValue = _distanceValue;
  }

  public String getSortCriteria()
  {
    return sortCriteria;
  }

  public void setSortCriteria(String _sortCriteria)
  {
    sortCriteria = _sortCriteria;
  }

  public String getOrder()
  {
    return order;
  }

  public void setOrder(String _order)
  {
    order = _order;
  }

  public Integer getMaxHotelPerPage()
  {
    return maxHotelPerPage;
  }

  public void setMaxHotelPerPage(Integer _maxHotelPerPage)
  {
    maxHotelPerPage = _maxHotelPerPage;
  }

  public Boolean getRefineSearch()
  {
    return refineSearch;
  }

  public void setRefineSearch(Boolean _refineSearch)
  {
    refineSearch = _refineSearch;
  }

  public String[] getListFacility()
  {
    return listFacility;
  }

  public void setListFacility(String[] _listFacility)
  {
    listFacility = _listFacility;
  }

  public String getDisplayType()
  {
    return displayType;
  }

  public void setDisplayType(String _displayType)
  {
    displayType = _displayType;
  }

  public Boolean getHotelAvailGenericInput()
  {
    return hotelAvailGenericInput;
  }

  public void setHotelAvailGenericInput(Boolean _hotelAvailGenericInput)
  {
    hotelAvailGenericInput = _hotelAvailGenericInput;
  }

  public String getTripReasonCode()
  {
    return tripReasonCode;
  }

  public void setTripReasonCode(String _tripReasonCode)
  {
    tripReasonCode = _tripReasonCode;
  }

  public String getBLocationStr()
  {
    return bLocationStr;
  }

  public void setBLocationStr(String _bLocationStr)
  {
    bLocationStr = _bLocationStr;
  }

  public String getUserBLocation()
  {
    return userBLocation;
  }

  public void setUserBLocation(String _userBLocation)
  {
    userBLocation = _userBLocation;
  }

  public String getOfficeId()
  {
    return officeId;
  }

  public void setOfficeId(String _officeId)
  {
    officeId = _officeId;
  }

  public String[] getListCurrency()
  {
    return listCurrency;
  }

  public void setListCurrency(String[] _listCurrency)
  {
    listCurrency = _listCurrency;
  }

  


  /**
   * Builds a new DataMap holding only the non-null fields, so a null field produces no key at all.
   * Scalars go in with put, one value per key. Each array is written element by element with add
   * under a single key, so an empty array makes no add call. Bag entries are put last.
   */
  public com.dalrotia.ocg.util.dictionary.DataMap toDataMap(java.util.Map cache)
  {
    com.dalrotia.ocg.util.dictionary.DataMap result = new com.dalrotia.ocg.util.dictionary.DataMap();
    
    // The key strings here must match those tested in fillFromDataMap exactly. If a key is renamed
    // on one side only, that value falls through to the bag when read back.
    if (bLocation != null)
      result.put("B_LOCATION", bLocation);

    if (countryCode != null)
      result.put("COUNTRY_CODE", countryCode);

    if (area != null)
      result.put("AREA", area);

    if (stateCode != null)
      result.put("STATE_CODE", stateCode);

    if (poiCategory != null)
      result.put("POI_CATEGORY", poiCategory);

    if (latitude != null)
      result.put("LATITUDE", latitude);

    if (longitude != null)
      result.put("LONGITUDE", longitude);

    if (poiName != null)
      result.put("POI_NAME", poiName);

    if (porCityCode != null)
      result.put("POR_CITY_CODE", porCityCode);

    if (zipCode != null)
      result.put("ZIP_CODE", zipCode);

    if (streetAddress != null)
      result.put("STREET_ADDRESS", streetAddress);

    if (userZipCode != null)
      result.put("USER_ZIP_CODE", userZipCode);

    if (userStreetAddress != null)
      result.put("USER_STREET_ADDRESS", userStreetAddress);

    // The Date object itself is put, not its millisecond value, so the map shares this instance
    // with the request.
    if (bDate != null)
      result.put("B_DATE", bDate);

    if (eDate != null)
      result.put("E_DATE", eDate);

    if (numberOfHotels != null)
      result.put("NUMBER_OF_HOTELS", numberOfHotels);

    // For example, listSpecialRate {"A","B"} makes two add calls under LIST_SPECIAL_RATE, which
    // fillFromDataMap later reads with getAsDataList.
    if (listSpecialRate != null)
    {
      for (int i = 0; i < listSpecialRate.length; i++)
        result.add("LIST_SPECIAL_RATE", listSpecialRate[i]);
    }

    if (listStandardRate != null)
    {
      for (int i = 0; i < listStandardRate.length; i++)
        result.add("LIST_STANDARD_RATE", listStandardRate[i]);
    }

    if (listUserSpecialRate != null)
    {
      for (int i = 0; i < listUserSpecialRate.length; i++)
        result.add("LIST_USER_SPECIAL_RATE", listUserSpecialRate[i]);
    }

    if (userSpecialRateMode != null)
      result.put("USER_SPECIAL_RATE_MODE", userSpecialRateMode);

    if (availabilityPolicy != null)
      result.put("AVAILABILITY_POLICY", availabilityPolicy);

    if (availabilityStep != null)
      result.put("AVAILABILITY_STEP", availabilityStep);

    // A FALSE value is still non-null, so it is still put; only null leaves the key out.
    if (quickshopperAvail != null)
      result.put("QUICKSHOPPER_AVAIL", quickshopperAvail);

    if (occupancy != null)
      result.put("OCCUPANCY", occupancy);

    if (listHotelName != null)
    {
      for (int i = 0; i < listHotelName.length; i++)
        result.add("LIST_HOTEL_NAME", listHotelName[i]);
    }

    if (listCompany != null)
    {
      for (int i = 0; i < listCompany.length; i++)
        result.add("LIST_COMPANY", listCompany[i]);
    }

    if (listProperty != null)
    {
      for (int i = 0; i < listProperty.length; i++)
        result.add("LIST_PROPERTY", listProperty[i]);
    }

    if (listExcludedCompany != null)
    {
      for (int i = 0; i < listExcludedCompany.length; i++)
        result.add("LIST_EXCLUDED_COMPANY", listExcludedCompany[i]);
    }

    if (minBudget != null)
      result.put("MIN_BUDGET", minBudget);

    if (maxBudget != null)
      result.put("MAX_BUDGET", maxBudget);

    if (userCurrency != null)
      result.put("USER_CURRENCY", userCurrency);

    if (category != null)
      result.put("CATEGORY", category);

    if (distanceUnit != null)
      result.put("DISTANCE_UNIT", distanceUnit);

    if (distanceValue != null)
      result.put("DISTANCE_VALUE", distanceValue);

    if (sortCriteria != null)
      result.put("SORT_CRITERIA", sortCriteria);

    if (order != null)
      result.put("ORDER", order);

    if (maxHotelPerPage != null)
      result.put("MAX_HOTEL_PER_PAGE", maxHotelPerPage);

    if (refineSearch != null)
      result.put("REFINE_SEARCH", refineSearch);

    if (listFacility != null)
    {
      for (int i = 0; i < listFacility.length; i++)
        result.add("LIST_FACILITY", listFacility[i]);
    }

    if (displayType != null)
      result.put("DISPLAY_TYPE", displayType);

    if (hotelAvailGenericInput != null)
      result.put("HOTEL_AVAIL_GENERIC_INPUT", hotelAvailGenericInput);

    if (tripReasonCode != null)
      result.put("TRIP_REASON_CODE", tripReasonCode);

    if (bLocationStr != null)
      result.put("B_LOCATION_STR", bLocationStr);

    if (userBLocation != null)
      result.put("USER_B_LOCATION", userBLocation);

    if (officeId != null)
      result.put("OFFICE_ID", officeId);

    if (listCurrency != null)
    {
      for (int i = 0; i < listCurrency.length; i++)
        result.add("LIST_CURRENCY", listCurrency[i]);
    }

    // fillFromDataMap only bags keys that matched no field, so bag keys normally differ from the
    // keys above. If one did match, for example in a bag restored by readExternal, this put runs
    // after the field's own and is applied last.
    if (bag != null)
    {
      Iterator it = bag.entrySet().iterator();
      
      while (it.hasNext())
      {
        Map.Entry entry = (Map.Entry)it.next();
        
        result.put(entry.getKey(), entry.getValue());
      }
    }
    
    return result;
  }
  
  /**
   * Walks the keys present in dm rather than the fields, so a field whose key is absent keeps its
   * current value; calling this on a used instance merges rather than resets. Each matched key is
   * read with its typed getter and continue skips the remaining tests. A key that matches none
   * reaches addToBag. A null dm changes nothing.
   */
  public void fillFromDataMap(com.dalrotia.ocg.util.dictionary.DataMap dm, java.util.Map cache)
  {
    if (dm == null)
      return;
    
    Iterator it = dm.keySet().iterator();
    
    while (it.hasNext())
    {
      // Every key is cast to String, so the map's keys must be Strings; any other key type fails
      // here with ClassCastException.
      String key = (String)it.next();
      
      // The tests run in field order and each ends in continue, so one key costs at most 46 string
      // comparisons, one per field, before it falls through to the bag.
      if (key.equals("B_LOCATION"))
      {
        bLocation = dm.getString("B_LOCATION");
        continue;
      }

      if (key.equals("COUNTRY_CODE"))
      {
        countryCode = dm.getString("COUNTRY_CODE");
        continue;
      }

      if (key.equals("AREA"))
      {
        area = dm.getString("AREA");
        continue;
      }

      if (key.equals("STATE_CODE"))
      {
        stateCode = dm.getString("STATE_CODE");
        continue;
      }

      if (key.equals("POI_CATEGORY"))
      {
        poiCategory = dm.getString("POI_CATEGORY");
        continue;
      }

      if (key.equals("LATITUDE"))
      {
        // The value goes through getInteger rather than a raw get, so the field receives whatever
        // Integer that getter yields for the stored entry.
        latitude = dm.getInteger("LATITUDE");
        continue;
      }

      if (key.equals("LONGITUDE"))
      {
        longitude = dm.getInteger("LONGITUDE");
        continue;
      }

      if (key.equals("POI_NAME"))
      {
        poiName = dm.getString("POI_NAME");
        continue;
      }

      if (key.equals("POR_CITY_CODE"))
      {
        porCityCode = dm.getString("POR_CITY_CODE");
        continue;
      }

      if (key.equals("ZIP_CODE"))
      {
        zipCode = dm.getString("ZIP_CODE");
        continue;
      }

      if (key.equals("STREET_ADDRESS"))
      {
        streetAddress = dm.getString("STREET_ADDRESS");
        continue;
      }

      if (key.equals("USER_ZIP_CODE"))
      {
        userZipCode = dm.getString("USER_ZIP_CODE");
        continue;
      }

      if (key.equals("USER_STREET_ADDRESS"))
      {
        userStreetAddress = dm.getString("USER_STREET_ADDRESS");
        continue;
      }

      if (key.equals("B_DATE"))
      {
        // Read with getDate, so this field receives whatever Date that getter returns for the
        // stored value.
        bDate = dm.getDate("B_DATE");
        continue;
      }

      if (key.equals("E_DATE"))
      {
        eDate = dm.getDate("E_DATE");
        continue;
      }

      if (key.equals("NUMBER_OF_HOTELS"))
      {
        numberOfHotels = dm.getInteger("NUMBER_OF_HOTELS");
        continue;
      }

      if (key.equals("LIST_SPECIAL_RATE"))
      {
        // If getAsDataList yields null, the array keeps its previous value. Otherwise a new array
        // sized to the list replaces it and each slot is filled with getStringAt. For example, a
        // list of 3 entries gives a length-3 array with indices 0 to 2.
        DataList listSpecialRateList = dm.getAsDataList("LIST_SPECIAL_RATE");
        
        if (listSpecialRateList != null)
        {
          int listSpecialRateListSize = listSpecialRateList.size();
          
          // A fresh array is allocated every time, so an array previously passed to
          // setListSpecialRate is dropped, not overwritten in place.
          listSpecialRate = new String[listSpecialRateListSize];
          
          for (int i = 0; i < listSpecialRateListSize; i++)
          {
            listSpecialRate[i] = listSpecialRateList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("LIST_STANDARD_RATE"))
      {
        DataList listStandardRateList = dm.getAsDataList("LIST_STANDARD_RATE");
        
        if (listStandardRateList != null)
        {
          int listStandardRateListSize = listStandardRateList.size();
          
          listStandardRate = new String[listStandardRateListSize];
          
          for (int i = 0; i < listStandardRateListSize; i++)
          {
            listStandardRate[i] = listStandardRateList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("LIST_USER_SPECIAL_RATE"))
      {
        DataList listUserSpecialRateList = dm.getAsDataList("LIST_USER_SPECIAL_RATE");
        
        if (listUserSpecialRateList != null)
        {
          int listUserSpecialRateListSize = listUserSpecialRateList.size();
          
          listUserSpecialRate = new String[listUserSpecialRateListSize];
          
          for (int i = 0; i < listUserSpecialRateListSize; i++)
          {
            listUserSpecialRate[i] = listUserSpecialRateList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("USER_SPECIAL_RATE_MODE"))
      {
        userSpecialRateMode = dm.getString("USER_SPECIAL_RATE_MODE");
        continue;
      }

      if (key.equals("AVAILABILITY_POLICY"))
      {
        availabilityPolicy = dm.getString("AVAILABILITY_POLICY");
        continue;
      }

      if (key.equals("AVAILABILITY_STEP"))
      {
        availabilityStep = dm.getString("AVAILABILITY_STEP");
        continue;
      }

      if (key.equals("QUICKSHOPPER_AVAIL"))
      {
        // Read with getBoolean, matching the Boolean object that toDataMap puts under this key.
        quickshopperAvail = dm.getBoolean("QUICKSHOPPER_AVAIL");
        continue;
      }

      if (key.equals("OCCUPANCY"))
      {
        occupancy = dm.getInteger("OCCUPANCY");
        continue;
      }

      if (key.equals("LIST_HOTEL_NAME"))
      {
        DataList listHotelNameList = dm.getAsDataList("LIST_HOTEL_NAME");
        
        if (listHotelNameList != null)
        {
          int listHotelNameListSize = listHotelNameList.size();
          
          listHotelName = new String[listHotelNameListSize];
          
          for (int i = 0; i < listHotelNameListSize; i++)
          {
            listHotelName[i] = listHotelNameList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("LIST_COMPANY"))
      {
        DataList listCompanyList = dm.getAsDataList("LIST_COMPANY");
        
        if (listCompanyList != null)
        {
          int listCompanyListSize = listCompanyList.size();
          
          listCompany = new String[listCompanyListSize];
          
          for (int i = 0; i < listCompanyListSize; i++)
          {
            listCompany[i] = listCompanyList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("LIST_PROPERTY"))
      {
        DataList listPropertyList = dm.getAsDataList("LIST_PROPERTY");
        
        if (listPropertyList != null)
        {
          int listPropertyListSize = listPropertyList.size();
          
          listProperty = new String[listPropertyListSize];
          
          for (int i = 0; i < listPropertyListSize; i++)
          {
            listProperty[i] = listPropertyList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("LIST_EXCLUDED_COMPANY"))
      {
        DataList listExcludedCompanyList = dm.getAsDataList("LIST_EXCLUDED_COMPANY");
        
        if (listExcludedCompanyList != null)
        {
          int listExcludedCompanyListSize = listExcludedCompanyList.size();
          
          listExcludedCompany = new String[listExcludedCompanyListSize];
          
          for (int i = 0; i < listExcludedCompanyListSize; i++)
          {
            listExcludedCompany[i] = listExcludedCompanyList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("MIN_BUDGET"))
      {
        minBudget = dm.getInteger("MIN_BUDGET");
        continue;
      }

      if (key.equals("MAX_BUDGET"))
      {
        maxBudget = dm.getInteger("MAX_BUDGET");
        continue;
      }

      if (key.equals("USER_CURRENCY"))
      {
        userCurrency = dm.getString("USER_CURRENCY");
        continue;
      }

      if (key.equals("CATEGORY"))
      {
        category = dm.getString("CATEGORY");
        continue;
      }

      if (key.equals("DISTANCE_UNIT"))
      {
        distanceUnit = dm.getString("DISTANCE_UNIT");
        continue;
      }

      if (key.equals("DISTANCE_VALUE"))
      {
        // Read with getFloat, matching the boxed Float that toDataMap puts under this key.
        distanceValue = dm.getFloat("DISTANCE_VALUE");
        continue;
      }

      if (key.equals("SORT_CRITERIA"))
      {
        sortCriteria = dm.getString("SORT_CRITERIA");
        continue;
      }

      if (key.equals("ORDER"))
      {
        order = dm.getString("ORDER");
        continue;
      }

      if (key.equals("MAX_HOTEL_PER_PAGE"))
      {
        maxHotelPerPage = dm.getInteger("MAX_HOTEL_PER_PAGE");
        continue;
      }

      if (key.equals("REFINE_SEARCH"))
      {
        refineSearch = dm.getBoolean("REFINE_SEARCH");
        continue;
      }

      if (key.equals("LIST_FACILITY"))
      {
        DataList listFacilityList = dm.getAsDataList("LIST_FACILITY");
        
        if (listFacilityList != null)
        {
          int listFacilityListSize = listFacilityList.size();
          
          listFacility = new String[listFacilityListSize];
          
          for (int i = 0; i < listFacilityListSize; i++)
          {
            listFacility[i] = listFacilityList.getStringAt(i);
          }
        }
        
        continue;
      }

      if (key.equals("DISPLAY_TYPE"))
      {
        displayType = dm.getString("DISPLAY_TYPE");
        continue;
      }

      if (key.equals("HOTEL_AVAIL_GENERIC_INPUT"))
      {
        hotelAvailGenericInput = dm.getBoolean("HOTEL_AVAIL_GENERIC_INPUT");
        continue;
      }

      if (key.equals("TRIP_REASON_CODE"))
      {
        tripReasonCode = dm.getString("TRIP_REASON_CODE");
        continue;
      }

      if (key.equals("B_LOCATION_STR"))
      {
        bLocationStr = dm.getString("B_LOCATION_STR");
        continue;
      }

      if (key.equals("USER_B_LOCATION"))
      {
        userBLocation = dm.getString("USER_B_LOCATION");
        continue;
      }

      if (key.equals("OFFICE_ID"))
      {
        officeId = dm.getString("OFFICE_ID");
        continue;
      }

      if (key.equals("LIST_CURRENCY"))
      {
        // Same pattern as the other eight list keys: the array changes only when the list is
        // non-null, and its length equals the list size.
        DataList listCurrencyList = dm.getAsDataList("LIST_CURRENCY");
        
        if (listCurrencyList != null)
        {
          int listCurrencyListSize = listCurrencyList.size();
          
          listCurrency = new String[listCurrencyListSize];
          
          for (int i = 0; i < listCurrencyListSize; i++)
          {
            listCurrency[i] = listCurrencyList.getStringAt(i);
          }
        }
        
        continue;
      }

      // Reached only when the key matched none of the 46 field keys. The raw value from dm.get is
      // stored unconverted, and toDataMap later puts that same object back.
      addToBag(dm, key);
    }
  }

  public static Request fromDataMap(com.dalrotia.ocg.util.dictionary.DataMap dm, java.util.Map cache)
  {
    // A null map yields null, not an empty Request, so absence is preserved for the caller.
    if (dm == null)
      return null;
    
    // A new instance starts with every field and the bag null, so after filling, only keys present
    // in dm are set.
    Request result = new Request();
    
    result.fillFromDataMap(dm, cache);
    
    return result;
  }

  public static Request[] fromDataList(com.dalrotia.ocg.util.dictionary.DataList list, java.util.Map cache)
  {
    // A null list gives null, not an empty array.
    if (list == null)
      return null;
    
    int listSize = list.size();
    
    Request[] result = new Request[listSize];
    
    for (int i = 0; i < listSize; i++)
    {
      // A null map at some index leaves a null slot, because fromDataMap returns null for it; the
      // array length always equals list.size().
      result[i] = Request.fromDataMap(list.getDataMapAt(i), cache);
    }
    
    return result;
  }

  /**
   * Unlike fromDataList, this method has no null guard. array and each of its elements must be
   * non-null, because array.length and array[i].toDataMap are used directly. Each element becomes
   * one DataMap in the list, in array order.
   */
  public static com.dalrotia.ocg.util.dictionary.DataList toDataList(Request[] array, java.util.Map cache)
  {
    com.dalrotia.ocg.util.dictionary.DataList result = new com.dalrotia.ocg.util.dictionary.DataList();
    
    for (int i = 0; i < array.length; i++)
    {
      result.add(array[i].toDataMap(cache));
    }
    
    return result;
  }

  
  

    
  /**
   * Fields are compared in declaration order and the first mismatch returns false. Scalars use a
   * null-safe check in which two nulls match and null against a value does not. Arrays use
   * Arrays.equals, which compares length and elements in order and treats two null arrays as
   * equal. Any subclass instance passes the instanceof test.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    
    if (!(obj instanceof Request))
    {
      return false;
    }
    Request anInstanceOfThisClass = (Request) obj;
  
    // Reads as: this is null and the other is not, or this is non-null and not equal. Two nulls
    // fall through as a match.
    if ((bLocation == null && anInstanceOfThisClass.bLocation != null) || (bLocation != null && !bLocation.equals(anInstanceOfThisClass.bLocation)))
    {
      return false;
    }

    if ((countryCode == null && anInstanceOfThisClass.countryCode != null) || (countryCode != null && !countryCode.equals(anInstanceOfThisClass.countryCode)))
    {
      return false;
    }

    if ((area == null && anInstanceOfThisClass.area != null) || (area != null && !area.equals(anInstanceOfThisClass.area)))
    {
      return false;
    }

    if ((stateCode == null && anInstanceOfThisClass.stateCode != null) || (stateCode != null && !stateCode.equals(anInstanceOfThisClass.stateCode)))
    {
      return false;
    }

    if ((poiCategory == null && anInstanceOfThisClass.poiCategory != null) || (poiCategory != null && !poiCategory.equals(anInstanceOfThisClass.poiCategory)))
    {
      return false;
    }

    if ((latitude == null && anInstanceOfThisClass.latitude != null) || (latitude != null && !latitude.equals(anInstanceOfThisClass.latitude)))
    {
      return false;
    }

    if ((longitude == null && anInstanceOfThisClass.longitude != null) || (longitude != null && !longitude.equals(anInstanceOfThisClass.longitude)))
    {
      return false;
    }

    if ((poiName == null && anInstanceOfThisClass.poiName != null) || (poiName != null && !poiName.equals(anInstanceOfThisClass.poiName)))
    {
      return false;
    }

    if ((porCityCode == null && anInstanceOfThisClass.porCityCode != null) || (porCityCode != null && !porCityCode.equals(anInstanceOfThisClass.porCityCode)))
    {
      return false;
    }

    if ((zipCode == null && anInstanceOfThisClass.zipCode != null) || (zipCode != null && !zipCode.equals(anInstanceOfThisClass.zipCode)))
    {
      return false;
    }

    if ((streetAddress == null && anInstanceOfThisClass.streetAddress != null) || (streetAddress != null && !streetAddress.equals(anInstanceOfThisClass.streetAddress)))
    {
      return false;
    }

    if ((userZipCode == null && anInstanceOfThisClass.userZipCode != null) || (userZipCode != null && !userZipCode.equals(anInstanceOfThisClass.userZipCode)))
    {
      return false;
    }

    if ((userStreetAddress == null && anInstanceOfThisClass.userStreetAddress != null) || (userStreetAddress != null && !userStreetAddress.equals(anInstanceOfThisClass.userStreetAddress)))
    {
      return false;
    }

    if ((bDate == null && anInstanceOfThisClass.bDate != null) || (bDate != null && !bDate.equals(anInstanceOfThisClass.bDate)))
    {
      return false;
    }

    if ((eDate == null && anInstanceOfThisClass.eDate != null) || (eDate != null && !eDate.equals(anInstanceOfThisClass.eDate)))
    {
      return false;
    }

    if ((numberOfHotels == null && anInstanceOfThisClass.numberOfHotels != null) || (numberOfHotels != null && !numberOfHotels.equals(anInstanceOfThisClass.numberOfHotels)))
    {
      return false;
    }


    // Order counts here: {"A","B"} and {"B","A"} differ, as do null and an empty array, even
    // though hashCode gives the first pair the same value.
    if (!Arrays.equals(listSpecialRate, anInstanceOfThisClass.listSpecialRate))
    {
      return false;
    }
    if (!Arrays.equals(listStandardRate, anInstanceOfThisClass.listStandardRate))
    {
      return false;
    }
    if (!Arrays.equals(listUserSpecialRate, anInstanceOfThisClass.listUserSpecialRate))
    {
      return false;
    }
    if ((userSpecialRateMode == null && anInstanceOfThisClass.userSpecialRateMode != null) || (userSpecialRateMode != null && !userSpecialRateMode.equals(anInstanceOfThisClass.userSpecialRateMode)))
    {
      return false;
    }

    if ((availabilityPolicy == null && anInstanceOfThisClass.availabilityPolicy != null) || (availabilityPolicy != null && !availabilityPolicy.equals(anInstanceOfThisClass.availabilityPolicy)))
    {
      return false;
    }

    if ((availabilityStep == null && anInstanceOfThisClass.availabilityStep != null) || (availabilityStep != null && !availabilityStep.equals(anInstanceOfThisClass.availabilityStep)))
    {
      return false;
    }

    if ((quickshopperAvail == null && anInstanceOfThisClass.quickshopperAvail != null) || (quickshopperAvail != null && !quickshopperAvail.equals(anInstanceOfThisClass.quickshopperAvail)))
    {
      return false;
    }

    if ((occupancy == null && anInstanceOfThisClass.occupancy != null) || (occupancy != null && !occupancy.equals(anInstanceOfThisClass.occupancy)))
    {
      return false;
    }


    if (!Arrays.equals(listHotelName, anInstanceOfThisClass.listHotelName))
    {
      return false;
    }
    if (!Arrays.equals(listCompany, anInstanceOfThisClass.listCompany))
    {
      return false;
    }
    if (!Arrays.equals(listProperty, anInstanceOfThisClass.listProperty))
    {
      return false;
    }
    if (!Arrays.equals(listExcludedCompany, anInstanceOfThisClass.listExcludedCompany))
    {
      return false;
    }
    if ((minBudget == null && anInstanceOfThisClass.minBudget != null) || (minBudget != null && !minBudget.equals(anInstanceOfThisClass.minBudget)))
    {
      return false;
    }

    if ((maxBudget == null && anInstanceOfThisClass.maxBudget != null) || (maxBudget != null && !maxBudget.equals(anInstanceOfThisClass.maxBudget)))
    {
      return false;
    }

    if ((userCurrency == null && anInstanceOfThisClass.userCurrency != null) || (userCurrency != null && !userCurrency.equals(anInstanceOfThisClass.userCurrency)))
    {
      return false;
    }

    if ((category == null && anInstanceOfThisClass.category != null) || (category != null && !category.equals(anInstanceOfThisClass.category)))
    {
      return false;
    }

    if ((distanceUnit == null && anInstanceOfThisClass.distanceUnit != null) || (distanceUnit != null && !distanceUnit.equals(anInstanceOfThisClass.distanceUnit)))
    {
      return false;
    }

    if ((distanceValue == null && anInstanceOfThisClass.distanceValue != null) || (distanceValue != null && !distanceValue.equals(anInstanceOfThisClass.distanceValue)))
    {
      return false;
    }

    if ((sortCriteria == null && anInstanceOfThisClass.sortCriteria != null) || (sortCriteria != null && !sortCriteria.equals(anInstanceOfThisClass.sortCriteria)))
    {
      return false;
    }

    if ((order == null && anInstanceOfThisClass.order != null) || (order != null && !order.equals(anInstanceOfThisClass.order)))
    {
      return false;
    }

    if ((maxHotelPerPage == null && anInstanceOfThisClass.maxHotelPerPage != null) || (maxHotelPerPage != null && !maxHotelPerPage.equals(anInstanceOfThisClass.maxHotelPerPage)))
    {
      return false;
    }

    if ((refineSearch == null && anInstanceOfThisClass.refineSearch != null) || (refineSearch != null && !refineSearch.equals(anInstanceOfThisClass.refineSearch)))
    {
      return false;
    }


    if (!Arrays.equals(listFacility, anInstanceOfThisClass.listFacility))
    {
      return false;
    }
    if ((displayType == null && anInstanceOfThisClass.displayType != null) || (displayType != null && !displayType.equals(anInstanceOfThisClass.displayType)))
    {
      return false;
    }

    if ((hotelAvailGenericInput == null && anInstanceOfThisClass.hotelAvailGenericInput != null) || (hotelAvailGenericInput != null && !hotelAvailGenericInput.equals(anInstanceOfThisClass.hotelAvailGenericInput)))
    {
      return false;
    }

    if ((tripReasonCode == null && anInstanceOfThisClass.tripReasonCode != null) || (tripReasonCode != null && !tripReasonCode.equals(anInstanceOfThisClass.tripReasonCode)))
    {
      return false;
    }

    if ((bLocationStr == null && anInstanceOfThisClass.bLocationStr != null) || (bLocationStr != null && !bLocationStr.equals(anInstanceOfThisClass.bLocationStr)))
    {
      return false;
    }

    if ((userBLocation == null && anInstanceOfThisClass.userBLocation != null) || (userBLocation != null && !userBLocation.equals(anInstanceOfThisClass.userBLocation)))
    {
      return false;
    }

    if ((officeId == null && anInstanceOfThisClass.officeId != null) || (officeId != null && !officeId.equals(anInstanceOfThisClass.officeId)))
    {
      return false;
    }


    if (!Arrays.equals(listCurrency, anInstanceOfThisClass.listCurrency))
    {
      return false;
    }

    // The bag is part of equality, so two requests filled from DataMaps that differ only in
    // unrecognised keys are not equal.
    if ((bag == null && anInstanceOfThisClass.bag != null) || (bag != null && !bag.equals(anInstanceOfThisClass.bag)))
      return false;

    return true;
  }

  /**
   * Creates the bag on first use. A second call with the same key replaces the earlier value, as
   * HashMap.put does.
   */
  private void addToBag(com.dalrotia.ocg.util.dictionary.DataMap dm, String key)
  {
    if (bag == null)
      bag = new HashMap();
    
    bag.put(key, dm.get(key));
  }
  
  /**
   * Returns one entry per bag key, using the key prefixed with this class's fully qualified name
   * as both key and value. For example, a bag key FOO becomes
   * "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.Request.FOO".
   * The result is empty when the bag is null.
   */
  public com.dalrotia.ocg.util.dictionary.DataMap getBagKeys()
  {
    // Always a new map, never null, even when no bag exists.
    com.dalrotia.ocg.util.dictionary.DataMap dmResult = new com.dalrotia.ocg.util.dictionary.DataMap();
    if (bag != null)
    {
      // HashMap iteration order is unspecified, so the order of entries in the result is not
      // fixed.
      for(Iterator i = bag.keySet().iterator();i.hasNext();)
      {
        String strKey = (String)i.next();
        strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.Request." + strKey;
        dmResult.put(strKey, strKey);
      }
    }
    return dmResult;
  }

  /**
   * Adds the hashCode of each non-null field and of each non-null array element, so nulls
   * contribute 0 and int overflow wraps silently. The sum ignores position: latitude 5 with
   * longitude 7 gives 12, and so does latitude 7 with longitude 5, since Integer.hashCode is the
   * value itself. Leaving the bag out still agrees with equals, because equal requests have equal
   * field sums.
   */
  public int hashCode()
  {
    int hashCode = 0;
  
    if (bLocation != null) hashCode += bLocation.hashCode();
    if (countryCode != null) hashCode += countryCode.hashCode();
    if (area != null) hashCode += area.hashCode();
    if (stateCode != null) hashCode += stateCode.hashCode();
    if (poiCategory != null) hashCode += poiCategory.hashCode();
    if (latitude != null) hashCode += latitude.hashCode();
    if (longitude != null) hashCode += longitude.hashCode();
    if (poiName != null) hashCode += poiName.hashCode();
    if (porCityCode != null) hashCode += porCityCode.hashCode();
    if (zipCode != null) hashCode += zipCode.hashCode();
    if (streetAddress != null) hashCode += streetAddress.hashCode();
    if (userZipCode != null) hashCode += userZipCode.hashCode();
    if (userStreetAddress != null) hashCode += userStreetAddress.hashCode();
    if (bDate != null) hashCode += bDate.hashCode();
    if (eDate != null) hashCode += eDate.hashCode();
    if (numberOfHotels != null) hashCode += numberOfHotels.hashCode();
    // Element hashes are summed, so array order does not matter here although it does in equals:
    // {"A","B"} and {"B","A"} give the same contribution.
    if (listSpecialRate != null)
    {
      for (int i = 0; i < listSpecialRate.length; i++)
      {
        if (listSpecialRate[i] != null)
          hashCode += listSpecialRate[i].hashCode();
      }
    }
    if (listStandardRate != null)
    {
      for (int i = 0; i < listStandardRate.length; i++)
      {
        if (listStandardRate[i] != null)
          hashCode += listStandardRate[i].hashCode();
      }
    }
    if (listUserSpecialRate != null)
    {
      for (int i = 0; i < listUserSpecialRate.length; i++)
      {
        if (listUserSpecialRate[i] != null)
          hashCode += listUserSpecialRate[i].hashCode();
      }
    }
    if (userSpecialRateMode != null) hashCode += userSpecialRateMode.hashCode();
    if (availabilityPolicy != null) hashCode += availabilityPolicy.hashCode();
    if (availabilityStep != null) hashCode += availabilityStep.hashCode();
    // Boolean.hashCode yields 1231 for true and 1237 for false, so the two states contribute
    // different amounts.
    if (quickshopperAvail != null) hashCode += quickshopperAvail.hashCode();
    if (occupancy != null) hashCode += occupancy.hashCode();
    if (listHotelName != null)
    {
      for (int i = 0; i < listHotelName.length; i++)
      {
        if (listHotelName[i] != null)
          hashCode += listHotelName[i].hashCode();
      }
    }
    if (listCompany != null)
    {
      for (int i = 0; i < listCompany.length; i++)
      {
        if (listCompany[i] != null)
          hashCode += listCompany[i].hashCode();
      }
    }
    if (listProperty != null)
    {
      for (int i = 0; i < listProperty.length; i++)
      {
        if (listProperty[i] != null)
          hashCode += listProperty[i].hashCode();
      }
    }
    if (listExcludedCompany != null)
    {
      for (int i = 0; i < listExcludedCompany.length; i++)
      {
        if (listExcludedCompany[i] != null)
          hashCode += listExcludedCompany[i].hashCode();
      }
    }
    if (minBudget != null) hashCode += minBudget.hashCode();
    if (maxBudget != null) hashCode += maxBudget.hashCode();
    if (userCurrency != null) hashCode += userCurrency.hashCode();
    if (category != null) hashCode += category.hashCode();
    if (distanceUnit != null) hashCode += distanceUnit.hashCode();
    // Float.hashCode derives from floatToIntBits, which follows the same bit rule as Float.equals.
    if (distanceValue != null) hashCode += distanceValue.hashCode();
    if (sortCriteria != null) hashCode += sortCriteria.hashCode();
    if (order != null) hashCode += order.hashCode();
    if (maxHotelPerPage != null) hashCode += maxHotelPerPage.hashCode();
    if (refineSearch != null) hashCode += refineSearch.hashCode();
    if (listFacility != null)
    {
      for (int i = 0; i < listFacility.length; i++)
      {
        if (listFacility[i] != null)
          hashCode += listFacility[i].hashCode();
      }
    }
    if (displayType != null) hashCode += displayType.hashCode();
    if (hotelAvailGenericInput != null) hashCode += hotelAvailGenericInput.hashCode();
    if (tripReasonCode != null) hashCode += tripReasonCode.hashCode();
    if (bLocationStr != null) hashCode += bLocationStr.hashCode();
    if (userBLocation != null) hashCode += userBLocation.hashCode();
    if (officeId != null) hashCode += officeId.hashCode();
    if (listCurrency != null)
    {
      for (int i = 0; i < listCurrency.length; i++)
      {
        if (listCurrency[i] != null)
          hashCode += listCurrency[i].hashCode();
      }
    }

    // The result can be any int, negative included, because the additions wrap around.
    return hashCode;
  }
  
  /**
   * Writes one presence boolean per field, then the value only if it is present. The stream layout
   * is defined entirely by this order, which readExternal repeats step for step. Adding, removing
   * or reordering a field here without the matching change in readExternal misaligns every later
   * read. The bag is written first, as a Java-serialised object.
   */
  public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
  {
    if (bag != null)
    {
      out.writeBoolean(true);
      // writeObject serialises the HashMap and its entries, so every bag key and value must be
      // Serializable; otherwise NotSerializableException is thrown.
      out.writeObject(bag);
    }
    else
      out.writeBoolean(false);

    
    if (bLocation != null)
    {
      out.writeBoolean(true);
      // writeUTF writes modified UTF-8 behind a two-byte length prefix, so a string whose encoding
      // exceeds 65535 bytes throws UTFDataFormatException.
      out.writeUTF(bLocation);
    }
    else
      out.writeBoolean(false);

    if (countryCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(countryCode);
    }
    else
      out.writeBoolean(false);

    if (area != null)
    {
      out.writeBoolean(true);
      out.writeUTF(area);
    }
    else
      out.writeBoolean(false);

    if (stateCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(stateCode);
    }
    else
      out.writeBoolean(false);

    if (poiCategory != null)
    {
      out.writeBoolean(true);
      out.writeUTF(poiCategory);
    }
    else
      out.writeBoolean(false);

    if (latitude != null)
    {
      out.writeBoolean(true);
      // Integers are written as their primitive int, 4 bytes; null never reaches this because the
      // false flag covers it.
      out.writeInt(latitude.intValue());
    }
    else
      out.writeBoolean(false);

    if (longitude != null)
    {
      out.writeBoolean(true);
      out.writeInt(longitude.intValue());
    }
    else
      out.writeBoolean(false);

    if (poiName != null)
    {
      out.writeBoolean(true);
      out.writeUTF(poiName);
    }
    else
      out.writeBoolean(false);

    if (porCityCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(porCityCode);
    }
    else
      out.writeBoolean(false);

    if (zipCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(zipCode);
    }
    else
      out.writeBoolean(false);

    if (streetAddress != null)
    {
      out.writeBoolean(true);
      out.writeUTF(streetAddress);
    }
    else
      out.writeBoolean(false);

    if (userZipCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(userZipCode);
    }
    else
      out.writeBoolean(false);

    if (userStreetAddress != null)
    {
      out.writeBoolean(true);
      out.writeUTF(userStreetAddress);
    }
    else
      out.writeBoolean(false);

    if (bDate != null)
    {
      out.writeBoolean(true);
      // A Date becomes its millisecond time as a long; readExternal rebuilds a new Date from it.
      out.writeLong(bDate.getTime());
    }
    else
      out.writeBoolean(false);

    if (eDate != null)
    {
      out.writeBoolean(true);
      out.writeLong(eDate.getTime());
    }
    else
      out.writeBoolean(false);

    if (numberOfHotels != null)
    {
      out.writeBoolean(true);
      out.writeInt(numberOfHotels.intValue());
    }
    else
      out.writeBoolean(false);


    // Array layout is true, then the int length, then each element as UTF. For example, {"A","B"}
    // writes true, 2, "A", "B"; an empty array writes true, 0; a null array writes only false.
    if (listSpecialRate != null)
    {
      out.writeBoolean(true);
      out.writeInt(listSpecialRate.length);
      for (int i = 0; i < listSpecialRate.length; i++)
      {
        // Each element goes straight to writeUTF with no null check, so every element must be
        // non-null when this runs.
        out.writeUTF(listSpecialRate[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (listStandardRate != null)
    {
      out.writeBoolean(true);
      out.writeInt(listStandardRate.length);
      for (int i = 0; i < listStandardRate.length; i++)
      {
        out.writeUTF(listStandardRate[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (listUserSpecialRate != null)
    {
      out.writeBoolean(true);
      out.writeInt(listUserSpecialRate.length);
      for (int i = 0; i < listUserSpecialRate.length; i++)
      {
        out.writeUTF(listUserSpecialRate[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (userSpecialRateMode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(userSpecialRateMode);
    }
    else
      out.writeBoolean(false);

    if (availabilityPolicy != null)
    {
      out.writeBoolean(true);
      out.writeUTF(availabilityPolicy);
    }
    else
      out.writeBoolean(false);

    if (availabilityStep != null)
    {
      out.writeBoolean(true);
      out.writeUTF(availabilityStep);
    }
    else
      out.writeBoolean(false);

    if (quickshopperAvail != null)
    {
      out.writeBoolean(true);
      // A present Boolean takes two booleans in the stream: the presence flag, then the value
      // itself.
      out.writeBoolean(quickshopperAvail.booleanValue());
    }
    else
      out.writeBoolean(false);

    if (occupancy != null)
    {
      out.writeBoolean(true);
      out.writeInt(occupancy.intValue());
    }
    else
      out.writeBoolean(false);


    if (listHotelName != null)
    {
      out.writeBoolean(true);
      out.writeInt(listHotelName.length);
      for (int i = 0; i < listHotelName.length; i++)
      {
        out.writeUTF(listHotelName[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (listCompany != null)
    {
      out.writeBoolean(true);
      out.writeInt(listCompany.length);
      for (int i = 0; i < listCompany.length; i++)
      {
        out.writeUTF(listCompany[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (listProperty != null)
    {
      out.writeBoolean(true);
      out.writeInt(listProperty.length);
      for (int i = 0; i < listProperty.length; i++)
      {
        out.writeUTF(listProperty[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (listExcludedCompany != null)
    {
      out.writeBoolean(true);
      out.writeInt(listExcludedCompany.length);
      for (int i = 0; i < listExcludedCompany.length; i++)
      {
        out.writeUTF(listExcludedCompany[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (minBudget != null)
    {
      out.writeBoolean(true);
      out.writeInt(minBudget.intValue());
    }
    else
      out.writeBoolean(false);

    if (maxBudget != null)
    {
      out.writeBoolean(true);
      out.writeInt(maxBudget.intValue());
    }
    else
      out.writeBoolean(false);

    if (userCurrency != null)
    {
      out.writeBoolean(true);
      out.writeUTF(userCurrency);
    }
    else
      out.writeBoolean(false);

    if (category != null)
    {
      out.writeBoolean(true);
      out.writeUTF(category);
    }
    else
      out.writeBoolean(false);

    if (distanceUnit != null)
    {
      out.writeBoolean(true);
      out.writeUTF(distanceUnit);
    }
    else
      out.writeBoolean(false);

    if (distanceValue != null)
    {
      out.writeBoolean(true);
      // writeFloat emits the 4-byte bit pattern, so the exact value, including NaN or -0.0f, comes
      // back on reading.
      out.writeFloat(distanceValue.floatValue());
    }
    else
      out.writeBoolean(false);

    if (sortCriteria != null)
    {
      out.writeBoolean(true);
      out.writeUTF(sortCriteria);
    }
    else
      out.writeBoolean(false);

    if (order != null)
    {
      out.writeBoolean(true);
      out.writeUTF(order);
    }
    else
      out.writeBoolean(false);

    if (maxHotelPerPage != null)
    {
      out.writeBoolean(true);
      out.writeInt(maxHotelPerPage.intValue());
    }
    else
      out.writeBoolean(false);

    if (refineSearch != null)
    {
      out.writeBoolean(true);
      out.writeBoolean(refineSearch.booleanValue());
    }
    else
      out.writeBoolean(false);


    if (listFacility != null)
    {
      out.writeBoolean(true);
      out.writeInt(listFacility.length);
      for (int i = 0; i < listFacility.length; i++)
      {
        out.writeUTF(listFacility[i]);
      }
    }
    else
      out.writeBoolean(false);

    if (displayType != null)
    {
      out.writeBoolean(true);
      out.writeUTF(displayType);
    }
    else
      out.writeBoolean(false);

    if (hotelAvailGenericInput != null)
    {
      out.writeBoolean(true);
      out.writeBoolean(hotelAvailGenericInput.booleanValue());
    }
    else
      out.writeBoolean(false);

    if (tripReasonCode != null)
    {
      out.writeBoolean(true);
      out.writeUTF(tripReasonCode);
    }
    else
      out.writeBoolean(false);

    if (bLocationStr != null)
    {
      out.writeBoolean(true);
      out.writeUTF(bLocationStr);
    }
    else
      out.writeBoolean(false);

    if (userBLocation != null)
    {
      out.writeBoolean(true);
      out.writeUTF(userBLocation);
    }
    else
      out.writeBoolean(false);

    if (officeId != null)
    {
      out.writeBoolean(true);
      out.writeUTF(officeId);
    }
    else
      out.writeBoolean(false);


    // Final item in the stream; any field added after it must be written here and read at the
    // matching place at the end of readExternal.
    if (listCurrency != null)
    {
      out.writeBoolean(true);
      out.writeInt(listCurrency.length);
      for (int i = 0; i < listCurrency.length; i++)
      {
        out.writeUTF(listCurrency[i]);
      }
    }
    else
      out.writeBoolean(false);
  }

  /**
   * Reads fields in exactly the order writeExternal writes them, each guarded by its presence
   * flag. Absent fields are set to null explicitly, so no earlier value survives on a reused
   * instance.
   */
  public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
  {
    // The cast to HashMap matches what writeExternal wrote; a stream carrying a different map type
    // fails here with ClassCastException.
    if (in.readBoolean())
      bag = (java.util.HashMap)in.readObject();
    else
      bag = null;

    if (in.readBoolean())
      bLocation = in.readUTF();
    else
      bLocation = null;

    if (in.readBoolean())
      countryCode = in.readUTF();
    else
      countryCode = null;

    if (in.readBoolean())
      area = in.readUTF();
    else
      area = null;

    if (in.readBoolean())
      stateCode = in.readUTF();
    else
      stateCode = null;

    if (in.readBoolean())
      poiCategory = in.readUTF();
    else
      poiCategory = null;

    // Rebuilds the Integer from the 4-byte int written after the true flag.
    if (in.readBoolean())
      latitude = new java.lang.Integer(in.readInt());
    else
      latitude = null;

    if (in.readBoolean())
      longitude = new java.lang.Integer(in.readInt());
    else
      longitude = null;

    if (in.readBoolean())
      poiName = in.readUTF();
    else
      poiName = null;

    if (in.readBoolean())
      porCityCode = in.readUTF();
    else
      porCityCode = null;

    if (in.readBoolean())
      zipCode = in.readUTF();
    else
      zipCode = null;

    if (in.readBoolean())
      streetAddress = in.readUTF();
    else
      streetAddress = null;

    if (in.readBoolean())
      userZipCode = in.readUTF();
    else
      userZipCode = null;

    if (in.readBoolean())
      userStreetAddress = in.readUTF();
    else
      userStreetAddress = null;

    // A fresh Date is built from the stored milliseconds, so the reader shares no Date instance
    // with the writer.
    if (in.readBoolean())
      bDate = new java.util.Date(in.readLong());
    else
      bDate = null;

    if (in.readBoolean())
      eDate = new java.util.Date(in.readLong());
    else
      eDate = null;

    if (in.readBoolean())
      numberOfHotels = new java.lang.Integer(in.readInt());
    else
      numberOfHotels = null;


    if (in.readBoolean())
    {
      // The length read here sizes the array directly, so the stream must carry exactly n UTF
      // strings after it, as writeExternal produces.
      int n = in.readInt();
      listSpecialRate = new String[n];
      for (int i = 0; i < n; i++)
      {
        listSpecialRate[i] = in.readUTF();
      }
    }
    else
      listSpecialRate = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listStandardRate = new String[n];
      for (int i = 0; i < n; i++)
      {
        listStandardRate[i] = in.readUTF();
      }
    }
    else
      listStandardRate = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listUserSpecialRate = new String[n];
      for (int i = 0; i < n; i++)
      {
        listUserSpecialRate[i] = in.readUTF();
      }
    }
    else
      listUserSpecialRate = null;


    if (in.readBoolean())
      userSpecialRateMode = in.readUTF();
    else
      userSpecialRateMode = null;

    if (in.readBoolean())
      availabilityPolicy = in.readUTF();
    else
      availabilityPolicy = null;

    if (in.readBoolean())
      availabilityStep = in.readUTF();
    else
      availabilityStep = null;

    // The second readBoolean returns the value itself, which was written after the presence flag.
    if (in.readBoolean())
      quickshopperAvail = new java.lang.Boolean(in.readBoolean());
    else
      quickshopperAvail = null;

    if (in.readBoolean())
      occupancy = new java.lang.Integer(in.readInt());
    else
      occupancy = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listHotelName = new String[n];
      for (int i = 0; i < n; i++)
      {
        listHotelName[i] = in.readUTF();
      }
    }
    else
      listHotelName = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listCompany = new String[n];
      for (int i = 0; i < n; i++)
      {
        listCompany[i] = in.readUTF();
      }
    }
    else
      listCompany = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listProperty = new String[n];
      for (int i = 0; i < n; i++)
      {
        listProperty[i] = in.readUTF();
      }
    }
    else
      listProperty = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listExcludedCompany = new String[n];
      for (int i = 0; i < n; i++)
      {
        listExcludedCompany[i] = in.readUTF();
      }
    }
    else
      listExcludedCompany = null;


    if (in.readBoolean())
      minBudget = new java.lang.Integer(in.readInt());
    else
      minBudget = null;

    if (in.readBoolean())
      maxBudget = new java.lang.Integer(in.readInt());
    else
      maxBudget = null;

    if (in.readBoolean())
      userCurrency = in.readUTF();
    else
      userCurrency = null;

    if (in.readBoolean())
      category = in.readUTF();
    else
      category = null;

    if (in.readBoolean())
      distanceUnit = in.readUTF();
    else
      distanceUnit = null;

    // The float is restored from the same 4 bytes that were written, so Float.equals on the result
    // matches the original.
    if (in.readBoolean())
      distanceValue = new java.lang.Float(in.readFloat());
    else
      distanceValue = null;

    if (in.readBoolean())
      sortCriteria = in.readUTF();
    else
      sortCriteria = null;

    if (in.readBoolean())
      order = in.readUTF();
    else
      order = null;

    if (in.readBoolean())
      maxHotelPerPage = new java.lang.Integer(in.readInt());
    else
      maxHotelPerPage = null;

    if (in.readBoolean())
      refineSearch = new java.lang.Boolean(in.readBoolean());
    else
      refineSearch = null;


    if (in.readBoolean())
    {
      int n = in.readInt();
      listFacility = new String[n];
      for (int i = 0; i < n; i++)
      {
        listFacility[i] = in.readUTF();
      }
    }
    else
      listFacility = null;


    if (in.readBoolean())
      displayType = in.readUTF();
    else
      displayType = null;

    if (in.readBoolean())
      hotelAvailGenericInput = new java.lang.Boolean(in.readBoolean());
    else
      hotelAvailGenericInput = null;

    if (in.readBoolean())
      tripReasonCode = in.readUTF();
    else
      tripReasonCode = null;

    if (in.readBoolean())
      bLocationStr = in.readUTF();
    else
      bLocationStr = null;

    if (in.readBoolean())
      userBLocation = in.readUTF();
    else
      userBLocation = null;

    if (in.readBoolean())
      officeId = in.readUTF();
    else
      officeId = null;


    // Last block read; after it, the stream position sits just past everything writeExternal
    // produced for this object.
    if (in.readBoolean())
    {
      int n = in.readInt();
      listCurrency = new String[n];
      for (int i = 0; i < n; i++)
      {
        listCurrency[i] = in.readUTF();
      }
    }
    else
      listCurrency = null;

  }

}
