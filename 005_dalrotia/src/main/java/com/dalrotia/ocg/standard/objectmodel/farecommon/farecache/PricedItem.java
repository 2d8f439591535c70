/*
 * Carries the price data shared by cached fare items, such as currency, amounts, fees and fare
 * families. Fields are protected so subclasses like OWRTBoundDetails can set them directly while
 * unmarshalling, and each field has a getter. The fee list may be null, empty or supplied from
 * outside. getFirstFee, replaceFirstFee and addFee each cope with a null list, by returning null
 * or by creating an ArrayList.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * OW or RT Priced Item.
 * 
 * 
 */
public class PricedItem implements Serializable {


    protected String m_currencyCode;

    protected Date m_timestamp;

    protected Boolean m_isRecent;

    protected String m_partitionCode;

    protected Float m_totalAmount;

    protected Float m_baseFare;

    protected Float m_tax;

    protected List<Fee> m_listFees;
    
    // list of the fare families associated to a Fare Basis
    protected List<String> m_commercialFareFamilies;

    protected Integer m_nbOfMiles;
    
    /**
     * Stays false unless setOWCIdentifier changes it.
     */
    protected boolean m_owc = false;

    public PricedItem() {
        super();
    }

    public Date getTimestamp() {
        return m_timestamp;
    }

    public String getPartitionCode() {
        return m_partitionCode;
    }

    public String getCurrencyCode() {
        return m_currencyCode;
    }

    public Float getTotalAmount() {
        return m_totalAmount;
    }

    public Float getBaseFare() {
        return m_baseFare;
    }

    public Float getTax() {
        return m_tax;
    }

    public Boolean isRecent() {
        return m_isRecent;
    }

    public List<Fee> getListFees() {
        return m_listFees;
    }

    public List <String> getCommercialFareFamilies(){
    	return m_commercialFareFamilies;
    }
    
    /**
     * Returns null for both a null and an empty list, so callers cannot tell those apart.
     */
    public Fee getFirstFee() {
        Fee result;
        if (m_listFees == null || m_listFees.isEmpty()) {
            result = null;
        } else {
            result = m_listFees.get(0);
        }
        return result;
    }

    /**
     * With no list or an empty one, a new ArrayList holding p_fee replaces it; otherwise element 0
     * is overwritten and the size is kept, e.g. [a, b] becomes [p_fee, b].
     */
    public void replaceFirstFee(Fee p_fee) {
        if ((m_listFees == null) || (m_listFees.size() < 1)) {
            m_listFees = new ArrayList<Fee>();
            m_listFees.add(p_fee);
        } else {
            m_listFees.set(0, p_fee);
        }
    }

    /**
     * Keeps the given reference as is; null is accepted.
     */
    public void setListFees(List<Fee> obFees) {
        this.m_listFees = obFees;
    }

    /**
     * fee is unboxed, so a null fee throws NullPointerException before the list changes. Each call
     * appends a new Fee, so two calls for the same fareComponent give two entries.
     */
    public void addFee(Float fee, int fareComponent) {
        Fee lf = new Fee(fareComponent);
        // Value type 0 is the one that fee amounts are read with.
        lf.addValue(fee.floatValue(), 0);

        if (m_listFees == null) {
            m_listFees = new ArrayList<Fee>();
        }
        m_listFees.add(lf);
    }

    public Integer getNbOfMiles() {
        return m_nbOfMiles;
    }

    public boolean getOWCIdentifier(){
    	return m_owc;
    }

	public void setOWCIdentifier(boolean identifier){
    	this.m_owc = identifier;
    }
} // ends class
