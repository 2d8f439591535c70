/*
 * Writes the fareFamilies XML section for a find-more-flights request. addFareFamilies writes
 * nothing unless the request has commercial fare families. Otherwise it writes those families
 * through the inherited helper, then one fareFamilySegment for each requested segment. Each
 * segment entry pairs a segment reference with that segment's service level hierarchy value.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareFamiliesQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFindMoreFlightsRequest;

import java.io.IOException;

public class FindMoreFlightsFareFamiliesQuery extends FareFamiliesQuery {

    private AbstractFindMoreFlightsRequest request;
   
    public FindMoreFlightsFareFamiliesQuery(AbstractFindMoreFlightsRequest request) {
        super(request);
        this.request = request;
    }
    
    private void addFamilySegment(XMLWriter writer) throws IOException{
        int nbSegments = request.getNumberOfRequestedSegments();
        for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++) {
            writer.openTag("fareFamilySegment");
            
            writer.openTag("referenceInfo");
            writer.openTag("referencingDetail");
            
            writer.addElement("refQualifier","S");
            // References are 1-based: segment index 0 is written as refNumber 1, and index 2 as 3.
            writer.addElement("refNumber", segmentIndex+1);
            
            writer.closeTag("referencingDetail");
            writer.closeTag("referenceInfo");
            
            writer.openTag("familyCriteria");
            writer.openTag("otherCriteria");
            
            writer.addElement("name","MR");
            writer.addElement("value",request.getServiceLevelHierarchy(segmentIndex));
            
            writer.closeTag("otherCriteria");
            writer.closeTag("familyCriteria");
            
            writer.closeTag("fareFamilySegment");
        }
        
    }
    
    @Override
    public void addFareFamilies(XMLWriter writer) throws IOException {
        int numCFF = request.getNumberOfCommercialFareFamily();
        // With a count of zero or less, even the enclosing fareFamilies tag is left out, so no
        // segment entries are written either.
        if (numCFF > 0) {
            writer.openTag("fareFamilies");
            
            addCommercialFareFamilies(writer, request, numCFF);
            addFamilySegment(writer);
            
            writer.closeTag("fareFamilies");
        }

    }

}
