/*
 * Unit tests that pin down how GenericAirAvailabilityUtil handles married segment groups, using
 * hand-built DataList and DataMap fixtures. Each test builds a list of groups and a list of
 * segments. Each group is a DataMap whose LIST_SEGMENT_IDENTIFIER entry holds segment identifiers
 * as strings. Each segment is a DataMap carrying B_LOCATION, E_LOCATION and SEGMENT_IDENTIFIER.
 * treatMarriage is expected to fill a caller-supplied list with one DataList of segment maps per
 * resulting group, while breakRTMarriages is checked by reading back the marriage list it was
 * handed. In these fixtures, a group whose last arrival equals its first departure is expected to
 * come out as a one-segment group followed by the rest.
 */
package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestGenericAirAvailabilityUtil {

    /**
     * Three groups over nine segments: {0,3,2} runs STO-LHR-FRA-STO and so ends where it starts,
     * {4,7,8,1} runs FRA-HKG-HEL-PEK-HKG, and {10,9} holds two segments that do not connect.
     */
    @Test
    public void testTreatMarriage(){
        
        // Outer list of married groups; its order sets the order of the processed output checked
        // below.
        DataList dlMarriages = new DataList();
        DataMap marriedGroupOne = new DataMap();
        DataMap marriedGroupTwo = new DataMap();
        DataMap marriedGroupThree = new DataMap();
        
        DataList marriedGroupOneDL = new DataList();
        DataList marriedGroupTwoDL = new DataList();
        DataList marriedGroupThreeDL = new DataList();
    
        // Identifiers are stored as strings and listed in the order their segments appear in
        // listSegment (0, 3, 2), not in numeric order, so matching is by string value rather than
        // by position or sort order.
        marriedGroupOneDL.add(Integer.valueOf(0).toString());
        marriedGroupOneDL.add(Integer.valueOf(3).toString());
        marriedGroupOneDL.add(Integer.valueOf(2).toString());
        marriedGroupTwoDL.add(Integer.valueOf(4).toString());
        marriedGroupTwoDL.add(Integer.valueOf(7).toString());
        marriedGroupTwoDL.add(Integer.valueOf(8).toString());
        marriedGroupTwoDL.add(Integer.valueOf(1).toString());
        marriedGroupThreeDL.add(Integer.valueOf(10).toString());
        marriedGroupThreeDL.add(Integer.valueOf(9).toString());
        
        // The same key is read for every group, so each group map needs exactly this entry holding
        // its identifier list.
        marriedGroupOne.put("LIST_SEGMENT_IDENTIFIER", marriedGroupOneDL);
        marriedGroupTwo.put("LIST_SEGMENT_IDENTIFIER", marriedGroupTwoDL);
        marriedGroupThree.put("LIST_SEGMENT_IDENTIFIER", marriedGroupThreeDL);
        
        dlMarriages.add(marriedGroupOne);
        dlMarriages.add(marriedGroupTwo);
        dlMarriages.add(marriedGroupThree);
        
        // Flat list of all segment maps; each SEGMENT_IDENTIFIER string must match an entry in one
        // group's identifier list.
        DataList listSegment = new DataList();
        
        DataMap seg1 = new DataMap();
        DataMap seg2 = new DataMap();
        DataMap seg3 = new DataMap();
        DataMap seg4 = new DataMap();
        DataMap seg5 = new DataMap();
        DataMap seg6 = new DataMap();
        DataMap seg7 = new DataMap();
        DataMap seg8 = new DataMap();
        DataMap seg9 = new DataMap();

        // seg1 to seg3 form group one: STO to LHR, LHR to FRA, then FRA back to STO, closing a
        // loop on the group's first departure.
        seg1.put("B_LOCATION", "STO");
        seg1.put("E_LOCATION", "LHR");
        seg1.put("SEGMENT_IDENTIFIER", "0");
        
        seg2.put("B_LOCATION", "LHR");
        seg2.put("E_LOCATION", "FRA");
        seg2.put("SEGMENT_IDENTIFIER", "3");
        
        seg3.put("B_LOCATION", "FRA");
        seg3.put("E_LOCATION", "STO");
        seg3.put("SEGMENT_IDENTIFIER", "2");
        
        // seg4 to seg7 form group two, which passes through HKG twice but ends at HKG, not at its
        // first departure FRA.
        seg4.put("B_LOCATION", "FRA");
        seg4.put("E_LOCATION", "HKG");
        seg4.put("SEGMENT_IDENTIFIER", "4");
       
        seg5.put("B_LOCATION", "HKG");
        seg5.put("E_LOCATION", "HEL");
        seg5.put("SEGMENT_IDENTIFIER", "7");
      
        seg6.put("B_LOCATION", "HEL");
        seg6.put("E_LOCATION", "PEK");
        seg6.put("SEGMENT_IDENTIFIER", "8");
      
        seg7.put("B_LOCATION", "PEK");
        seg7.put("E_LOCATION", "HKG");
        seg7.put("SEGMENT_IDENTIFIER", "1");
    
        // seg8 ends at HKG while seg9 starts at PEK, so group three is not a connected chain.
        seg8.put("B_LOCATION", "SAO");
        seg8.put("E_LOCATION", "HKG");
        seg8.put("SEGMENT_IDENTIFIER", "10");
    
        seg9.put("B_LOCATION", "PEK");
        seg9.put("E_LOCATION", "TYO");
        seg9.put("SEGMENT_IDENTIFIER", "9");
      
        listSegment.add(seg1);
        listSegment.add(seg2);
        listSegment.add(seg3);
        listSegment.add(seg4);
        listSegment.add(seg5);
        listSegment.add(seg6);
        listSegment.add(seg7);
        listSegment.add(seg8);
        listSegment.add(seg9);
        // Empty output list that treatMarriage is expected to append to; it is not returned.
        List<DataList> listSegProcessed = new ArrayList<DataList>();

        GenericAirAvailabilityUtil.treatMarriage(dlMarriages, listSegment, listSegProcessed);
        
        // Nine segments go in and 1 + 2 + 4 + 2 = 9 come out, so every segment is expected in
        // exactly one result list, with group one yielding two lists.
        Assert.assertEquals(4, listSegProcessed.size());
        Assert.assertEquals(1, listSegProcessed.get(0).getElementCount());
        Assert.assertEquals(2, listSegProcessed.get(1).getElementCount());
        Assert.assertEquals(4, listSegProcessed.get(2).getElementCount());
        Assert.assertEquals(2, listSegProcessed.get(3).getElementCount());
        
        // Group one's looping route is expected as STO-LHR alone, then LHR-FRA and FRA-STO
        // together, each keeping its input order.
        Assert.assertEquals("STO", listSegProcessed.get(0).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("LHR", listSegProcessed.get(0).getDataMapAt(0).getString("E_LOCATION"));
        
        Assert.assertEquals("LHR", listSegProcessed.get(1).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("FRA", listSegProcessed.get(1).getDataMapAt(0).getString("E_LOCATION"));
        Assert.assertEquals("FRA", listSegProcessed.get(1).getDataMapAt(1).getString("B_LOCATION"));
        Assert.assertEquals("STO", listSegProcessed.get(1).getDataMapAt(1).getString("E_LOCATION"));
        
        // Group two is expected whole and in identifier-list order, even though HKG appears twice.
        Assert.assertEquals("FRA", listSegProcessed.get(2).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("HKG", listSegProcessed.get(2).getDataMapAt(0).getString("E_LOCATION"));      
        Assert.assertEquals("HKG", listSegProcessed.get(2).getDataMapAt(1).getString("B_LOCATION"));
        Assert.assertEquals("HEL", listSegProcessed.get(2).getDataMapAt(1).getString("E_LOCATION"));      
        Assert.assertEquals("HEL", listSegProcessed.get(2).getDataMapAt(2).getString("B_LOCATION"));
        Assert.assertEquals("PEK", listSegProcessed.get(2).getDataMapAt(2).getString("E_LOCATION"));      
        Assert.assertEquals("PEK", listSegProcessed.get(2).getDataMapAt(3).getString("B_LOCATION"));
        Assert.assertEquals("HKG", listSegProcessed.get(2).getDataMapAt(3).getString("E_LOCATION"));
        
        // Group three stays one list despite the gap between HKG and PEK, so connectivity is not
        // expected to split a group.
        Assert.assertEquals("SAO", listSegProcessed.get(3).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("HKG", listSegProcessed.get(3).getDataMapAt(0).getString("E_LOCATION"));    
        Assert.assertEquals("PEK", listSegProcessed.get(3).getDataMapAt(1).getString("B_LOCATION"));
        Assert.assertEquals("TYO", listSegProcessed.get(3).getDataMapAt(1).getString("E_LOCATION"));    
        
    }
    
    /**
     * Groups {0,1,2,3} run STO-LHR-FRA-HKG-PEK, and {4,5,6} run PEK-HKG-HEL-PEK, which returns to
     * its first departure.
     */
    @Test
    public void testBreakRTMarriages(){
        
        DataList dlMarriages = new DataList();
        DataMap marriedGroupOne = new DataMap();
        DataMap marriedGroupTwo = new DataMap();
        
        DataList marriedGroupOneDL = new DataList();
        DataList marriedGroupTwoDL = new DataList();
    
        marriedGroupOneDL.add(Integer.valueOf(0).toString());
        marriedGroupOneDL.add(Integer.valueOf(1).toString());
        marriedGroupOneDL.add(Integer.valueOf(2).toString());
        marriedGroupOneDL.add(Integer.valueOf(3).toString());
        marriedGroupTwoDL.add(Integer.valueOf(4).toString());
        marriedGroupTwoDL.add(Integer.valueOf(5).toString());
        marriedGroupTwoDL.add(Integer.valueOf(6).toString());
        
        marriedGroupOne.put("LIST_SEGMENT_IDENTIFIER", marriedGroupOneDL);
        marriedGroupTwo.put("LIST_SEGMENT_IDENTIFIER", marriedGroupTwoDL);
        
        dlMarriages.add(marriedGroupOne);
        dlMarriages.add(marriedGroupTwo);
        
        DataList listSegment = new DataList();
        
        DataMap seg1 = new DataMap();
        DataMap seg2 = new DataMap();
        DataMap seg3 = new DataMap();
        DataMap seg4 = new DataMap();
        DataMap seg5 = new DataMap();
        DataMap seg6 = new DataMap();
        DataMap seg7 = new DataMap();
      
        seg1.put("B_LOCATION", "STO");
        seg1.put("E_LOCATION", "LHR");
        seg1.put("SEGMENT_IDENTIFIER", "0");
        
        seg2.put("B_LOCATION", "LHR");
        seg2.put("E_LOCATION", "FRA");
        seg2.put("SEGMENT_IDENTIFIER", "1");
        
        seg3.put("B_LOCATION", "FRA");
        seg3.put("E_LOCATION", "HKG");
        seg3.put("SEGMENT_IDENTIFIER", "2");
        
        seg4.put("B_LOCATION", "HKG");
        seg4.put("E_LOCATION", "PEK");
        seg4.put("SEGMENT_IDENTIFIER", "3");
       
        // seg5 departs PEK and seg7 arrives at PEK, so group two closes a loop.
        seg5.put("B_LOCATION", "PEK");
        seg5.put("E_LOCATION", "HKG");
        seg5.put("SEGMENT_IDENTIFIER", "4");
      
        seg6.put("B_LOCATION", "HKG");
        seg6.put("E_LOCATION", "HEL");
        seg6.put("SEGMENT_IDENTIFIER", "5");
      
        seg7.put("B_LOCATION", "HEL");
        seg7.put("E_LOCATION", "PEK");
        seg7.put("SEGMENT_IDENTIFIER", "6");
            
        listSegment.add(seg1);
        listSegment.add(seg2);
        listSegment.add(seg3);
        listSegment.add(seg4);
        listSegment.add(seg5);
        listSegment.add(seg6);
        listSegment.add(seg7);
     

        // The result is read back from dlMarriages itself, so the method is expected to change the
        // passed list in place rather than return a new one.
        GenericAirAvailabilityUtil.breakRTMarriages(dlMarriages, listSegment);
        
        // Two groups become three: 4, then 1 and 2. Only group two, the loop, is expected to be
        // split, and the pieces are expected to follow it in order.
        Assert.assertEquals(3, dlMarriages.size());
        Assert.assertEquals(4, dlMarriages.getDataMapAt(0).getDataList("LIST_SEGMENT_IDENTIFIER").size());
        Assert.assertEquals(1, dlMarriages.getDataMapAt(1).getDataList("LIST_SEGMENT_IDENTIFIER").size());
        Assert.assertEquals(2, dlMarriages.getDataMapAt(2).getDataList("LIST_SEGMENT_IDENTIFIER").size());
        
    }
    
    /**
     * Two groups whose combined route STO-LHR-HEL-LHR-STO is a round trip, but neither group alone
     * returns to its own first departure.
     */
    @Test
    public void testTreatMarriage2MarriedSegments2MarriedSegments(){
        
        DataList dlMarriages = new DataList();
        DataMap marriedGroupOne = new DataMap();
        DataMap marriedGroupTwo = new DataMap();
        
        DataList marriedGroupOneDL = new DataList();
        DataList marriedGroupTwoDL = new DataList();
      
        // Group one ends at HEL and group two starts there, so the loop exists only across the two
        // groups.
        marriedGroupOneDL.add(Integer.valueOf(0).toString());
        marriedGroupOneDL.add(Integer.valueOf(1).toString());
        marriedGroupTwoDL.add(Integer.valueOf(2).toString());
        marriedGroupTwoDL.add(Integer.valueOf(3).toString());

        marriedGroupOne.put("LIST_SEGMENT_IDENTIFIER", marriedGroupOneDL);
        marriedGroupTwo.put("LIST_SEGMENT_IDENTIFIER", marriedGroupTwoDL);
        
        dlMarriages.add(marriedGroupOne);
        dlMarriages.add(marriedGroupTwo);

        DataList listSegment = new DataList();
        
        DataMap seg1 = new DataMap();
        DataMap seg2 = new DataMap();
        DataMap seg3 = new DataMap();
        DataMap seg4 = new DataMap();
        DataMap seg5 = new DataMap();
        
        seg1.put("B_LOCATION", "STO");
        seg1.put("E_LOCATION", "LHR");
        seg1.put("SEGMENT_IDENTIFIER", "0");
        
        seg2.put("B_LOCATION", "LHR");
        seg2.put("E_LOCATION", "HEL");
        seg2.put("SEGMENT_IDENTIFIER", "1");

        seg3.put("B_LOCATION", "HEL");
        seg3.put("E_LOCATION", "LHR");
        seg3.put("SEGMENT_IDENTIFIER", "2");
        
        seg4.put("B_LOCATION", "LHR");
        seg4.put("E_LOCATION", "STO");
        seg4.put("SEGMENT_IDENTIFIER", "3");
       
        listSegment.add(seg1);
        listSegment.add(seg2);
        listSegment.add(seg3);
        listSegment.add(seg4);
    
        // Filled by treatMarriage, as in the first test.
        List<DataList> listSegProcessed = new ArrayList<DataList>();

        GenericAirAvailabilityUtil.treatMarriage(dlMarriages, listSegment, listSegProcessed);
        
        // Both groups are expected unchanged at two segments each, so a loop is judged within a
        // single group, not across the whole itinerary.
        Assert.assertEquals(2, listSegProcessed.size());
        Assert.assertEquals(2, listSegProcessed.get(0).getElementCount());
        Assert.assertEquals(2, listSegProcessed.get(1).getElementCount());
        
        Assert.assertEquals("STO", listSegProcessed.get(0).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("LHR", listSegProcessed.get(0).getDataMapAt(0).getString("E_LOCATION"));
        
        Assert.assertEquals("LHR", listSegProcessed.get(0).getDataMapAt(1).getString("B_LOCATION"));
        Assert.assertEquals("HEL", listSegProcessed.get(0).getDataMapAt(1).getString("E_LOCATION"));
        
        // The second group keeps its input order, HEL-LHR then LHR-STO.
        Assert.assertEquals("HEL", listSegProcessed.get(1).getDataMapAt(0).getString("B_LOCATION"));
        Assert.assertEquals("LHR", listSegProcessed.get(1).getDataMapAt(0).getString("E_LOCATION"));
        
        Assert.assertEquals("LHR", listSegProcessed.get(1).getDataMapAt(1).getString("B_LOCATION"));
        Assert.assertEquals("STO", listSegProcessed.get(1).getDataMapAt(1).getString("E_LOCATION"));

    }
}
