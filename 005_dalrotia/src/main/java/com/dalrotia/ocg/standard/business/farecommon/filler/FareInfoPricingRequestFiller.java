/*
 * Copies one fare info record of a trip list response into a FareInfo entity. Most lookups are
 * addressed by the response's current traveller and current recommendation indexes plus the fare
 * info index given to the constructor, so one instance serves one fare info position. The response
 * must therefore be positioned before updateFromResponse runs. updateFromResponse gathers fare
 * basis, airline, related segment ids, departure date, departure and arrival codes and fare tattoo
 * through protected getters that subclasses can override. Nothing is written to the request.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

public class FareInfoPricingRequestFiller extends RequestFiller
{
    /**
     * Zero-based position of the fare info within the current traveller's current recommendation,
     * used by every fare-info-level lookup.
     */
    protected int m_fareInfoIndex = 0;

    public FareInfoPricingRequestFiller(int fareInfoIndex)
    {
        m_fareInfoIndex = fareInfoIndex;
    }

    protected String getFareBasis(TripListResponse tripListResponse)
    {
        return tripListResponse.getFareInfoFareBasis(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    protected int getNumberOfRelatedSegmentId(TripListResponse tripListResponse)
    {
        return tripListResponse.getNumberOfFareInfoRelatedSegment(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    /**
     * Builds the id list in response order by reading each segment reference from 0 up to the
     * related segment count; a count of zero gives an empty list.
     */
    protected List getRelatedSegmentIdList(TripListResponse tripListResponse)
    {
        String segmentId = null;
        List relatedSegmentIdList = new ArrayList();
        int numberOfRelateSegment = getNumberOfRelatedSegmentId(tripListResponse);
        for (int indexSegment = 0; indexSegment < numberOfRelateSegment; indexSegment++)
        {
            segmentId = tripListResponse.getFareInfoSegmentIdRef(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(),
                    m_fareInfoIndex, indexSegment);
            relatedSegmentIdList.add(segmentId);
        }
        return relatedSegmentIdList;
    }

    /**
     * Reads by traveller index only, without the recommendation or fare info index.
     */
    protected String getPricingSource(TripListResponse tripListResponse)
    {
        return tripListResponse.getPricingSource(tripListResponse.getCurrentTravellerIndex());
    }

    protected String getAirlineCode(TripListResponse tripListResponse)
    {

        return tripListResponse.getFareInfoAirline(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    protected String getDepartureDate(TripListResponse tripListResponse)
    {
        return tripListResponse.getFareInfoDepartureDate(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    protected String getDepartureCode(TripListResponse tripListResponse)
    {
        return tripListResponse.getFareInfoDepartureCode(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    protected String getArrivalCode(TripListResponse tripListResponse)
    {
        return tripListResponse.getFareInfoArrivalCode(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), m_fareInfoIndex);
    }

    /**
     * Counts the fare infos of the current traveller and recommendation, independent of
     * m_fareInfoIndex.
     */
    protected int getNumberOfFareInfo(TripListResponse tripListResponse)
    {
        return tripListResponse.getNumberOfFareInfo(tripListResponse.getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex());
    }

    /**
     * Unlike the other getters, the tattoo comes from the fare line number of the current
     * traveller alone, so every fare info of that traveller gets the same value.
     */
    protected String getFareTattoo(TripListResponse tripListResponse)
    {
        String fareTattoo;
        fareTattoo = tripListResponse.getFareLineNumber(tripListResponse.getCurrentTravellerIndex());
        return fareTattoo;
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    {
        // Nothing
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        Log.info(this, "updateFromResponse()");
        FareInfo fareInfo = (FareInfo) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        fareInfo.setFareBasis(getFareBasis(tripListResponse));
        fareInfo.setAirlineCode(getAirlineCode(tripListResponse));

        List segmentIdList = getRelatedSegmentIdList(tripListResponse);
        // The related segment count is read a second time here; the loop depends on it matching
        // the count read inside getRelatedSegmentIdList, because the list holds exactly that many
        // entries.
        int numberOfsegments = getNumberOfRelatedSegmentId(tripListResponse);

        for (int segmentIndex = 0; segmentIndex < numberOfsegments; segmentIndex++)
        {
            // Ids are appended to whatever the FareInfo already holds, one call per related
            // segment; e.g. with references "1" and "3" it is called with "1" and then "3".
            fareInfo.addRelatedSegmentIdToList((String) (segmentIdList.get(segmentIndex)));
        }
        fareInfo.setDepartureDate(getDepartureDate(tripListResponse));
        fareInfo.setDepartureCode(getDepartureCode(tripListResponse));
        fareInfo.setArrivalCode(getArrivalCode(tripListResponse));
        fareInfo.setFareTattoo(getFareTattoo(tripListResponse));
    }

}
