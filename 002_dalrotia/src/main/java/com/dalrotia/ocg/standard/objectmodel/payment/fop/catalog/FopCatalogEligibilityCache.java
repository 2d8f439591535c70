/*
 * Holds the response DataMap of one FOPCatalogEligibility call together with the four inputs that
 * produced it: currency code, currency name, marketing company and office ID. All fields are final
 * and the constructor is private, so instances come only from valueOf or emptyCache.
 * areCacheInputsTheSame lets a caller check new inputs against the stored ones before reading
 * getResponseDatamap.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.fop.catalog;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * An immutable cache for the {@link DataMap} containing data from a FOPCatalogEligibility call.
 */
public final class FopCatalogEligibilityCache implements Serializable {
	private static final long serialVersionUID = 91404402352140081L;
	
    private final String currencyCode;
    private final String currencyName;
    private final String marketingCompany;
    private final String officeId;
    
    /**The response of the call made to FOPCatalogEligibility.*/
    private final DataMap responseDatamap;
	
    /**Constructs a cache for the provided info.*/
	private FopCatalogEligibilityCache(String currencyCode, String currencyName, String marketingCompany, 
									String officeId, DataMap responseDatamap){
		this.currencyCode = currencyCode;
		this.currencyName = currencyName;
		this.marketingCompany = marketingCompany;
		this.officeId = officeId;
		this.responseDatamap = responseDatamap;
	}
	
	/**
	 * Returns true if the provided inputs match this cache's inputs.
	 */
	public boolean areCacheInputsTheSame(String newCurrencyCode, String newCurrencyName, String newMarketingCompany, String newOfficeId){
		// ObjectUtils.equals treats two nulls as equal and a null against a value as unequal. For
		// example, an emptyCache instance matches only a call where all four arguments are null.
		return (ObjectUtils.equals(this.currencyCode, newCurrencyCode)
				&& ObjectUtils.equals(this.currencyName, newCurrencyName)
				&& ObjectUtils.equals(this.marketingCompany, newMarketingCompany)
				&& ObjectUtils.equals(this.officeId, newOfficeId));
	}
	
	public DataMap getResponseDatamap() {
		return responseDatamap;
	}

	public static FopCatalogEligibilityCache valueOf(String currencyCode, String currencyName, String marketingCompany, 
													String officeId, DataMap responseDatamap){
		return new FopCatalogEligibilityCache(currencyCode, currencyName, marketingCompany, officeId, responseDatamap);
	}
	
	/**
	 * Every input and the response are null here, so getResponseDatamap returns null for this
	 * instance.
	 */
	public static FopCatalogEligibilityCache emptyCache(){
		return new FopCatalogEligibilityCache(null, null, null, null, null);
	}

	@Override
	public String toString() {
		// The response DataMap is left out of the text; only the four inputs appear.
		return "FopCatalogEligibilityCache [currencyCode=" + currencyCode
				+ ", currencyName=" + currencyName + ", marketingCompany="
				+ marketingCompany + ", officeId=" + officeId + "]";
	}
	
}
