/*
 * Abstract base for a priced passenger that adds a type, title, discount data and several ids to
 * Person, and leaves the reference-number accessors to subclasses. Amounts, local amounts and PNR
 * signatures are kept per recommendation in arrays that must first be sized with the matching
 * initialize method; later calls pass the recommendation index. Several pricing fields are
 * transient, so Java serialization skips them. equalsByReferences matches two travellers by
 * reference number or by internal id.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class Traveller extends Person {

	private static final long serialVersionUID = 1069847664441163635L;
	protected CodeDescriptor m_type;
	protected String m_title = null;
	protected String m_middleName = null;
	protected boolean m_isPTCDiscounted;
	protected int m_travellerId = -1;
	protected ArrayList m_listTicketSignature = new ArrayList();
	protected TravellerGroup m_travellerGroup = null;
	protected List m_discountCredentials = null;
	/**
	 * Defaults to "PRICE_ALL" until setPaxPricingIndicator replaces it.
	 */
	protected String m_paxPricingIndicator = "PRICE_ALL";
	private boolean m_isTicketConfirmed = false;
	protected boolean isInfant;

	protected String m_fareBasis;
	/**
	 * From here, transient fields are not written by Java serialization, so a deserialized
	 * traveller has them null or false.
	 */
	protected transient Boolean m_hasDiscount;
	protected transient Amount[] m_arrayAmount;
	protected transient Amount[] m_arrayLocalAmount;
	protected transient String[] m_arrayPnrSignature;
	protected transient Date m_dateOfBirth;
	protected transient Amount m_externalFare = null;
	protected transient boolean m_familyFareRequested;
	protected transient boolean m_eTicketDiscountRequested;
	protected int m_PTCDiscountSource = -1;
	protected transient ResidentDiscountCredentials m_residentDiscount = null;
	/**
	 * These ids use -1 to mean unset.
	 */
	protected int m_tatooReferenceNumber = -1;
	protected int m_internalId = -1;
	protected int m_ticketImageIndex = -1;
	/* Fake default name */
	protected final static String FAKE_NAME = "amadeus";

	/**
	 * Replaces any earlier array and so drops stored signatures; call this before getPnrSignature
	 * or setPnrSignature.
	 */
	public void initializePnrSignatureArray(int numberOfTrips) {
		m_arrayPnrSignature = new String[numberOfTrips];
	}

	public void initializeAmountArray(int numberOfTrips) {
		m_arrayAmount = new Amount[numberOfTrips];
	}

	public void initializeLocalAmountArray(int numberOfTrips) {
		m_arrayLocalAmount = new Amount[numberOfTrips];
	}

	public abstract int getReferenceNumber();

	public abstract void setReferenceNumber(int referenceNumber);

	public abstract int getPassengerTatooReferenceNumber();

	public abstract void setPassengerTatooReferenceNumber(int tatooReferenceNumber);

	/**
	 * There is no guard here: it throws NullPointerException before initializeAmountArray is
	 * called, and ArrayIndexOutOfBoundsException for an index outside the array.
	 */
	public Amount getAmount(int recommendationIndex) {
		return m_arrayAmount[recommendationIndex];
	}

	public Amount getLocalAmount(int recommendationIndex) {
		// Unlike getAmount, a missing array or an index at or past the end gives null; a negative
		// index still throws.
		if (m_arrayLocalAmount != null && m_arrayLocalAmount.length > recommendationIndex)
			return m_arrayLocalAmount[recommendationIndex];
		return null;
	}

	public String getType() {
		return (m_type != null) ? m_type.getCode() : null;
	}

	public CodeDescriptor getTypeAttribute() {
		return m_type;
	}

	public String getTitle() {
		return m_title;
	}

	public String getMiddleName() {
		return m_middleName;
	}

	public List getDiscountCredentials() {
		return m_discountCredentials;
	}

	public int getTravellerId() {
		return m_travellerId;
	}

	public void setTravellerId(int id) {
		m_travellerId = id;
	}

	public int getInternalId() {
		return m_internalId;
	}

	public void setInternalId(int id) {
		m_internalId = id;
	}

	public boolean hasTicketImageIndex() {
		// setTicketImageIndex stores every negative value as -1, so any value of zero or more
		// means an index was set.
		return m_ticketImageIndex >= 0;
	}

	public int getTicketImageIndex() {
		return m_ticketImageIndex;
	}

	public void setTicketImageIndex(int ticketImageIndex) {
		// Normalises negatives, e.g. -5 is stored as -1.
		m_ticketImageIndex = (ticketImageIndex >= 0) ? ticketImageIndex : -1;
	}

	public boolean hasDiscount() {
		// A null flag, which is the state before setHasDiscount is called, counts as no discount.
		return m_hasDiscount == null ? false : m_hasDiscount.booleanValue();
	}

	public boolean hasDiscountCredentials() {
		// True for any non-null list, even an empty one.
		return getDiscountCredentials() != null;
	}

	public boolean isFamilyFareRequested() {
		return m_familyFareRequested;
	}

	public boolean isETicketDiscountRequested() {
		return m_eTicketDiscountRequested;
	}

	public Amount getExternalFare() {
		return m_externalFare;
	}

	public void setExternalFare(Amount externalFare) {
		m_externalFare = externalFare;
	}

	public String getPnrSignature(int recommendationIndex) {
		return m_arrayPnrSignature[recommendationIndex];
	}

	public ArrayList getListTicketSignature() {
		return m_listTicketSignature;
	}

	public void setPnrSignature(int recommendationIndex, String pnrSignature) {
		// Same preconditions as getPnrSignature: the array must be initialized and the index must
		// be inside it.
		m_arrayPnrSignature[recommendationIndex] = pnrSignature;
	}

	public void setType(String typeCode) {
		// Builds a new CodeDescriptor from the code on every call; getType returns null only while
		// no descriptor is set.
		m_type = new CodeDescriptor(typeCode);
	}

	public void setTypeAttribute(CodeDescriptor cd) {
		m_type = cd;
	}

	public void setHasDiscount(Boolean hasDiscount) {
		m_hasDiscount = hasDiscount;
	}

	public void setAmount(int recommendationIndex, Amount amount) {
		m_arrayAmount[recommendationIndex] = amount;
	}

	public void setLocalAmount(int recommendationIndex, Amount amount) {
		// Unlike getLocalAmount, this has no null or bounds check.
		m_arrayLocalAmount[recommendationIndex] = amount;
	}

	public void setDiscountCredentials(List discountCredentials) {
		m_discountCredentials = discountCredentials;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public void setMiddleName(String middleName) {
		m_middleName = middleName;
	}

	public void setFamilyFareRequested(boolean requested) {
		m_familyFareRequested = requested;
	}

	public void setETicketDiscountRequested(boolean eTRequest) {
		m_eTicketDiscountRequested = eTRequest;
	}

	/**
	 * A null map leaves any earlier resident discount in place instead of clearing it; if building
	 * the credentials throws, the field is also left unchanged.
	 */
	public void setResidentDiscount(DataMap discount) throws FareBaseException {
		if (discount != null) {
			m_residentDiscount = new ResidentDiscountCredentials(discount);
		}
	}

	/**
	 * Compares names case-insensitively, skips entries with a null name and keeps scanning, so the
	 * last match in list order wins. A null name or a null list returns null.
	 */
	public DiscountCredentials getDiscountCredentialsByName(String discountName) {
		DiscountCredentials discountCredentials = null;
		if (m_discountCredentials != null) {
			Iterator i = m_discountCredentials.iterator();
			while (i.hasNext()) {
				DiscountCredentials dc = (DiscountCredentials) i.next();
				String dName = dc.getDiscountName();
				if (dName != null && dName.equalsIgnoreCase(discountName)) {
					discountCredentials = dc;
				}
			}
		}
		return discountCredentials;
	}

	public ResidentDiscountCredentials getResidentDiscount() {
		return m_residentDiscount;
	}

	public boolean hasResidentDiscount() {
		return getResidentDiscount() != null;
	}

	public boolean isPTCDiscounted() {
		return m_isPTCDiscounted;
	}

	public void setPTCDiscounted(boolean isPTCDiscounted) {
		m_isPTCDiscounted = isPTCDiscounted;
	}

	public int getPTCDiscountSource() {
		return m_PTCDiscountSource;
	}

	public void setPTCDiscountSource(int ptcDiscountSource) {
		m_PTCDiscountSource = ptcDiscountSource;
	}

	public void setDateOfBirth(Date date) {
		m_dateOfBirth = date;
	}

	public Date getDateOfBirth() {
		return m_dateOfBirth;
	}

	public TravellerGroup getTravellerGroup() {
		return m_travellerGroup;
	}

	public void setTravellerGroup(TravellerGroup travellerGroup) {
		m_travellerGroup = travellerGroup;
	}

	public String getPaxPricingIndicator() {
		return m_paxPricingIndicator;
	}

	public void setPaxPricingIndicator(String pricingIndicator) {
		m_paxPricingIndicator = pricingIndicator;
	}

	/**
	 * @return the m_isTicketConfirmed
	 */
	public boolean isTicketConfirmed() {
		return m_isTicketConfirmed;
	}

	/**
	 * @param p_isTicketConfirmed
	 *            the m_isTicketConfirmed to set
	 */
	public void setTicketConfirmed(boolean p_isTicketConfirmed) {
		m_isTicketConfirmed = p_isTicketConfirmed;
	}

	/**
	 * Method that compares this traveller to another one by their IDs
	 * 
	 * @param anotherTraveller
	 *            a Traveller instance
	 * @return true if both share the same non-negative reference number or
	 *         the same non-negative internal id
	 */
	public boolean equalsByReferences(Traveller anotherTraveller) {
		boolean isEqual = false;
		if (anotherTraveller == null) {
			return isEqual;
		}

		// A negative reference number on the other traveller is ignored, so two unset references
		// never count as a match.
		int refNumber = anotherTraveller.getReferenceNumber();
		if (refNumber >= 0) {
			if (refNumber == getReferenceNumber()) {
				isEqual = true;
			}
		}
		// Internal ids are checked only when the references did not match, e.g. another ref -1
		// with internal id 7, against this traveller's internal id 7, gives true.
		if (!isEqual) {
			int internalId = anotherTraveller.getInternalId();
			if (internalId >= 0) {
				if (internalId == getInternalId()) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	@Override
	public String toString() {
		// Reports the type code, the tattoo reference number from the subclass and the traveller
		// id on one line.
		StringBuffer sb = new StringBuffer();
		sb.append("Traveller type: ").append(getType());
		sb.append(", tattoo: ").append(getPassengerTatooReferenceNumber());
		sb.append(", id: " + getTravellerId());
		return sb.toString();
	}

}
