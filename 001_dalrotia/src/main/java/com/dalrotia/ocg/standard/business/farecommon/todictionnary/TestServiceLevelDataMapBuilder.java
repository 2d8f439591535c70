package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test ability to build DataMap for ServiceLevel business entity
 * 
 */
public class TestServiceLevelDataMapBuilder extends ExtendedTestCase {

    /**
     * Test the singleton
     * 
     */
    public void testGetInstance() {
        DataMapBuilderInterface sl1 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        DataMapBuilderInterface sl2 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        // Compared by identity: getInstanceOf must return the very same object on every call.
        assertTrue(sl1 == sl2);
    }

    /**
     * Test the build() function
     * 
     */
    public void testBuild() {
        // create ServiceLevel to build
        ServiceLevel sl = new ServiceLevel("SLBUS");
        sl.getClass();
        // After the owning service level come the commercial name, which becomes BRAND_NAME, and
        // the description, which becomes DESCRIPTION.
        sl.setServiceLevelDescriptions(new ServiceLevel.ServiceLevelDescriptions(sl, "Business",
                "All the confort for you"));

        // build the datamap
        DataMapBuilderInterface sl1 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        // A null context is passed, so this builder is expected to need none.
        DataMap out = sl1.build(sl, null);

        assertTrue(out.isThere("SERVICE_LEVEL_SHORT_NAME"));
        assertEquals(
                "SLBUS",
                out.getString("SERVICE_LEVEL_SHORT_NAME"));
        assertTrue(out.isThere("BRAND_NAME"));
        assertEquals("Business",
                out.getString("BRAND_NAME"));
        assertTrue(out.isThere("DESCRIPTION"));
        assertEquals(
                "All the confort for you",
                out.getString("DESCRIPTION"));


    }

    /**
     * Test the build() function with a null ServiceLevelShortName
     * 
     */
    public void testBuildNullServiceLevelShortName() {
        // create ServiceLevel to build
        ServiceLevel sl = new ServiceLevel(null);
        sl.getClass();
        sl.setServiceLevelDescriptions(new ServiceLevel.ServiceLevelDescriptions(sl, "Business",
                "All the confort for you"));

        // build the datamap
        DataMapBuilderInterface sl1 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        // A null short name makes build return null for the whole map, even though descriptions
        // are present.
        DataMap out = sl1.build(sl, null);

        // in this case a null map have to be returned
        assertNull(out);
    }

    /**
     * Test the build() function with a null ServiceLevelDescription
     * 
     */
    public void testBuildNullServiceLevelDescription() {
        // create ServiceLevel to build
        ServiceLevel sl = new ServiceLevel("SLBUS");
        sl.getClass();
        // Only the description is null. The other keys must remain, and DESCRIPTION is omitted
        // rather than stored as null.
        sl.setServiceLevelDescriptions(new ServiceLevel.ServiceLevelDescriptions(sl, "Business", null));

        // build the datamap
        DataMapBuilderInterface sl1 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        DataMap out = sl1.build(sl, null);

        assertTrue(out.isThere("SERVICE_LEVEL_SHORT_NAME"));
        assertEquals(
                "SLBUS",
                out.getString("SERVICE_LEVEL_SHORT_NAME"));
        assertTrue(out.isThere("BRAND_NAME"));
        assertEquals("Business",
                out.getString("BRAND_NAME"));
        assertFalse(out.isThere("DESCRIPTION"));
    }

    /**
     * Test the build() function with a null commercial name
     * 
     */
    public void testBuildNullServiceLevelCommercialName() {
        // create ServiceLevel to build
        ServiceLevel sl = new ServiceLevel("SLBUS");
        sl.getClass();
        // A null commercial name drops only BRAND_NAME while DESCRIPTION still appears, so each
        // field is omitted on its own.
        sl.setServiceLevelDescriptions(new ServiceLevel.ServiceLevelDescriptions(sl, null,
                "All the confort for you"));

        // build the datamap
        DataMapBuilderInterface sl1 = ServiceLevelDataMapBuilder
                .getInstanceOf();
        DataMap out = sl1.build(sl, null);

        assertTrue(out.isThere("SERVICE_LEVEL_SHORT_NAME"));
        assertEquals(
                "SLBUS",
                out.getString("SERVICE_LEVEL_SHORT_NAME"));
        assertFalse(out.isThere("BRAND_NAME"));
        assertTrue(out.isThere("DESCRIPTION"));
        assertEquals(
                "All the confort for you",
                out.getString("DESCRIPTION"));
    }

}
