/*
 * Initializes a Document entity from a DataMap and a traveller group, both given at construction.
 * init sets the document number and type from the map, then resolves the document's traveller from
 * the group, then builds its segment list. Lookup failures leave the traveller null and do not
 * stop initialization.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class DocumentInitImpl<T extends Document> implements InitInterface<T> {

	private static Logger s_logger = LoggerFactory
			.getLogger(DocumentInitImpl.class);

	private DataMap m_input;

	private TravellerGroup m_travellerGroup;
	
	public DocumentInitImpl(DataMap document, TravellerGroup travellerGroup) {
		m_input = document;
		m_travellerGroup = travellerGroup;
	}

	public void init(FareContext fareContext, T document) {
		
		s_logger.info("init()");

		// DOCUMENT_NUMBER takes precedence when the key is present, even if its value is null;
		// NUMBER is read only when it is absent.
		String number = (m_input.isThere("DOCUMENT_NUMBER") ? m_input.getString("DOCUMENT_NUMBER") : m_input.getString("NUMBER"));
		
		document.setDocumentNumber(number);

		String type = m_input.getString("PAX_INDICATOR");
		
		document.setDocumentType(type);
		
		initTraveller(document);	
		
		initAssociatedSegments(document);
		
	}

	private void initTraveller(Document document) {
		
		document.setDocumentTraveller(getTraveller(document));
	}
	
	private void initAssociatedSegments(Document document){

		document.setDocumentSegments(getDocumentSegments());

	}
	
	/**
	 * Returns a new list on every call, empty when LIST_ASSOCIATED_SEGMENTS is missing or has no
	 * elements, so setDocumentSegments never receives null from here.
	 */
	private List<Segment> getDocumentSegments() {
		
	    List<Segment> segmentsList = new ArrayList<Segment>();

		DataList segmentsDataList = m_input.getAsDataList("LIST_ASSOCIATED_SEGMENTS");
		
		if (segmentsDataList == null || segmentsDataList.getElementCount() == 0){
			return segmentsList;
		}
		
		for (int i = 0; i < segmentsDataList.getElementCount();i++){
			
			DataMap dmSegment = segmentsDataList.getDataMapAt(i);
		
			Segment segment = new Segment();
			
			// Each Segment gets only its tattoo number; its other fields keep their defaults.
			segment.setTattooNumber(dmSegment.getString("SEGMENT_TATTOO"));
			
			segmentsList.add(segment);
		}
		
		return segmentsList;
	}
	

	// Resolves the traveller by traveller id if present, otherwise by passenger tattoo
	private final Traveller getTraveller(Document document){

		// Stays null when the chosen key has a null value, the traveller group is null, the group
		// finds no match, or parsing fails.
		Traveller traveller = null;

		String numberToConvert = null;

		try{
			
			// When ASSOCIATED_TRAVELLER_ID is present, it is always used and looked up by
			// traveller id; ASSOCIATED_PASSENGERS is read only otherwise and is looked up by
			// tattoo reference.
			if (m_input.isThere("ASSOCIATED_TRAVELLER_ID")){
			
				String passengerReference = m_input.getString("ASSOCIATED_TRAVELLER_ID");

				if (passengerReference != null){

					// Kept outside the parse so the catch block can log the exact string that
					// failed, such as "A1".
					numberToConvert = passengerReference;

					int passengerReferenceNumber = Integer.parseInt(passengerReference);

					if (m_travellerGroup != null){
						traveller = m_travellerGroup.getTraveller(passengerReferenceNumber);
					}
				}

			} else {
				
				String passengerTatoo = m_input.getString("ASSOCIATED_PASSENGERS");

				if (passengerTatoo != null){

					numberToConvert = passengerTatoo;

					int passengerTatooNumber = Integer.parseInt(passengerTatoo);

					if (m_travellerGroup != null){

						traveller = m_travellerGroup.getTravellerByTattooReference(passengerTatooNumber);
					}
				}				
			}
			
		} catch (NumberFormatException e){
			
			// A non-numeric reference is logged rather than rethrown, so init still sets segments
			// and a null traveller.
			s_logger.error("Unable to convert "+numberToConvert+" to a integer traveller reference :" + e.getMessage());
			
		}
		
		return traveller;
	}
	
}
