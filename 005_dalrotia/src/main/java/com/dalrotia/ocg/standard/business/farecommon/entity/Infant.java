/*
 * Models an infant traveller attached to a NonInfant parent. The infant takes the parent's
 * traveller id and pricing indicator, and when the indicator equals PRICE_INFANT_ONLY it also
 * copies the parent's names, reference number and traits. Getters for first and last name,
 * reference numbers and the resident discount fall back to the parent when the infant's own value
 * is unset. Every constructor except the no-arg one needs a non-null parent.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

import java.io.IOException;
import java.io.ObjectInputStream;

public class Infant extends Traveller {
	private static final long serialVersionUID = 3583756436400195273L;

	/**
	 * Parent of the infant 
	 */
	protected NonInfant m_parent = null;

    /**
     * -1 means no local number, so getReferenceNumber defers to the parent; being transient, this
     * field is not serialized.
     */
    private transient int m_localReferenceNumber = -1;
    
	public Infant(NonInfant parent, DecodeCache dictionary) {
		m_parent = parent;
		m_type = dictionary.getTravellerType("INF");
		m_travellerId = m_parent.getTravellerId(); // assign same traveller Id than parent
		m_paxPricingIndicator = m_parent.getPaxPricingIndicator();
		// Only in the infant-only pricing case are the names, reference number and traits taken
		// from the parent at construction.
		if (m_paxPricingIndicator.equals("PRICE_INFANT_ONLY")) {
		    m_lastName = parent.getLastName();
		    m_firstName = parent.getFirstName();
		    m_localReferenceNumber = m_parent.getReferenceNumber ();
		    traits = parent.getTraits();
		}
		
	}
	
	public Infant(NonInfant parent) {
		
		m_parent = parent;
		m_type = new CodeDescriptor("INF");
		
		m_travellerId = m_parent.getTravellerId(); // assign same traveller Id than parent
		m_paxPricingIndicator = m_parent.getPaxPricingIndicator();
		if (m_paxPricingIndicator.equals("PRICE_INFANT_ONLY")) {
		    m_lastName = parent.getLastName();
		    m_firstName = parent.getFirstName();
		    m_localReferenceNumber = m_parent.getReferenceNumber ();
		    traits = parent.getTraits();
		}
	}
	
	public Infant () {
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Resets the transient number after deserialization so that the reference number is read
		// from the parent again.
		m_localReferenceNumber = -1;
	}

    public String getFirstName() {
        // Three cases: a non-empty own name is returned as is; an empty string builds the parent's
        // first name, middle name and title joined by spaces (ANNA, M, MRS gives "ANNA M MRS");
        // null gives the parent's first name followed directly by "infant".
        if (m_firstName != null && !"".equals(m_firstName)) {
            return m_firstName;
        } else if ("".equals(m_firstName)){
            // empty firstName indicates that infant and adult share firstName   
            StringBuffer firstNameWithTitleAndMiddleName = new StringBuffer();
            firstNameWithTitleAndMiddleName.append(m_parent.getFirstName());
            String middleName = m_parent.getMiddleName();
            if (middleName != null) {
                firstNameWithTitleAndMiddleName.append(" ");
                firstNameWithTitleAndMiddleName.append(middleName);
            }
            String title = m_parent.getTitle();
            if (title != null && !title.equals("")) {
                firstNameWithTitleAndMiddleName.append(" ");
                firstNameWithTitleAndMiddleName.append(title);
            }
            return firstNameWithTitleAndMiddleName.toString();
        } else {
            return m_parent.getFirstName() + "infant";
        }
    }
	/**
	 * @return the last name, inherited from the parent when not set
	 */
	public String getLastName() {
		  String lastName = m_lastName;
        // Both null and empty count as unset and inherit the parent's last name.
        if (   lastName == null || "".equals(lastName) ) {
           // inherit the lastName from parent   
           lastName = m_parent.getLastName();
        }
        // As a side effect, the fixed placeholder last name switches on the FAKE_LAST_NAME trait,
        // once only.
        if ("amadeus".equals(lastName) &&
        	!getTraits().isEnabled(Traits.FAKE_LAST_NAME)) {
            // placeholder last name: flag it as fake
           getTraits().enable(Traits.FAKE_LAST_NAME);
        }
		return lastName;
	}
	/**
	 * @return Returns the parent's reference number.
	 */
    public int getReferenceNumber() {
        // Falls back to the parent's number, or to -1 when there is no parent.
        if (m_localReferenceNumber == -1) {
            return (m_parent != null)?m_parent.getReferenceNumber():-1;
        }

        return m_localReferenceNumber;
    }
	
    /**
	 * @param referenecNumber The referenceNumber to set.
	 */
    public void setReferenceNumber(int referenecNumber) {
        this.m_localReferenceNumber = referenecNumber;
    }

	/**
	 * @return the PTRN
	 */
	public int getPassengerTatooReferenceNumber() {

		// -1 means unset, in which case the parent's field is read directly.
		if (m_tatooReferenceNumber != -1)
			return m_tatooReferenceNumber;
		else 
			return m_parent.m_tatooReferenceNumber;
	}// end getPassengerTatooReferenceNumber


	/**
	 * @param ptrn The PTRN to set
	 */
	public void setPassengerTatooReferenceNumber(int ptrn) {
		this.m_tatooReferenceNumber = ptrn;
	}


    /**
     * @return the ResidentDiscount
     */
    public ResidentDiscountCredentials getResidentDiscount() {
        ResidentDiscountCredentials infantResidentDiscount = super.getResidentDiscount();
        if (infantResidentDiscount == null && m_parent != null) {
            infantResidentDiscount = m_parent.getResidentDiscount();
        }
        return infantResidentDiscount;
    }
    
    
	public NonInfant getParent() {
		return m_parent;
	}
	
    /**
     * @param parent the parent to set
     */
    public void setParent(NonInfant parent) {
        m_parent = parent;
    }
}
