/*
 * Checks RequestedElementSetHelper: getRequestedElementSets should turn each set of a
 * ProductPreference into a list of its elements, and getRequestedElements should list the elements
 * of one set in the order they were added. Elements are RequestedTransportationElement objects
 * with coded origin and destination, wrapped in RequestedElementPreference entries as the helper
 * receives them.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.LinkedList;
import java.util.List;

public class TestRequestedElementSetHelper extends ExtendedTestCase {

    /**
     * Adds three sets: SYD-MEL alone, MEL-SYD alone, then both, reusing the same element objects.
     * The contains checks compare lists with List.equals, element by element and in order, so the
     * pair must come back as rePref1 then rePref2; the order of the three lists in the result is
     * not checked.
     */
    public void testGetRequestedElementSets() {
        // Setup
        ProductPreference productPreference = new ProductPreference();

        RequestedElement rePref1 = createRequestedElement("SYD", "MEL");
        createRequestedElementSet(productPreference, rePref1);

        RequestedElement rePref2 = createRequestedElement("MEL", "SYD");
        createRequestedElementSet(productPreference, rePref2);

        createRequestedElementSet(productPreference, rePref1, rePref2);

        // Execute
        List result = RequestedElementSetHelper.getRequestedElementSets(productPreference);

        // Verify
        assertTrue(result.contains(toList(rePref1)));
        assertTrue(result.contains(toList(rePref2)));
        assertTrue(result.contains(toList(rePref1, rePref2)));
    }

    /**
     * Expects the plain elements back, unwrapped from their preferences, in the order the
     * preferences were added.
     */
    public void testGetRequestedElements() {
        // Setup
        RequestedElement rePref1 = createRequestedElement("SYD", "MEL");
        RequestedElementPreference pref1 = new RequestedElementPreference();
        pref1.setElement(rePref1);
        RequestedElement rePref2 = createRequestedElement("MEL", "SYD");
        RequestedElementPreference pref2 = new RequestedElementPreference();
        pref2.setElement(rePref2);
        RequestedElementSet res = new RequestedElementSet();
        res.addElement(pref1);
        res.addElement(pref2);

        // Execute
        List result = RequestedElementSetHelper.getRequestedElements(res);

        // Verify
        assertTrue(result.equals(toList(rePref1, rePref2)));

    }

    /**
     * Argument order is list order, which matters for List.equals.
     */
    private static List toList(RequestedElement rePref1, RequestedElement rePref2) {
        List result = new LinkedList();
        result.add(rePref1);
        result.add(rePref2);
        return result;
    }

    private static List toList(RequestedElement rePref) {
        List result = new LinkedList();
        result.add(rePref);
        return result;
    }

    /**
     * Declared as RequestedElement, so the setters need a cast to RequestedTransportationElement;
     * origin and destination each get one Location carrying only a code.
     */
    private RequestedElement createRequestedElement(String origin, String dest) {
        RequestedElement rePref = new RequestedTransportationElement();
        RequestedLocation from = new RequestedLocation();
        Location originLoc = new Location();
        originLoc.setLocation(createCodeDescriptor(origin));
        from.addLocation(originLoc);
        ((RequestedTransportationElement) rePref).setFrom(from);
        RequestedLocation to = new RequestedLocation();
        Location destinationLoc = new Location();
        destinationLoc.setLocation(createCodeDescriptor(dest));
        to.addLocation(destinationLoc);
        ((RequestedTransportationElement) rePref).setTo(to);
        return rePref;
    }

    private static CodeDescriptor createCodeDescriptor(String code) {
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);
        return cd;
    }

    /**
     * Builds one set from one or two elements and appends it to the preference; a null second
     * element gives a set with a single entry.
     */
    private void createRequestedElementSet(ProductPreference productPreference, RequestedElement reqElement1,
            RequestedElement reqElement2) {
        RequestedElementSet rset = new RequestedElementSet();
        RequestedElementPreference rePref1 = new RequestedElementPreference();
        rePref1.setElement(reqElement1);
        rset.addElement(rePref1);
        if (reqElement2 != null) {
            RequestedElementPreference rePref2 = new RequestedElementPreference();
            rePref2.setElement(reqElement2);
            rset.addElement(rePref2);
        }
        productPreference.addRequestedElementSet(rset);
    }

    /**
     * Single-element form, delegating with null as the second element.
     */
    private void createRequestedElementSet(ProductPreference productPreference, RequestedElement reqElement) {
        createRequestedElementSet(productPreference, reqElement, null);
    }
}
