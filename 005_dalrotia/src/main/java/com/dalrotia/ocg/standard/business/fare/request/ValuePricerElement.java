package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Preferences;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.Date;

/**
 * A value pricer element contains the departure and destination points within a single itinerary
 *
 */
class ValuePricerElement implements Cloneable, Serializable {
	/**
	 * The departure point
	 */
	private Departure m_departure;
	/**
	 * The arrival point
	 */
	private Arrival m_arrival;
	/**
	 * Ordering options
	 */
	private Preferences m_preferences;
	/**
	 * True if and only if any time is acceptable
	 */
	private boolean m_anyTime;
	/**
	 * Time tolerance around departure date
	 */
	private int m_timeWindow;     
	/**
	 * True if and only if direct non-stop connections only should be considered
	 */
	private boolean m_directNonStop;
	/**
	 * Value of the time qualifier for the first departure date
	 */
	private String m_timeQualifier;

	/**Builds new valuePricerElement with all the informations
	 * @param departure
	 * @param arrival
	 * @param preferences
	 * @param anytime
	 * @param timeWindow
	 * @param directNoStop
	 * @param timeQualifier
	 */
	ValuePricerElement(Departure departure, Arrival arrival, Preferences preferences, boolean anytime, int timeWindow, boolean directNoStop, String timeQualifier) {
		m_departure = departure;		
		m_arrival = arrival;		
		m_preferences = preferences;
		m_anyTime = anytime;		
		m_timeWindow = timeWindow;		
		m_directNonStop = directNoStop;
		m_timeQualifier = timeQualifier;
	}
	/**Gets the departure city*/
	public String getDepartureCity() {
		if (m_departure != null) {
		  return m_departure.getCity();
		}
    return null;
	}
  /**Gets if the departure is specified a city*/
	public boolean isDepartureCity() {
    if (m_departure != null) {
      return m_departure.isCity();
    }
    return false;
  }
	/**
	 * Either the departure location is an airport
	 * @return
	 */
	public boolean isDepartureLocationAirport() {
    if (m_departure != null) {
      return m_departure.isLocationAirport();
    }
    return false;
  }

	/**
	 * Get the qualifier associated to the first departure date
	 * @return either null or the associated value
	 */
	public String getTimeQualifier() {
		return m_timeQualifier;
	}
	
	/**Gets the arrival city*/
  public String getArrivalCity() {
    if (m_arrival != null) {
      return m_arrival.getCity();
    }
    return null;
  }
  /**Gets if the arrival is specified a city*/
  public boolean isArrivalCity() {
    if (m_arrival != null) {
      return m_arrival.isCity();
    }
    return false;
  }
  /**
   * Either the arrival location is an airport
   * @return
   */
  public boolean isArrivalLocationAirport() {
    if (m_arrival != null) {
      return m_arrival.isLocationAirport();
    }
    return false;
  }
	
  /**
   * gets the departure location of the element
   */
	public String getDepartureLocation() {
    if (m_departure != null) {
      return m_departure.getLocation();
    }
    return null;
	}
	/**
	 * Gets the departure date of the elements
	 * @return
	 */
	public Date getDepartureDate() {
    if (m_departure != null) {
      return m_departure.getDate();
    }
    return null;
	}
	/**
	 * Gets the arrival location of the elements
	 * @return
	 */
	public String getArrivalLocation() {
    if (m_arrival != null) {
      return m_arrival.getLocation();
    }
    return null;
	}
	/**
	 * Gets the preferences
	 * @return
	 */
	public Preferences getPreferences() {
		return m_preferences;
	}
	/**checks if the elements has an anytime flag
	 * @return
	 */
	public boolean isAnyTime() {
		return m_anyTime;
	}
	/**
	 * Gets the time window associated with element 
	 * @return
	 */
	public int getTimeWindow() {
		return m_timeWindow;
	}
	/**Gets if the elements should be NonStop*/
	public boolean isDirectNonStop() {
		return m_directNonStop;
	}
	
	/**
	 * Returns the list of locations for the departure point
	 * @return
	 */
	public DataList getDepartureLocations(){
	  if (m_departure != null) {
	    return m_departure.getLocations();
	  }
	  return null;
	}
	
	/**
	 * sets the List of departure locations for this elements
	 * @param locations
	 */
	public void setDepartureLocations(DataList locations){
	  if (m_departure != null) {
	    m_departure.setLocations(locations);
	  }
	}
	
	/**
   * Returns the list of locations for the arrival point
   * @return
   */
  public DataList getArrivalLocations(){
    if (m_arrival != null) {
      return m_arrival.getLocations();
    }
    return null;
  }
  
  /**
   * sets the List of arrival locations for this elements
   * @param locations
   */
  public void setArrivalLocations(DataList locations){
    if (m_arrival != null) {
      m_arrival.setLocations(locations);
    }
  }
	
	
	/**Tests if a location the departure list is set on this elements
	 * @return
	 */
	public boolean isDepLocListAvailable() {
	  if (m_departure != null) {
	    return m_departure.isLocListAvailable();
	  }
	  return false;
	}
	
	/**Tests if a location the arrival list is set on this elements
   * @return
   */
  public boolean isArrLocListAvailable() {
    if (m_arrival != null) {
      return m_arrival.isLocListAvailable();
    }
    return false;
  }

  /**Sets depIsCity
   * @param depIsCity The new value of depIsCity.
   */
  public void setDepIsCity(boolean depIsCity) {
    if (m_departure != null) {
      m_departure.setIsCity(depIsCity);
    }
  }

  /**Sets arrIsCity
   * @param arrIsCity The new value of arrIsCity.
   */
  public void setArrIsCity(boolean arrIsCity) {
    if (m_arrival != null) {
      m_arrival.setIsCity(arrIsCity);
    }
  }
  
  /**
   * Set the Departure IsLocationAirport
   * @param isLocationAirport 
   */
  public void setDepartureIsLocationAirport(boolean isLocationAirport) {
    if (m_departure != null) {
      m_departure.setIsLocationAirport(isLocationAirport);
    }
  }
  /**
   * Set the Arrival IsLocationAirport
   * @param isLocationAirport 
   */
  public void setArrivalIsLocationAirport(boolean isLocationAirport) {
    if (m_arrival != null) {
      m_arrival.setIsLocationAirport(isLocationAirport);
    }
  }

  
  
  /**
  * Gets isDepFromCustomMultiAirportTable
  * @return Boolean indicating whether
  * departure comes from CustomMultiAirportTable
  */
  public boolean getIsDepFromCustomMultiAirportTable(){
    if (m_departure != null) {
      return m_departure.getIsFromCustomMultiAirportTable();
    }
    return false;
  }

  /**
   * Sets isDepFromCustomMultiAirportTable
   * @param isFromCustomMultiAirportTable 
   */
  public void setIsDepFromCustomMultiAirportTable(boolean isFromCustomMultiAirportTable){
    if (m_departure != null) {
      m_departure.setIsFromCustomMultiAirportTable(isFromCustomMultiAirportTable);
    }
  }
  
  /**
   * Gets isArrFromCustomMultiAirportTable
   * @return Boolean indicating whether
   * arrival comes from CustomMultiAirportTable
   */
   public boolean getIsArrFromCustomMultiAirportTable(){
     if (m_arrival != null) {
       return m_arrival.getIsFromCustomMultiAirportTable();
     }
     return false;
   }

   /**
    * Sets isArrFromCustomMultiAirportTable
    */
    public void setIsArrFromCustomMultiAirportTable(boolean isFromCustomMultiAirportTable){
      if (m_arrival != null) {
        m_arrival.setIsFromCustomMultiAirportTable(isFromCustomMultiAirportTable);
      }
    }
  
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone()throws CloneNotSupportedException {
		  return new ValuePricerElement(
		      m_departure != null ? (Departure)m_departure.clone() : null,
		      m_arrival != null ? (Arrival)m_arrival.clone() : null,
		      this.getPreferences(), this.isAnyTime(), this.getTimeWindow(),
		      this.isDirectNonStop(), this.getTimeQualifier());
	}

  /**
   * Returns the arrival.
   * @return Returns the arrival.
   */
  public Arrival getArrival() {
    return m_arrival;
  }

  /**
   * Returns the departure.
   * @return Returns the departure.
   */
  public Departure getDeparture() {
    return m_departure;
  }

}
