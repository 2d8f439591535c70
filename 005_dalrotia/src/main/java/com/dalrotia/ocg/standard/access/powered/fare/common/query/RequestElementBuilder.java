package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Simple interface to support uniform adding of request data.
 */
public interface RequestElementBuilder {
    /**
     * @param xml XMLWriter where protocol tags will be added
     * @throws IOException if some error happens
     */
    public void addRequestElementXML(XMLWriter xml) throws IOException;

}
