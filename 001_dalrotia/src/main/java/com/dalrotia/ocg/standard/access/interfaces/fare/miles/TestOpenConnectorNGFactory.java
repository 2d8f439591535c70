/*
 * Checks that OpenConnectorNGFactory returns converters of the expected classes. A new factory is
 * created before each test and dropped after it. Each assertion checks only the runtime type of
 * the returned object, with every argument null.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.ExternalSystemTotalMilesFromTotalMilesInfoConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.MinimumMilesRequestConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.TripMilesFromExternalSystemConverter;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestOpenConnectorNGFactory {

    private OpenConnectorNGFactory m_factory;

    /**
     * Runs before each test, so no factory state carries from one test to the next.
     */
    @Before
    public void setUp() {
        m_factory = new OpenConnectorNGFactory();
    }

    @After
    public void tearDown() {
        m_factory = null;
    }

    @Test
    public void testGetMinimumMilesForFareFamilyCommand() {
        // TODO à faire
    }

    /**
     * All five arguments are null. The test passes only if the factory builds a
     * MinimumMilesRequestConverter without rejecting them.
     */
    @Test
    public void testGetMinimumMilesForFarePartitionRequestConverter() {
        Assert.assertTrue(m_factory.getMinimumMilesForFarePartitionRequestConverter(null, null, null, null, null) instanceof MinimumMilesRequestConverter);
    }

    @Test
    public void testGetMinimumMilesForFarePartitionResponseConverter() {
        Assert.assertTrue(m_factory.getMinimumMilesForFarePartitionResponseConverter(null) instanceof ExternalSystemTotalMilesFromTotalMilesInfoConverter);
    }

    @Test
    public void testGetExecuteGetTripMilesResponseConverter() {
        Assert.assertTrue(m_factory.getMinimumMilesForFarePartitionResponseConverter(null) instanceof ExternalSystemTotalMilesFromTotalMilesInfoConverter);
    }

    /**
     * Six null arguments. The result must be a TripMilesFromExternalSystemConverter.
     */
    @Test
    public void testGetExecuteGetTripMilesRequestConverter() {
        Assert.assertTrue(m_factory.getExecuteGetTripMilesRequestConverter(null,
                null,
                null,
                null,
                null,
                null) instanceof TripMilesFromExternalSystemConverter);
    }

}
