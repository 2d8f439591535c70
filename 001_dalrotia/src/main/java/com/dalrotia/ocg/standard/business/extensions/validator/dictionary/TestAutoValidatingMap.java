package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestAutoValidatingMap extends TestCase {

    /**
     * A plain list put under a key that has a list validator is stored with its elements.
     */
    public void testPutListUnderListValidator() {
        DataMapValidator mapValidator = new DataMapValidator();
        mapValidator.addValidator("cities", new DataListValidator());
        AutoValidatingMap map = new AutoValidatingMap();
        map.setMapValidator(mapValidator);
        List cities = new ArrayList();
        cities.add("LIS");
        cities.add("OSL");

        map.put("cities", cities);

        assertEquals(cities, map.get("cities"));
    }
}
