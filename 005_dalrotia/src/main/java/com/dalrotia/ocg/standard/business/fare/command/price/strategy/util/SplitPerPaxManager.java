package com.dalrotia.ocg.standard.business.fare.command.price.strategy.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * This class manages several aspects of split per pax priciing :
 * 	-	the traveller that have been priced (relevant for a given TripList within the PriceCommand decomposition)
 *  -	the prcie that shall be shown in the PNR by the PNR modification command (relevant all accross the 
 *      PriceCommand decomposition). It is at the origine (in the model logic) of the pax specific pricing 
 *      elements in traditionnal flow (see {@link ElementEffectiveDetailsPnrResponseBuilder}).
 */
public final class SplitPerPaxManager extends Entity {
	 
	/**
	 * Unique id for serialization.
	 */
	private static final long serialVersionUID = -1216103042055828791L;

	/**
	 * Tracks, for each traveller of the group, whether a price has already been done
	 * including this traveller.
	 */
	private final MapTravellerAndPriceStatus mapTravellerAndPriceStatus;

	/**
	 * An list of traveller for whom price has to be carried. 
	 * !!! It is modified into the sequence by PriceCommand.!!!
	 */
	private List<Traveller> m_listRequestedTravellers = new ArrayList<Traveller>(1);
	
	/**
	 * True once all the travellers of the group have been priced.
	 */
	private Boolean m_isIgnoringPnrChanges = null;
	
	/**
	 * True as long as none of the travellers of the group has been priced.
	 */
	private Boolean m_isPnrModificationNeeded = null;

	/**
	 * Builds the manager for the given traveller group.
	 *
	 */
	public SplitPerPaxManager(TravellerGroup travellerGroup) {
		// The map must exist before updateFlags, which reads it. The requested list is still empty
		// here, so this call only sets the initial flags. For a non-empty group that means
		// modification needed true and ignoring false. For a null group both flags stay null and
		// both getters return false.
		this.mapTravellerAndPriceStatus = new MapTravellerAndPriceStatus(travellerGroup);
		// Intialize persistent Travellers infos
		updateFlags();
	}

	/**
	 * Method to carry on the travellers (an alternative for infants say if TripList dispatches the list in 2),
	 * which relates to a (or several ...) given priceRequest priced within the last price sequence. 
	 * This method has to be called after each sucess call of PriceCommand for intermediate traveller grouping.
	 */
	public void updateCurrentListTraveller(List<Traveller> listTraveller) {
		// List traveller control
		if (listTraveller != null	&& !listTraveller.isEmpty()
				) {
			// The list only grows: null or empty input is dropped, duplicates are kept, and this
			// class never clears it.
			m_listRequestedTravellers.addAll(listTraveller);
		}
	}

	/**
	 * The current traveller are considered to have been priced. We can then launch
	 * all flags update
	 */
	public void updateCurrentListTravellerToPriced() {
		// List traveller control
		if (m_listRequestedTravellers != null && !m_listRequestedTravellers.isEmpty()) {
			// An empty requested list leaves the previous flags unchanged.
			updateFlags();
		}
	}

	/**
	 * Method to add a single traveller to the list of requested travellers.
	 */
	public void updateCurrentTraveller(Traveller traveller) {
		if ( traveller != null ) {
			// Adding a traveller does not mark it priced until updateCurrentListTravellerToPriced
			// runs.
			m_listRequestedTravellers.add(traveller);
		}
	}

	/**
	 * Get the traveller list of the last priced.
	 * @return the list of requested travellers, never null
	 */
	public List<Traveller> getListRequestedTraveller() {
		if (m_listRequestedTravellers == null) {
			m_listRequestedTravellers = new ArrayList<Traveller>(1);
		}
		// This returns the live list, not a copy. Caller changes decide which travellers the next
		// updateFlags marks.
		return m_listRequestedTravellers;
	}

	/**
	 * Marks all requested travellers as priced, then recomputes the flags.
	 * 
	 * Flag isPnrModificationNeeded is set when no traveller of the group has been priced.
	 * Flag isIgnoringPnrChanges is set when all travellers of the group have been priced.
	 * 
	 */
	private void updateFlags() {
		// We have to consider the currently done :
		if ( m_listRequestedTravellers != null ) {
			// Marking is cumulative: nothing here resets a traveller to false, so priced
			// travellers stay priced.
			for (Iterator<Traveller> itTraveller = m_listRequestedTravellers.iterator(); itTraveller.hasNext();) {
				Traveller currentTraveller = itTraveller.next();
				// When the list holds travellers, a non-null group is required, because the map is
				// dereferenced. An id not in the group is added as priced. For example, group
				// {1,2} plus traveller 3 gives {1:F,2:F,3:T}, so both "none" and "all" become
				// false.
				mapTravellerAndPriceStatus.setTravellerIsPriced(currentTraveller);
			}
		}

		// With a group of three and two of them priced, modification-needed is false and ignoring
		// is false.
		m_isPnrModificationNeeded = mapTravellerAndPriceStatus.isNoneTravellerPriced();
		m_isIgnoringPnrChanges = mapTravellerAndPriceStatus.isAllTravellerPriced();

	}
	
	
	public boolean isIgnoringPnrChanges() {
		// A null flag, which comes from a null group, reads as false.
		return m_isIgnoringPnrChanges != null && m_isIgnoringPnrChanges.booleanValue();
	}

	public boolean isPnrModificationNeeded() {
		return m_isPnrModificationNeeded != null && m_isPnrModificationNeeded.booleanValue();
	}


	
	class MapTravellerAndPriceStatus
			implements Serializable {

		/**
		 * Unique id for serialization.
		 */
		private static final long serialVersionUID = -7436070562428606024L;
		/** 
		 * A map that contains as key the unique traveller id and as value the information 
		 * that a already priced has been done including this very traveller for pnr retrieval purpose
		 */ 
		final Map<Integer, Boolean> m_mapTravellerIsPriced;
	
		/**
		 * Keys are traveller ids, so travellers sharing an id collapse into one entry. A null
		 * group leaves the map null, and every status query then returns null.
		 */
		MapTravellerAndPriceStatus(TravellerGroup travellerGroup) {
			// We populate the Map with all travellers ID initialized to FALSE :
			if ( travellerGroup != null) {
				// We get travellerGroup initial nb of traveller
				int numberOfPax = travellerGroup.getNumberOfTravellers();
				// We create the map
				m_mapTravellerIsPriced = new HashMap<Integer, Boolean>(numberOfPax);
				// We fill in withe the travellerId and a false value 
				Iterator<Traveller> itTraveller = travellerGroup.getTravellers().iterator();
				while (itTraveller.hasNext()) {
					Traveller currentTraveller = itTraveller.next();
					m_mapTravellerIsPriced.put( currentTraveller.getTravellerId(), Boolean.FALSE);
				}
			} else {
				m_mapTravellerIsPriced = null;
			}
		}
		
		Boolean isTravellerPriced (Traveller traveller){
			Boolean isPriced = null; 
			if (m_mapTravellerIsPriced != null && traveller != null) {
				// Returns null for a null traveller, an unknown id, or a null group.
				isPriced = m_mapTravellerIsPriced.get(traveller.getTravellerId());
			}
			return isPriced;
		}
		
		/**
		 * Setter for m_mapTravellerIsPriced content.
		 * @param traveller the traveller to mark as priced
		 */
		void setTravellerIsPriced(Traveller traveller) {
			// Negative ids are skipped, so such travellers never count as priced.
			if ( traveller != null && traveller.getTravellerId()>=0) {
				m_mapTravellerIsPriced.put(traveller.getTravellerId(), Boolean.TRUE);
			}
		}
		
		Boolean isAllTravellerPriced() {
			Boolean boolIsAllTravellerPriced = null;
			if (m_mapTravellerIsPriced != null) {
				Iterator<Integer> itTravellerKey = m_mapTravellerIsPriced.keySet().iterator();
				boolean isAllTravellerPriced = true; 
				while (itTravellerKey.hasNext()) {
					Integer travellerKey = itTravellerKey.next();
					// Only TRUE or FALSE is ever stored, so the unboxing cannot meet null. An
					// empty map yields TRUE.
					isAllTravellerPriced &= m_mapTravellerIsPriced.get(travellerKey).booleanValue();
				}
				boolIsAllTravellerPriced = Boolean.valueOf(isAllTravellerPriced);
			}
			return boolIsAllTravellerPriced;
		}

		Boolean isNoneTravellerPriced() {
			Boolean boolIsNoneTravellerPriced = null;
			if (m_mapTravellerIsPriced != null) {
				Iterator<Integer> itTravellerKey = m_mapTravellerIsPriced.keySet().iterator();
				boolean isAtLeastOneTravellerPriced = false; 
				while (itTravellerKey.hasNext()) {
					Integer travellerKey = itTravellerKey.next();
					// An empty map also yields TRUE here, so an empty group is both "none priced"
					// and "all priced".
					isAtLeastOneTravellerPriced |= m_mapTravellerIsPriced.get(travellerKey).booleanValue();
				}
				boolIsNoneTravellerPriced = Boolean.valueOf(!isAtLeastOneTravellerPriced);
			}
			return boolIsNoneTravellerPriced;
		}	
	}
}
