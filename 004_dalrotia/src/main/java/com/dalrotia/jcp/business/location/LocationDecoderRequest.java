/*
 * Carries the DataList of locations into a decode call. The field is package-visible, so code in
 * this package can read or replace it without the accessors.
 */
package com.dalrotia.jcp.business.location;

import com.dalrotia.ocg.util.dictionary.DataList;

public class LocationDecoderRequest {

    DataList m_listLocation;

    /**
     * The no-argument constructor leaves the list null until setListLocation is called.
     */
    LocationDecoderRequest() {
        // should be empty
    }

    public LocationDecoderRequest(DataList listLocation) {
        this.m_listLocation = listLocation;
    }

    public DataList getListLocation() {
        return m_listLocation;
    }

    public void setListLocation(DataList listLocation) {
        this.m_listLocation = listLocation;
    }

}
