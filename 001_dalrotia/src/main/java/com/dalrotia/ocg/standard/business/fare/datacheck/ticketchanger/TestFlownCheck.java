/*
 * Unit tests for FlownCheck.isBoundBeingModified, each building a one-entry update list through
 * buildListElementUpdate and asserting the result for one TYPE value. setUp creates a new
 * FlownCheck before each test, so no test sees state left by another. Tests expect false when TYPE
 * is absent, "K" or "KF", and true for "C" and "U", each passing 1 both as the entry's ITEM_ID and
 * as the second argument.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This class provides a series of tests for fare specific data check implementation
 */
public class TestFlownCheck
{
    private FlownCheck m_flownCheck;

    @Before
    public void setUp() throws IOException, TransformationException
    {
        m_flownCheck = new FlownCheck();
    }

    /**
     * Returns a list holding exactly one map with ITEM_ID always set; TYPE and LIST_SEGMENT_UPDATE
     * are put only when non-null, so a null argument gives an entry with no such key at all rather
     * than a key holding null.
     */
    public DataList buildListElementUpdate(Integer itemId, String type, DataList dlSegment)
    {
        DataList resultList = new DataList();
        DataMap result = new DataMap();
        result.put("ITEM_ID", itemId);
        if(type != null)
        	result.put("TYPE", type);

        if(dlSegment != null)
        	result.put("LIST_SEGMENT_UPDATE", dlSegment);
        
        resultList.add(result);
        return resultList;
    }

    @Test
    public void testIsBoundModifiedNoType()
    {
    	boolean response = false;
    	// With no TYPE key and no segment list, the entry must not count as a modification of
    	// bound 1.
    	DataList dlElementUpdate = buildListElementUpdate(1, null, null);
        response = m_flownCheck.isBoundBeingModified(dlElementUpdate, 1);
        
		Assert.assertTrue(!response);
    }
    
    @Test
    public void testIsBoundModifiedTypeK()
    {
    	boolean response = false;
    	DataList dlElementUpdate = buildListElementUpdate(1, "K", null);
    	response = m_flownCheck.isBoundBeingModified(dlElementUpdate, 1);
    		
    	Assert.assertTrue(!response);
    }
    
    @Test
    public void testIsBoundModifiedTypeKF()
    {
    	boolean response = false;
    	DataList dlElementUpdate = buildListElementUpdate(1, "KF", null);
    	response = m_flownCheck.isBoundBeingModified(dlElementUpdate, 1);
    		
    	Assert.assertTrue(!response);
    }
    
    @Test
    public void testIsBoundModifiedTypeC()
    {
    	boolean response = false;
    	DataList dlElementUpdate = buildListElementUpdate(1, "C", null);
    	response = m_flownCheck.isBoundBeingModified(dlElementUpdate, 1);
    		
    	Assert.assertTrue(response);
    }
    
    @Test
    public void testIsBoundModifiedTypeU()
    {
    	boolean response = false;
    	DataList dlElementUpdate = buildListElementUpdate(1, "U", null);
    	response = m_flownCheck.isBoundBeingModified(dlElementUpdate, 1);
    		
    	Assert.assertTrue(response);
    }
}
