/*
 * Carries the decoded DataList back from a decode call. The field is package-visible, so code in
 * this package can set it directly.
 */
package com.dalrotia.jcp.business.location;

import com.dalrotia.ocg.util.dictionary.DataList;

public class LocationDecoderResponse {

    DataList m_listLocation;

    /**
     * The no-argument constructor leaves the list null until setListLocation is called.
     */
    LocationDecoderResponse() {
        // should be empty
    }

    public LocationDecoderResponse(DataList listLocation) {
        this.m_listLocation = listLocation;
    }

    public DataList getListLocation() {
        return m_listLocation;
    }

    public void setListLocation(DataList listLocation) {
        this.m_listLocation = listLocation;
    }

}
