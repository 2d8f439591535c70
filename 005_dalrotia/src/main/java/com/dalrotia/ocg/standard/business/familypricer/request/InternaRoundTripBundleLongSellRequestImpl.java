/*
 * Specializes the concurrent sell request so segment dates and times come from a
 * DateConverterForFakeSegments built over the element, while cities, flight numbers and booking
 * classes still come from the parent. initialize must run before any date or time getter, since
 * those delegate to the converter field it creates. Around the conversion it logs the flight list
 * and, afterwards, each segment's converted dates next to the dates the parent copied at
 * construction.
 */
package com.dalrotia.ocg.standard.business.familypricer.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.DateConverterForFakeSegments;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

import java.util.Date;

/**
 * Wrapper Request vers BLS (sell)
 * Implementation modifiee dediee a la gestion des aller-retour internationaux
 */
public class InternaRoundTripBundleLongSellRequestImpl extends EnhancedBundleLongSellConcurrentRequestImpl {

	private static Logger s_logger = LoggerFactory.getLogger(InternaRoundTripBundleLongSellRequestImpl.class);
	
	/**
	 * Created only by initialize and null before it, so the four overridden getters need
	 * initialize to have run.
	 */
	private DateConverterForFakeSegments m_dateConverter;
	/**
	 * Constructor.
	 */
	public InternaRoundTripBundleLongSellRequestImpl(Element element,String requestedBeginCityCode,int numberOfSeats) {
		super(element,requestedBeginCityCode,numberOfSeats);
	}
	
	
	public void initialize(FareContext ctx, Element element) throws FareTechnicalException {
		// The segment count comes from element.size() and bounds both logging loops.
		int nsegs = element.size();
		if ( s_logger.isInfoEnabled() ) {
			StringBuffer str = new StringBuffer("Initialize::\n");
			str.append("flights ");
			for(int i=0; i<nsegs; i++) {
				if ( i > 0 ) str.append("/");
				str.append( element.getSegment(i).getFlightNumber() );
			}
			str.append("\nnumber of segments ").append(nsegs);
			s_logger.info(str.toString());
		}
		
		// A fresh converter on each call, so calling initialize again replaces earlier results.
		m_dateConverter = new DateConverterForFakeSegments();
		m_dateConverter.process(element);

		if ( s_logger.isInfoEnabled() ) {
			StringBuffer str = new StringBuffer("initialize::\n");
			str.append("number of segment ").append(nsegs);
			str.append("flights ");
			for(int i=0; i<nsegs; i++) {
				if ( i > 0 ) str.append("/");
				str.append( element.getSegment(i).getFlightNumber() );
			}
			str.append("\nnew constructed itinerary\n");
			for( int i=0; i<nsegs; i++) {
				// The super calls show the dates copied at construction, for comparison with the
				// converter's values.
				str.append("\n Departure From ").append(getDepartureCityOfSegment(i));
				str.append(" at ").append(getDepartureTimeOfSegment(i))
					.append(" fulldate is ").append(getDepartureDateOfSegment(i))
					.append(" was ").append(super.getDepartureDateOfSegment(i));
				str.append("\n      Arrival at ").append(getArrivalCityOfSegment(i));
				str.append(" at ").append(getArrivalTimeOfSegment(i))
					.append(" fulldate is ").append(getArrivalDateOfSegment(i))
					.append(" was ").append(super.getArrivalDateOfSegment(i));
			}
			s_logger.info(str.toString());
		}
	}
	
	
    @Override
    public String getDepartureTimeOfSegment(int indexOfList) {
		return m_dateConverter.getDepartureTimeOfSegment(indexOfList);
    }

    @Override
    public String getArrivalTimeOfSegment(int indexOfList){
		return m_dateConverter.getArrivalTimeOfSegment(indexOfList);
    }

	@Override
	public Date getDepartureDateOfSegment(int indexOfList) {
		return m_dateConverter.getDepartureDateOfSegment(indexOfList);
	}

	@Override
	public Date getArrivalDateOfSegment(int indexOfList) {
		return m_dateConverter.getArrivalDateOfSegment(indexOfList);
	}

}
