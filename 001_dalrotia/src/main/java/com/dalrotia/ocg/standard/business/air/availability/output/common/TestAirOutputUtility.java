/*
 * Checks AirOutputUtility.isChildTagEmpty, which looks up a child map under a parent key and tests
 * one of its entries. An empty string and a null value both count as empty, while a non-empty code
 * such as 3AB does not.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.common;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestAirOutputUtility extends ExtendedTestCase
{
    DataMap m_parentDataMap;
    DataMap m_childDataMap;

    @Override
    @Before
    public void setUp() throws Exception
    {
        // Fresh maps for each test keep entries put by one test out of the next.
        m_parentDataMap = new DataMap();
        m_childDataMap = new DataMap();
    }

    @Override
    @After
    public void tearDown() throws Exception
    {
        m_parentDataMap = null;
        m_childDataMap = null;
    }

    @Test
    public void testIsChildTagEmpty1()
    {
        m_childDataMap.put( "CODE", "" );
        m_parentDataMap.put( "AIRCRAFT_CONFIG_VERSION", m_childDataMap );
        Assert.assertTrue( AirOutputUtility.isChildTagEmpty( m_parentDataMap, "AIRCRAFT_CONFIG_VERSION", "CODE" ) );
    }

    @Test
    public void testIsChildTagEmpty2()
    {
        String s = null;
        // The entry is present but holds null, as opposed to being absent.
        m_childDataMap.put( "CODE", s );
        m_parentDataMap.put( "AIRCRAFT_CONFIG_VERSION", m_childDataMap );
        Assert.assertTrue( AirOutputUtility.isChildTagEmpty( m_parentDataMap, "AIRCRAFT_CONFIG_VERSION", "CODE" ) );
    }

    @Test
    public void testIsChildTagEmpty3()
    {
        m_childDataMap.put( "CODE", "3AB" );
        m_parentDataMap.put( "AIRCRAFT_CONFIG_VERSION", m_childDataMap );
        Assert.assertFalse( AirOutputUtility.isChildTagEmpty( m_parentDataMap, "AIRCRAFT_CONFIG_VERSION", "CODE" ) );
    }
}
