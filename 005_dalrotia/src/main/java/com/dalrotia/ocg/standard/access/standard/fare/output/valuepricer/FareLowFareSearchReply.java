/*
 * Wraps one low-fare search reply, held as a nested key-value map, and answers questions about its
 * recommendations, the flight segments inside them, their passengers and fares, and the reply
 * currency. A static factory builds an instance and calls init. init keeps the root map and sizes
 * an array of Recommendation slots from the "recommendation" entry, but does not parse them. Each
 * getter goes through getRecommendation, which builds a Recommendation on first request, caches it
 * in its slot and then delegates the deeper lookup to it. If a recommendation is missing, a getter
 * returns null for text and amounts and 0 for counts.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * the class to parse ValuePricer XML response
 */
public class FareLowFareSearchReply
{
    // constants to get inner-level objects
    protected static final String RECOMMENDATION = "recommendation";
    /**
     * CURRENCY_DETAILS, CURRENCY and CODE are the key path that getCurrencyCode walks, one nested
     * map per key, to reach the currency code string.
     */
    protected static final String CURRENCY_DETAILS = "currencyDetails";
    protected static final String CURRENCY = "currency";
    protected static final String CODE = "code";

    // to store the fare currency
    protected String m_currencyCode = null;

    // key-value map holding the root object of the reply
    protected DataMap m_fareLowFareSearchReply;

    // the number of recommendations (flight option) in the response
    protected int m_numberOfRecommendations = 0;

    // the list of recommendations (flight option) in the response, filled lazily
    protected Recommendation[] m_recommendationList;

    /**
     * initialize the recommendations objects
     */
    protected void init(final DataMap fareLowFareSearchReply)
    {
        // The root map is kept because recommendations are read from it later, on demand, and
        // getCurrencyCode reads it too. init must run before any getter, or these fields are still
        // null when the getters use them.
        m_fareLowFareSearchReply = fareLowFareSearchReply;
        // The value may be absent, a list of recommendations or a single recommendation object, so
        // it is read as a plain Object and classified below.
        final Object recommendationList = fareLowFareSearchReply.get(RECOMMENDATION);
        final int numberOfRecommendations = computeNumberOfRecommendations(recommendationList);
        // The array length is fixed here and never changes. It is both the bound checked by
        // getRecommendation and the value returned by getNumberOfRecommandations.
        m_recommendationList = new Recommendation[numberOfRecommendations];
        // Every slot starts as null, which getRecommendation reads as "not built yet", so each
        // Recommendation is parsed only when first asked for.
        for(int i=0;i< m_recommendationList.length;i++)
        {
            m_recommendationList[i]=null;
        }
    }

    /**
     * Counts recommendations from the raw entry, whatever its shape. For example, null gives 0, a
     * DataList of 4 elements gives 4, and a single DataMap gives 1.
     */
    private int computeNumberOfRecommendations(final Object recommendationList)
    {
        if(recommendationList==null)
        {
            return(0);
        }
        if(recommendationList instanceof DataList)
        {
            return((DataList) recommendationList).getElementCount();
        }
        else
        {
            // Any non-null value that is not a list counts as exactly one recommendation.
            return(1);
        }
    }
    /**
     * Returns the slot count set by init, so a reply with no recommendation entry reports 0 rather
     * than failing.
     */
    public int getNumberOfRecommandations()
    {
      return(m_recommendationList.length);
    }

    /**
     * Resolves the recommendation through getRecommendation, so an index out of range gives 0
     * here. recommendedSegmentNumber and later indices are passed to Recommendation without being
     * checked at this level.
     */
    public int getNumberOfRecommendedSegments(final int recommendationNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfRecommendedSegments());
        }
        else
        {
            return(0);
        }        
    }

    /**
     * Same lookup as above, one level deeper. Returns 0 when the recommendation index is out of
     * range or the recommendation cannot be built.
     */
    public int getNumberOfFlightSegments(final int recommendationNumber,final int recommendedSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfFlightSegments(recommendedSegmentNumber));
        }
        return(0);
    }

    /**
     * The passenger count is read from the first recommendation only, so all recommendations are
     * assumed to carry the same passenger mix. A reply with no recommendations gives 0.
     */
    public int getNumberOfPassengers()
    {
        Recommendation recommendation = getRecommendation(0);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfPassengers());
        }
        return(0);
    }

    /**
     * Like getNumberOfPassengers, this takes the infant count from recommendation 0 and gives 0
     * when there is none.
     */
    public int getNumberOfInfants()
    {
        Recommendation recommendation = getRecommendation(0);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfInfants());
        }
        return(0);
    }

    /**
     * The digit count for amounts also comes from recommendation 0. The result is 0 both for an
     * empty reply and for a real value of 0.
     */
    public int getNumberOfDigitInAmount()
    {
        Recommendation recommendation = getRecommendation(0);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfDigitInAmount());
        }
        return(0);
    }

    /**
     * A code that was found once is cached in m_currencyCode. If the lookup finds nothing, the
     * field stays null and every later call walks the map again.
     */
    public String getCurrencyCode()
    {
        if(m_currencyCode!=null)
        {
          return(m_currencyCode);
        }
        // A null at either level ends the walk. For example, currencyDetails present but with no
        // currency map leaves m_currencyCode null, and null is returned.
        final DataMap currencyDetails = m_fareLowFareSearchReply.getDataMap(CURRENCY_DETAILS);
        if(currencyDetails!=null)
        {
            final DataMap currency = currencyDetails.getDataMap(CURRENCY);
            if(currency!=null)
            {
                m_currencyCode = currency.getString(CODE);
            }
        }

        return(m_currencyCode);
    }

    /**
     * The text getters from here on share one pattern: resolve the recommendation, delegate with
     * the segment indices, and return null when the recommendation is unavailable.
     */
    public String getAirline(final int recommendationNumber,
                             final int recommendedSegmentNumber,final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getAirline(recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * Returns the joint airline for the given flight segment, or null when the recommendation
     * index is out of range or cannot be built.
     */
    public String getJointAirline(final int recommendationNumber,
                                  final int recommendedSegmentNumber,final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getJointAirline(recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    public String getFlightNumber(final int recommendationNumber,final int recommendedSegmentNumber,
                                  final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getFlightNumber(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    public String getClassOfService(final int recommendationNumber,final int recommendedSegmentNumber,
                                    final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getClassOfService(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    public String getAircraftType(final int recommendationNumber,final int recommendedSegmentNumber,
                                  final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getAircraftType(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    /**
     * Count-style getters return 0 instead of null when the recommendation is missing. A caller
     * therefore cannot tell "no stops" from "no such recommendation".
     */
    public int getNumberOfIntermediateStops(final int recommendationNumber,
                                            final int recommendedSegmentNumber,final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfIntermediateStops(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(0);
    }

    /**
     * Despite the name, the result is the count from getNumberOfChangeOfGaugeSegments for the
     * segment, or 0 when the recommendation is missing.
     */
    public int getChangeOfGaugeIndicator(final int recommendationNumber,
                                         final int recommendedSegmentNumber,final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getNumberOfChangeOfGaugeSegments(recommendedSegmentNumber,
                                             flightSegmentNumber));
        }
        return(0);
    }

    public String getDepartureTerminal(final int recommendationNumber,final int recommendedSegmentNumber,
                                       final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getDepartureTerminal(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    public String getArrivalTerminal(final int recommendationNumber,final int recommendedSegmentNumber,
                                     final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getArrivalTerminal(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    public String getLastSeatAvailable(final int recommendationNumber,final int recommendedSegmentNumber,
                                       final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getLastSeatAvailable(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    public String getLevelOfAccess(final int recommendationNumber,final int recommendedSegmentNumber,
                                   final int flightSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getLevelOfAccess(recommendedSegmentNumber,flightSegmentNumber));
        }
        return(null);
    }

    /**
     * Reads through the array slot rather than the local variable. This is the same object,
     * because getRecommendation stored it there before returning it.
     */
    public String getElapsedFlyingTime(final int recommendationNumber, final int recommendedSegmentNumber)
    {
        Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation !=null)
        {
            return(m_recommendationList[recommendationNumber].getElapsedFlyingTime(recommendedSegmentNumber));
        }
        return null;
    }

    /**
     * create a new instance of the fare LowFareSearchReply
     */
    public static FareLowFareSearchReply newFareLowFareSearchReply(final Object fareLowFareSearchReply)
    {
        // Only a DataMap is accepted. Any other value, including null, gives null, so callers must
        // check the result. init runs before the instance is returned, so callers never see an
        // uninitialised object.
        if(fareLowFareSearchReply instanceof DataMap)
        {
            FareLowFareSearchReply datamap = new FareLowFareSearchReply();
            datamap.init((DataMap) fareLowFareSearchReply);
            return(datamap);
        }
        return(null);
    }

    /**
     * get the selected recommendation
     */
    public Recommendation getRecommendation(final int recommendationNumber)
    {
        // The bounds check uses the slot count fixed by init. With 3 recommendations, indices 0 to
        // 2 proceed, while -1 or 3 give null instead of throwing.
        if(recommendationNumber < 0 || recommendationNumber >= m_recommendationList.length)
        {
          return(null);
        }
        // A slot that is already filled is returned directly, so repeated calls with the same
        // index share one parsed Recommendation.
        if(m_recommendationList[recommendationNumber] != null)
        {            
            return(m_recommendationList[recommendationNumber]);
        }
        // On first access, the element at that index is fetched from the root map's recommendation
        // entry, read as a list.
        Object recommendation = m_fareLowFareSearchReply.getAsDataList(RECOMMENDATION).getAt(recommendationNumber);
        if(recommendation!=null)
        {
            // The built Recommendation is stored before being returned. If newRecommendation
            // yields null, the slot stays null and the next call tries to build it again.
            m_recommendationList[recommendationNumber] = Recommendation.newRecommendation(recommendation);
            return(m_recommendationList[recommendationNumber]);
        }
        else
        {
            // Nothing is cached for a null element, so later calls look it up again and return
            // null again.
            return(null);
        }
    }

    /**
     * get the warning message of the recommendation
     */
    public String getWarningMessage(final int recommendationNumber)
    {
        // Returns the warning text of the chosen recommendation, or null when the index is invalid
        // or the recommendation cannot be built.
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(recommendation.getWarningMessage());
        }
        return(null);
    }

    /**
     * get the departure airport of the particular flight segment
     */
    public String getDepartureAirport(final int recommendationNumber,
                                      final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The airport, date and time getters below all delegate through the filled array slot.
            // The result is null whenever getRecommendation returned null, before any segment
            // index is looked at.
            return(m_recommendationList[recommendationNumber].getDepartureAirport(recommendedSegmentNumber,
                                                               flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the arrival airport of the particular flight segment
     */
    public String getArrivalAirport(final int recommendationNumber,
                                    final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getArrivalAirport(recommendedSegmentNumber,
                                                             flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the departure date of the particular flight segment
     */
    public String getDepartureDate(final int recommendationNumber,
                                   final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getDepartureDate(recommendedSegmentNumber,
                                                            flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the arrival date of the particular flight segment
     */
    public String getArrivalDate(final int recommendationNumber,
                                 final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getArrivalDate(recommendedSegmentNumber,
                                                          flightSegmentNumber));
        }
        return(null);
    }
    /**
     * get the departure time of the particular flight segment
     */
    public String getDepartureTime(final int recommendationNumber,
                                   final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getDepartureTime(recommendedSegmentNumber,
                                                            flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the arrival time of the particular flight segment
     */
    public String getArrivalTime(final int recommendationNumber,
                                 final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getArrivalTime(recommendedSegmentNumber,
                                                          flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the code share / electronic ticket flag of a particular flight
     */
    public String getCodeShareAndElectronicTicket(final int recommendationNumber,
                                                  final int recommendedSegmentNumber,
                                                  final int flightSegmentNumber, final int codeShareIndicatorNumber)
    {
        // codeShareIndicatorNumber selects one of the code-share and e-ticket entries of the
        // flight segment. Its valid range can be found first with getNumberOfCodeShareIndicators
        // for the same three indices.
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getCodeShareAndElectronicTicket(
                recommendedSegmentNumber, flightSegmentNumber, codeShareIndicatorNumber));
        }
        return(null);
    }

    /**
     * get the number of code share/electronic ticket information of a particular flight
     */
    public int getNumberOfCodeShareIndicators(final int recommendationNumber,
                                              final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // Gives the number of code-share indicator entries for the segment, or 0 when the
            // recommendation is missing.
            return(recommendation.getNumberOfCodeShareIndicators(recommendedSegmentNumber, flightSegmentNumber));
        }
        return(0);
    }
    /**
     * get the passenger type
     */
    public String getPassengerType(final int passengerNumber, final int recommendationNumber,
                                   final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // In the passenger getters the argument order is passengerNumber first, then the
            // recommendation and segment indices. The fare-amount getters below take
            // recommendationNumber first instead.
            return(m_recommendationList[recommendationNumber].getPassengerType(passengerNumber,
                                                                         recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the API passenger type
     */
    public String getApiPassengerType(final int passengerNumber, final int recommendationNumber,
                                      final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getApiPassengerType(passengerNumber,
                                                                            recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the infant type
     */
    public String getInfantType(final int passengerNumber, final int recommendationNumber,
                                final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // Resolves the infant type per passenger and per flight segment, with the same null
            // result as the passenger type when the recommendation is missing.
            return(m_recommendationList[recommendationNumber].getInfantType(passengerNumber,
                                                                      recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get passenger fare type
     */
    public String getPassengerFareType(final int passengerNumber, final int recommendationNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The fare type depends only on the passenger and the recommendation, not on a
            // segment, so no segment indices are passed.
            return(m_recommendationList[recommendationNumber].getPassengerFareType(passengerNumber));
        }
        return(null);
    }

    /**
     * get infant fare type
     */
    public String getInfantFareType(final int passengerNumber, final int recommendationNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getInfantFareType(passengerNumber));
        }
        return(null);
    }

    /**
     * get passenger total fare amount
     */
    public Double getPassengerTotalFareAmount(final int recommendationNumber, final int passengerNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // Amounts are returned as a boxed Double and are null when the recommendation is
            // missing. Assigning the result straight to a primitive double then throws
            // NullPointerException, so check for null first.
            return(m_recommendationList[recommendationNumber].getPassengerTotalFareAmount(passengerNumber));
        }
        return(null);
    }

    /**
     * get infant total fare amount
     */
    public Double getInfantTotalFareAmount(final int recommendationNumber, final int passengerNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The infant total follows the same rule: a boxed Double from the recommendation, or
            // null when it cannot be resolved.
            return(m_recommendationList[recommendationNumber].getInfantTotalFareAmount(passengerNumber));
        }
        return(null);
    }

    /**
     * get passenger tax amount
     */
    public Double getPassengerTaxAmount(final int recommendationNumber, final int passengerNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // Tax amounts follow the same argument order and null rule as the total fare amounts.
            return(m_recommendationList[recommendationNumber].getPassengerTaxAmount(passengerNumber));
        }
        return(null);
    }

    /**
     * get infant tax amount
     */
    public Double getInfantTaxAmount(final int recommendationNumber, final int passengerNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getInfantTaxAmount(passengerNumber));
        }
        return(null);
    }

    /**
     * get passenger booking code
     */
    public String getPassengerBookingCode(final int passengerNumber, final int recommendationNumber,
                                          final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The booking code is resolved per passenger and per flight segment, so all four
            // indices are passed down.
            return(m_recommendationList[recommendationNumber].getPassengerBookingCode(passengerNumber,
                                                                                recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get infant booking code
     */
    public String getInfantBookingCode(final int passengerNumber, final int recommendationNumber,
                                       final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getInfantBookingCode(passengerNumber,
                                                                             recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get passenger fare basis for a particular flight segment
     */
    public String getPassengerFareBasis(final int passengerNumber, final int recommendationNumber,
                                        final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The fare basis is resolved per passenger and flight segment. It is null when the
            // recommendation is unavailable, and anything deeper is up to Recommendation.
            return(m_recommendationList[recommendationNumber].getPassengerFareBasis(passengerNumber,
                                                                              recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get infant fare basis for a particular flight segment
     */
    public String getInfantFareBasis(final int passengerNumber, final int recommendationNumber,
                                     final int recommendedSegmentNumber, final int flightSegmentNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            return(m_recommendationList[recommendationNumber].getInfantFareBasis(passengerNumber,
                                                                           recommendedSegmentNumber, flightSegmentNumber));
        }
        return(null);
    }

    /**
     * get the ticket last date
     */
    public String getLastTicketDate(final int recommendationNumber)
    {
        final Recommendation recommendation = getRecommendation(recommendationNumber);
        if(recommendation != null)
        {
            // The last ticketing date belongs to the whole recommendation, so only the
            // recommendation index matters here.
            return(m_recommendationList[recommendationNumber].getLastTicketDate());
        }
        return(null);
    }
}
