/*
 * Adapts a Traveller to the ICustomerInformation interface by building CustomerIdentity objects
 * for the traveller and, if there is one, its infant. All of this work happens in the constructor;
 * the getters then only return what it stored. Numeric traveller types become their string codes
 * through CustomerType.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.traveller;

import com.dalrotia.jcp.objectmodel.traveller.customers.CustomerIdentity;
import com.dalrotia.jcp.objectmodel.traveller.customers.ICustomerInformation;

import java.io.Serializable;

public class CustomerInformation implements ICustomerInformation, Serializable {

	private static final long serialVersionUID = -2801444997179418676L;

	/**
	 * Holds the beneficiary information
	 */
	private Traveller insBeneficiary = null;

	/**
	 * Holds the ID of the beneficiary
	 */
	private Integer beneficiaryId = null;

	/**
	 * Holds the infant associated with the beneficiary
	 */
	private CustomerIdentity associatedInfant = null;

	/**
	 * Holds the beneficiary identity
	 */
	private CustomerIdentity beneficiaryIdentity = null;

	/**
	 * The traveller must be non-null. Its id must also be non-null, because getId and
	 * getNameRemark call toString on it. The traveller is stored first because both init helpers
	 * read it.
	 */
	public CustomerInformation(final Traveller traveller) {

		insBeneficiary = traveller;

		beneficiaryId = insBeneficiary.getTravellerId();

		initializeBeneficiaryData();

		intitializeAssociatedInfantData();

	}

	/**
	 * initializeBeneficiaryData Hydrates the beneficiary data
	 */
	private void initializeBeneficiaryData() {

		beneficiaryIdentity = new CustomerIdentity();

		beneficiaryIdentity.setFirstName(insBeneficiary.getFirstName());

		beneficiaryIdentity.setLastName(insBeneficiary.getLastName());

		// An unknown type number falls back to ADULT. For example, type 7 gives a passenger type
		// of "ADT".
		CustomerType beneficiaryType = CustomerType.getCustomerType(insBeneficiary.getTravellerType());

		beneficiaryIdentity.setType(beneficiaryType.getTravellerType());

	}

	/**
	 * intitializeAssociatedInfantData Hydrates the infant data associated with
	 * the beneficiary
	 */
	private void intitializeAssociatedInfantData() {

		Traveller insBeneficiaryInf = insBeneficiary.getInfant();

		// With no infant, associatedInfant stays null, so getInfant returns null.
		if (insBeneficiaryInf != null) {

			associatedInfant = new CustomerIdentity();

			associatedInfant.setFirstName(insBeneficiaryInf.getFirstName());

			associatedInfant.setLastName(insBeneficiaryInf.getLastName());

			CustomerType associatedInfType = CustomerType.getCustomerType(insBeneficiaryInf.getTravellerType());
			associatedInfant.setType(associatedInfType.getTravellerType());
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.jcp.objectmodel.traveller.customers.ICustomerInformation#getId
	 * ()
	 */
	public String getId() {

		// Renders the stored Integer as text; for example, 42 gives "42".
		return beneficiaryId.toString();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.jcp.objectmodel.traveller.customers.ICustomerInformation#
	 * getInfant ()
	 */
	public CustomerIdentity getInfant() {

		return associatedInfant;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.jcp.objectmodel.traveller.customers.ICustomerInformation#
	 * getNameRemark ()
	 */
	public String getNameRemark() {

		// Returns the same text as getId.
		return beneficiaryId.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.jcp.objectmodel.traveller.customers.ICustomerInformation#
	 * getPassenger ()
	 */
	public CustomerIdentity getPassenger() {

		return beneficiaryIdentity;
	}

}
