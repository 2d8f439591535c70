/*
 * Keeps recorded responses exactly as received. The override of setDataMapResponse stores the
 * DataMap without performConcealment, and because the inherited setResponseAsXMLString routes
 * through that method, parsed string responses skip concealment too. Only constructors without a
 * VerbHandler are offered.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;

/**
 * This implementation of the DataMapToXMLStringAdaper is specially used to save
 * historical responses. It doesn't apply concealment on the response. 
 * 
 */
public class RecordReplayDataMapToXMLStringAdapter extends DataMapToXMLStringAdapter
{

    private static final long serialVersionUID = 1L;

    public RecordReplayDataMapToXMLStringAdapter(String request)
    {
        super(request);
    }

    public RecordReplayDataMapToXMLStringAdapter(DataMap dmRequest)
    {
        super(dmRequest);
    }

    public RecordReplayDataMapToXMLStringAdapter(String request, XML2DMParser parser)
    {
        super(request, parser);
    }

    public RecordReplayDataMapToXMLStringAdapter(DataMap dmRequest, XML2DMParser parser)
    {
        super(dmRequest, parser);
    }
    
    /** {@inheritDoc} */
    public void setDataMapResponse(DataMap response)
    {
        this.m_response = response;
    }
}
