package com.dalrotia.ocg.standard.business.flexpricer.decode;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.Iterator;
import java.util.Set;

/**
 * The Class FlexPricerDecodingManager.
 * 
 * This class is used to collect and add all code descriptors of flexpricer
 * component in one central place.
 */
public class FlexPricerDecodingManager {
	/** The DecodeCache object. */
	private DecodeCache m_cache = null;

	/** The DecodeProviderObject. */
	private FlexPricerDecoding m_decoding = null;

	/** The Set object. */
	private Set marker = null;

	/** The Fare context object. */
	private FareContext m_ctx = null;

	/**
	 * Instantiates a new flex pricer decoding manager.
	 * 
	 * @param fareContext
	 *            the fare context
	 */
	public FlexPricerDecodingManager(FareContext fareContext) {
		m_ctx = fareContext;
		m_cache = fareContext.getDecodeCache();
		m_decoding = new FlexPricerDecoding(m_cache, fareContext.settings());
		// Every registration below is gated on marker.add returning true. A Set returns false for
		// an object it already holds, so each marked object is fed and registered at most once per
		// manager.
		marker = new IdentityHashSet();

	}

	/**
	 * Probe method calls feed for the fare shopper.
	 * 
	 * @param entity
	 *            the fare shopper
	 */
	public void probe(FareShopper entity) {
		// This only walks the fare shopper and registers code descriptors in the cache. Nothing is
		// decoded until decode() is called, so call probe first.
		feed(entity);
	}

	/**
	 * Return decoderCache object.
	 * 
	 * @return cache
	 */
	public DecodeCache getCache() {
		return m_cache;
	}

	/**
	 * Decodes all code descriptors registered in the cache.
	 */
	public void decode() {

		// This decodes only what has been registered so far, so anything fed after this call stays
		// undecoded.
		m_decoding.decode(m_ctx.getSiteContext());
	}

	/**
	 * Register all current entry to marker as new object.
	 * 
	 * @param object
	 *            the object
	 */
	public void mark(Object object) {
		// Marking an object ahead of time makes later feeds skip it, and through the gate also
		// everything reached only through it.
		marker.add(object);
	}

	/**
	 * Feed the partner entity for various component.
	 * 
	 * @param entity
	 *            the entity
	 */
	private void feed(FareShopper entity) {

		/**
		 * Obtain the panel iterator.
		 */
		FareShopper.PanelIterator panelIter = entity.iterator();
		
		/**
		 * Iterate through the panels.
		 */
		while (panelIter.hasNext()) {
			Panel panel = panelIter.next();

			// The search info is fed once per panel, but the marker gate skips a search object
			// already seen in an earlier panel.
			feed(panel.getSearchInfo());

			if (panel.hasDayProposal()) {
				Panel.DayProposalIterator dayProposalIter = panel.dayProposalIterator();
				while (dayProposalIter.hasNext()) {
					feed(dayProposalIter.next());
				}

			}

			if (panel.hasFlightGroup()) {
				Panel.FlightGroupIterator flightGroupIterator = panel.flightGroupIterator();
				while (flightGroupIterator.hasNext()) {
					feed(flightGroupIterator.next());
				}

			}
		}
		// The traveller group is fed once for the whole shopper, after all panels.
		feed(entity.getTravellerGroup());
	}

	/**
	 * Replace the PTC code by its version from scratch if one exists,
	 * otherwise register it.
	 * 
	 * @param traveller
	 *            the traveller
	 * @param cd
	 *            the code descriptor object
	 * 
	 * 
	 */
	private void registerAndReplacePTC(Traveller traveller, CodeDescriptor cd) {
		// When the cache already holds a scratch version of this PTC code, the traveller is
		// switched to it and the given descriptor is not registered.
		CodeDescriptor newCD = m_cache.getPTCFromScratch(cd.getCode());
		if (null != newCD) {
			traveller.setTypeAttribute(newCD);
		} else {
			m_cache.registerPTC(cd);
		}
	}

	/**
	 * Register code descriptors of a non infant traveller and of its infant,
	 * i.e. PTC objects.
	 * 
	 * @param adult
	 *            the non infant object
	 */
	private void feed(NonInfant adult) {

		// Only the non infant is marked. Its infant is handled here, once, under the adult's mark.
		if (marker.add(adult)) {
			CodeDescriptor cd = ((Traveller) adult).getTypeAttribute();
			registerAndReplacePTC(((Traveller) adult), cd);
			if (adult.hasInfant()) {
				cd = adult.getInfant().getTypeAttribute();
				registerAndReplacePTC((adult.getInfant()), cd);

			}

		}
	}

	/**
	 * Feed traveller group.
	 * 
	 * @param travellerGroup
	 *            the traveller group
	 */
	public void feed(TravellerGroup travellerGroup) {
		// The group itself is not marked. Feeding it twice registers nothing new, because each non
		// infant is gated.
		Iterator travellerIter = travellerGroup.nonInfantIterator();
		// iterate through all non infants.
		while (travellerIter.hasNext()) {
			feed((NonInfant) travellerIter.next());
		}

	}

	/**
	 * Feed the flights of a flight group.
	 * 
	 * @param flightGroup
	 *            the flight group
	 */
	private void feed(FlightGroup flightGroup) {
		if (marker.add(flightGroup)) {
			FlightGroup.FlightIterator flightIter = flightGroup.flightIterator();
			while (flightIter.hasNext()) {
				feed(flightIter.next());
			}

		}
	}

	/**
	 * Feed the segments of an element.
	 * 
	 * @param element
	 *            the element
	 */
	public void feed(Element element) {
		if (marker.add(element)) {
			Element.SegmentIterator segmentIter = element.segmentIterator();
			while (segmentIter.hasNext()) {
				feed(segmentIter.next());
			}
		}
	}

	/**
	 * Feed the segments in a element.
	 * 
	 * @param segment
	 *            the segment
	 */
	private void feed(Segment segment) {
		// Descriptors are gated separately from the segment, so a descriptor object shared by
		// several segments is registered once.
		if (marker.add(segment)) {
			CodeDescriptor cd = segment.getAirlineAttribute();
			if (marker.add(cd)) {
				m_cache.registerAirline(cd);
			}

			cd = segment.getOtherAirlineAttribute();
			if (marker.add(cd)) {
				m_cache.registerAirline(cd);
			}

			cd = segment.getEquipmentAttribute();
			if (marker.add(cd)) {
				m_cache.registerEquipment(cd);
			}

			Location location = segment.getDeparture().getFullLocation();
			if (marker.add(location)) {
				m_cache.register(location);
			}

			location = segment.getArrival().getFullLocation();
			if (marker.add(location)) {
				m_cache.register(location);
			}

			// The technical stop count is narrowed to int. A count of zero feeds no stops.
			int numberOfTechStop = segment.getNumberOfTechnicalStop();

			for (int i = 0; i < numberOfTechStop; i++) {
				feed(segment.getTechnicalStopAt(i));
			}
		}
	}

	/**
	 * Feed the tech stop.
	 * 
	 * @param stop
	 *            the stop
	 */
	private void feed(TechnicalStop stop) {
		// Stops are not marked themselves. Only the stop equipment is null-checked before it is
		// marked; the segment attributes above are not.
		CodeDescriptor cd = stop.getEquipmentAttribute();

		if (null != cd && marker.add(cd)) {
			m_cache.registerEquipment(cd);
		}

		// Locations share one marker with segments and destinations, so the same Location object
		// is registered only once across all of them.
		Location location = stop.getLocation();
		if (marker.add(location)) {
			m_cache.register(location);
		}
	}

	/**
	 * Feed all the code descriptors in a search.
	 * 
	 * @param search
	 *            the search
	 */
	public void feed(Search search) {
		if (marker.add(search)) {
			/** Check for commercial FF iterator. */
			if (search.hasCommercialFareFamilySet()) {

				// Families from every set go through the same gate, so a family object present in
				// two sets is registered once.
				CommercialFareFamilySet.CommercialFareFamilySetIterator cffSetIterator = search.commercialFareFamilySetIterator();
				while (cffSetIterator.hasNext()) {
					CommercialFareFamilySet cffSet = cffSetIterator.next();
					CommercialFareFamilySet.CommercialFareFamilyIterator cffIterator = cffSet.commercialFareFamilyIterator();
					
					/**
					 * Iterate through different set of commercial FF iterator
					 * to register them into decoder cache.
					 */
					while (cffIterator.hasNext()) {
						feed(cffIterator.next());

					}
				}

			}

			/**
			 * Iterate through different od/destination string to register them
			 * into decoder cache.
			 */
			if (search.hasDestination()) {
				Search.DestinationIterator destinationIter = search.destinationIterator();
				while (destinationIter.hasNext()) {
					feed(destinationIter.next());
				}

			}
		}
	}

	/**
	 * Feed the cffs.
	 * 
	 * @param cff
	 *            the cff
	 */
	private void feed(CommercialFareFamily cff) {
		if (marker.add(cff)) {
			m_cache.register(cff);
		}
	}

	/**
	 * Feed the destination objects.
	 * 
	 * @param destination
	 *            the destination
	 */
	private void feed(Destination destination) {
		// The from and to locations are gated independently of the destination, so locations
		// already registered from segments are not registered again.
		if (marker.add(destination)) {
			Location location = destination.getFrom();
			if (marker.add(location)) {
				m_cache.register(location);
			}

			location = destination.getTo();
			if (marker.add(location)) {
				m_cache.register(location);
			}

		}
	}

	/**
	 * Feed the day proposal objects.
	 * 
	 * @param dayProposal
	 *            the day proposal
	 */
	private void feed(DayProposal dayProposal) {
		if (marker.add(dayProposal)) {
			DayProposal.RecommendationIterator recommendationIterator = dayProposal.recommendationIterator();
			while (recommendationIterator.hasNext()) {
				feed(recommendationIterator.next());
			}
		}
	}

	/**
	 * Feed the recommendation objects.
	 * 
	 * @param recommendation
	 *            the recommendation
	 */
	public void feed(Recommendation recommendation) {
		if (marker.add(recommendation)) {
			// Every recommendation registers its amount currency. A fare family is registered only
			// when one is present.
			CodeDescriptor currency = recommendation.getAmount().getCurrencyAttribute();
			if (marker.add(currency)) {
				m_cache.registerCurrency(currency);
			}
			if (null != recommendation.getFareFamily()) {
				FareFamilyCS ff = recommendation.getFareFamily();
				if (marker.add(ff)) {
					m_cache.register(ff);
				}

			}
		}
	}

}
