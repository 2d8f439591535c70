/*
 * JUnit checks that ObjectToXML.toXML and ErrorList.toString produce output for four inputs: an
 * error list, a response object with one field set, a trip list with empty nested entities, and a
 * self-referencing entity. Most tests only print the XML and assert that it is non-null. Only the
 * back-reference test inspects the content.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class ObjectToXMLTest extends ExtendedTestCase {
    public ObjectToXMLTest(String name) {
        super(name);
    }
    
    public void testToXMLErrors(){
        ErrorList errorList = new ErrorList();
        
        addError(errorList, 2, 2, "An error");
        addError(errorList, 7, 1, "A warning");
        
        String xml = errorList.toString();
        System.out.println(xml);
        System.out.println();
        assertNotNull(xml);
    }
    
    public void testToXmlSemObject() {
        AwardQuotationResponse awardResponse = createSemObject();
        String xml = ObjectToXML.toXML(awardResponse);
        System.out.println(xml);
        assertNotNull(xml);
    }
    
    public void testToXmlFemObject() {
        TripList femTripList = createFemTripList();
        String xml = ObjectToXML.toXML(femTripList);
        System.out.println(xml);
        assertNotNull(xml);
    }
    
    /** An entity that points back to itself, as a child to its parent. */
    public static class Node extends com.dalrotia.ocg.standard.business.farecommon.entity.Entity {
        /**
         * Initialised to this, so every Node is its own parent and serialising it meets a cycle;
         * testToXmlBackReference requires the result to contain an empty parent element.
         */
        private Node m_parent = this;
        public Node getParent() { return m_parent; }
    }

    public void testToXmlBackReference() {
        assertTrue(ObjectToXML.toXML(new Node()).contains("<parent/>"));
    }
    
    /**
     * Only the requested itinerary and the fare options are set, both left at their defaults, so
     * serialisation meets nested entities that hold no data.
     */
    private TripList createFemTripList() {
        TripList femTripList = new TripList();
        
        // Set initial itinerary
        Itinerary femItinerary = new Itinerary();        
        femTripList.setRequestedItinerary(femItinerary);
        
        // Set fareOptions
        FareOptions femFareOptions = new FareOptions();
        femTripList.setFareOptions(femFareOptions);
        
        return femTripList;
    }
    
    private AwardQuotationResponse createSemObject() {
        AwardQuotationResponse awardResponse = new AwardQuotationResponse();
        // Request id 9 is the only populated field of the response.
        awardResponse.setRequestId(new Integer(9));
        
        return awardResponse;
    }
    
    /**
     * Builds a Message with the given type, code and text, and wraps it in a TechnicalException.
     * It then turns that exception's message status into an error through ErrorBuilder and adds
     * the error to the list.
     */
    private void addError(ErrorList errorList, int type, int code, String desc){
        Message message = new Message();
        message.setType(type);
        message.setCode(code);
        message.setMessage(desc);
        TechnicalException e = new TechnicalException(message);
        errorList.add(new ErrorBuilder().createError(e.getMessageStatus()), true);
    }
}
