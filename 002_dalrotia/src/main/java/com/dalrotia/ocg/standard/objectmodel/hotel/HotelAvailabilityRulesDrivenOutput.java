/*
 * A data holder of nullable strings, dates, flags, numbers, string arrays and nested object arrays
 * that converts two ways: to and from the framework's DataMap/DataList key form, and to and from a
 * binary stream through Externalizable. toDataMap writes each non-null field under a fixed
 * upper-case key, and fillFromDataMap reads those keys back. Keys it does not recognise go into
 * the bag map, and toDataMap writes the bag back out, so unknown keys survive a round trip. An
 * optional cache map is passed down through nested conversions so that a child seen twice converts
 * once. writeExternal and readExternal share one field order with a presence flag before each
 * field, so the two must change together.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.RateType;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListBLocation;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListHotel;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListMessagesRulesHotel;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListMsg;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.Request;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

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
 * No constructor is declared, so the implicit public no-arg one serves both fromDataMap and
 * Externalizable deserialization, which needs a public no-arg constructor.
 */
public class HotelAvailabilityRulesDrivenOutput implements DataMapConvertible, Externalizable {

  /**
   * The accessors neither validate nor convert. Array accessors hand over the field's own array,
   * so later changes to its elements change this object's toDataMap output, equals and hashCode.
   */
  public String getPageTicket() {
    return pageTicket;
  }

  public void setPageTicket(String pageTicket) {
    this.pageTicket = pageTicket;
  }

  public ListMsg[] getListMsg() {
    return listMsg;
  }

  public void setListMsg(ListMsg[] listMsg) {
    this.listMsg = listMsg;
  }

  public String[] getListFieldError() {
    return listFieldError;
  }

  public void setListFieldError(String[] listFieldError) {
    this.listFieldError = listFieldError;
  }

  public String getAvailabilityStep() {
    return availabilityStep;
  }

  public void setAvailabilityStep(String availabilityStep) {
    this.availabilityStep = availabilityStep;
  }

  public ListBLocation[] getListBLocation() {
    return listBLocation;
  }

  public void setListBLocation(ListBLocation[] listBLocation) {
    this.listBLocation = listBLocation;
  }

  public String[] getListPoi() {
    return listPoi;
  }

  public void setListPoi(String[] listPoi) {
    this.listPoi = listPoi;
  }

  /**
   * Returns the stored Date object itself, so mutating it mutates this instance.
   */
  public Date getBDate() {
    return bDate;
  }

  public void setBDate(Date bDate) {
    this.bDate = bDate;
  }

  public Date getEDate() {
    return eDate;
  }

  public void setEDate(Date eDate) {
    this.eDate = eDate;
  }

  public Boolean getRefinedSearch() {
    return refinedSearch;
  }

  public void setRefinedSearch(Boolean refinedSearch) {
    this.refinedSearch = refinedSearch;
  }

  public RateType getLowestRate() {
    return lowestRate;
  }

  public void setLowestRate(RateType lowestRate) {
    this.lowestRate = lowestRate;
  }

  public ListHotel[] getListHotel() {
    return listHotel;
  }

  public void setListHotel(ListHotel[] listHotel) {
    this.listHotel = listHotel;
  }

  public String getListUserSpecialRateProfile() {
    return listUserSpecialRateProfile;
  }

  public void setListUserSpecialRateProfile(String listUserSpecialRateProfile) {
    this.listUserSpecialRateProfile = listUserSpecialRateProfile;
  }

  public Boolean getHostCurrencyConverted() {
    return hostCurrencyConverted;
  }

  public void setHostCurrencyConverted(Boolean hostCurrencyConverted) {
    this.hostCurrencyConverted = hostCurrencyConverted;
  }

  public Boolean getMapAvailable() {
    return mapAvailable;
  }

  public void setMapAvailable(Boolean mapAvailable) {
    this.mapAvailable = mapAvailable;
  }

  public String getMapUrl() {
    return mapUrl;
  }

  public void setMapUrl(String mapUrl) {
    this.mapUrl = mapUrl;
  }

  public String getDisplayType() {
    return displayType;
  }

  public void setDisplayType(String displayType) {
    this.displayType = displayType;
  }

  public Integer getFirstHotelIndex() {
    return firstHotelIndex;
  }

  public void setFirstHotelIndex(Integer firstHotelIndex) {
    this.firstHotelIndex = firstHotelIndex;
  }

  public Integer getNumberOfHotels() {
    return numberOfHotels;
  }

  public void setNumberOfHotels(Integer numberOfHotels) {
    this.numberOfHotels = numberOfHotels;
  }

  public Boolean getBoolPreviousHotels() {
    return boolPreviousHotels;
  }

  public void setBoolPreviousHotels(Boolean boolPreviousHotels) {
    this.boolPreviousHotels = boolPreviousHotels;
  }

  public Boolean getBoolNextHotels() {
    return boolNextHotels;
  }

  public void setBoolNextHotels(Boolean boolNextHotels) {
    this.boolNextHotels = boolNextHotels;
  }

  public Request getRequest() {
    return request;
  }

  public void setRequest(Request request) {
    this.request = request;
  }

  public Boolean getOtherAlternatives() {
    return otherAlternatives;
  }

  public void setOtherAlternatives(Boolean otherAlternatives) {
    this.otherAlternatives = otherAlternatives;
  }

  public Integer getRow() {
    return row;
  }

  public void setRow(Integer row) {
    this.row = row;
  }

  public ListMessagesRulesHotel[] getListMessagesRulesHotel() {
    return listMessagesRulesHotel;
  }

  public void setListMessagesRulesHotel(ListMessagesRulesHotel[] listMessagesRulesHotel) {
    this.listMessagesRulesHotel = listMessagesRulesHotel;
  }

  public String getXmlSchemaRef() {
    return xmlSchemaRef;
  }

  public void setXmlSchemaRef(String xmlSchemaRef) {
    this.xmlSchemaRef = xmlSchemaRef;
  }

  public String[] getListExternalId() {
    return listExternalId;
  }

  public void setListExternalId(String[] listExternalId) {
    this.listExternalId = listExternalId;
  }

  /**
   * Null means absent for every field: toDataMap skips it, equals counts two nulls as equal,
   * hashCode adds nothing for it, and writeExternal writes only a false flag.
   */
  private String pageTicket;
  
  private ListMsg[] listMsg;
  
  private String[] listFieldError;
  
  private String availabilityStep;
  
  private ListBLocation[] listBLocation;
  
  private String[] listPoi;
  
  /**
   * Held in the DataMap under B_DATE as a Date, and in the stream as its millisecond time, so any
   * Date subclass comes back as a plain Date.
   */
  private Date bDate;
  
  private Date eDate;
  
  private Boolean refinedSearch;
  
  /**
   * A single nested object, converted through the same cache as the nested arrays.
   */
  private RateType lowestRate;
  
  private ListHotel[] listHotel;
  
  private String listUserSpecialRateProfile;
  
  private Boolean hostCurrencyConverted;
  
  private Boolean mapAvailable;
  
  private String mapUrl;
  
  private String displayType;
  
  private Integer firstHotelIndex;
  
  private Integer numberOfHotels;
  
  private Boolean boolPreviousHotels;
  
  private Boolean boolNextHotels;
  
  private Request request;
  
  private Boolean otherAlternatives;
  
  private Integer row;
  
  private ListMessagesRulesHotel[] listMessagesRulesHotel;
  
  private String xmlSchemaRef;
  
  private String[] listExternalId;


  /**
   * Builds a fresh DataMap with one entry per non-null field: scalars through put, arrays through
   * one add per element under a shared key, and nested objects as their own DataMaps. With a
   * non-null cache, each child object maps to the DataMap made for it. The cache is also handed
   * down to the children, so a child reached twice converts once and both places share that
   * DataMap. With a null cache every child converts anew.
   */
  public DataMap toDataMap(Map cache) {
    DataMap result = new DataMap();
    if (pageTicket != null) {
      result.put("PAGE_TICKET", pageTicket);
    }
    // An empty array makes no add call, so no LIST_MSG key appears, and reading the map back into
    // a new instance leaves listMsg null rather than empty.
    if (listMsg != null) {
      DataMap dm;
      for (int i = 0; i < listMsg.length; i ++) {
        // Lookup comes before conversion, and a child's DataMap is stored only after its own
        // toDataMap returns, so the cache holds finished maps.
        if (cache != null) {
          dm = (DataMap) cache.get(listMsg[i]);
          if (dm == null) {
            dm = listMsg[i].toDataMap(cache);
            cache.put(listMsg[i], dm);
          }
        } else {
          dm = listMsg[i].toDataMap(cache);
        }
        // Elements go in with add under the single LIST_MSG key, the form fillFromDataMap reads
        // back through getAsDataList.
        result.add("LIST_MSG", dm);
      }
    }
    // String arrays are added element by element with no cache, since strings need no conversion.
    if (listFieldError != null) {
      for (int i = 0; i < listFieldError.length; i ++) {
        result.add("LIST_FIELD_ERROR", listFieldError[i]);
      }
    }
    if (availabilityStep != null) {
      result.put("AVAILABILITY_STEP", availabilityStep);
    }
    if (listBLocation != null) {
      DataMap dm;
      for (int i = 0; i < listBLocation.length; i ++) {
        if (cache != null) {
          dm = (DataMap) cache.get(listBLocation[i]);
          if (dm == null) {
            dm = listBLocation[i].toDataMap(cache);
            cache.put(listBLocation[i], dm);
          }
        } else {
          dm = listBLocation[i].toDataMap(cache);
        }
        result.add("LIST_B_LOCATION", dm);
      }
    }
    if (listPoi != null) {
      for (int i = 0; i < listPoi.length; i ++) {
        result.add("LIST_POI", listPoi[i]);
      }
    }
    if (bDate != null) {
      result.put("B_DATE", bDate);
    }
    if (eDate != null) {
      result.put("E_DATE", eDate);
    }
    if (refinedSearch != null) {
      result.put("REFINED_SEARCH", refinedSearch);
    }
    // Single nested objects use put, so the key holds one DataMap rather than a list of them.
    if (lowestRate != null) {
      DataMap dm;
      if (cache != null) {
        dm = (DataMap) cache.get(lowestRate);
        if (dm == null) {
          dm = lowestRate.toDataMap(cache);
          cache.put(lowestRate, dm);
        }
      } else {
        dm = lowestRate.toDataMap(cache);
      }
      result.put("LOWEST_RATE", dm);
    }
    if (listHotel != null) {
      DataMap dm;
      for (int i = 0; i < listHotel.length; i ++) {
        if (cache != null) {
          dm = (DataMap) cache.get(listHotel[i]);
          if (dm == null) {
            dm = listHotel[i].toDataMap(cache);
            cache.put(listHotel[i], dm);
          }
        } else {
          dm = listHotel[i].toDataMap(cache);
        }
        result.add("LIST_HOTEL", dm);
      }
    }
    if (listUserSpecialRateProfile != null) {
      result.put("LIST_USER_SPECIAL_RATE_PROFILE", listUserSpecialRateProfile);
    }
    if (hostCurrencyConverted != null) {
      result.put("HOST_CURRENCY_CONVERTED", hostCurrencyConverted);
    }
    if (mapAvailable != null) {
      result.put("MAP_AVAILABLE", mapAvailable);
    }
    if (mapUrl != null) {
      result.put("MAP_URL", mapUrl);
    }
    if (displayType != null) {
      result.put("DISPLAY_TYPE", displayType);
    }
    if (firstHotelIndex != null) {
      result.put("FIRST_HOTEL_INDEX", firstHotelIndex);
    }
    if (numberOfHotels != null) {
      result.put("NUMBER_OF_HOTELS", numberOfHotels);
    }
    if (boolPreviousHotels != null) {
      result.put("BOOL_PREVIOUS_HOTELS", boolPreviousHotels);
    }
    if (boolNextHotels != null) {
      result.put("BOOL_NEXT_HOTELS", boolNextHotels);
    }
    // Converted the same way as lowestRate: cache lookup first, conversion only on a miss.
    if (request != null) {
      DataMap dm;
      if (cache != null) {
        dm = (DataMap) cache.get(request);
        if (dm == null) {
          dm = request.toDataMap(cache);
          cache.put(request, dm);
        }
      } else {
        dm = request.toDataMap(cache);
      }
      result.put("REQUEST", dm);
    }
    if (otherAlternatives != null) {
      result.put("OTHER_ALTERNATIVES", otherAlternatives);
    }
    if (row != null) {
      result.put("ROW", row);
    }
    if (listMessagesRulesHotel != null) {
      DataMap dm;
      for (int i = 0; i < listMessagesRulesHotel.length; i ++) {
        if (cache != null) {
          dm = (DataMap) cache.get(listMessagesRulesHotel[i]);
          if (dm == null) {
            dm = listMessagesRulesHotel[i].toDataMap(cache);
            cache.put(listMessagesRulesHotel[i], dm);
          }
        } else {
          dm = listMessagesRulesHotel[i].toDataMap(cache);
        }
        result.add("LIST_MESSAGES_RULES_HOTEL", dm);
      }
    }
    if (xmlSchemaRef != null) {
      result.put("XML_SCHEMA_REF", xmlSchemaRef);
    }
    if (listExternalId != null) {
      for (int i = 0; i < listExternalId.length; i ++) {
        result.add("LIST_EXTERNAL_ID", listExternalId[i]);
      }
    }
    // Bag entries go in last with put, so a bagged key replaces any entry written above under the
    // same key. This is how a raw LIST_FIELD_ERROR value kept by fillFromDataMap reappears, and
    // how keys this class does not know survive a read and write.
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
   * Walks the keys actually present in dm and sets only the matching fields, so fields whose keys
   * are absent keep their current values; fromDataMap calls it on a new instance, so those stay
   * null there. Each known key is read with the typed getter for its field, and any other key is
   * copied raw into bag. Here the cache maps element DataMaps to the objects built from them, so
   * an element map met twice yields one shared object.
   */
  @SuppressWarnings("unchecked")
  public void fillFromDataMap(DataMap dm, Map cache) {
    // A null map leaves the object untouched.
    if (dm == null) return;
    
    Iterator it = dm.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      if (key.equals("PAGE_TICKET")) {
        this.pageTicket = dm.getString("PAGE_TICKET");
      } else if (key.equals("LIST_MSG")) {
        // A null list leaves listMsg as it was. Otherwise the array is rebuilt at the list's size,
        // replacing any earlier array.
        DataList listMsgList = dm.getAsDataList("LIST_MSG");
        if (listMsgList != null) {
          int listMsgListSize = listMsgList.size();
          this.listMsg = new ListMsg[listMsgListSize];
          for (int i = 0; i < listMsgListSize; i ++) {
            DataMap elementMap = listMsgList.getDataMapAt(i);
            // An element DataMap already in this cache reuses its object, so two slots, or two
            // outputs filled with the same cache, may hold the same ListMsg instance.
            if (cache != null) {
              ListMsg cachedListMsg = (ListMsg) cache.get(elementMap);
              if (cachedListMsg == null) {
                cachedListMsg = ListMsg.fromDataMap(elementMap, cache);
                cache.put(elementMap, cachedListMsg);
              }
              this.listMsg[i] = cachedListMsg;
            } else {
              this.listMsg[i] = ListMsg.fromDataMap(elementMap, cache);
            }
          }
        }
      } else if (key.equals("LIST_FIELD_ERROR")) {
        // This key accepts two shapes. If the value is a DataMap, its keys become the strings in
        // that map's key iteration order and its values are ignored; a map with keys E1 and E2
        // gives an array of length 2 holding E1 and E2. Otherwise the value is read as a list of
        // strings.
        Object listFieldErrorObj = dm.get("LIST_FIELD_ERROR");
        if (listFieldErrorObj instanceof DataMap) {
          DataMap listFieldErrorDm = (DataMap) listFieldErrorObj;
          this.listFieldError = new String[listFieldErrorDm.size()];
          int i = 0;
          Iterator itt = listFieldErrorDm.keySet().iterator();
          while (itt.hasNext()) {
            this.listFieldError[i] = (String) itt.next();
            i++;
          }
        } else {
          // Declared outside the try so the catch can log the entry that failed the String cast.
          Object listEntryObject = null;
          try {
            DataList listFieldErrorList = dm.getAsDataList("LIST_FIELD_ERROR");
            if (listFieldErrorList != null) {
              int listFieldErrorListSize = listFieldErrorList.size();
              this.listFieldError = new String[listFieldErrorListSize];
              for (int i = 0; i < listFieldErrorListSize; i ++) {
                listEntryObject = listFieldErrorList.getAt(i);
                this.listFieldError[i] = (String) listEntryObject;
              }
            }
          } catch (ClassCastException e) {
        	  // A non-string entry drops the whole array to null, partial results included, and
        	  // keeps the raw value in bag, so toDataMap still emits it as it was read.
        	  Log.error(this, "Invalid object in LIST_FIELD_ERROR. Object: " + listEntryObject, e);
        	  this.listFieldError = null;
        	  this.addToBag(dm, key);
          }
        }
      } else if (key.equals("AVAILABILITY_STEP")) {
        this.availabilityStep = dm.getString("AVAILABILITY_STEP");
      } else if (key.equals("LIST_B_LOCATION")) {
        DataList listBLocationList = dm.getAsDataList("LIST_B_LOCATION");
        if (listBLocationList != null) {
          int listBLocationListSize = listBLocationList.size();
          this.listBLocation = new ListBLocation[listBLocationListSize];
          for (int i = 0; i < listBLocationListSize; i ++) {
            DataMap elementMap = listBLocationList.getDataMapAt(i);
            if (cache != null) {
              ListBLocation cachedListBLocation = (ListBLocation) cache.get(elementMap);
              if (cachedListBLocation == null) {
                cachedListBLocation = ListBLocation.fromDataMap(elementMap, cache);
                cache.put(elementMap, cachedListBLocation);
              }
              this.listBLocation[i] = cachedListBLocation;
            } else {
              this.listBLocation[i] = ListBLocation.fromDataMap(elementMap, cache);
            }
          }
        }
      } else if (key.equals("LIST_POI")) {
        // Read with getStringAt, so conversion of each entry to a string is left to DataList.
        DataList listPoiList = dm.getAsDataList("LIST_POI");
        if (listPoiList != null) {
          int listPoiListSize = listPoiList.size();
          this.listPoi = new String[listPoiListSize];
          for (int i = 0; i < listPoiListSize; i ++) {
            this.listPoi[i] = listPoiList.getStringAt(i);
          }
        }
      } else if (key.equals("B_DATE")) {
        // getDate, getBoolean and getInteger here and below leave the conversion of the raw value
        // to DataMap.
        this.bDate = dm.getDate("B_DATE");
      } else if (key.equals("E_DATE")) {
        this.eDate = dm.getDate("E_DATE");
      } else if (key.equals("REFINED_SEARCH")) {
        this.refinedSearch = dm.getBoolean("REFINED_SEARCH");
      } else if (key.equals("LOWEST_RATE")) {
        // A present LOWEST_RATE key always replaces lowestRate with the converted nested map,
        // reused from the cache when that map was seen before.
        DataMap dmToConvert = dm.getDataMap("LOWEST_RATE");
        if (cache != null) {
          RateType cachedRateType = (RateType) cache.get(dmToConvert);
          if (cachedRateType == null) {
            cachedRateType = RateType.fromDataMap(dmToConvert, cache);
            cache.put(dmToConvert, cachedRateType);
          }
          this.lowestRate = cachedRateType;
        } else {
          this.lowestRate = RateType.fromDataMap(dmToConvert, cache);
        }
      } else if (key.equals("LIST_HOTEL")) {
        DataList listHotelList = dm.getAsDataList("LIST_HOTEL");
        if (listHotelList != null) {
          int listHotelListSize = listHotelList.size();
          this.listHotel = new ListHotel[listHotelListSize];
          for (int i = 0; i < listHotelListSize; i ++) {
            DataMap elementMap = listHotelList.getDataMapAt(i);
            if (cache != null) {
              ListHotel cachedListHotel = (ListHotel) cache.get(elementMap);
              if (cachedListHotel == null) {
                cachedListHotel = ListHotel.fromDataMap(elementMap, cache);
                cache.put(elementMap, cachedListHotel);
              }
              this.listHotel[i] = cachedListHotel;
            } else {
              this.listHotel[i] = ListHotel.fromDataMap(elementMap, cache);
            }
          }
        }
      } else if (key.equals("LIST_USER_SPECIAL_RATE_PROFILE")) {
        this.listUserSpecialRateProfile = dm.getString("LIST_USER_SPECIAL_RATE_PROFILE");
      } else if (key.equals("HOST_CURRENCY_CONVERTED")) {
        this.hostCurrencyConverted = dm.getBoolean("HOST_CURRENCY_CONVERTED");
      } else if (key.equals("MAP_AVAILABLE")) {
        this.mapAvailable = dm.getBoolean("MAP_AVAILABLE");
      } else if (key.equals("MAP_URL")) {
        this.mapUrl = dm.getString("MAP_URL");
      } else if (key.equals("DISPLAY_TYPE")) {
        this.displayType = dm.getString("DISPLAY_TYPE");
      } else if (key.equals("FIRST_HOTEL_INDEX")) {
        this.firstHotelIndex = dm.getInteger("FIRST_HOTEL_INDEX");
      } else if (key.equals("NUMBER_OF_HOTELS")) {
        this.numberOfHotels = dm.getInteger("NUMBER_OF_HOTELS");
      } else if (key.equals("BOOL_PREVIOUS_HOTELS")) {
        this.boolPreviousHotels = dm.getBoolean("BOOL_PREVIOUS_HOTELS");
      } else if (key.equals("BOOL_NEXT_HOTELS")) {
        this.boolNextHotels = dm.getBoolean("BOOL_NEXT_HOTELS");
      } else if (key.equals("REQUEST")) {
        // Same pattern as LOWEST_RATE, with Request.fromDataMap doing the conversion.
        DataMap dmToConvert = dm.getDataMap("REQUEST");
        if (cache != null) {
          Request cachedRequest = (Request) cache.get(dmToConvert);
          if (cachedRequest == null) {
            cachedRequest = Request.fromDataMap(dmToConvert, cache);
            cache.put(dmToConvert, cachedRequest);
          }
          this.request = cachedRequest;
        } else {
          this.request = Request.fromDataMap(dmToConvert, cache);
        }
      } else if (key.equals("OTHER_ALTERNATIVES")) {
        this.otherAlternatives = dm.getBoolean("OTHER_ALTERNATIVES");
      } else if (key.equals("ROW")) {
        this.row = dm.getInteger("ROW");
      } else if (key.equals("LIST_MESSAGES_RULES_HOTEL")) {
        // Same rebuild as LIST_MSG: the list's size fixes the array length, and each element map
        // converts through ListMessagesRulesHotel.fromDataMap or the cache.
        DataList listMessagesRulesHotelList = dm.getAsDataList("LIST_MESSAGES_RULES_HOTEL");
        if (listMessagesRulesHotelList != null) {
          int listMessagesRulesHotelListSize = listMessagesRulesHotelList.size();
          this.listMessagesRulesHotel = new ListMessagesRulesHotel[listMessagesRulesHotelListSize];
          for (int i = 0; i < listMessagesRulesHotelListSize; i ++) {
            DataMap elementMap = listMessagesRulesHotelList.getDataMapAt(i);
            if (cache != null) {
              ListMessagesRulesHotel cachedListMessagesRulesHotel = (ListMessagesRulesHotel) cache.get(elementMap);
              if (cachedListMessagesRulesHotel == null) {
                cachedListMessagesRulesHotel = ListMessagesRulesHotel.fromDataMap(elementMap, cache);
                cache.put(elementMap, cachedListMessagesRulesHotel);
              }
              this.listMessagesRulesHotel[i] = cachedListMessagesRulesHotel;
            } else {
              this.listMessagesRulesHotel[i] = ListMessagesRulesHotel.fromDataMap(elementMap, cache);
            }
          }
        }
      } else if (key.equals("XML_SCHEMA_REF")) {
        this.xmlSchemaRef = dm.getString("XML_SCHEMA_REF");
      } else if (key.equals("LIST_EXTERNAL_ID")) {
        // Read the same way as LIST_POI, one getStringAt per entry.
        DataList listExternalIdList = dm.getAsDataList("LIST_EXTERNAL_ID");
        if (listExternalIdList != null) {
          int listExternalIdListSize = listExternalIdList.size();
          this.listExternalId = new String[listExternalIdListSize];
          for (int i = 0; i < listExternalIdListSize; i ++) {
            this.listExternalId[i] = listExternalIdList.getStringAt(i);
          }
        }
      } else {
        // Unrecognised keys are kept raw in bag rather than dropped.
        this.addToBag(dm, key);
      }
    }
  }

  /**
   * Returns null for a null map; otherwise returns a new instance with only the keys present in dm
   * set.
   */
  public static HotelAvailabilityRulesDrivenOutput fromDataMap(DataMap dm, Map cache) {
    if (dm == null) return null;
    HotelAvailabilityRulesDrivenOutput output = new HotelAvailabilityRulesDrivenOutput();
    output.fillFromDataMap(dm, cache);
    return output;
  }

  /**
   * Converts in list order with one shared cache; a null list gives null and an empty list a
   * zero-length array.
   */
  public static HotelAvailabilityRulesDrivenOutput[] fromDataList(DataList list, Map cache) {
    if (list == null) return null;
    int listSize = list.size();
    HotelAvailabilityRulesDrivenOutput[] outputs = new HotelAvailabilityRulesDrivenOutput[listSize];
    for (int i = 0; i < listSize; i ++) {
      outputs[i] = fromDataMap(list.getDataMapAt(i), cache);
    }
    return outputs;
  }
  
  /**
   * Both outputs and its elements are dereferenced, so none may be null. All elements share the
   * cache, so child objects common to several outputs convert once.
   */
  public static DataList toDataList(HotelAvailabilityRulesDrivenOutput[] outputs, Map cache) {
    DataList result = new DataList();
    for (int i = 0; i < outputs.length; i ++) {
      result.add(outputs[i].toDataMap(cache));
    }
    return result;
  }
  
  /**
   * Compares every field and bag. Scalars and single objects match when both are null or equals
   * holds. Arrays use Arrays.equals, which needs the same length and pairwise equal elements in
   * the same order; two null arrays count as equal, but a null and an empty array differ.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HotelAvailabilityRulesDrivenOutput)) {
      return false;
    }
    
    HotelAvailabilityRulesDrivenOutput other = (HotelAvailabilityRulesDrivenOutput) obj;
    // The null test on this side comes first, so other's field is only reached as the argument of
    // this field's equals.
    if ((this.pageTicket == null && other.pageTicket != null) ||
        (this.pageTicket != null && !this.pageTicket.equals(other.pageTicket))) {
      return false;
    }
    if (!Arrays.equals(this.listMsg, other.listMsg)) {
      return false;
    }
    if (!Arrays.equals(this.listFieldError, other.listFieldError)) {
      return false;
    }
    if ((this.availabilityStep == null && other.availabilityStep != null) ||
        (this.availabilityStep != null && !this.availabilityStep.equals(other.availabilityStep))) {
      return false;
    }
    if (!Arrays.equals(this.listBLocation, other.listBLocation)) {
      return false;
    }
    if (!Arrays.equals(this.listPoi, other.listPoi)) {
      return false;
    }
    if ((this.bDate == null && other.bDate != null) ||
        (this.bDate != null && !this.bDate.equals(other.bDate))) {
      return false;
    }
    if ((this.eDate == null && other.eDate != null) ||
        (this.eDate != null && !this.eDate.equals(other.eDate))) {
      return false;
    }
    if ((this.refinedSearch == null && other.refinedSearch != null) ||
        (this.refinedSearch != null && !this.refinedSearch.equals(other.refinedSearch))) {
      return false;
    }
    if ((this.lowestRate == null && other.lowestRate != null) ||
        (this.lowestRate != null && !this.lowestRate.equals(other.lowestRate))) {
      return false;
    }
    if (!Arrays.equals(this.listHotel, other.listHotel)) {
      return false;
    }
    if ((this.listUserSpecialRateProfile == null && other.listUserSpecialRateProfile != null) ||
        (this.listUserSpecialRateProfile != null && !this.listUserSpecialRateProfile.equals(other.listUserSpecialRateProfile))) {
      return false;
    }
    if ((this.hostCurrencyConverted == null && other.hostCurrencyConverted != null) ||
        (this.hostCurrencyConverted != null && !this.hostCurrencyConverted.equals(other.hostCurrencyConverted))) {
      return false;
    }
    if ((this.mapAvailable == null && other.mapAvailable != null) ||
        (this.mapAvailable != null && !this.mapAvailable.equals(other.mapAvailable))) {
      return false;
    }
    if ((this.mapUrl == null && other.mapUrl != null) ||
        (this.mapUrl != null && !this.mapUrl.equals(other.mapUrl))) {
      return false;
    }
    if ((this.displayType == null && other.displayType != null) ||
        (this.displayType != null && !this.displayType.equals(other.displayType))) {
      return false;
    }
    if ((this.firstHotelIndex == null && other.firstHotelIndex != null) ||
        (this.firstHotelIndex != null && !this.firstHotelIndex.equals(other.firstHotelIndex))) {
      return false;
    }
    if ((this.numberOfHotels == null && other.numberOfHotels != null) ||
        (this.numberOfHotels != null && !this.numberOfHotels.equals(other.numberOfHotels))) {
      return false;
    }
    if ((this.boolPreviousHotels == null && other.boolPreviousHotels != null) ||
        (this.boolPreviousHotels != null && !this.boolPreviousHotels.equals(other.boolPreviousHotels))) {
      return false;
    }
    if ((this.boolNextHotels == null && other.boolNextHotels != null) ||
        (this.boolNextHotels != null && !this.boolNextHotels.equals(other.boolNextHotels))) {
      return false;
    }
    if ((this.request == null && other.request != null) ||
        (this.request != null && !this.request.equals(other.request))) {
      return false;
    }
    if ((this.otherAlternatives == null && other.otherAlternatives != null) ||
        (this.otherAlternatives != null && !this.otherAlternatives.equals(other.otherAlternatives))) {
      return false;
    }
    if ((this.row == null && other.row != null) ||
        (this.row != null && !this.row.equals(other.row))) {
      return false;
    }
    if (!Arrays.equals(this.listMessagesRulesHotel, other.listMessagesRulesHotel)) {
      return false;
    }
    if ((this.xmlSchemaRef == null && other.xmlSchemaRef != null) ||
        (this.xmlSchemaRef != null && !this.xmlSchemaRef.equals(other.xmlSchemaRef))) {
      return false;
    }
    if (!Arrays.equals(this.listExternalId, other.listExternalId)) {
      return false;
    }
    // Because bag takes part, two outputs read from maps that differ only in unknown keys are not
    // equal.
    if ((this.bag == null && other.bag != null) ||
        (this.bag != null && !this.bag.equals(other.bag))) {
      return false;
    }
    return true;
  }
  
  /**
   * Created on the first key that fillFromDataMap cannot map to a field, or on a LIST_FIELD_ERROR
   * list that fails the cast, and holds key to raw value. Null means no such keys. Later fills
   * never clear it, so keys accumulate, until readExternal replaces it.
   */
  private HashMap bag;
  
  /**
   * Stores the raw value from dm, not a converted one, so toDataMap can put it back as read; a
   * repeated key overwrites the earlier value.
   */
  @SuppressWarnings("unchecked")
  private void addToBag(DataMap dm, String key) {
    if (bag == null) {
      bag = new HashMap();
    }
    bag.put(key, dm.get(key));
  }

  /**
   * Reports the bagged keys of this object and its nested objects as one DataMap whose keys and
   * values are the same string. Own keys are prefixed with this class's fully qualified name and a
   * dot, so bag key FOO becomes that name followed by .FOO. Children's results merge in through
   * putAll, so identical names from several children collapse into one entry. String arrays and
   * scalars have no bag and add nothing.
   */
  public DataMap getBagKeys() {
    DataMap dmResult = new DataMap();
	if (bag != null) {
    	Iterator i = bag.keySet().iterator();
	    while (i.hasNext()) {
	      String strKey = (String) i.next();
	      strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.HotelAvailabilityRulesDrivenOutput." + strKey;
	      dmResult.put(strKey, strKey);
	    }
	}
	// Elements are dereferenced without a null check, so every element must be non-null when this
	// runs.
	for(int index = 0; listMsg != null && index < listMsg.length; index++) {
	    dmResult.putAll(listMsg[index].getBagKeys());
	}
	for(int index = 0; listBLocation != null && index < listBLocation.length; index++) {
	    dmResult.putAll(listBLocation[index].getBagKeys());
	}
	if (lowestRate != null)
	  dmResult.putAll(lowestRate.getBagKeys());
	for(int index = 0; listHotel != null && index < listHotel.length; index++) {
	    dmResult.putAll(listHotel[index].getBagKeys());
	}
	if (request != null)
	  dmResult.putAll(request.getBagKeys());
	for(int index = 0; listMessagesRulesHotel != null && index < listMessagesRulesHotel.length; index++) {
	    dmResult.putAll(listMessagesRulesHotel[index].getBagKeys());
	}
	return dmResult;
  }
  
  /**
   * Sums the hash codes of every non-null field and every non-null array element, letting int
   * overflow wrap. Summing ignores order, so arrays with the same elements in different orders
   * hash alike while equals tells them apart: listPoi {a, b} and {b, a} both add 97 + 98 = 195.
   * Leaving bag out keeps equal objects at equal hashes, because bag only adds a condition to
   * equals.
   */
  public int hashCode() {
    int hashCode = 0;
    if (pageTicket != null) {
      hashCode += this.pageTicket.hashCode();
    }
    if (listMsg != null) {
      for (int i = 0; i < this.listMsg.length; i ++) {
        if (this.listMsg[i] != null) {
          hashCode += this.listMsg[i].hashCode();
        }
      }
    }
    // Null elements are skipped, so an array of nulls adds the same as no array.
    if (listFieldError != null) {
      for (int i = 0; i < this.listFieldError.length; i ++) {
        if (this.listFieldError[i] != null) {
          hashCode += this.listFieldError[i].hashCode();
        }
      }
    }
    if (availabilityStep != null) {
      hashCode += this.availabilityStep.hashCode();
    }
    if (listBLocation != null) {
      for (int i = 0; i < this.listBLocation.length; i ++) {
        if (this.listBLocation[i] != null) {
          hashCode += this.listBLocation[i].hashCode();
        }
      }
    }
    if (listPoi != null) {
      for (int i = 0; i < this.listPoi.length; i ++) {
        if (this.listPoi[i] != null) {
          hashCode += this.listPoi[i].hashCode();
        }
      }
    }
    if (bDate != null) {
      hashCode += this.bDate.hashCode();
    }
    if (eDate != null) {
      hashCode += this.eDate.hashCode();
    }
    if (refinedSearch != null) {
      hashCode += this.refinedSearch.hashCode();
    }
    if (lowestRate != null) {
      hashCode += this.lowestRate.hashCode();
    }
    if (listHotel != null) {
      for (int i = 0; i < this.listHotel.length; i ++) {
        if (this.listHotel[i] != null) {
          hashCode += this.listHotel[i].hashCode();
        }
      }
    }
    if (listUserSpecialRateProfile != null) {
      hashCode += this.listUserSpecialRateProfile.hashCode();
    }
    if (hostCurrencyConverted != null) {
      hashCode += this.hostCurrencyConverted.hashCode();
    }
    if (mapAvailable != null) {
      hashCode += this.mapAvailable.hashCode();
    }
    if (mapUrl != null) {
      hashCode += this.mapUrl.hashCode();
    }
    if (displayType != null) {
      hashCode += this.displayType.hashCode();
    }
    if (firstHotelIndex != null) {
      hashCode += this.firstHotelIndex.hashCode();
    }
    if (numberOfHotels != null) {
      hashCode += this.numberOfHotels.hashCode();
    }
    if (boolPreviousHotels != null) {
      hashCode += this.boolPreviousHotels.hashCode();
    }
    if (boolNextHotels != null) {
      hashCode += this.boolNextHotels.hashCode();
    }
    if (request != null) {
      hashCode += this.request.hashCode();
    }
    if (otherAlternatives != null) {
      hashCode += this.otherAlternatives.hashCode();
    }
    if (row != null) {
      hashCode += this.row.hashCode();
    }
    if (listMessagesRulesHotel != null) {
      for (int i = 0; i < this.listMessagesRulesHotel.length; i ++) {
        if (this.listMessagesRulesHotel[i] != null) {
          hashCode += this.listMessagesRulesHotel[i].hashCode();
        }
      }
    }
    if (xmlSchemaRef != null) {
      hashCode += this.xmlSchemaRef.hashCode();
    }
    if (listExternalId != null) {
      for (int i = 0; i < this.listExternalId.length; i ++) {
        if (this.listExternalId[i] != null) {
          hashCode += this.listExternalId[i].hashCode();
        }
      }
    }
    return hashCode;
  }
  

  /**
   * Writes a fixed sequence: for each field, in the order below starting with bag, a boolean
   * presence flag, then the value only when the flag is true. Strings go through writeUTF, Dates
   * as millisecond time, Boolean and Integer as their primitives, nested objects through their own
   * writeExternal, and arrays as an int length followed by the elements. No field names are
   * written, so readExternal must consume exactly this order; inserting or moving a field in one
   * method but not the other misreads every field after it.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    // Written with writeObject, which is standard Java serialization of the HashMap, so every
    // bagged value must be Serializable or this throws NotSerializableException.
    if (this.bag != null) {
    out.writeBoolean(true);
      out.writeObject(this.bag);
    } else {
    out.writeBoolean(false);
  }
    // A pageTicket of P1 costs five bytes: one for the flag, writeUTF's two-byte length of 2, and
    // two characters. A null field costs only the single false flag byte.
    if (this.pageTicket != null) {
    out.writeBoolean(true);
      // writeUTF limits the encoded string to 65535 bytes and throws UTFDataFormatException beyond
      // that.
      out.writeUTF(this.pageTicket);
    } else {
    out.writeBoolean(false);
  }
    if (this.listMsg != null) {
    out.writeBoolean(true);
      // Elements carry no flag of their own: the length fixes how many element records follow, and
      // each element writes its own fields.
      out.writeInt(this.listMsg.length);
      for (int i = 0; i < this.listMsg.length; i++) {
		this.listMsg[i].writeExternal(out);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.listFieldError != null) {
    out.writeBoolean(true);
      out.writeInt(this.listFieldError.length);
      for (int i = 0; i < this.listFieldError.length; i++) {
		out.writeUTF(this.listFieldError[i]);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.availabilityStep != null) {
    out.writeBoolean(true);
      out.writeUTF(this.availabilityStep);
    } else {
    out.writeBoolean(false);
  }
    if (this.listBLocation != null) {
    out.writeBoolean(true);
      out.writeInt(this.listBLocation.length);
      for (int i = 0; i < this.listBLocation.length; i++) {
		this.listBLocation[i].writeExternal(out);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.listPoi != null) {
    out.writeBoolean(true);
      out.writeInt(this.listPoi.length);
      for (int i = 0; i < this.listPoi.length; i++) {
		out.writeUTF(this.listPoi[i]);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.bDate != null) {
    out.writeBoolean(true);
      // Only the millisecond value is kept; readExternal rebuilds a plain Date from it.
      out.writeLong(this.bDate.getTime());
    } else {
    out.writeBoolean(false);
  }
    if (this.eDate != null) {
    out.writeBoolean(true);
      out.writeLong(this.eDate.getTime());
    } else {
    out.writeBoolean(false);
  }
    if (this.refinedSearch != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.refinedSearch.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    // The nested object follows its flag directly and writes its own fields in its own order.
    if (this.lowestRate != null) {
    out.writeBoolean(true);
      this.lowestRate.writeExternal(out);
    } else {
    out.writeBoolean(false);
  }
    if (this.listHotel != null) {
    out.writeBoolean(true);
      out.writeInt(this.listHotel.length);
      for (int i = 0; i < this.listHotel.length; i++) {
		this.listHotel[i].writeExternal(out);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.listUserSpecialRateProfile != null) {
    out.writeBoolean(true);
      out.writeUTF(this.listUserSpecialRateProfile);
    } else {
    out.writeBoolean(false);
  }
    if (this.hostCurrencyConverted != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.hostCurrencyConverted.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.mapAvailable != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.mapAvailable.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.mapUrl != null) {
    out.writeBoolean(true);
      out.writeUTF(this.mapUrl);
    } else {
    out.writeBoolean(false);
  }
    if (this.displayType != null) {
    out.writeBoolean(true);
      out.writeUTF(this.displayType);
    } else {
    out.writeBoolean(false);
  }
    if (this.firstHotelIndex != null) {
    out.writeBoolean(true);
      out.writeInt(this.firstHotelIndex.intValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.numberOfHotels != null) {
    out.writeBoolean(true);
      out.writeInt(this.numberOfHotels.intValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.boolPreviousHotels != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.boolPreviousHotels.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.boolNextHotels != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.boolNextHotels.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.request != null) {
    out.writeBoolean(true);
      this.request.writeExternal(out);
    } else {
    out.writeBoolean(false);
  }
    if (this.otherAlternatives != null) {
    out.writeBoolean(true);
      out.writeBoolean(this.otherAlternatives.booleanValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.row != null) {
    out.writeBoolean(true);
      out.writeInt(this.row.intValue());
    } else {
    out.writeBoolean(false);
  }
    if (this.listMessagesRulesHotel != null) {
    out.writeBoolean(true);
      out.writeInt(this.listMessagesRulesHotel.length);
      for (int i = 0; i < this.listMessagesRulesHotel.length; i++) {
		this.listMessagesRulesHotel[i].writeExternal(out);
	  }
    } else {
    out.writeBoolean(false);
  }
    if (this.xmlSchemaRef != null) {
    out.writeBoolean(true);
      out.writeUTF(this.xmlSchemaRef);
    } else {
    out.writeBoolean(false);
  }
    if (this.listExternalId != null) {
    out.writeBoolean(true);
      out.writeInt(this.listExternalId.length);
      for (int i = 0; i < this.listExternalId.length; i++) {
		out.writeUTF(this.listExternalId[i]);
	  }
    } else {
    out.writeBoolean(false);
  }
  }
  

  /**
   * Mirrors writeExternal field by field, reading a flag and then either the value or nothing, in
   * which case it sets the field to null. Every field is overwritten, bag included, so nothing
   * from an earlier state survives. A stream not written in this same order either throws an
   * IOException or assigns bytes to the wrong fields.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    if (in.readBoolean()) {
      // readObject returns whatever object the stream holds, and the cast throws
      // ClassCastException unless it is a HashMap.
      this.bag = (HashMap) in.readObject();
    } else {
      this.bag = null;
    }
    if (in.readBoolean()) {
      this.pageTicket = in.readUTF();
    } else {
      this.pageTicket = null;
    }
    if (in.readBoolean()) {
    	// The length read here sizes the array and drives the loop; each element is created
    	// through its no-arg constructor and then fills itself from the stream.
    	int n = in.readInt();
      this.listMsg = new ListMsg[n];
      for (int i = 0; i < n; i ++) {
		this.listMsg[i] = new ListMsg();
		this.listMsg[i].readExternal(in);
	  }
    } else {
      this.listMsg = null;
    }
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listFieldError = new String[n];
      for (int i = 0; i < n; i ++) {
		this.listFieldError[i] = in.readUTF();
	  }
    } else {
      this.listFieldError = null;
    }
    if (in.readBoolean()) {
      this.availabilityStep = in.readUTF();
    } else {
      this.availabilityStep = null;
    }
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listBLocation = new ListBLocation[n];
      for (int i = 0; i < n; i ++) {
		this.listBLocation[i] = new ListBLocation();
		this.listBLocation[i].readExternal(in);
	  }
    } else {
      this.listBLocation = null;
    }
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listPoi = new String[n];
      for (int i = 0; i < n; i ++) {
		this.listPoi[i] = in.readUTF();
	  }
    } else {
      this.listPoi = null;
    }
    if (in.readBoolean()) {
      this.bDate = new Date(in.readLong());
    } else {
      this.bDate = null;
    }
    if (in.readBoolean()) {
      this.eDate = new Date(in.readLong());
    } else {
      this.eDate = null;
    }
    if (in.readBoolean()) {
      // Two readBoolean calls: the first is the presence flag, the second the value itself.
      this.refinedSearch = new Boolean(in.readBoolean());
    } else {
      this.refinedSearch = null;
    }
    if (in.readBoolean()) {
      // Built through the no-arg constructor and then filled from the stream, matching
      // lowestRate.writeExternal on the writing side.
      this.lowestRate = new RateType();
      this.lowestRate.readExternal(in);
    } else {
      this.lowestRate = null;
    }
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listHotel = new ListHotel[n];
      for (int i = 0; i < n; i ++) {
		this.listHotel[i] = new ListHotel();
		this.listHotel[i].readExternal(in);
	  }
    } else {
      this.listHotel = null;
    }
    if (in.readBoolean()) {
      this.listUserSpecialRateProfile = in.readUTF();
    } else {
      this.listUserSpecialRateProfile = null;
    }
    if (in.readBoolean()) {
      this.hostCurrencyConverted = new Boolean(in.readBoolean());
    } else {
      this.hostCurrencyConverted = null;
    }
    if (in.readBoolean()) {
      this.mapAvailable = new Boolean(in.readBoolean());
    } else {
      this.mapAvailable = null;
    }
    if (in.readBoolean()) {
      this.mapUrl = in.readUTF();
    } else {
      this.mapUrl = null;
    }
    if (in.readBoolean()) {
      this.displayType = in.readUTF();
    } else {
      this.displayType = null;
    }
    if (in.readBoolean()) {
      // The int value comes straight after its flag, matching writeInt in writeExternal.
      this.firstHotelIndex = new Integer(in.readInt());
    } else {
      this.firstHotelIndex = null;
    }
    if (in.readBoolean()) {
      this.numberOfHotels = new Integer(in.readInt());
    } else {
      this.numberOfHotels = null;
    }
    if (in.readBoolean()) {
      this.boolPreviousHotels = new Boolean(in.readBoolean());
    } else {
      this.boolPreviousHotels = null;
    }
    if (in.readBoolean()) {
      this.boolNextHotels = new Boolean(in.readBoolean());
    } else {
      this.boolNextHotels = null;
    }
    if (in.readBoolean()) {
      this.request = new Request();
      this.request.readExternal(in);
    } else {
      this.request = null;
    }
    if (in.readBoolean()) {
      this.otherAlternatives = new Boolean(in.readBoolean());
    } else {
      this.otherAlternatives = null;
    }
    if (in.readBoolean()) {
      this.row = new Integer(in.readInt());
    } else {
      this.row = null;
    }
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listMessagesRulesHotel = new ListMessagesRulesHotel[n];
      for (int i = 0; i < n; i ++) {
		this.listMessagesRulesHotel[i] = new ListMessagesRulesHotel();
		this.listMessagesRulesHotel[i].readExternal(in);
	  }
    } else {
      this.listMessagesRulesHotel = null;
    }
    if (in.readBoolean()) {
      this.xmlSchemaRef = in.readUTF();
    } else {
      this.xmlSchemaRef = null;
    }
    // The last field in the sequence; the stream position after this read is where any data after
    // this object begins.
    if (in.readBoolean()) {
    	int n = in.readInt();
      this.listExternalId = new String[n];
      for (int i = 0; i < n; i ++) {
		this.listExternalId[i] = in.readUTF();
	  }
    } else {
      this.listExternalId = null;
    }
  }
  

}
