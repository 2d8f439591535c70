package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;

/**
 * This exception is thrown when the departure date of a segment is before the
 * arrival date of the previous segment.
 */
public class DepartureDateBeforeArrivalException 
    extends FareFunctionalException 
    implements Highlightable {

    /**
     * Default message.
     */
    private static final String DEFAULT_MESSAGE =
        "Departure date before arrival";

    /**
     * Default event log item.
     */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM =
        new EventLogItem(7,
                         "REQUESTED SEGMENTS OVERLAP");
    
    /**
     * Every constructor overwrites this with the given segment id.
     */
    private int m_highlightedSegmentId = -1;
    
    /**
     * Members constructor.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final int segmentId) {
        this(DEFAULT_EVENT_LOG_ITEM, segmentId);
    }
    
    /**
     * Members constructor.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final Integer errorId, final int segmentId) {
        // Only this constructor takes the caller's error id; all the others use
        // FareMessages.DEPARTURE_BEFORE_ARRIVAL.
        super(errorId, DEFAULT_MESSAGE, DEFAULT_EVENT_LOG_ITEM);
        m_highlightedSegmentId = segmentId;
    }
                
    /**
     * Members constructor.
     * @param   eventLogItem
     *          Event log item.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final EventLogItem eventLogItem,
            final int segmentId)  {
        // The message and event-log constructors all chain into the three-argument form, which
        // fixes the error id.
        this(DEFAULT_MESSAGE, eventLogItem, segmentId);
    }
    
    /**
     * Members constructor.
     * @param   message
     *          Error message.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final String message,
            final int segmentId)  {
        this(message, DEFAULT_EVENT_LOG_ITEM, segmentId);
    }
    
    /**
     * Members constructor.
     * @param   exception
     *          Main exception.
     * @param   eventLogItem
     *          Event log item.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final Throwable exception,
			                                   final EventLogItem eventLogItem,
			                                   final int segmentId) {
    	// Keeps the cause and falls back to the default message.
    	this(DEFAULT_MESSAGE, exception, eventLogItem, segmentId);
    }

    /**
     * Members constructor.
     * @param   message
     *          Error message.
     * @param   eventLogItem
     *          Event log item.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final String message,
			                                   final EventLogItem eventLogItem,
			                                   final int segmentId) {
        super(FareMessages.DEPARTURE_BEFORE_ARRIVAL, message, eventLogItem);
        m_highlightedSegmentId = segmentId;
    }
    
    /**
     * Members constructor.
     * @param   message
     *          Error message.
     * @param   exception
     *          Main exception.
     * @param   eventLogItem
     *          Event log item.
     * @param   segmentId
     *          The identifier of the segment that cause the exception
     */
    public DepartureDateBeforeArrivalException(final String message,
			                                   final Throwable exception,
			                                   final EventLogItem eventLogItem,
			                                   final int segmentId) {
    	super(FareMessages.DEPARTURE_BEFORE_ARRIVAL,
    		  message, exception, eventLogItem);
    	m_highlightedSegmentId = segmentId;
    }
   
    /**
     * Gives the segment to highlight, i.e. the segment id passed at construction.
     */
    @Override
    public int getHighlightedSegmentId() {
    	return m_highlightedSegmentId;
    }
}
