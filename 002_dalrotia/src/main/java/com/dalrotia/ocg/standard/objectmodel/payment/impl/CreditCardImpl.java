/*
 * Holds the state of one credit card payment: the card details as CreditCardData, billing and
 * merchant data, authorization results, status codes, amounts and step-keyed EBDCI entries. Most
 * members are plain get/set pairs over single fields. The extra-amount and EBDCI lists are created
 * lazily on their first add, while the authorization request ID list exists from construction.
 * Identity is narrow: equals and hashCode look only at the card type, ignoring case, and at the
 * CreditCardData, so cards with different amounts, statuses or approval codes still compare equal.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.impl;

import com.dalrotia.ocg.standard.objectmodel.payment.Amount;
import com.dalrotia.ocg.standard.objectmodel.payment.BillingAddress;
import com.dalrotia.ocg.standard.objectmodel.payment.CreditCard;
import com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData;
import com.dalrotia.ocg.standard.objectmodel.payment.DescriptiveBillingData;
import com.dalrotia.ocg.standard.objectmodel.payment.EBDCIData;
import com.dalrotia.ocg.standard.objectmodel.payment.EnhancedAmount;
import com.dalrotia.ocg.standard.objectmodel.payment.MerchantData;
import com.dalrotia.ocg.standard.objectmodel.payment.PayerAuthentication;
import com.dalrotia.ocg.standard.objectmodel.payment.SwapData;

import java.util.ArrayList;
import java.util.List;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * Default implementation of the CreditCard interface.
 */
public class CreditCardImpl implements CreditCard
{
	private static final long serialVersionUID = -7560950888636306708L;

	/**
	 * Raw list of EnhancedAmount entries, null until addExtraAmount is first called with anything,
	 * including null.
	 */
	private ArrayList m_extraAmountList;
	private String m_type;
	private String m_approvalCode;
	private String m_approvalType;
	/**
	 * Created in the constructor and never reassigned, so the add, clear and get methods need no
	 * null check.
	 */
	private ArrayList m_authRequestID;
	private BillingAddress m_billingAddress;
	private CreditCardData m_creditCardData;
	private int m_creditCardID;
	private MerchantData m_merchantData;
	private String m_merchantReferenceCode;
	private String m_previousMerchantReferenceCode;
	private PayerAuthentication m_payerAuthentication;
	private int m_status;
	private String m_validationStatus;
	private DescriptiveBillingData m_descriptiveBillingData;
	private SwapData m_swapData;
	/**
	 * Printed by toString but not used by equals or hashCode.
	 */
	private Amount m_amount;
	/** Holds the description (name) of the card. */
	private String m_description;
	/**
	 * Created on the first addEBDCIData call; it may hold null entries and several entries for the
	 * same step.
	 */
	private List<EBDCIData> ebdciData;

	/**
	 * Main constructor.
	 */
	public CreditCardImpl()
	{
		m_authRequestID = new ArrayList();
		// The ID and the status both start at -1, so reading back -1 means the matching setter was
		// never called or was given -1.
		m_creditCardID = -1;
		m_status = -1;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#addExtraAmount(com.dalrotia.ocg.standard.objectmodel.payment.EnhancedAmount)
	 */
	@Override
    public void addExtraAmount(EnhancedAmount extraAmount)
	{
		// The list is created before the null check below, so a call with null still leaves an
		// empty, non-null list behind.
		if ( m_extraAmountList == null )
			m_extraAmountList = new ArrayList();

		// Null amounts are dropped, and an amount already present under its equals is not added
		// again; contains scans the whole list, so each add is linear in the list size.
		if ( extraAmount != null && ! m_extraAmountList.contains( extraAmount ) ){
			m_extraAmountList.add( extraAmount );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getExtraAmountList()
	 */
	@Override
    public EnhancedAmount[] getExtraAmountList()
	{
		// Returns null, not an empty array, both before any add and when every add was null or a
		// duplicate. Otherwise a new array is filled, so changing the array leaves the stored list
		// intact, though its elements are shared.
		return ( m_extraAmountList!=null && !m_extraAmountList.isEmpty() )
            ? (EnhancedAmount[])m_extraAmountList.toArray( new EnhancedAmount[m_extraAmountList.size()] )
            : null;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getAuthorizationApprovalCode()
	 */
	@Override
    public String getAuthorizationApprovalCode()
	{
		return m_approvalCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setAuthorizationApprovalCode(java.lang.String)
	 */
	@Override
    public void setAuthorizationApprovalCode(String authorizationApprovalCode)
	{
		m_approvalCode = authorizationApprovalCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getAuthorizationApprovalType()
	 */
	@Override
    public String getAuthorizationApprovalType()
	{
		return m_approvalType;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setAuthorizationApprovalType(java.lang.String)
	 */
	@Override
    public void setAuthorizationApprovalType(String authorizationApprovalType)
	{
		m_approvalType = authorizationApprovalType;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getAuthorizationRequestIDs()
	 */
	@Override
    public ArrayList getAuthorizationRequestIDs()
	{
		// Returns the internal list itself, so any change the caller makes to it changes this
		// card's IDs.
		return m_authRequestID;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#addAuthorizationRequestID(java.lang.String)
	 */
	@Override
    public void addAuthorizationRequestID(String authorizationRequestID)
	{
		// Neither nulls nor duplicates are filtered, and IDs keep insertion order.
		m_authRequestID.add(authorizationRequestID);
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#clearAuthorizationRequestIDs()
	 */
	@Override
    public void clearAuthorizationRequestIDs()
	{
		m_authRequestID.clear();
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getBillingAddress()
	 */
	@Override
    public BillingAddress getBillingAddress()
	{
		return m_billingAddress;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setBillingAddress(com.dalrotia.ocg.standard.objectmodel.payment.BillingAddress)
	 */
	@Override
    public void setBillingAddress(BillingAddress billingAddress)
	{
		m_billingAddress = billingAddress;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getCreditCardData()
	 */
	@Override
    public CreditCardData getCreditCardData()
	{
		return m_creditCardData;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setCreditCardData(com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData)
	 */
	@Override
    public void setCreditCardData(CreditCardData creditCardData)
	{
		// The card data takes part in equals and hashCode, so replacing it while this card sits in
		// a hash-based collection leaves it stored under the old hash.
		m_creditCardData = creditCardData;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getCreditCardID()
	 */
	@Override
    public int getCreditCardID()
	{
		return m_creditCardID;
	}

	/**
	 * @see #getCreditCardID()
	 */
	protected void setCreditCardID( int creditCardID )
	{
		// Protected, so outside callers can read the ID but only subclasses or classes in this
		// package can change it.
		m_creditCardID = creditCardID;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getMerchantData()
	 */
	@Override
    public MerchantData getMerchantData()
	{
		return m_merchantData;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setMerchantData(com.dalrotia.ocg.standard.objectmodel.payment.MerchantData)
	 */
	@Override
    public void setMerchantData(MerchantData merchantData)
	{
		m_merchantData = merchantData;

	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getMerchantReferenceCode()
	 */
	@Override
    public String getMerchantReferenceCode()
	{
		return m_merchantReferenceCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setMerchantReferenceCode(java.lang.String)
	 */
	@Override
    public void setMerchantReferenceCode(String merchantReferenceCode)
	{
		m_merchantReferenceCode = merchantReferenceCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getPayerAuthentication()
	 */
	@Override
    public PayerAuthentication getPayerAuthentication()
	{
		return m_payerAuthentication;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setPayerAuthentication(com.dalrotia.ocg.standard.objectmodel.payment.PayerAuthentication)
	 */
	@Override
    public void setPayerAuthentication(PayerAuthentication payerAuthentication)
	{
		m_payerAuthentication = payerAuthentication;

	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getPreviousMerchantReferenceCode()
	 */
	@Override
    public String getPreviousMerchantReferenceCode()
	{
		return m_previousMerchantReferenceCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setPreviousMerchantReferenceCode(java.lang.String)
	 */
	@Override
    public void setPreviousMerchantReferenceCode(String previousMerchantReferenceCode)
	{
		m_previousMerchantReferenceCode = previousMerchantReferenceCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getStatus()
	 */
	@Override
    public int getStatus()
	{
		return m_status;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setStatus(int)
	 */
	@Override
    public void setStatus(int status)
	{
		m_status = status;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getType()
	 */
	@Override
    public String getType()
	{
		return m_type;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setType(java.lang.String)
	 */
	@Override
    public void setType(String type)
	{
		m_type = type;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getValidationStatus()
	 */
	@Override
    public String getValidationStatus()
	{
		return m_validationStatus;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#setValidationStatus(java.lang.String)
	 */
	@Override
    public void setValidationStatus(String status)
    {
    	m_validationStatus = status;
    }
 
    @Override
    public boolean equals(Object obj){
    	if(obj==null || !(CreditCard.class.isInstance(obj))) return false;
    	CreditCard objCC = (CreditCard)obj;

    	// Accepts any CreditCard implementation. For example, types "VI" and "vi" with equal
    	// CreditCardData compare equal, whatever the amount, status or approval code. The type is
    	// read through getType, so a subclass override takes part; a null type or null card data
    	// matches only null on the other side.
    	return ((this.getType()!=null ? this.getType().equalsIgnoreCase( objCC.getType() ) : objCC.getType()==null ) &&
    			(m_creditCardData!=null ? m_creditCardData.equals( objCC.getCreditCardData() ) : objCC.getCreditCardData()==null ));
    }
    
    @Override
    public int hashCode(){
    	// Sums hashes of exactly the two fields equals compares, so it agrees with equals only as
    	// long as hashIgnoreCase gives case variants of the type the same value.
    	return (StringHelper.hashIgnoreCase(this.getType()) + 
    			(m_creditCardData!=null ? m_creditCardData.hashCode() : 0));
    }
    
    @Override
    public String toString() {
    	// The card data prints through its own toString, which in CreditCardDataImpl masks the
    	// number. A null field prints as "null", and billing, merchant and authorization data are
    	// left out.
    	return m_type+
    				"-" +m_creditCardData+
    				"{Amount:" +m_amount+ "}";
    }

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getDescriptiveBillingData()
     */
	@Override
    public DescriptiveBillingData getDescriptiveBillingData()
    {
        return m_descriptiveBillingData;
    }

    /**
     * @see #getDescriptiveBillingData()
     */
	@Override
    public void setDescriptiveBillingData(DescriptiveBillingData billingData)
    {
        m_descriptiveBillingData = billingData;
    }

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getSwapData()
     */
	@Override
    public SwapData getSwapData()
    {
        return m_swapData;
    }

    /**
     * @see #getSwapData()
     */
	@Override
    public void setSwapData( SwapData data )
    {
        m_swapData = data;
    }

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getAmount()
     */
	@Override
    public Amount getAmount()
    {
        return m_amount;
    }

    /**
     * @see #getAmount()
     */
	@Override
    public void setAmount( Amount amount )
    {
        m_amount = amount;
    }

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#addEBDCIData(com.dalrotia.ocg.standard.objectmodel.payment.EBDCIData)
	 */
	@Override
	public void addEBDCIData(EBDCIData ebdciData) {
		// Created here on first use, so the list stays null until something is added.
		if (this.ebdciData == null){
			this.ebdciData = new ArrayList<EBDCIData>();
		}
		// Nulls and repeated steps are stored as given; because getEBDCIData returns the first
		// match, a later entry for a step already present is never returned by it.
		this.ebdciData.add(ebdciData);
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getEBDCIData(com.dalrotia.ocg.standard.objectmodel.payment.EBDCIData.STEP)
	 */
	@Override
	public EBDCIData getEBDCIData(EBDCIData.STEP step) {
		EBDCIData ebdciData = null;
		if (this.ebdciData != null){
			// The first stored entry of the requested step is returned
			for (EBDCIData data : this.ebdciData) {
				// Null entries are skipped, and the step is matched by reference identity rather
				// than by equals.
				if (data != null && data.getStep() == step) {
					ebdciData = data;
					break;
				}
			}
		}
		
		// Null when nothing was ever added or when no entry has the requested step.
		return ebdciData;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCard#getDescription()
	 */
	@Override
	public String getDescription() {
		return m_description;
	}
	
	/**
	 * @see #getDescription()
	 */
	@Override
	public void setDescription(String name) {
		m_description = name;
	}
	
}
