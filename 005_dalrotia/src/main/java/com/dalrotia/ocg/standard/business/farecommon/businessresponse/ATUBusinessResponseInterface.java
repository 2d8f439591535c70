package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocumentMapper;

import java.util.List;

/**
 * Interface of the {@link ATUBusinessResponse}.
 * 
 */
public interface ATUBusinessResponseInterface extends TripListBusinessResponseInterface {
    /**
     * Gets the ticket document mappers.
     * 
     * @return the ticket document mappers
     */
    List<TicketDocumentMapper> getTicketDocumentMappers();
}
