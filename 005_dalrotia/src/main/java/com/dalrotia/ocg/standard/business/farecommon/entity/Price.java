package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each constructor sets either the fees or the converted amounts. The other one keeps its default
 * empty collection.
 */
public class Price extends Entity {

	private static final long serialVersionUID = -7756236104197726447L;
	private final BigDecimal m_totalAmount;
	private final BigDecimal m_baseFare;
	private final BigDecimal m_tax;
	private List<Fee> m_listFees = new LinkedList<Fee>();
	private final Integer m_nbOfMiles;
	private Map<String,String> m_convertedAmounts = new HashMap<String,String>();
	

	public Price(final BigDecimal totalAmount, final BigDecimal baseFare,
			final BigDecimal tax, final Integer miles, Map<String,String> convertedAmounts) {
		m_totalAmount = totalAmount;
		m_baseFare = baseFare;
		m_tax = tax;
		m_nbOfMiles = miles;
		// The map is stored as passed, so a null argument makes getConvertedAmounts return null.
		m_convertedAmounts = convertedAmounts;

	}
	
	public Price(final BigDecimal totalAmount, final BigDecimal baseFare,
			final BigDecimal tax, final Integer miles, List<Fee> listFees) {
		m_totalAmount = totalAmount;
		m_baseFare = baseFare;
		m_tax = tax;
		m_nbOfMiles = miles;
		// The list is stored as passed, so changes to it by the caller show up in getListFees.
		m_listFees = listFees;
	}

	public BigDecimal getTotalAmount() {
		return m_totalAmount;
	}

	public BigDecimal getBaseFare() {
		return m_baseFare;
	}

	public BigDecimal getTax() {
		return m_tax;
	}
	
	public List<Fee> getListFees() {
		return m_listFees;
	}


	/**
	 * 
	 * @return the number of miles, set in case of a price in miles
	 */
	public Integer getNbOfMiles(){
		return m_nbOfMiles;
	}
	
	public Map<String,String> getConvertedAmounts(){
		return m_convertedAmounts;
	}
	
	/**
	 * 
	 *  @return true if a non-zero number of miles is set
	 */
	public Boolean isPriceInMiles() {
		// The null check must come first, because the comparison with 0 unboxes the Integer. Both
		// null and 0 count as not priced in miles.
		if (this.getNbOfMiles() != null  && this.getNbOfMiles() !=0) {
			return true;
		}
		return false;
	}
	

	/**
	 * 
	 * @return the number of miles for a price in miles, otherwise the total amount ("" if none)
	 */
	public String priceToStr() {

		// in case of Price in Miles, we do not return the price in money
		if (this.isPriceInMiles())
			return this.getNbOfMiles().toString();
		else
			return (this.getTotalAmount() == null) ? "" : this.getTotalAmount().toString() ;
	}

}
