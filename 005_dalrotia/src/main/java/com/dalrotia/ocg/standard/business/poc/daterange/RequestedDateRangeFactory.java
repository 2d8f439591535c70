package com.dalrotia.ocg.standard.business.poc.daterange;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;

import org.apache.commons.lang.NotImplementedException;

/**
 * Creates the requested date range for a requested date, depending on the
 * search type.
 * 
 */
public class RequestedDateRangeFactory {

    /**
     * Products for which a requested date range can be built.
     * 
     */
    public enum ProductEnum {
        /**
         * OneA schedule.
         */
        ONEA_SCHEDULE,
        /**
         * Masterpricer.
         */
        MASTERPRICER
    }

    /**
     * Creation of the Date Range object.
     * 
     * @param searchType
     *            Search Type
     * @param date
     *            Requested Date
     * @return requested date range
     */
    public static RequestedDateRange getInstance(SearchTypeEnum searchType,
            RequestedDate date) {

        // TODO - for now - We need to hardcode the value of the switch
        ProductEnum product;

        // Only AVAILABILITY and SCHEDULE are mapped, both to ONEA_SCHEDULE. MASTERPRICER is never
        // chosen here. A null search type reaches the exception because equals is called on the
        // constant.
        if (SearchTypeEnum.AVAILABILITY.equals(searchType)
                || SearchTypeEnum.SCHEDULE.equals(searchType)) {
            product = ProductEnum.ONEA_SCHEDULE;
        } else {
            // This is an unchecked exception, so callers are not forced to handle unsupported
            // search types.
            throw new NotImplementedException("This product is not supported yet!");
        }

        // The date must carry date info and a RequestedTimeRange or RequestedTimeInfo, or the
        // constructor throws.
        return new RequestedDateRange(date, product);
    }

}
