package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocumentMapper;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.List;

/**
 * Contains the {@link TripList}, the {@link ErrorList} and a {@link List} of {@link TicketDocumentMapper}.
 * 
 */
public class ATUBusinessResponse implements ATUBusinessResponseInterface {

    /**
     * The TripList Object.
     */
    private TripList m_tripList;

    /**
     * The ErrorList Object.
     */
    private ErrorList m_errorList;

    /**
     * The TicketDocumentMapper list Object.
     */
    private List<TicketDocumentMapper> m_ticketDocumentMapper;

    /**
     * Instantiates a new ATU business response.
     * 
     * @param ticketDocumentMapper
     *            the ticket document mapper
     * @param tripList
     *            the trip list
     * @param errorList
     *            the error list
     */
    public ATUBusinessResponse(List<TicketDocumentMapper> ticketDocumentMapper, TripList tripList, ErrorList errorList) {
        // The references are stored as given, with no copy and no null check. Each getter returns
        // the same object, and later changes to the list are visible through
        // getTicketDocumentMappers.
        m_tripList = tripList;
        m_errorList = errorList;
        m_ticketDocumentMapper = ticketDocumentMapper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ATUBusinessResponseInterface#getTicketDocumentMappers ()
     */
    @Override
    public List<TicketDocumentMapper> getTicketDocumentMappers() {
        // This may be null if the constructor received null.
        return m_ticketDocumentMapper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface#getTripList()
     */
    @Override
    public TripList getTripList() {
        return m_tripList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface#getErrorList()
     */
    @Override
    public ErrorList getErrorList() {
        return m_errorList;
    }
}
