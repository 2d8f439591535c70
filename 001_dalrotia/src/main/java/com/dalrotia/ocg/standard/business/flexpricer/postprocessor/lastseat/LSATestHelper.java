package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * This singleton bean acts as data stash for the tests.
 */
class LSATestHelper
{
    /** The instance. */
    private static final LSATestHelper m_instance = new LSATestHelper();

    /** the rules data base. */
    private HashMap<Integer, DataList> m_rules = new HashMap<Integer, DataList>();

    /**
     * Rule validity bounds lie this many years before and after the helper's creation.
     */
    private static final int YEAROFFSET = 10;

    /** The date Min of a rule definition. */
    private Calendar m_minTimeRuleDefinition = null;

    /** The date Max of a rule definition. */
    private Calendar m_maxTimeRuleDefinition = null;

    /** The date for now. */
    private Calendar m_todayCalendar = null;

    /**
     * public instance getter.
     *
     * @return the unique instance.
     */
    public static LSATestHelper getInstance()
    {
        // There is one shared instance, so rules stay stored across tests until clearRules is
        // called.
        return m_instance;
    }

    /**
     * Private constructor.
     */
    private LSATestHelper()
    {
        // YEAROFFSET years before now
        Calendar cMin = Calendar.getInstance();
        // All three calendars are taken once, when the class loads. Today and both bounds stay
        // fixed for the whole test run, even across midnight.
        cMin.add( Calendar.YEAR, -YEAROFFSET );
        m_minTimeRuleDefinition = cMin;

        // YEAROFFSET years after now
        Calendar cMax = Calendar.getInstance();
        cMax.add( Calendar.YEAR, +YEAROFFSET );
        m_maxTimeRuleDefinition = cMax;

        // now.
        m_todayCalendar = Calendar.getInstance();
    }

    /**
     * Method to modify an already existent Rule.
     *
     * @return true if the modified rule was stored.
     */
    public boolean modifyRule( Integer ruleId, HashMap<Integer, String> modifications)
    {
        // get the index informations.
        DataList rule = getRuleValues( ruleId );

        // the initial values.
        String[] modified = new String[17];

        // All 17 slots are copied and then overridden by index. A modification at slot 16 is lost,
        // because createRawRule replaces that slot with today's date. An unknown ruleId leaves
        // rule null, so getAt throws NullPointerException.
        for( int i = 0; i < 17; i++ )
        {
            modified[i] = (String) rule.getAt( i );
            // modify.
            if( modifications.containsKey( new Integer( i ) ) )
            {
                modified[i] = modifications.get( new Integer( i ) );
            }
        }

        // recreate a datalist and put in database
        try
        {
            // createRawRule also stores the rule under parameters[0]. If slot 0 was modified, the
            // rule ends up under both the new id and ruleId.
            rule = createRawRule( modified );
            m_rules.put( new Integer(ruleId), rule);
            return true;
        }
        catch( FareSystemException exception )
        {
            // never thrown
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Add a rule with specific values.<br>
     *
     * @param values :
     *          list of value to add in the rule in same order of parameter<br>
     * @param completeWithAnyMarker:
     *          true marker 'any' to unset value, false put null value <br>
     * @return an integer representing the rule Id.
     */
    public Integer addRule( HashMap<Integer,String> values, boolean completeWithAnyMarker )
    {
        // the new values.
        String[] parameters = new String[17];
        String aValue = null;

        // Missing indexes become "*" when completeWithAnyMarker is set, otherwise null.
        for( int i = 0; i < 17; i++ )
        {

            aValue = values.get(new Integer( i ));

            if( aValue == null )
            {
                if( completeWithAnyMarker )
                    aValue = "*";
            }

            parameters[i] = aValue;
        }

        // recreate a new rule (row).
        Integer computedId = new Integer( m_rules.size() );
        // The id is the current number of rules, so ids run 0, 1, 2 from an empty store, in the
        // order getAllRules reads them. Any value given for slot 0 is overwritten.
        String idRule = computedId.toString();
        parameters[0] = idRule;
        try
        {
            DataList rule = createRawRule( parameters );
            m_rules.put( computedId, rule );
            return computedId;
        }
        catch( FareSystemException exception )
        {
            // never thrown
            exception.printStackTrace();
            return null;
        }

    }

    /**
     * clear all rules.
     */
    public void clearRules()
    {
        m_rules.clear();
    }

    /**
     * get rule parameters values.
     *
     * @return the datalist of the rule.
     */
    public DataList getRuleValues(Integer ruleId)
    {
        return m_rules.get( ruleId );
    }

    /**
     * get all rules.
     *
     * @return a datalist holding all rules, ordered by id.
     */
    public DataList getAllRules()
    {
        DataList all = new DataList();
        // Reads ids 0 to size-1 in order; an id missing from that range adds a null entry.
        for( int i = 0; i < m_rules.size(); i++ )
        {
            DataList rule = m_rules.get( new Integer( i ) );
            all.add( rule );
        }
        return all;
    }

    /**
     * Creates a DataList representing the rule.
     *
     * @throws FareSystemException
     *           if the parameters length is not 17.
     */
    public DataList createRawRule( String[] parameters )
        throws FareSystemException
    {
        // Exactly 17 parameters are required. Slot 16 is ignored and replaced by today's date.
        if( parameters.length != 17 )
        {
            throw new FareSystemException(
                "Cannot parse rule. Arguments length is wrong." );
        }

        DataList rule = new DataList();
        String ruleId = parameters[0];
        rule.add( ruleId );
        rule.add( parameters[1] );
        rule.add( parameters[2] );
        rule.add( parameters[3] );
        rule.add( parameters[4] );
        rule.add( parameters[5] );
        rule.add( parameters[6] );
        rule.add( parameters[7] );
        rule.add( parameters[8] );
        rule.add( parameters[9] );
        rule.add( parameters[10] );
        rule.add( parameters[11] );
        rule.add( parameters[12] );
        rule.add( parameters[13] );
        rule.add( parameters[14] );
        rule.add( parameters[15] );
        rule.add( getTodayFormatedDate() );

        // parameters[0] must be a decimal integer string, otherwise new Integer throws
        // NumberFormatException. An existing rule with the same id is replaced.
        m_rules.put( new Integer( ruleId ), rule );
        return rule;
    }

    /**
     * String of date now, formated.
     */
    public String getTodayFormatedDate()
    {
        return getFormattedDate( m_todayCalendar );
    }

    /**
     * String of date YEAROFFSET in the futur, formated.
     */
    public String getLaterThanTodayFormatedDate()
    {
        return getFormattedDate( m_maxTimeRuleDefinition );
    }

    /**
     * String of date YEAROFFSET before, formated.
     */
    public String getBeforeThanTodayFormatedDate()
    {
        return getFormattedDate( m_minTimeRuleDefinition );
    }

    /**
     * get a date object for today.
     */
    public Date getTodayDate()
    {
        // Returns a new Date on each call, always holding the same fixed instant.
        Date d = new Date();
        d.setTime( m_todayCalendar.getTimeInMillis() );
        return d;
    }

    /**
     * get the string yyyy-MM-dd of the given date.
     *
     * @param c
     */
    public String getFormattedDate( Calendar c )
    {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe; the output
        // uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        return sdf.format( c.getTime() );
    }

    /**
     * Wraps the rule in a DataList, at the index of its id.
     *
     * @param ruleId
     *
     * @return the DataList holding the rule.
     */
    public DataList getRuleAsDataList(Integer ruleId)
    {
        DataList container = new DataList( m_rules.size() );
        container.add( ruleId.intValue(), m_rules.get( ruleId ) );
        return container;
    }

    private Segment createSegmentWithAirlines( String operating,
        String marketing )
    {
        Segment segment = new Segment();
        // The operating carrier goes to setAirline and the marketing carrier to setOtherAirline.
        segment.setAirline( operating );
        segment.setOtherAirline( marketing );
        return segment;
    }

    /**
     * creates a seat availability data parameter with value for airlines.<br>
     *
     */
    public SeatAvailabilityDataParameter getSeatAvailWithAirlines( String seg1Op,
        String seg1Mk, String seg2Op, String seg2Mk )
    {
        // Builds a two-segment element. Only the airlines are set; the remaining arguments are
        // null or 0.
        Element el = new Element();

        Segment seg1 = createSegmentWithAirlines( seg1Op, seg1Mk );
        el.addSegment( seg1 );

        Segment seg2 = createSegmentWithAirlines( seg2Op, seg2Mk );
        el.addSegment( seg2 );

        return new SeatAvailabilityDataParameterImpl(
            new Departure(), new Arrival(), el, null, null, null, 0 );
    }
}
