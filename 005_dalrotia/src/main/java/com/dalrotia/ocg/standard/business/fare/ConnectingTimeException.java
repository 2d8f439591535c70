/*
 * Signals a connection between two requested segments that is shorter than required. It carries
 * both times in minutes as extra error data, plus the segment to highlight.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ConnectingTimeException extends FareDynamicFunctionalException
        implements Highlightable {
    
    private static final String DEFAULT_MESSAGE =  
        "The connecting time between 2 requested segments is not enough";
    
    private int m_highlightedSegmentId = -1;
    
    public ConnectingTimeException(Integer errorId, long actualMCT,
            long requiredMCT, int segmentId) {
        super(errorId, DEFAULT_MESSAGE, 
                new EventLogItem(7, 
                "CONNECTING TIME"));
        DataMap paramDataMap = new DataMap();
        // connecting times are expressed in minutes
        String actualValue = String.valueOf(actualMCT/(60*1000));
        // Both values are divided by 60,000, treating the inputs as milliseconds, and integer
        // division truncates, e.g. 5,400,000 gives 90 and 119,999 gives 1.
        String requiredValue = String.valueOf(requiredMCT/(60*1000));
        paramDataMap.put("ACTUAL_MCT", actualValue);
        paramDataMap.put("REQUIRED_MCT", requiredValue);
        m_additionalErrorInfo = paramDataMap;
        // Replaces the -1 default, so every exception built here reports the given segment id.
        m_highlightedSegmentId = segmentId;
    }
    
    @Override
    public int getHighlightedSegmentId() {
        return m_highlightedSegmentId;
    }
    
}
