/*
 * Holds many optional values (nested model objects, arrays of them, string arrays, Booleans, Dates
 * and one String) and moves them between three forms: plain fields behind getters and setters, a
 * DataMap keyed by fixed upper-case names, and a binary stream through Externalizable. toDataMap
 * and fillFromDataMap mirror each other, and an optional cache map passed through both lets each
 * distinct nested value be converted once and reused. Keys that fillFromDataMap does not recognise
 * go into a side map, which toDataMap writes back out and getBagKeys reports across the nested
 * tree, so unknown data survives a round trip. writeExternal and readExternal share one fixed
 * field order with a presence flag before each value, so the two must always change together.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.Description;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.GeocodeType;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.RateType;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.AvailabilityStatus;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.BLocation;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Category;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Company;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Distance;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Hotel;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.ListDisplayedRate;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.ListRoom;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.Multimedia;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.RuleMaxBudget;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListHotel implements DataMapConvertible,Externalizable {
    /**
     * Side map of keys that fillFromDataMap did not match, with their raw values from the source
     * DataMap. It stays null until addToBag first sees such a key. toDataMap copies it back out,
     * equals compares it, getBagKeys lists its keys, and writeExternal writes it first.
     */
    private HashMap bag;
    private Company company;
	private Hotel hotel;

	private Distance distance;

	private GeocodeType geocode;

	private Description area;

	private Description transportation;

	private Description checkInPolicy;

	/**
	 * Boolean fields have three states. Null means absent: toDataMap emits no key for it, and
	 * writeExternal writes only a false presence flag.
	 */
	private Boolean hostCurrencyConverted;

	private Boolean isCaPlus;

	/**
	 * Array fields keep the caller's array reference as given. toDataMap writes one entry per
	 * element, and readExternal and fillFromDataMap always build a new array.
	 */
	private String listFeatureToCheck[];

	private RateType listRate[];

	private String listAvailableRate[];

	private ListDisplayedRate listDisplayedRate[];

	private AvailabilityStatus availabilityStatus;

	private Boolean boolIsOutOfPolicy;

	private RuleMaxBudget ruleMaxBudget;

	private String displayRank;

	private String listProviderSpecificInformation[];

	private ListRoom listRoom[];

	/**
	 * bDate and eDate go into the DataMap as Date objects and onto the stream as epoch
	 * milliseconds.
	 */
	private Date bDate;

	private Date eDate;

	private Boolean bestAvailableRate;

	private Category category;

	private Multimedia multimedia;

	private String listSpecialRate[];

	private BLocation bLocation;

	private RateType lowestNegotiatedRate;

	/**
	 * Returns the company.
	 * @return Company
	 */
	public Company getCompany() {
		return company;
	}

	/**
	 * Sets the company.
	 * @param company The company to set
	 */
	public void setCompany(Company company) {
		this.company = company;
	}

	/**
	 * Returns the hotel.
	 * @return Hotel
	 */
	public Hotel getHotel() {
		return hotel;
	}

	/**
	 * Sets the hotel.
	 * @param hotel The hotel to set
	 */
	public void setHotel(Hotel hotel) {
		this.hotel = hotel;
	}

	/**
	 * Returns the distance.
	 * @return Distance
	 */
	public Distance getDistance() {
		return distance;
	}

	/**
	 * Sets the distance.
	 * @param distance The distance to set
	 */
	public void setDistance(Distance distance) {
		this.distance = distance;
	}

	/**
	 * Returns the geocode.
	 * @return GeocodeType
	 */
	public GeocodeType getGeocode() {
		return geocode;
	}

	/**
	 * Sets the geocode.
	 * @param geocode The geocode to set
	 */
	public void setGeocode(GeocodeType geocode) {
		this.geocode = geocode;
	}

	/**
	 * Returns the area.
	 * @return Description
	 */
	public Description getArea() {
		return area;
	}

	/**
	 * Sets the area.
	 * @param area The area to set
	 */
	public void setArea(Description area) {
		this.area = area;
	}

	/**
	 * Returns the transportation.
	 * @return Description
	 */
	public Description getTransportation() {
		return transportation;
	}

	/**
	 * Sets the transportation.
	 * @param transportation The transportation to set
	 */
	public void setTransportation(Description transportation) {
		this.transportation = transportation;
	}

	/**
	 * Returns the checkInPolicy.
	 * @return Description
	 */
	public Description getCheckInPolicy() {
		return checkInPolicy;
	}

	/**
	 * Sets the checkInPolicy.
	 * @param checkInPolicy The checkInPolicy to set
	 */
	public void setCheckInPolicy(Description checkInPolicy) {
		this.checkInPolicy = checkInPolicy;
	}

	/**
	 * Returns the hostCurrencyConverted.
	 * @return Boolean
	 */
	public Boolean getHostCurrencyConverted() {
		return hostCurrencyConverted;
	}

	/**
	 * Sets the hostCurrencyConverted.
	 * @param hostCurrencyConverted The hostCurrencyConverted to set
	 */
	public void setHostCurrencyConverted(Boolean hostCurrencyConverted) {
		this.hostCurrencyConverted = hostCurrencyConverted;
	}

	/**
	 * Returns the isCaPlus.
	 * @return Boolean
	 */
	public Boolean getIsCaPlus() {
		return isCaPlus;
	}

	/**
	 * Sets the isCaPlus.
	 * @param isCaPlus The isCaPlus to set
	 */
	public void setIsCaPlus(Boolean isCaPlus) {
		this.isCaPlus = isCaPlus;
	}

	/**
	 * Returns the listFeatureToCheck.
	 * @return String[]
	 */
	public String[] getListFeatureToCheck() {
		// The internal array itself is returned, so changing its elements changes this object,
		// including what equals and hashCode see.
		return listFeatureToCheck;
	}

	/**
	 * Sets the listFeatureToCheck.
	 * @param listFeatureToCheck The listFeatureToCheck to set
	 */
	public void setListFeatureToCheck(String[] listFeatureToCheck) {
		this.listFeatureToCheck = listFeatureToCheck;
	}

	/**
	 * Returns the listRate.
	 * @return RateType[]
	 */
	public RateType[] getListRate() {
		return listRate;
	}

	/**
	 * Sets the listRate.
	 * @param listRate The listRate to set
	 */
	public void setListRate(RateType[] listRate) {
		// The array is stored as passed. Its elements must be non-null before toDataMap,
		// writeExternal or getBagKeys run, because each of them calls methods on every element.
		this.listRate = listRate;
	}

	/**
	 * Returns the listAvailableRate.
	 * @return String[]
	 */
	public String[] getListAvailableRate() {
		return listAvailableRate;
	}

	/**
	 * Sets the listAvailableRate.
	 * @param listAvailableRate The listAvailableRate to set
	 */
	public void setListAvailableRate(String[] listAvailableRate) {
		this.listAvailableRate = listAvailableRate;
	}

	/**
	 * Returns the listDisplayedRate.
	 * @return ListDisplayedRate[]
	 */
	public ListDisplayedRate[] getListDisplayedRate() {
		return listDisplayedRate;
	}

	/**
	 * Sets the listDisplayedRate.
	 * @param listDisplayedRate The listDisplayedRate to set
	 */
	public void setListDisplayedRate(ListDisplayedRate[] listDisplayedRate) {
		this.listDisplayedRate = listDisplayedRate;
	}

	/**
	 * Returns the availabilityStatus.
	 * @return AvailabilityStatus
	 */
	public AvailabilityStatus getAvailabilityStatus() {
		return availabilityStatus;
	}

	/**
	 * Sets the availabilityStatus.
	 * @param availabilityStatus The availabilityStatus to set
	 */
	public void setAvailabilityStatus(AvailabilityStatus availabilityStatus) {
		this.availabilityStatus = availabilityStatus;
	}

	/**
	 * Returns the boolIsOutOfPolicy.
	 * @return Boolean
	 */
	public Boolean getBoolIsOutOfPolicy() {
		return boolIsOutOfPolicy;
	}

	/**
	 * Sets the boolIsOutOfPolicy.
	 * @param boolIsOutOfPolicy The boolIsOutOfPolicy to set
	 */
	public void setBoolIsOutOfPolicy(Boolean boolIsOutOfPolicy) {
		this.boolIsOutOfPolicy = boolIsOutOfPolicy;
	}

	/**
	 * Returns the ruleMaxBudget.
	 * @return RuleMaxBudget
	 */
	public RuleMaxBudget getRuleMaxBudget() {
		return ruleMaxBudget;
	}

	/**
	 * Sets the ruleMaxBudget.
	 * @param ruleMaxBudget The ruleMaxBudget to set
	 */
	public void setRuleMaxBudget(RuleMaxBudget ruleMaxBudget) {
		this.ruleMaxBudget = ruleMaxBudget;
	}

	/**
	 * Returns the displayRank.
	 * @return String
	 */
	public String getDisplayRank() {
		return displayRank;
	}

	/**
	 * Sets the displayRank.
	 * @param displayRank The displayRank to set
	 */
	public void setDisplayRank(String displayRank) {
		this.displayRank = displayRank;
	}

	/**
	 * Returns the listProviderSpecificInformation.
	 * @return String[]
	 */
	public String[] getListProviderSpecificInformation() {
		return listProviderSpecificInformation;
	}

	/**
	 * Sets the listProviderSpecificInformation.
	 * @param listProviderSpecificInformation The listProviderSpecificInformation to set
	 */
	public void setListProviderSpecificInformation(String[] listProviderSpecificInformation) {
		this.listProviderSpecificInformation = listProviderSpecificInformation;
	}

	/**
	 * Returns the listRoom.
	 * @return ListRoom[]
	 */
	public ListRoom[] getListRoom() {
		return listRoom;
	}

	/**
	 * Sets the listRoom.
	 * @param listRoom The listRoom to set
	 */
	public void setListRoom(ListRoom[] listRoom) {
		this.listRoom = listRoom;
	}

	/**
	 * Returns the bDate.
	 * @return Date
	 */
	public Date getBDate() {
		return bDate;
	}

	/**
	 * Sets the bDate.
	 * @param bDate The bDate to set
	 */
	public void setBDate(Date bDate) {
		this.bDate = bDate;
	}

	/**
	 * Returns the eDate.
	 * @return Date
	 */
	public Date getEDate() {
		return eDate;
	}

	/**
	 * Sets the eDate.
	 * @param eDate The eDate to set
	 */
	public void setEDate(Date eDate) {
		this.eDate = eDate;
	}

	/**
	 * Returns the bestAvailableRate.
	 * @return Boolean
	 */
	public Boolean getBestAvailableRate() {
		return bestAvailableRate;
	}

	/**
	 * Sets the bestAvailableRate.
	 * @param bestAvailableRate The bestAvailableRate to set
	 */
	public void setBestAvailableRate(Boolean bestAvailableRate) {
		this.bestAvailableRate = bestAvailableRate;
	}

	/**
	 * Returns the category.
	 * @return Category
	 */
	public Category getCategory() {
		return category;
	}

	/**
	 * Sets the category.
	 * @param category The category to set
	 */
	public void setCategory(Category category) {
		this.category = category;
	}

	/**
	 * Returns the multimedia.
	 * @return Multimedia
	 */
	public Multimedia getMultimedia() {
		return multimedia;
	}

	/**
	 * Sets the multimedia.
	 * @param multimedia The multimedia to set
	 */
	public void setMultimedia(Multimedia multimedia) {
		this.multimedia = multimedia;
	}

	/**
	 * Returns the listSpecialRate.
	 * @return String[]
	 */
	public String[] getListSpecialRate() {
		return listSpecialRate;
	}

	/**
	 * Sets the listSpecialRate.
	 * @param listSpecialRate The listSpecialRate to set
	 */
	public void setListSpecialRate(String[] listSpecialRate) {
		this.listSpecialRate = listSpecialRate;
	}

	/**
	 * Returns the bLocation.
	 * @return BLocation
	 */
	public BLocation getBLocation() {
		return bLocation;
	}

	/**
	 * Sets the bLocation.
	 * @param bLocation The bLocation to set
	 */
	public void setBLocation(BLocation bLocation) {
		this.bLocation = bLocation;
	}

	/**
	 * Returns the lowestNegotiatedRate.
	 * @return RateType
	 */
	public RateType getLowestNegotiatedRate() {
		return lowestNegotiatedRate;
	}

	/**
	 * Sets the lowestNegotiatedRate.
	 * @param lowestNegotiatedRate The lowestNegotiatedRate to set
	 */
	public void setLowestNegotiatedRate(RateType lowestNegotiatedRate) {
		this.lowestNegotiatedRate = lowestNegotiatedRate;
	}

	/**
	 * Builds a new DataMap holding only the non-null fields. Nested objects become nested
	 * DataMaps, arrays become repeated add calls under one key, and Booleans, Dates and the String
	 * are stored as they are. The cache, when given, maps each nested object to the DataMap
	 * already made for it and is passed down to the children, so a whole tree converted with one
	 * cache converts each shared object only once.
	 */
	public DataMap toDataMap( Map cache) {
		DataMap dmResult = new DataMap();
		if ( company != null ) {
			DataMap nestedDM;
			// Look up before converting so that a repeated reference reuses one DataMap. With a
			// hash-based cache the lookup goes through the child's equals and hashCode, so two
			// distinct but equal children also end up sharing one DataMap instance.
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( company );
				if ( nestedDM == null ) {
					nestedDM = company.toDataMap( cache );
					cache.put( company, nestedDM );
				}
			} else {
				// Without a cache, each reference is converted afresh, so an object referenced
				// twice yields two separate but equal DataMaps.
				nestedDM = company.toDataMap( cache );
			}
			dmResult.put( "COMPANY", nestedDM );
		}
		if ( hotel != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( hotel );
				if ( nestedDM == null ) {
					nestedDM = hotel.toDataMap( cache );
					cache.put( hotel, nestedDM );
				}
			} else {
				nestedDM = hotel.toDataMap( cache );
			}
			dmResult.put( "HOTEL", nestedDM );
		}
		if ( distance != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( distance );
				if ( nestedDM == null ) {
					nestedDM = distance.toDataMap( cache );
					cache.put( distance, nestedDM );
				}
			} else {
				nestedDM = distance.toDataMap( cache );
			}
			dmResult.put( "DISTANCE", nestedDM );
		}
		if ( geocode != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( geocode );
				if ( nestedDM == null ) {
					nestedDM = geocode.toDataMap( cache );
					cache.put( geocode, nestedDM );
				}
			} else {
				nestedDM = geocode.toDataMap( cache );
			}
			dmResult.put( "GEOCODE", nestedDM );
		}
		if ( area != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( area );
				if ( nestedDM == null ) {
					nestedDM = area.toDataMap( cache );
					cache.put( area, nestedDM );
				}
			} else {
				nestedDM = area.toDataMap( cache );
			}
			dmResult.put( "AREA", nestedDM );
		}
		if ( transportation != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( transportation );
				if ( nestedDM == null ) {
					nestedDM = transportation.toDataMap( cache );
					cache.put( transportation, nestedDM );
				}
			} else {
				nestedDM = transportation.toDataMap( cache );
			}
			dmResult.put( "TRANSPORTATION", nestedDM );
		}
		if ( checkInPolicy != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( checkInPolicy );
				if ( nestedDM == null ) {
					nestedDM = checkInPolicy.toDataMap( cache );
					cache.put( checkInPolicy, nestedDM );
				}
			} else {
				nestedDM = checkInPolicy.toDataMap( cache );
			}
			dmResult.put( "CHECK_IN_POLICY", nestedDM );
		}
		// Boxed Booleans are put directly. Only a non-null value produces a key, so a later fill
		// leaves an absent flag as null and never turns it into false.
		if ( hostCurrencyConverted != null ) {
			dmResult.put( "HOST_CURRENCY_CONVERTED", hostCurrencyConverted );
		}
		if ( isCaPlus != null ) {
			dmResult.put( "IS_CA_PLUS", isCaPlus );
		}
		// Each string is appended with add under the same key, in array order, and fillFromDataMap
		// reads the key back with getAsDataList. An empty array produces no key at all, so after a
		// round trip through a fresh instance an empty array comes back as null.
		if ( listFeatureToCheck != null ) {
			for ( int index = 0; index < listFeatureToCheck.length ; index++ ) {
				dmResult.add( "LIST_FEATURE_TO_CHECK", listFeatureToCheck[index] );
			}
		}
		// Same caching as for single nested objects, applied per element. If the same RateType
		// instance appears twice, for example at indexes 0 and 2, the first visit converts it and
		// caches the result, and the second adds that same DataMap again.
		if ( listRate != null ) {
			for ( int index = 0; index < listRate.length ; index++ ) {
				DataMap nestedDM;
				if ( cache != null ) {
					nestedDM = (DataMap)cache.get( listRate[index] );
					if ( nestedDM == null) {
						nestedDM = listRate[index].toDataMap( cache );
						cache.put( listRate[index], nestedDM );
					}
				} else {
					nestedDM = listRate[index].toDataMap( cache );
				}
				dmResult.add( "LIST_RATE", nestedDM );
			}
		}
		if ( listAvailableRate != null ) {
			for ( int index = 0; index < listAvailableRate.length ; index++ ) {
				dmResult.add( "LIST_AVAILABLE_RATE", listAvailableRate[index] );
			}
		}
		if ( listDisplayedRate != null ) {
			for ( int index = 0; index < listDisplayedRate.length ; index++ ) {
				DataMap nestedDM;
				if ( cache != null ) {
					nestedDM = (DataMap)cache.get( listDisplayedRate[index] );
					if ( nestedDM == null) {
						nestedDM = listDisplayedRate[index].toDataMap( cache );
						cache.put( listDisplayedRate[index], nestedDM );
					}
				} else {
					nestedDM = listDisplayedRate[index].toDataMap( cache );
				}
				dmResult.add( "LIST_DISPLAYED_RATE", nestedDM );
			}
		}
		// Single nested object, converted with the same cache-then-convert steps as company.
		if ( availabilityStatus != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( availabilityStatus );
				if ( nestedDM == null ) {
					nestedDM = availabilityStatus.toDataMap( cache );
					cache.put( availabilityStatus, nestedDM );
				}
			} else {
				nestedDM = availabilityStatus.toDataMap( cache );
			}
			dmResult.put( "AVAILABILITY_STATUS", nestedDM );
		}
		if ( boolIsOutOfPolicy != null ) {
			dmResult.put( "BOOL_IS_OUT_OF_POLICY", boolIsOutOfPolicy );
		}
		if ( ruleMaxBudget != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( ruleMaxBudget );
				if ( nestedDM == null ) {
					nestedDM = ruleMaxBudget.toDataMap( cache );
					cache.put( ruleMaxBudget, nestedDM );
				}
			} else {
				nestedDM = ruleMaxBudget.toDataMap( cache );
			}
			dmResult.put( "RULE_MAX_BUDGET", nestedDM );
		}
		if ( displayRank != null ) {
			dmResult.put( "DISPLAY_RANK", displayRank );
		}
		if ( listProviderSpecificInformation != null ) {
			for ( int index = 0; index < listProviderSpecificInformation.length ; index++ ) {
				dmResult.add( "LIST_PROVIDER_SPECIFIC_INFORMATION", listProviderSpecificInformation[index] );
			}
		}
		if ( listRoom != null ) {
			for ( int index = 0; index < listRoom.length ; index++ ) {
				DataMap nestedDM;
				if ( cache != null ) {
					nestedDM = (DataMap)cache.get( listRoom[index] );
					if ( nestedDM == null) {
						nestedDM = listRoom[index].toDataMap( cache );
						cache.put( listRoom[index], nestedDM );
					}
				} else {
					nestedDM = listRoom[index].toDataMap( cache );
				}
				dmResult.add( "LIST_ROOM", nestedDM );
			}
		}
		// The Date reference is put unchanged, so the map and this object share the instance until
		// one side replaces it.
		if ( bDate != null ) {
			dmResult.put( "B_DATE", bDate );
		}
		if ( eDate != null ) {
			dmResult.put( "E_DATE", eDate );
		}
		if ( bestAvailableRate != null ) {
			dmResult.put( "BEST_AVAILABLE_RATE", bestAvailableRate );
		}
		if ( category != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( category );
				if ( nestedDM == null ) {
					nestedDM = category.toDataMap( cache );
					cache.put( category, nestedDM );
				}
			} else {
				nestedDM = category.toDataMap( cache );
			}
			dmResult.put( "CATEGORY", nestedDM );
		}
		if ( multimedia != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( multimedia );
				if ( nestedDM == null ) {
					nestedDM = multimedia.toDataMap( cache );
					cache.put( multimedia, nestedDM );
				}
			} else {
				nestedDM = multimedia.toDataMap( cache );
			}
			dmResult.put( "MULTIMEDIA", nestedDM );
		}
		if ( listSpecialRate != null ) {
			for ( int index = 0; index < listSpecialRate.length ; index++ ) {
				dmResult.add( "LIST_SPECIAL_RATE", listSpecialRate[index] );
			}
		}
		if ( bLocation != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( bLocation );
				if ( nestedDM == null ) {
					nestedDM = bLocation.toDataMap( cache );
					cache.put( bLocation, nestedDM );
				}
			} else {
				nestedDM = bLocation.toDataMap( cache );
			}
			dmResult.put( "B_LOCATION", nestedDM );
		}
		if ( lowestNegotiatedRate != null ) {
			DataMap nestedDM;
			if ( cache != null ) {
				nestedDM = (DataMap)cache.get( lowestNegotiatedRate );
				if ( nestedDM == null ) {
					nestedDM = lowestNegotiatedRate.toDataMap( cache );
					cache.put( lowestNegotiatedRate, nestedDM );
				}
			} else {
				nestedDM = lowestNegotiatedRate.toDataMap( cache );
			}
			dmResult.put( "LOWEST_NEGOTIATED_RATE", nestedDM );
		}
		// Unknown keys are copied back last, with their original raw values, which makes a fill
		// followed by toDataMap keep keys this class does not model. Because bag only ever holds
		// keys that matched none of the named cases, a put here does not collide with a key
		// written above when the bag came from fillFromDataMap.
		if ( bag != null ) {
		    Iterator i = bag.entrySet().iterator();
		    while ( i.hasNext() ) {
		        Map.Entry entry = (Map.Entry)i.next();
		        dmResult.put( entry.getKey(), entry.getValue() );
		    }
		}
		return dmResult;
	}
	
	/**
	 * Sets fields only for the keys present in dm. Keys that are absent leave their fields
	 * unchanged, so filling an instance that already holds data merges into it rather than
	 * resetting it. The cache maps each nested DataMap to the object already built from it, which
	 * is the reverse direction of toDataMap's cache.
	 */
	public void fillFromDataMap( DataMap dm, Map cache ) {
		// A null map leaves the instance exactly as it was.
		if ( dm == null ) {
			return;
		}
        // Each key is dispatched once through the chain of equals checks, so the order of keys
        // from the DataMap does not change the result.
        Iterator it = dm.keySet().iterator();
	    while ( it.hasNext() ) {
	        String key = (String)it.next();
			// A nested DataMap found in the cache reuses the object built for it earlier, so two
			// keys whose DataMaps match in the cache get the same instance, and changing one then
			// changes the other.
			if ( key.equals("COMPANY") ) {
				DataMap dmToConvert = dm.getDataMap("COMPANY");
				if ( cache != null ) {
				    Company cachedObject = (Company)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Company.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.company = cachedObject;
				} else {
					// With no cache, every nested DataMap becomes a fresh object.
					this.company = Company.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("HOTEL") ) {
				DataMap dmToConvert = dm.getDataMap("HOTEL");
				if ( cache != null ) {
				    Hotel cachedObject = (Hotel)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Hotel.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.hotel = cachedObject;
				} else {
					this.hotel = Hotel.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("DISTANCE") ) {
				DataMap dmToConvert = dm.getDataMap("DISTANCE");
				if ( cache != null ) {
				    Distance cachedObject = (Distance)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Distance.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.distance = cachedObject;
				} else {
					this.distance = Distance.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("GEOCODE") ) {
				DataMap dmToConvert = dm.getDataMap("GEOCODE");
				if ( cache != null ) {
				    GeocodeType cachedObject = (GeocodeType)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = GeocodeType.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.geocode = cachedObject;
				} else {
					this.geocode = GeocodeType.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("AREA") ) {
				DataMap dmToConvert = dm.getDataMap("AREA");
				if ( cache != null ) {
				    Description cachedObject = (Description)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Description.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.area = cachedObject;
				} else {
					this.area = Description.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("TRANSPORTATION") ) {
				DataMap dmToConvert = dm.getDataMap("TRANSPORTATION");
				if ( cache != null ) {
				    Description cachedObject = (Description)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Description.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.transportation = cachedObject;
				} else {
					this.transportation = Description.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("CHECK_IN_POLICY") ) {
				DataMap dmToConvert = dm.getDataMap("CHECK_IN_POLICY");
				if ( cache != null ) {
				    Description cachedObject = (Description)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Description.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.checkInPolicy = cachedObject;
				} else {
					this.checkInPolicy = Description.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("HOST_CURRENCY_CONVERTED") ) {
				// getBoolean does the conversion of the stored value for HOST_CURRENCY_CONVERTED,
				// and whatever it returns is stored as it is.
				this.hostCurrencyConverted =  dm.getBoolean("HOST_CURRENCY_CONVERTED");
			} else
			if ( key.equals("IS_CA_PLUS") ) {
				this.isCaPlus =  dm.getBoolean("IS_CA_PLUS");
			} else
			if ( key.equals("LIST_FEATURE_TO_CHECK") ) {
				// getAsDataList reads back what toDataMap wrote with repeated add calls. A null
				// list leaves the field unchanged.
				DataList dl = dm.getAsDataList("LIST_FEATURE_TO_CHECK");
				if ( dl != null ) {
					int size = dl.size();
					// A new array sized to the list replaces any earlier array, so old elements
					// never remain.
					this.listFeatureToCheck = new String[size];
					for (int index = 0; index < size; index++ ) {
						this.listFeatureToCheck[index ] = dl.getStringAt(index);
					}
				}
			} else
			if ( key.equals("LIST_RATE") ) {
				// Each list element is a DataMap converted, or taken from the cache, one by one,
				// and the results keep the list's order.
				DataList dl = dm.getAsDataList("LIST_RATE");
				if ( dl != null ) {
					int size = dl.size();
					this.listRate = new RateType[size];
					for (int index = 0; index < size; index++ ) {
						DataMap dmToConvert = dl.getDataMapAt( index );
						if ( cache != null ) {
						    RateType cachedObject = (RateType)cache.get( dmToConvert );
						    if ( cachedObject == null ) {
						        cachedObject = RateType.fromDataMap( dmToConvert, cache );
								cache.put( dmToConvert, cachedObject );
							}
							this.listRate[index ] = cachedObject;
						} else {
							this.listRate[index ] = RateType.fromDataMap( dmToConvert, cache );
						}
					}
				}
			} else
			if ( key.equals("LIST_AVAILABLE_RATE") ) {
				DataList dl = dm.getAsDataList("LIST_AVAILABLE_RATE");
				if ( dl != null ) {
					int size = dl.size();
					this.listAvailableRate = new String[size];
					for (int index = 0; index < size; index++ ) {
						this.listAvailableRate[index ] = dl.getStringAt(index);
					}
				}
			} else
			if ( key.equals("LIST_DISPLAYED_RATE") ) {
				DataList dl = dm.getAsDataList("LIST_DISPLAYED_RATE");
				if ( dl != null ) {
					int size = dl.size();
					this.listDisplayedRate = new ListDisplayedRate[size];
					for (int index = 0; index < size; index++ ) {
						DataMap dmToConvert = dl.getDataMapAt( index );
						if ( cache != null ) {
						    ListDisplayedRate cachedObject = (ListDisplayedRate)cache.get( dmToConvert );
						    if ( cachedObject == null ) {
						        cachedObject = ListDisplayedRate.fromDataMap( dmToConvert, cache );
								cache.put( dmToConvert, cachedObject );
							}
							this.listDisplayedRate[index ] = cachedObject;
						} else {
							this.listDisplayedRate[index ] = ListDisplayedRate.fromDataMap( dmToConvert, cache );
						}
					}
				}
			} else
			if ( key.equals("AVAILABILITY_STATUS") ) {
				DataMap dmToConvert = dm.getDataMap("AVAILABILITY_STATUS");
				if ( cache != null ) {
				    AvailabilityStatus cachedObject = (AvailabilityStatus)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = AvailabilityStatus.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.availabilityStatus = cachedObject;
				} else {
					this.availabilityStatus = AvailabilityStatus.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("BOOL_IS_OUT_OF_POLICY") ) {
				// Read the same way as the other Boolean keys.
				this.boolIsOutOfPolicy =  dm.getBoolean("BOOL_IS_OUT_OF_POLICY");
			} else
			if ( key.equals("RULE_MAX_BUDGET") ) {
				DataMap dmToConvert = dm.getDataMap("RULE_MAX_BUDGET");
				if ( cache != null ) {
				    RuleMaxBudget cachedObject = (RuleMaxBudget)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = RuleMaxBudget.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.ruleMaxBudget = cachedObject;
				} else {
					this.ruleMaxBudget = RuleMaxBudget.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("DISPLAY_RANK") ) {
				// getString supplies the single String field.
				this.displayRank =  dm.getString("DISPLAY_RANK");
			} else
			if ( key.equals("LIST_PROVIDER_SPECIFIC_INFORMATION") ) {
				DataList dl = dm.getAsDataList("LIST_PROVIDER_SPECIFIC_INFORMATION");
				if ( dl != null ) {
					int size = dl.size();
					this.listProviderSpecificInformation = new String[size];
					for (int index = 0; index < size; index++ ) {
						this.listProviderSpecificInformation[index ] = dl.getStringAt(index);
					}
				}
			} else
			if ( key.equals("LIST_ROOM") ) {
				DataList dl = dm.getAsDataList("LIST_ROOM");
				if ( dl != null ) {
					int size = dl.size();
					this.listRoom = new ListRoom[size];
					for (int index = 0; index < size; index++ ) {
						DataMap dmToConvert = dl.getDataMapAt( index );
						if ( cache != null ) {
						    ListRoom cachedObject = (ListRoom)cache.get( dmToConvert );
						    if ( cachedObject == null ) {
						        cachedObject = ListRoom.fromDataMap( dmToConvert, cache );
								cache.put( dmToConvert, cachedObject );
							}
							this.listRoom[index ] = cachedObject;
						} else {
							this.listRoom[index ] = ListRoom.fromDataMap( dmToConvert, cache );
						}
					}
				}
			} else
			if ( key.equals("B_DATE") ) {
				// getDate does the conversion of the stored value into a Date.
				this.bDate =  dm.getDate("B_DATE");
			} else
			if ( key.equals("E_DATE") ) {
				this.eDate =  dm.getDate("E_DATE");
			} else
			if ( key.equals("BEST_AVAILABLE_RATE") ) {
				this.bestAvailableRate =  dm.getBoolean("BEST_AVAILABLE_RATE");
			} else
			if ( key.equals("CATEGORY") ) {
				DataMap dmToConvert = dm.getDataMap("CATEGORY");
				if ( cache != null ) {
				    Category cachedObject = (Category)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Category.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.category = cachedObject;
				} else {
					this.category = Category.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("MULTIMEDIA") ) {
				DataMap dmToConvert = dm.getDataMap("MULTIMEDIA");
				if ( cache != null ) {
				    Multimedia cachedObject = (Multimedia)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = Multimedia.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.multimedia = cachedObject;
				} else {
					this.multimedia = Multimedia.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("LIST_SPECIAL_RATE") ) {
				DataList dl = dm.getAsDataList("LIST_SPECIAL_RATE");
				if ( dl != null ) {
					int size = dl.size();
					this.listSpecialRate = new String[size];
					for (int index = 0; index < size; index++ ) {
						this.listSpecialRate[index ] = dl.getStringAt(index);
					}
				}
			} else
			if ( key.equals("B_LOCATION") ) {
				DataMap dmToConvert = dm.getDataMap("B_LOCATION");
				if ( cache != null ) {
				    BLocation cachedObject = (BLocation)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = BLocation.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.bLocation = cachedObject;
				} else {
					this.bLocation = BLocation.fromDataMap( dmToConvert, cache );
				}
			} else
			if ( key.equals("LOWEST_NEGOTIATED_RATE") ) {
				// Uses RateType.fromDataMap, as the LIST_RATE elements do, so with a shared cache
				// this field and a listRate element can end up as the same instance.
				DataMap dmToConvert = dm.getDataMap("LOWEST_NEGOTIATED_RATE");
				if ( cache != null ) {
				    RateType cachedObject = (RateType)cache.get( dmToConvert );
				    if ( cachedObject == null ) {
				        cachedObject = RateType.fromDataMap( dmToConvert, cache );
						cache.put( dmToConvert, cachedObject );
					}
					this.lowestNegotiatedRate = cachedObject;
				} else {
					this.lowestNegotiatedRate = RateType.fromDataMap( dmToConvert, cache );
				}
			} else {
                // Any other key, including one written in a different case, is kept in the bag
                // together with its raw value.
                this.addToBag( dm, key );
			}
	    }
	}
	
	/**
	 * Returns null for a null map, otherwise a fresh instance filled from every key of dm.
	 */
	public static ListHotel fromDataMap( DataMap dm, Map cache ) {
		if ( dm == null ) {
			return null;
		}
		ListHotel instance = new ListHotel();
		instance.fillFromDataMap( dm, cache );
		return instance;
	}
	
	/**
	 * Converts each list element in order with one shared cache. A slot stays null whenever
	 * getDataMapAt yields null, because fromDataMap returns null for null.
	 */
	public static ListHotel[] fromDataList( DataList dl, Map cache ) {
		if ( dl == null ) {
			return null;
		}
		int dataListSize = dl.size();
		ListHotel[] instances = new ListHotel[dataListSize];
		for (int index = 0; index < dataListSize; index++ ) {
			instances[ index ] = ListHotel.fromDataMap( dl.getDataMapAt( index), cache );
		}
		return instances;
	}
	/**
	 * The array and each of its elements must be non-null, since length and toDataMap are used on
	 * them directly. Sharing one cache across all elements lets equal nested objects of different
	 * hotels map to one DataMap.
	 */
	public static DataList toDataList( ListHotel[] instances, Map cache ) {
		DataList dlResult = new DataList();
		for (int index = 0; index < instances.length; index++ ) {
			dlResult.add( instances[ index ].toDataMap( cache ) );
		}
		return dlResult;
	}
	
	/**
	 * Value equality over every field plus the bag.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			 return true;
		// instanceof rejects null and also accepts subclasses of ListHotel.
		if (!(obj instanceof ListHotel))
			 return false;
		ListHotel anInstanceOfThisClass = (ListHotel)obj;
		// Null-safe check: it fails when exactly one side is null, or when both are set and equals
		// says they differ, and it passes when both are null.
		if (company == null && anInstanceOfThisClass.company!=null ||
			company != null && !company.equals(anInstanceOfThisClass.company))
			return false;
		if (hotel == null && anInstanceOfThisClass.hotel!=null ||
			hotel != null && !hotel.equals(anInstanceOfThisClass.hotel))
			return false;
		if (distance == null && anInstanceOfThisClass.distance!=null ||
			distance != null && !distance.equals(anInstanceOfThisClass.distance))
			return false;
		if (geocode == null && anInstanceOfThisClass.geocode!=null ||
			geocode != null && !geocode.equals(anInstanceOfThisClass.geocode))
			return false;
		if (area == null && anInstanceOfThisClass.area!=null ||
			area != null && !area.equals(anInstanceOfThisClass.area))
			return false;
		if (transportation == null && anInstanceOfThisClass.transportation!=null ||
			transportation != null && !transportation.equals(anInstanceOfThisClass.transportation))
			return false;
		if (checkInPolicy == null && anInstanceOfThisClass.checkInPolicy!=null ||
			checkInPolicy != null && !checkInPolicy.equals(anInstanceOfThisClass.checkInPolicy))
			return false;
		if (hostCurrencyConverted == null && anInstanceOfThisClass.hostCurrencyConverted!=null ||
			hostCurrencyConverted != null && !hostCurrencyConverted.equals(anInstanceOfThisClass.hostCurrencyConverted))
			return false;
		if (isCaPlus == null && anInstanceOfThisClass.isCaPlus!=null ||
			isCaPlus != null && !isCaPlus.equals(anInstanceOfThisClass.isCaPlus))
			return false;
		// Arrays.equals compares length and then each element in order with equals. Two null
		// arrays count as equal, while null and an empty array do not.
		if (!Arrays.equals(listFeatureToCheck, anInstanceOfThisClass.listFeatureToCheck))
			 return false;
		if (!Arrays.equals(listRate, anInstanceOfThisClass.listRate))
			 return false;
		if (!Arrays.equals(listAvailableRate, anInstanceOfThisClass.listAvailableRate))
			 return false;
		if (!Arrays.equals(listDisplayedRate, anInstanceOfThisClass.listDisplayedRate))
			 return false;
		if (availabilityStatus == null && anInstanceOfThisClass.availabilityStatus!=null ||
			availabilityStatus != null && !availabilityStatus.equals(anInstanceOfThisClass.availabilityStatus))
			return false;
		if (boolIsOutOfPolicy == null && anInstanceOfThisClass.boolIsOutOfPolicy!=null ||
			boolIsOutOfPolicy != null && !boolIsOutOfPolicy.equals(anInstanceOfThisClass.boolIsOutOfPolicy))
			return false;
		if (ruleMaxBudget == null && anInstanceOfThisClass.ruleMaxBudget!=null ||
			ruleMaxBudget != null && !ruleMaxBudget.equals(anInstanceOfThisClass.ruleMaxBudget))
			return false;
		if (displayRank == null && anInstanceOfThisClass.displayRank!=null ||
			displayRank != null && !displayRank.equals(anInstanceOfThisClass.displayRank))
			return false;
		if (!Arrays.equals(listProviderSpecificInformation, anInstanceOfThisClass.listProviderSpecificInformation))
			 return false;
		if (!Arrays.equals(listRoom, anInstanceOfThisClass.listRoom))
			 return false;
		if (bDate == null && anInstanceOfThisClass.bDate!=null ||
			bDate != null && !bDate.equals(anInstanceOfThisClass.bDate))
			return false;
		if (eDate == null && anInstanceOfThisClass.eDate!=null ||
			eDate != null && !eDate.equals(anInstanceOfThisClass.eDate))
			return false;
		if (bestAvailableRate == null && anInstanceOfThisClass.bestAvailableRate!=null ||
			bestAvailableRate != null && !bestAvailableRate.equals(anInstanceOfThisClass.bestAvailableRate))
			return false;
		if (category == null && anInstanceOfThisClass.category!=null ||
			category != null && !category.equals(anInstanceOfThisClass.category))
			return false;
		if (multimedia == null && anInstanceOfThisClass.multimedia!=null ||
			multimedia != null && !multimedia.equals(anInstanceOfThisClass.multimedia))
			return false;
		if (!Arrays.equals(listSpecialRate, anInstanceOfThisClass.listSpecialRate))
			 return false;
		if (bLocation == null && anInstanceOfThisClass.bLocation!=null ||
			bLocation != null && !bLocation.equals(anInstanceOfThisClass.bLocation))
			return false;
		if (lowestNegotiatedRate == null && anInstanceOfThisClass.lowestNegotiatedRate!=null ||
			lowestNegotiatedRate != null && !lowestNegotiatedRate.equals(anInstanceOfThisClass.lowestNegotiatedRate))
			return false;
		// The bag counts too, so two instances filled from maps that differ only in unknown keys
		// are unequal.
		if (bag == null && anInstanceOfThisClass.bag != null || bag != null && !bag.equals(anInstanceOfThisClass.bag)) {
            return false;
        }
		return true;
	}
	
    /**
     * Creates the bag on first use so that instances with no unknown keys keep it null, which
     * keeps bag null in equals and writes a single false flag in writeExternal.
     */
    private void addToBag( DataMap dm, String key ) {
        if ( bag == null ) {
            bag = new HashMap();
        }
        // The value is stored exactly as dm.get returns it, without any conversion. A repeated key
        // replaces the earlier value.
        bag.put( key, dm.get( key ) );
    }
    
	/**
	 * Collects the unknown keys of this object and of every nested object. Own keys are prefixed
	 * with this class's full name, so key FOO becomes
	 * "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListHotel.FOO"
	 * and same-named keys from different classes stay apart. Key and value are the same string.
	 * String, Boolean and Date fields are not walked.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult = new DataMap();
		if ( bag != null ) {
		    Iterator i = bag.keySet().iterator();
		    while ( i.hasNext() ) {
		        String strKey = (String)i.next();
		      	// Only the bag's keys go into the result, never their values.
		      	strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListHotel." + strKey;
		        dmResult.put( strKey, strKey);
		    }
		}

		// Nested results are merged with putAll. Identical prefixed keys coming from two nested
		// objects of the same class collapse into a single entry, since key and value are the same
		// string.
		if ( company != null ) {
			dmResult.putAll( company.getBagKeys() );
		}
		if ( hotel != null ) {
			dmResult.putAll( hotel.getBagKeys() );
		}
		if ( distance != null ) {
			dmResult.putAll( distance.getBagKeys() );
		}
		if ( geocode != null ) {
			dmResult.putAll( geocode.getBagKeys() );
		}
		if ( area != null ) {
			dmResult.putAll( area.getBagKeys() );
		}
		if ( transportation != null ) {
			dmResult.putAll( transportation.getBagKeys() );
		}
		if ( checkInPolicy != null ) {
			dmResult.putAll( checkInPolicy.getBagKeys() );
		}
		// Every element of a nested-object array contributes its own keys, while string arrays are
		// skipped along with the String, Boolean and Date fields.
		if ( listRate != null ) {
			for ( int index = 0; index < listRate.length; index++ ) {
				dmResult.putAll( listRate[index].getBagKeys( ) );
			}
		}
		if ( listDisplayedRate != null ) {
			for ( int index = 0; index < listDisplayedRate.length; index++ ) {
				dmResult.putAll( listDisplayedRate[index].getBagKeys( ) );
			}
		}
		if ( availabilityStatus != null ) {
			dmResult.putAll( availabilityStatus.getBagKeys() );
		}
		if ( ruleMaxBudget != null ) {
			dmResult.putAll( ruleMaxBudget.getBagKeys() );
		}
		if ( listRoom != null ) {
			for ( int index = 0; index < listRoom.length; index++ ) {
				dmResult.putAll( listRoom[index].getBagKeys( ) );
			}
		}
		if ( category != null ) {
			dmResult.putAll( category.getBagKeys() );
		}
		if ( multimedia != null ) {
			dmResult.putAll( multimedia.getBagKeys() );
		}
		if ( bLocation != null ) {
			dmResult.putAll( bLocation.getBagKeys() );
		}
		if ( lowestNegotiatedRate != null ) {
			dmResult.putAll( lowestNegotiatedRate.getBagKeys() );
		}
		return dmResult;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Sums the hash codes of all non-null members and skips nulls. Equal instances have equal
        // fields, so they get equal sums, and leaving out the bag keeps that true.
        int hashCode = 0;
        if ( company != null ) {
        	hashCode += company.hashCode();
        }
        if ( hotel != null ) {
        	hashCode += hotel.hashCode();
        }
        if ( distance != null ) {
        	hashCode += distance.hashCode();
        }
        if ( geocode != null ) {
        	hashCode += geocode.hashCode();
        }
        if ( area != null ) {
        	hashCode += area.hashCode();
        }
        if ( transportation != null ) {
        	hashCode += transportation.hashCode();
        }
        if ( checkInPolicy != null ) {
        	hashCode += checkInPolicy.hashCode();
        }
        // Example: hostCurrencyConverted TRUE adds 1231 and isCaPlus FALSE adds 1237, which gives
        // 2468 so far if all earlier fields are null.
        if ( hostCurrencyConverted != null ) {
        	hashCode += hostCurrencyConverted.hashCode();
        }
        if ( isCaPlus != null ) {
        	hashCode += isCaPlus.hashCode();
        }
        // Elements are added one at a time, so order does not matter: {"a","b"} and {"b","a"} both
        // add 97 + 98 = 195, even though equals treats the two arrays as different. Null elements
        // are skipped.
        if ( listFeatureToCheck != null ) {
        	for ( int index = 0; index < listFeatureToCheck.length; index++ ) {
        		if ( listFeatureToCheck[index] != null ) {
        			hashCode += listFeatureToCheck[index].hashCode();
        		}
        	}
        }
        if ( listRate != null ) {
        	for ( int index = 0; index < listRate.length; index++ ) {
        		if ( listRate[index] != null ) {
        			hashCode += listRate[index].hashCode();
        		}
        	}
        }
        if ( listAvailableRate != null ) {
        	for ( int index = 0; index < listAvailableRate.length; index++ ) {
        		if ( listAvailableRate[index] != null ) {
        			hashCode += listAvailableRate[index].hashCode();
        		}
        	}
        }
        if ( listDisplayedRate != null ) {
        	for ( int index = 0; index < listDisplayedRate.length; index++ ) {
        		if ( listDisplayedRate[index] != null ) {
        			hashCode += listDisplayedRate[index].hashCode();
        		}
        	}
        }
        if ( availabilityStatus != null ) {
        	hashCode += availabilityStatus.hashCode();
        }
        if ( boolIsOutOfPolicy != null ) {
        	hashCode += boolIsOutOfPolicy.hashCode();
        }
        if ( ruleMaxBudget != null ) {
        	hashCode += ruleMaxBudget.hashCode();
        }
        if ( displayRank != null ) {
        	hashCode += displayRank.hashCode();
        }
        if ( listProviderSpecificInformation != null ) {
        	for ( int index = 0; index < listProviderSpecificInformation.length; index++ ) {
        		if ( listProviderSpecificInformation[index] != null ) {
        			hashCode += listProviderSpecificInformation[index].hashCode();
        		}
        	}
        }
        if ( listRoom != null ) {
        	for ( int index = 0; index < listRoom.length; index++ ) {
        		if ( listRoom[index] != null ) {
        			hashCode += listRoom[index].hashCode();
        		}
        	}
        }
        // Date hashes come from the millisecond value, so equal dates contribute equal amounts.
        // Sums that overflow wrap around in int arithmetic.
        if ( bDate != null ) {
        	hashCode += bDate.hashCode();
        }
        if ( eDate != null ) {
        	hashCode += eDate.hashCode();
        }
        if ( bestAvailableRate != null ) {
        	hashCode += bestAvailableRate.hashCode();
        }
        if ( category != null ) {
        	hashCode += category.hashCode();
        }
        if ( multimedia != null ) {
        	hashCode += multimedia.hashCode();
        }
        if ( listSpecialRate != null ) {
        	for ( int index = 0; index < listSpecialRate.length; index++ ) {
        		if ( listSpecialRate[index] != null ) {
        			hashCode += listSpecialRate[index].hashCode();
        		}
        	}
        }
        if ( bLocation != null ) {
        	hashCode += bLocation.hashCode();
        }
        if ( lowestNegotiatedRate != null ) {
        	hashCode += lowestNegotiatedRate.hashCode();
        }
        // The bag is not included here, so instances that differ only in unknown keys hash the
        // same.
        return hashCode;
    }

    /**
     * Writes the bag, then each field in declaration order, each preceded by a presence flag.
     * readExternal reads in exactly this order with no names or type tags, so adding, removing or
     * moving a field on one side breaks every stream read by the other.
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        // The bag goes through writeObject, so every key and value in it must be Serializable, or
        // NotSerializableException is thrown.
        if ( bag != null ) {
            out.writeBoolean( true );
            out.writeObject( bag );
        } else {
            out.writeBoolean( false );
        }
        if ( company != null ) {
			out.writeBoolean( true );			
            // The child writes its own fields straight into this stream without any class
            // information. The reader knows the type from its position alone.
            company.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( hotel != null ) {
			out.writeBoolean( true );			
            hotel.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( distance != null ) {
			out.writeBoolean( true );			
            distance.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( geocode != null ) {
			out.writeBoolean( true );			
            geocode.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( area != null ) {
			out.writeBoolean( true );			
            area.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( transportation != null ) {
			out.writeBoolean( true );			
            transportation.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( checkInPolicy != null ) {
			out.writeBoolean( true );			
            checkInPolicy.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   

        // A Boolean takes two bytes when set (flag true, then its value) and one byte when null.
        if ( hostCurrencyConverted != null ) {
            out.writeBoolean( true );
            out.writeBoolean( hostCurrencyConverted.booleanValue() );
        } else {
            out.writeBoolean( false );
        }
        if ( isCaPlus != null ) {
            out.writeBoolean( true );
            out.writeBoolean( isCaPlus.booleanValue() );
        } else {
            out.writeBoolean( false );
        }
        // String array layout: flag, int count, then one writeUTF per element. For {"x","y"} that
        // is 1 + 4 + 3 + 3 = 11 bytes. Elements must be non-null, and each must encode to at most
        // 65535 bytes or writeUTF throws UTFDataFormatException.
        if ( listFeatureToCheck != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listFeatureToCheck.length );
			for (int i = 0; i < listFeatureToCheck.length; i++) {
                out.writeUTF( listFeatureToCheck[i] );
			}
        } else {
			out.writeBoolean( false );			
        }
        // Elements of a nested array carry no individual presence flag, so every one must be
        // non-null. A null array still writes the false flag.
        if ( listRate != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listRate.length );
			for (int i = 0; i < listRate.length; i++) {
                listRate[i].writeExternal( out );
			}
        } else {
			out.writeBoolean( false );			
        }
        if ( listAvailableRate != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listAvailableRate.length );
			for (int i = 0; i < listAvailableRate.length; i++) {
                out.writeUTF( listAvailableRate[i] );
			}
        } else {
			out.writeBoolean( false );			
        }
        if ( listDisplayedRate != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listDisplayedRate.length );
			for (int i = 0; i < listDisplayedRate.length; i++) {
                listDisplayedRate[i].writeExternal( out );
			}
        } else {
			out.writeBoolean( false );			
        }
        if ( availabilityStatus != null ) {
			out.writeBoolean( true );			
            availabilityStatus.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   

        if ( boolIsOutOfPolicy != null ) {
            out.writeBoolean( true );
            out.writeBoolean( boolIsOutOfPolicy.booleanValue() );
        } else {
            out.writeBoolean( false );
        }
        if ( ruleMaxBudget != null ) {
			out.writeBoolean( true );			
            ruleMaxBudget.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   

        // The single String takes a flag followed by writeUTF, with the same 65535-byte limit as
        // the array elements.
        if ( displayRank != null ) {
            out.writeBoolean( true );
            out.writeUTF( displayRank );
        } else {
            out.writeBoolean( false );
        }
        if ( listProviderSpecificInformation != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listProviderSpecificInformation.length );
			for (int i = 0; i < listProviderSpecificInformation.length; i++) {
                out.writeUTF( listProviderSpecificInformation[i] );
			}
        } else {
			out.writeBoolean( false );			
        }
        if ( listRoom != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listRoom.length );
			for (int i = 0; i < listRoom.length; i++) {
                listRoom[i].writeExternal( out );
			}
        } else {
			out.writeBoolean( false );			
        }
        // A date takes nine bytes: the flag and then getTime as a long.
        if ( bDate != null ) {
			out.writeBoolean( true );			
			out.writeLong( bDate.getTime() );
        } else {
			out.writeBoolean( false );			
		}
        if ( eDate != null ) {
			out.writeBoolean( true );			
			out.writeLong( eDate.getTime() );
        } else {
			out.writeBoolean( false );			
		}
        if ( bestAvailableRate != null ) {
            out.writeBoolean( true );
            out.writeBoolean( bestAvailableRate.booleanValue() );
        } else {
            out.writeBoolean( false );
        }
        if ( category != null ) {
			out.writeBoolean( true );			
            category.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( multimedia != null ) {
			out.writeBoolean( true );			
            multimedia.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( listSpecialRate != null ) {
			out.writeBoolean( true );			
 			out.writeInt( listSpecialRate.length );
			for (int i = 0; i < listSpecialRate.length; i++) {
                out.writeUTF( listSpecialRate[i] );
			}
        } else {
			out.writeBoolean( false );			
        }
        if ( bLocation != null ) {
			out.writeBoolean( true );			
            bLocation.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
        if ( lowestNegotiatedRate != null ) {
			out.writeBoolean( true );			
            lowestNegotiatedRate.writeExternal( out );
        } else {
			out.writeBoolean( false );			
		}   
    }

    /**
     * Rebuilds every field from the stream in writeExternal's order. Unlike fillFromDataMap, it
     * also sets fields to null when their flag is false, so nothing from an earlier state remains.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
        if ( in.readBoolean() ) {
            // The cast requires the stream to hold a HashMap at this point, which is what
            // writeExternal puts there.
            this.bag = (HashMap)in.readObject();
        } else {
            this.bag = null;
        }
        if ( in.readBoolean() ) {
			// A nested object is created with its no-arg constructor and then fills itself from
			// the same stream, consuming exactly what its own writeExternal wrote.
			this.company = new Company();
            this.company.readExternal( in );
        } else {
			this.company = null;
        }
        if ( in.readBoolean() ) {
			this.hotel = new Hotel();
            this.hotel.readExternal( in );
        } else {
			this.hotel = null;
        }
        if ( in.readBoolean() ) {
			this.distance = new Distance();
            this.distance.readExternal( in );
        } else {
			this.distance = null;
        }
        if ( in.readBoolean() ) {
			this.geocode = new GeocodeType();
            this.geocode.readExternal( in );
        } else {
			this.geocode = null;
        }
        if ( in.readBoolean() ) {
			this.area = new Description();
            this.area.readExternal( in );
        } else {
			this.area = null;
        }
        if ( in.readBoolean() ) {
			this.transportation = new Description();
            this.transportation.readExternal( in );
        } else {
			this.transportation = null;
        }
        if ( in.readBoolean() ) {
			this.checkInPolicy = new Description();
            this.checkInPolicy.readExternal( in );
        } else {
			this.checkInPolicy = null;
        }
        if ( in.readBoolean() ) {
            // The presence flag has already been consumed, so this second readBoolean is the
            // stored value.
            this.hostCurrencyConverted = new Boolean(in.readBoolean());
        } else {
            this.hostCurrencyConverted = null;
        }
        if ( in.readBoolean() ) {
            this.isCaPlus = new Boolean(in.readBoolean());
        } else {
            this.isCaPlus = null;
        }
        if ( in.readBoolean() ) {
			// The count written by writeExternal sizes the new array, and exactly that many
			// elements follow it on the stream.
			int count = in.readInt();
			this.listFeatureToCheck = new String[count];
			for (int i = 0; i < count; i++) {
                this.listFeatureToCheck[i] = in.readUTF();
			}
        } else {
			this.listFeatureToCheck = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listRate = new RateType[count];
			for (int i = 0; i < count; i++) {
				// No per-element flag is read, which matches writeExternal writing none.
				this.listRate[i] = new RateType();
                this.listRate[i].readExternal( in );
			}
        } else {
			this.listRate = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listAvailableRate = new String[count];
			for (int i = 0; i < count; i++) {
                this.listAvailableRate[i] = in.readUTF();
			}
        } else {
			this.listAvailableRate = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listDisplayedRate = new ListDisplayedRate[count];
			for (int i = 0; i < count; i++) {
				this.listDisplayedRate[i] = new ListDisplayedRate();
                this.listDisplayedRate[i].readExternal( in );
			}
        } else {
			this.listDisplayedRate = null;
        }
        if ( in.readBoolean() ) {
			this.availabilityStatus = new AvailabilityStatus();
            this.availabilityStatus.readExternal( in );
        } else {
			this.availabilityStatus = null;
        }
        if ( in.readBoolean() ) {
            this.boolIsOutOfPolicy = new Boolean(in.readBoolean());
        } else {
            this.boolIsOutOfPolicy = null;
        }
        if ( in.readBoolean() ) {
			this.ruleMaxBudget = new RuleMaxBudget();
            this.ruleMaxBudget.readExternal( in );
        } else {
			this.ruleMaxBudget = null;
        }
        if ( in.readBoolean() ) {
            // The String is read back with readUTF, matching the writeUTF on the writing side.
            this.displayRank = in.readUTF();
        } else {
            this.displayRank = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listProviderSpecificInformation = new String[count];
			for (int i = 0; i < count; i++) {
                this.listProviderSpecificInformation[i] = in.readUTF();
			}
        } else {
			this.listProviderSpecificInformation = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listRoom = new ListRoom[count];
			for (int i = 0; i < count; i++) {
				this.listRoom[i] = new ListRoom();
                this.listRoom[i].readExternal( in );
			}
        } else {
			this.listRoom = null;
        }
        if ( in.readBoolean() ) {
			// Rebuilds the Date from its epoch milliseconds, so the result is a new instance equal
			// to the one written.
			this.bDate = new Date(in.readLong());
        } else {
			this.bDate = null;
        }
        if ( in.readBoolean() ) {
			this.eDate = new Date(in.readLong());
        } else {
			this.eDate = null;
        }
        if ( in.readBoolean() ) {
            this.bestAvailableRate = new Boolean(in.readBoolean());
        } else {
            this.bestAvailableRate = null;
        }
        if ( in.readBoolean() ) {
			this.category = new Category();
            this.category.readExternal( in );
        } else {
			this.category = null;
        }
        if ( in.readBoolean() ) {
			this.multimedia = new Multimedia();
            this.multimedia.readExternal( in );
        } else {
			this.multimedia = null;
        }
        if ( in.readBoolean() ) {
			int count = in.readInt();
			this.listSpecialRate = new String[count];
			for (int i = 0; i < count; i++) {
                this.listSpecialRate[i] = in.readUTF();
			}
        } else {
			this.listSpecialRate = null;
        }
        if ( in.readBoolean() ) {
			this.bLocation = new BLocation();
            this.bLocation.readExternal( in );
        } else {
			this.bLocation = null;
        }
        if ( in.readBoolean() ) {
			this.lowestNegotiatedRate = new RateType();
            this.lowestNegotiatedRate.readExternal( in );
        } else {
			this.lowestNegotiatedRate = null;
        }
    }

}
