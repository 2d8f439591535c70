package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ErrorDataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ServiceLevelDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;

/**
 * This class is responsible for converting the information about find more flights recommendations.
 * Return the information of the findmore recommendation (previous ,initial) to display to the end-user
 * return the list of service level supported from this site.
 * */
public class FindMoreFlightsDataMapBuilder implements DataMapBuilderInterface<FareShopper>,
        ErrorDataMapBuilderInterface<FareShopper> {

    /**
     * One instance serves as both the data-map builder and the error-map builder. It holds no
     * fields, so sharing it across requests carries no state between calls.
     */
    private static final FindMoreFlightsDataMapBuilder m_instance = new FindMoreFlightsDataMapBuilder();

    /**
     * Create an instance of {@link FindMoreFlightsDataMapBuilder}
     * 
     */
    protected FindMoreFlightsDataMapBuilder() {
    }

    /**
     * Return a {@code DataMapBuilderInterface<FareShopper>} instance
     * 
     * @return the shared instance
     */
    public static DataMapBuilderInterface<FareShopper> getInstanceOf() {
        return m_instance;
    }

    /**
     * Return a {@code ErrorDataMapBuilderInterface<FareShopper>} instance
     * 
     * @return the shared instance
     */
    public static ErrorDataMapBuilderInterface<FareShopper> getErrorInstanceOf() {
        return m_instance;
    }

    /**
     * Create a datamap from the fareshopper entity.
     * 
     * @param fs
     *            response from the flexpricer.
     * @param context
     *            information about the Business Site Context.
     * @return the datamap corresponding to the FindMoreFlight Response
     */
    @Override
    public DataMap build(FareShopper fs, DataMapBuilderContext context) {
        DataMap fmfOutput = new DataMap();
        FindMoreFlightsRecommendationDataMapBuilder recoDMBuilder = new FindMoreFlightsRecommendationDataMapBuilder();
        if (fs.getFindMoreFlightsInitialPanel() != null) {
            // Only the first recommendation of the first day proposal of the panel is rendered.
            // The null check covers that recommendation, not the day proposal, so a non-null panel
            // must hold at least one day proposal.
            Recommendation initialReco = fs.getFindMoreFlightsInitialPanel().getDayProposalAt(0).getRecommendationAt(0);
            if (initialReco != null) {
                // The travel date handed down is the departure date of the recommendation's first
                // segment.
                DataMap initialRecoDM = recoDMBuilder.build(initialReco, getRecoDate(initialReco), context);
                fmfOutput.put("INITIAL_RECOMMENDATION", initialRecoDM);
            }
        }
        if (fs.getFindMoreFlightsPreviousPanel() != null) {
            Recommendation previousReco = fs.getFindMoreFlightsPreviousPanel().getDayProposalAt(0).getRecommendationAt(
                    0);
            if (previousReco != null) {
                DataMap previousRecoDM = recoDMBuilder.build(previousReco, getRecoDate(previousReco), context);
                fmfOutput.put("PREVIOUS_RECOMMENDATION", previousRecoDM);
            }
        }
        DataMapBuilderInterface<ServiceLevel> serviceLevelBuilder = ServiceLevelDataMapBuilder.getInstanceOf();
        DataMap slDictionary = new DataMap();
        DataList serviceLevelList = new DataList();
        // The dictionary is added only when the iterator is non-null. An iterator with no elements
        // still yields SERVICE_LEVEL_DICTIONARY holding an empty LIST_SERVICE_LEVEL.
        if (fs.serviceLevelIterator() != null) {
            Iterator slIterator = fs.serviceLevelIterator();
            while (slIterator.hasNext()) {
                ServiceLevel sl = (ServiceLevel) slIterator.next();
                DataMap serviceLevelDM = serviceLevelBuilder.build(sl, context);
                serviceLevelList.add(serviceLevelDM);
            }
            slDictionary.put("LIST_SERVICE_LEVEL", serviceLevelList);
            fmfOutput.put("SERVICE_LEVEL_DICTIONARY", slDictionary);
        }
        return fmfOutput;
    }

    /**
     * @param reco
     *            for calculating the date
     * @return the departure date of the first segment of the first ticket in the first PNR tickets of the given
     *         recommendation
     */
    private Date getRecoDate(Recommendation reco) {
        // No step of this chain is null-checked. The recommendation must have a PNR tickets entry,
        // a ticket and a segment with a departure.
        return reco.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getSegment().getDeparture().getDate();
    }

    /**
     * Build the find more flights datamap and add the user messages computed from the given exception.
     * */
    @Override
    public DataMap build(FareShopper fs, DataMapBuilderContext context, FareBaseException ex, SiteContext siteContext) {
        // The regular content is built first and the message entries are merged in afterwards, so
        // the error map carries everything the normal map does.
        DataMap fmfOutput = build(fs, context);
        // A fresh list, so only the messages derived from this exception are reported.
        ErrorList errorList = new ErrorList();
        ListMessageHandler.addUserMessageFromException(errorList, ex);
        fmfOutput.putAll(ListMessageHandler.computeListMessageWithStatus(errorList, siteContext));
        return fmfOutput;
    }

}
