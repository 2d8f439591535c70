/*
 * Checks how DataMapT applies a Guard to each value: put stores the key only if the guard accepts
 * the value, put without a guard stores it directly, and putOrFail leaves the whole map empty once
 * any guard rejects, even for entries put before or after the rejected one. Each put returns the
 * map, so calls chain.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import junit.framework.Assert;

import org.junit.Test;

/**
 * Unit tests for class {@link DataMapT}.
 */
public class TestDataMapT 
{
    @Test
    public void testPut()
    {
        DataMapT xmap = new DataMapT();   
        xmap.put(Guard.NON_EMPTY_STRING,"TAG","bla");    
        Assert.assertEquals(1, xmap.size());
        
        DataMapT ymap = new DataMapT();   
        // An empty string fails NON_EMPTY_STRING, so TAG is never stored: value returns null and
        // length stays 0.
        ymap.put(Guard.NON_EMPTY_STRING,"TAG","");    
        Assert.assertNull(ymap.value("TAG"));
        Assert.assertEquals(0, ymap.length());
        
        DataMapT zmap = new DataMapT();   
        zmap.put(Guard.NON_EMPTY_STRING,"TAG",null);    
        Assert.assertTrue(zmap.isEmpty());
        Assert.assertEquals(0, zmap.length());
        
        DataMapT amap = new DataMapT();   
        // The guard alone decides: one whose check always returns true stores the value, one that
        // always returns false drops it.
        amap.put(new Guard<Object>(){
            @Override
            public boolean check(Object instance)
            {
                return true;
            }},"TAG","a");    
        Assert.assertEquals("a", amap.value("TAG"));

        DataMapT bmap = new DataMapT();   
        bmap.put(new Guard<Object>(){
            @Override
            public boolean check(Object instance)
            {
                return false;
            }},"TAG","b");    
        Assert.assertNull(bmap.value("TAG"));

    }

    @Test
    public void testGet()
    {
        DataMapT xmap = new DataMapT();   
        xmap.put(Guard.NON_EMPTY_STRING,"TAG","bla");    
        
        Assert.assertEquals(1, xmap.get().size());
        Assert.assertEquals("bla", xmap.get().get("TAG"));
    }

    @Test
    public void testBuffer()
    {
        DataMapT xmap = new DataMapT()
            .put(Guard.NON_EMPTY_STRING, "TAG1","bla1")    
            .put(Guard.NON_EMPTY_STRING, "TAG2","")
            .put("TAG3","bla3");
        
        Assert.assertEquals("bla1", xmap.get().get("TAG1"));
        // TAG2 was rejected, so the map returned by get() has no such key.
        Assert.assertEquals(null, xmap.get().get("TAG2"));
        Assert.assertEquals("bla3", xmap.value("TAG3"));
    }
    
    @Test
    public void testPutOrFail() {

    	DataMapT xmap = new DataMapT()
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG1", "bla1")    
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG2", "bla2")
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG3", "")
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG4", "bla4");
    	
    	Assert.assertTrue("Should return empty because TAG3 is failed", xmap.isEmpty());

    	// A failing plain put only skips TAG3; unlike putOrFail it does not mark the map as
    	// failed, so the other three entries remain.
    	DataMapT ymap = new DataMapT()
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG1", "bla1")    
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG2", "bla2")
    	.put(Guard.NON_EMPTY_STRING, "TAG3", "")
    	.putOrFail(Guard.NON_EMPTY_STRING, "TAG4", "bla4");

    	Assert.assertFalse("Should not return empty because TAG3 is put Only", ymap.isEmpty());
    }
}
