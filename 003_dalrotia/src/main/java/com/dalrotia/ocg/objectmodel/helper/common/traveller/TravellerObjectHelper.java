package com.dalrotia.ocg.objectmodel.helper.common.traveller;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Helper for traveller objects creation.
 * 
 * @see Traveller
 */
public abstract class TravellerObjectHelper {

	/**
	 * Creates a traveller with simple passenger type.
	 * @param travellerType passenger type code
	 * @return Traveller
	 */
	public static Traveller createTraveller(String travellerType) {
		// Only the type code is set. Identity and links stay unset.
		Traveller traveller = new Traveller();
		CodeDescriptor type = new CodeDescriptor();
		type.setCode(travellerType);
		traveller.setType(type);
		return traveller;
	}
	
	/**
	 * Creates a traveller with simple passenger name
	 * @param travellerType passenger type code
	 * @param travellerFirstName first name of the traveller
	 * @param travellerLastName last name of the traveller
	 * @param travellerTitle title of the traveller
	 * @return {@link Traveller}
	 */
	public static Traveller createTraveller(String travellerType,
			String travellerFirstName,
			String travellerLastName,
			String travellerTitle) {

		Traveller traveller = createTraveller(travellerType);

		PersonName name = new PersonName();
		name.setLastName(travellerLastName);
		
		// The title is appended to the first name after a space, e.g. "JOHN" and "MR" give "JOHN
		// MR". A null or empty title leaves the first name as given. A null first name with a
		// title becomes "null MR".
		if(StringUtils.isNotEmpty(travellerTitle)) {
			name.setFirstName(travellerFirstName+" "+travellerTitle);
		}
		else
			name.setFirstName(travellerFirstName);
		
		PersonIdentity identity = new PersonIdentity();
		identity.setName(name);
		traveller.setIdentity(identity);
		return traveller;
	}

	/**
	 * Creates a traveller accompanied by another given type traveller
	 * @param travellerType passenger type code
	 * @param accompanyingTravellerType type of accompanying traveller
	 * @param accompanyingLinkageType linkage type with accompanying traveller.
	 * (see possible values in {@link com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink TravellerLink})
	 * @return {@link Traveller}
	 */
	public static Traveller createAccompaniedTraveller(String travellerType, 
			String accompanyingTravellerType, int accompanyingLinkageType) {
		// The accompanying traveller is a fresh instance carrying only its type code.
		Traveller accompanyingTraveller = createTraveller(accompanyingTravellerType);
		return createAccompaniedTraveller(travellerType, accompanyingTraveller, accompanyingLinkageType);
	}

	/**
	 * Creates a traveller accompanied by another instance of traveller
	 * @param travellerType passenger type code
	 * @param accompanyingTraveller accompanying traveller
	 * @param accompanyingLinkageType linkage type with accompanying traveller.
	 * (see possible values in {@link com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink TravellerLink})
	 * @return {@link Traveller}
	 */
	public static Traveller createAccompaniedTraveller(String travellerType, Traveller accompanyingTraveller, int accompanyingLinkageType) {
		// The link points at the given instance itself. With type "INF" and link type 1, the
		// result satisfies isInfant, since it holds exactly one link.
		Traveller traveller = createTraveller(travellerType);
		TravellerLink travellerLink = new TravellerLink();
		travellerLink.setLinkedTraveller(accompanyingTraveller);
		travellerLink.setType(accompanyingLinkageType);
		traveller.addTravellerLink(travellerLink);
		return traveller;
	}
	/**
	 * Checks if given traveller is of infant type.
	 * A traveller is considered to be an infant when it's type is set to INF and has only one 
	 * traveller link set, of link type 1.
	 * @param traveller the traveller object to analyze.
	 * @return a boolean indicating if the traveller is an infant.
	 */
	public static boolean isInfant(Traveller traveller) {
		// getType() must not be null here. An INF traveller with zero links, or with two or more,
		// is not treated as an infant.
		if ("INF".equals(traveller.getType().getCode()) &&
				traveller.getTravellerLinksSize() == 1) {
			TravellerLink travellerLink =  traveller.getTravellerLinkAt(0);
			return travellerLink.getType() == 1;
		}
		return false;
	}

	/**
	 * Gets the infant accompanying the given traveller
	 * @param traveller the traveller object to get the accompanying infant for.
	 * @param travellersIterator
	 *            travellers iterator
	 * @return the infant traveller accompanying the passed traveller object.
	 */
	public static Traveller getInfant(Traveller traveller, Iterator travellersIterator) {
		// The iterator is consumed up to the first match. The first INF with any type-1 link whose
		// linked traveller equals the given one is returned; unlike isInfant, other links may be
		// present. Returns null when nothing matches.
		while (travellersIterator.hasNext()) {
			Traveller currentTraveller = (Traveller)travellersIterator.next();
			if ("INF".equals(currentTraveller.getType().getCode())) {
				Iterator travellerLinkIterator = currentTraveller.getTravellerLinksIterator();
				while (travellerLinkIterator.hasNext()) {
					TravellerLink travellerLink = (TravellerLink) travellerLinkIterator.next();
					if (travellerLink.getType() == 1 && 
							travellerLink.getLinkedTraveller().equals(traveller)) {
						return currentTraveller;
					}
				}
			}
			
		}
		return null;
	}
	
	
	/**
	 * Gets number of non infant travellers.
	 * 
	 * @param travellerIterator
	 *            travellers iterator
	 * @return number of travellers that are not infants
	 */
	public static int getNumberOfNonInfantTravellers(Iterator travellerIterator) {
		// Compares the type code only. The link rules of isInfant are not applied here.
		return getNumberOfTravellersNotOfType(travellerIterator,
				"INF");
	}
	
	/**
	 * Gets number of travellers of specified type.
	 * 
	 * @param travellerIterator travellers iterator
	 * @param travellerTypeCode passenger type
	 * @return number of travellers of type specified by {@code travellerTypeCode}
	 */
	public static int getNumberOfTravellersOfType(
			Iterator travellerIterator, String travellerTypeCode) {
		return getNumberOfTravellers(travellerIterator, travellerTypeCode, true);
	}
	
	/**
	 * Gets number of travellers of all types except the specified one. 
	 * 
	 * @param travellerIterator travellers iterator
	 * @param travellerTypeCode passenger type
	 * @return number of travellers that are not type specified by {@code travellerTypeCode}
	 */
	public static int getNumberOfTravellersNotOfType(
			Iterator travellerIterator, String travellerTypeCode) {
		return getNumberOfTravellers(travellerIterator, travellerTypeCode, false);
	}
	
	/**
	 * Gets number of travellers either of the specified type or of all types except it. 
	 * 
	 * @param travellerIterator
	 *            travellers iterator
	 * @param travellerTypeCode
	 *            passenger type
	 * @param onlyThisCode
	 *            - whether count should be of {@code travellerTypeCode} traveller
	 *            type or all travellers except the one of {@code travellerTypeCode}
	 *            type
	 * @return number of travellers based on input parameters
	 */
	private static int getNumberOfTravellers(
			Iterator travellerIterator, String travellerTypeCode,
			boolean onlyThisCode) {
		int travellerCount = 0;
		while (travellerIterator.hasNext()) {
			Traveller traveller = (Traveller) travellerIterator.next();
			// onlyThisCode chooses which side counts, so a traveller is counted by exactly one of
			// the two public variants. A null type code counts only as "not of type". The iterator
			// is always fully consumed, and travellerTypeCode must not be null.
			if ((travellerTypeCode.equals(traveller.getType().getCode()) &&
					onlyThisCode) ||
				(!travellerTypeCode.equals(traveller.getType().getCode()) &&
				!onlyThisCode)) {
				travellerCount++;
			}
		}
		return travellerCount;
	}
}
