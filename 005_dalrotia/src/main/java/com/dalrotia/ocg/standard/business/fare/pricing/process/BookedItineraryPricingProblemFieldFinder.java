/*
 * Lists the field paths to point at when married-segment control fails during booked-itinerary
 * pricing. The pricing request given at construction is read on each call. Each segment that
 * SegmentGroupHelper reports as married in that request's segment groups adds one path. The path
 * is built by appending steps to an EntityPath and removing them in matching order. Any other
 * error, a null request or no married segment returns null instead of an empty list.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.journey.SegmentGroupHelper;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;

import java.util.ArrayList;
import java.util.List;

/**
 * This class finds the problem field(s) for BookedItineraryPricing area of error configuration file. it gets the XPath from Access
 * Error code
 */
public class BookedItineraryPricingProblemFieldFinder implements ProblemFieldFinder {

    /**
     * Set only by the constructor and may be null, which suppresses all paths.
     */
    PricingRequest m_pricingRequest;

    BookedItineraryPricingProblemFieldFinder(PricingRequest pricingRequest) {
        m_pricingRequest = pricingRequest;
    }

    /**
     * @param error AccessGenericError code for which problem field is to be searched
     * @return List containing Error Field paths
     */
    @Override
    public List findProblemFields(AccessGenericError error) {
        List problemFields = null;

        if (AccessGenericFareError.FAILED_MARRIED_SEGMENT_CONTROL.equals(error)) {
            EntityPath entityPath = new EntityPath();// to generate Xpath

            if (m_pricingRequest != null) {
                // Index 0 is used for the pricing requests step, so every path is placed under the
                // first pricing request.
                entityPath.append(Tags.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput.pricingRequests, 0);

                int n = m_pricingRequest.getSegmentsSize();
                ServiceSegmentInfo serviceSegmentInfo;

                boolean isMarried = false;
                for (int j = 0; j < n; j++) {
                    serviceSegmentInfo = m_pricingRequest.getSegmentAt(j);
                    // A null segment is skipped without appending a step, so no unbalanced up()
                    // follows.
                    if (serviceSegmentInfo != null) {
                        entityPath
                                .append(Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.segments, j);

                        isMarried = SegmentGroupHelper.isSegmentMarried(m_pricingRequest.getSegmentGroupsIterator(),
                                serviceSegmentInfo.getSegment());
                        if (isMarried) {
                            if (problemFields == null) {
                                problemFields = new ArrayList();
                            }
                            problemFields.add(entityPath.getPath());
                        }
                        // Removes the segment step so the next index replaces it; without it, the
                        // path for j=1 would nest under the step for j=0.
                        entityPath.up();
                    }
                }
                entityPath.up();
            }
        }
        return problemFields;
    }
}
