package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.standard.business.faredriven.filler.DayProposalDateCombinationKey;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that keys compare by calendar day. Times on the same day are equal, while another day,
 * month or year gives a distinct key.
 */
public class TestDayProposalDateCombinationKey extends ExtendedTestCase {
    
    private SimpleDateFormat m_dateFormat;
    
    public TestDayProposalDateCombinationKey(String testname) {
        super(testname);
    }
    
    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() {
        // Twelve digits, precise to the minute: year, month, day, hour, minute.
        m_dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
    }
    
    /**
     * Check the hashCode and the equals method.
     * @throws ParseException when dates cannot be parsed.
     */
    public void testDateKey() throws ParseException {
        Set dateComboKeySet = new HashSet();
        
        DayProposalDateCombinationKey keyFor20061231;
        
        keyFor20061231 = createDateComboKey(m_dateFormat.parse("200612310100"));
        dateComboKeySet.add(keyFor20061231);
        
        // A later minute on the same day is equal, and the set rejects it. hashCode must therefore
        // agree with equals, not just equals on its own.
        assertEquals(true, keyFor20061231.equals(createDateComboKey(m_dateFormat.parse("200612310101"))));
        assertEquals(false, dateComboKeySet.add(createDateComboKey(m_dateFormat.parse("200612310101"))));

        assertEquals(true, keyFor20061231.equals(createDateComboKey(m_dateFormat.parse("200612312359"))));
        assertEquals(false, dateComboKeySet.add(createDateComboKey(m_dateFormat.parse("200612312359"))));
        
        // The evening before is a different day even though it is under an hour earlier in clock
        // terms.
        assertEquals(false, keyFor20061231.equals(createDateComboKey(m_dateFormat.parse("200612302300"))));
        assertEquals(true, dateComboKeySet.add(createDateComboKey(m_dateFormat.parse("200612302300"))));
        
        // Month 11 has no day 31. SimpleDateFormat is lenient by default, so this rolls to the
        // first day of month 12, still a different day from the key.
        assertEquals(false, keyFor20061231.equals(createDateComboKey(m_dateFormat.parse("200611310100"))));
        assertEquals(true, dateComboKeySet.add(createDateComboKey(m_dateFormat.parse("200611310100"))));
        
        assertEquals(false, keyFor20061231.equals(createDateComboKey(m_dateFormat.parse("200711310100"))));
        assertEquals(true, dateComboKeySet.add(createDateComboKey(m_dateFormat.parse("200711310100"))));
        
    }
    
    /**
     * Utility method to create a DayProposalDateCombinationKey based on one date.
     * @param date1 First (only) date
     * @return The newly created DayProposalDateCombinationKey.
     */
    public static DayProposalDateCombinationKey createDateComboKey(Date date1) {
        return createDateComboKey(new Date[] {date1});
    }

    /**
     * Utility method to create a DayProposalDateCombinationKey based on two dates.
     * @param date1 First date
     * @param date2 Second date
     * @return The newly created DayProposalDateCombinationKey.
     */
    public static DayProposalDateCombinationKey createDateComboKey(Date date1, Date date2) {
        return createDateComboKey(new Date[] {date1, date2});
    }
    
    /**
     * Utility method to create a DayProposalDateCombinationKey based on an array of date.
     * @param dateArray array based on which to create the DayProposalDateCombinationKey
     * @return The newly created DayProposalDateCombinationKey.
     */
    public static DayProposalDateCombinationKey createDateComboKey(Date[] dateArray) {
        List dateList;
        // Dates are copied in array order, so a two-date key keeps the outbound date first.
        dateList = new ArrayList(dateArray.length);
        for (int dateIndex = 0; dateIndex < dateArray.length; dateIndex++) {
            dateList.add(dateArray[dateIndex]);
        }
        return new DayProposalDateCombinationKey(dateList);
    }
    
}
