/*
 * Checks how answers from location decoding systems update a requested location and the decoded
 * element paired with it. The test reaches a static method of DecodeLocation by reflection. The
 * helper builds one answer per call, each wrapping a single possibility of the given type in
 * nested output, decoding and response objects. The test feeds two answers for the same location,
 * in list order. It then asserts on the location's type and on the possibility count of the
 * decoded element.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service;

import static com.dalrotia.ocg.standard.EmbeddedContainer.city;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.SystemLocationDecoding;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

/**
 * The update of the requested locations from the answers of the location decoding systems.
 */
public class TestDecodeLocation
{
    /** @return the answer of a decoding system giving the location of the type as the one possibility */
    private static Pair answer(Location original, String type) throws Exception
    {
        // Deep clones leave the location passed in untouched, so only the possibility gets the new
        // type and any change to the original must come from the update itself.
        Location possibility = (Location) original.deepClone();
        CodeDescriptor locationType = new CodeDescriptor();
        locationType.setCode(type);
        possibility.setLocationType(locationType);
        SystemLocationDecoding system = new SystemLocationDecoding();
        system.addPossibility(possibility);
        LocationDecoding decoding = new LocationDecoding();
        decoding.setOriginalLocation((Location) original.deepClone());
        decoding.addDecoding(system);
        LocationDecodingOutput output = new LocationDecodingOutput();
        output.addDecoding(decoding);
        // The pair's first element is null, and so is the response's request; only the decoding
        // output and an empty error list are filled.
        return new Pair(null, new ServiceResponse(null, new LocationDecodingResponseImpl(output, new ErrorList())));
    }

    /** Two systems each give one possibility for the same city: the first one sets it, both are recorded. */
    @Test
    public void aSecondSystemAnsweringForAnUpdatedLocationIsRecorded() throws Exception
    {
        Location lyon = city("LYS").getLocationAt(0);
        DecodedLocation decoded = new DecodedLocation();
        // The map is keyed on the same Location object that is later passed in the list and
        // asserted on, so the update and the assertions see one object.
        Map map = new HashMap();
        map.put(lyon, new LinkedList(Arrays.asList(decoded)));
        // Order matters: the CITY answer comes first, so a final type of CITY shows that the first
        // system's answer sets the location and the AIRPORT one does not replace it.
        List responses = Arrays.asList(answer(lyon, Location.TYPE_CITY), answer(lyon, Location.TYPE_AIRPORT));
        Method update = DecodeLocation.class.getDeclaredMethod("updateInputAndCreateDecodedElements", List.class,
            Map.class, Input.class, List.class);
        // setAccessible lets invoke call the method whatever its access modifier, and invoking
        // with a null target works only because the method is static.
        update.setAccessible(true);
        // The Input argument is null, and the last list holds lyon alone.
        update.invoke(null, responses, map, null, new LinkedList(Arrays.asList(lyon)));
        Assert.assertEquals(Location.TYPE_CITY, lyon.getLocationType().getCode());
        Assert.assertEquals(2, decoded.getPossibilitiesSize());
    }
}
