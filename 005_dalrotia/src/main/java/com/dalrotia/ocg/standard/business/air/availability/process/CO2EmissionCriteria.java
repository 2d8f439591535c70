/*
 * Key that AddCO2EmissionInformation uses to cache CO2 lookups by origin, destination and cabin.
 * The three-argument constructor folds cabin R into E. equals compares all three fields ignoring
 * case, and hashCode mixes the three field hashes.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

class CO2EmissionCriteria {
	
	String origin, destination, cabin;
	
	/**
	 * Leaves all three fields null.
	 */
	public CO2EmissionCriteria(){
    }
	
	public CO2EmissionCriteria(String origin, String destination, String cabin){
		this.origin = origin;
		this.destination = destination;
		// Storing R as E gives both codes one key and therefore one dictionary entry. Only this
		// constructor normalizes; setCabin stores the value as given.
		if (cabin.equalsIgnoreCase("R")){
			this.cabin = "E";
		}
		else{
			this.cabin = cabin;
		}
		
    }
	/**
	 * @return Returns the origin.
	 */
	public String getOrigin() {
	    return origin;
	}
	/**
	 * @param origin The origin to set.
	 */
	public void setOrigin(String origin) {
	    this.origin = origin;
	}
	/**
	 * @return Returns the destination.
	 */
	public String getDestination() {
	    return destination;
	}
	/**
	 * @param destination The destination to set.
	 */
	public void setDestination(String destination) {
	    this.destination = destination;
	}
	/**
	 * @return Returns the cabin.
	 */
	public String getCabin() {
	    return cabin;
	}
	/**
	 * @param cabin The cabin to set.
	 */
	public void setCabin(String cabin) {
	    this.cabin = cabin;
	}
	
	public boolean equals(Object co2Emission) {
		if (co2Emission == this) {
			return true;
		}
		if ((co2Emission != null) && (co2Emission instanceof CO2EmissionCriteria)) {
			CO2EmissionCriteria cmc = (CO2EmissionCriteria)co2Emission;
			return (getCabin().equalsIgnoreCase(cmc.getCabin())
					&& cmc.getDestination().equalsIgnoreCase(getDestination())
					&& cmc.getOrigin().equalsIgnoreCase(getOrigin()));
		}
		else 
			return false;
	}
	  
	public int hashCode() {
		int value;
		// Weights 5, 7 and 11 keep swapped origin and destination from always giving the same
		// hash. The int sum may wrap on overflow, which is harmless for a hash.
		value = 5 * this.origin.hashCode() + 7 * this.destination.hashCode() + 11 * this.cabin.hashCode();
		return value;
	}
	
}
