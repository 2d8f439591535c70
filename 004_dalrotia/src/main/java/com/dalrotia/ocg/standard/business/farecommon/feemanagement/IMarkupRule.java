package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import java.util.List;

/**
 * Markup rule chosen for a search. Amount, percentage, hide flag and type are boxed types, so an
 * implementation may return null and callers should check before unboxing.
 */
public interface IMarkupRule {

	/**
	 * Get the airline 
	 * @return markup rule Airline code
	 */
	public String getAirline();

	/**
	 * Get the list of Provider specified in this Markup Rule.
	 * @return The list of Provider.
	 */
	public List<String> getProviderList();	

	/**
	 * Get the markup amount of this markup rule
	 * @return The amount of the markup
	 */
	public Float getAmount();
	
	/**
	 * Get the airport/city code of the arrival point
	 * @return airport/city code of the arrival point
	 */
	public String getArrival();
	
	/**
	 * Get the arrival geographic type
	 * @return the arrival geographic type
	 */
	public String getArrivalType();
	
	/**
	 * Get the currency of the amount.
	 * @return The currency of the amount
	 */
	public String getCurrency();
	
	/**
	 * Get the airport/city code of the departure point 
	 * @return airport/city code of the departure point 
	 */
	public String getDeparture();
	
	/**
	 * Get the departure geographic type
	 * @return the departure geographic type
	 */	
	public String getDepartureType();
	
	/**
	 * Get the modification date of this markup rule
	 * @return the modification date of this markup rule
	 */
	public String getModificationDate();
	
	/**
	 * Partition is offered both as a single value and as a list, next to the partition type id.
	 */
	public String getPartition();
	
	public List<String> getPartitionList();
	
	public String getPartitionTypeId();
	
	/**
	 * Get the markup percentage of this markup rule
	 * @return the markup percentage of this markup rule
	 */
	public Float getPercentage();
	
	/**
	 * Get this markup rule name
	 * @return the name of this markup rule
	 */
	public String getRuleName();
	
	/**
	 * Get the fareType of this markup rule
	 * @return the fareType
	 */
	public String getFareType();

    /**
     * @return the feeToBeHidden
     */
	public Boolean getFeeToBeHidden();

    /**
     * @return the type
     */
    public Integer getType();
    
    
    /**
     * 
     * @return the Product Type
     */
    public String getProductType();
    
    /**     
     * @return the Hide In
     */
    public String getHideIn();
    
	/**
     * @return the FeeDestination
     */
    public String getFeeDestination();
		
	public String getCommandId();
	
    /**
     * Trip type is likewise offered both as one value and as a list.
     */
    public String getTripType();
    
    public List<String> getTripTypeList();

    /**
     * Get the rule Id associated to this rule
     * @return rule Id
     */
	public String getRemarkId();

    /**
     * Get the Site code associated to this rule
     * @return remark rule Site code
     */
	public String getRemarkSiteCode();

    /**
     * Get the Core Site code associated to this rule
     * @return remark rule Core Site code
     */
	public String getRemarkCoreSiteCode();

    /**
     * Get the Short Name associated to this rule
     * @return remark rule shortName
     */	
	public String getRemarkShortName();

    /** 
     * Get the Remark content associated to this rule
     * @return remark rule content
     */
	public String getRemarkContent();

	/** 
	 * Get the Flight Number List associated to this rule
	 * @return the Flight Number list as a String, separating by ','
	 */
	public String getFlightNumber();

}
