package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.List;

/**
 * Form of Payment : Mean of payment Contains an array of multiple MOP
 * descriptions
 * 
 */
public interface FormOfPayment extends Serializable {

	/** Standard qualifiers for the reference in the FOP element */
	public static final String FOP_QUALIFIER_PaymentLine = "FPL"; // Payment
	// Line

	public static final String FOP_QUALIFIER_PaymentTatoo = "FPT"; // Payment
	// Tattoo

	/** Standard associations type for the PNR element in the FOP element */
	public static final String PNR_ELEMENT_ASSOCIATION_TSM = "TSM";

	/**
	 * Association types are the two string constants TSM and TST, passed as associationType to
	 * addPnrElementAssociation. Each association pairs a type with a PNR element id, and passenger
	 * associations likewise pair a name id with a reference number. The FPL and FPT qualifiers are
	 * a separate set and go to setReferenceQualifier.
	 */
	public static final String PNR_ELEMENT_ASSOCIATION_TST = "TST";

	/**
	 * <pre>
	 * qualifier (depth 2 in the generated PNR XML)
	 * There are two possible value as below :
	 * 1. FOP_QUALIFIER_PaymentLine :The Form of Payment will appear in the payment line of the TST(Ticket Stored Transaction)
	 * 2. FOP_QUALIFIER_PaymentTatoo : The FOP will be associated with the ticket tattoo
	 * </pre>
	 */
	public void setReferenceQualifier(String referenceQualifier);

	/**
	 * This is the qualifier value that ends in the reference FPL/FPT (depth 2)
	 * FPL=Payment Line,FPT=Payment Tattoo
	 */
	public String getReferenceQualifier();

	/**
	 * The reference number is the form of payment identifier. This reference
	 * number ends in the reference depth 2
	 */
	public void setReferenceNumber(String referenceNumber);

	/**
	 * Reference number
	 */
	public String getReferenceNumber();

	/**
	 * Adds a new MoP description to the existing ones
	 * 
	 */
	public void addMopDescription(MopDescription mopName);

	/**
	 * Return all MopDescriptions that has been added to the FormOfPayment
	 */
	public List<MopDescription> getMopDescriptions();

	/**
	 * Return the MopDescription at the given index
	 */
	public MopDescription getMopDescription(int index);

	/**
	 * Return the size of MopDescriptions array
	 */
	public int size();

	/**
	 * Add association of PNR elements to the FOP. The association is only one
	 * elements at depth 2. Use the constants : PNR_ELEMENT_ASSOCIATION_TSM,
	 * PNR_ELEMENT_ASSOCIATION_TST
	 */
	public void addPnrElementAssociation(String associationType, String pnrId);

	/**
	 * Return the size of PNR association
	 */
	public int getPnrElementAssociationSize();

	/**
	 * Return the PNR association at depth 2
	 */
	public String[] getPnrElementAssociation(int index);

	/** Add association with passengers */
	public void addPassengerAssociation(String nameId, String referenceNumber);

	/** Returns the number of passenger with which the fop should be associated */
	public int getPassengerAssociationSize();

	/** Get passenger with which to associate the fop */
	public String[] getPassengerAssociation(int index);
}
