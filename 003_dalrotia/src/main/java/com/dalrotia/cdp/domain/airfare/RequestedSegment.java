/*
 * Holds a requested segment as seven independent optional values: From and To text, a date, a
 * time, a TimeRange and a Tattoo integer, and an IsArrivalTime flag. Each value stays null until
 * it is set or loaded. The one-argument getters hide null behind a default, while isDefined and
 * the false-flag getters expose it. loadElement turns incoming text into typed values by element
 * index. writeDiff writes them back out, paired with a reference segment or alone, and clone
 * builds a shallow copy, reusing any copy already recorded in the clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class RequestedSegment
    extends Dataset
{

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.RequestedSegment";
    /**
     * Handed to the superclass constructor, and it is the same string as the version attribute in
     * DS_DEFINITION.
     */
    public static       String DS_VERSION = "e78e1736bee19063399eaea91d3b288";

    private static final String DS_DEFINITION =
        "<DatasetDefinition xmlns=\"http://dataset.example/fwk/Dataset.xsd\"" +
        " type=\"com.dalrotia.cdp.domain.airfare.RequestedSegment\"" +
        " version=\"e78e1736bee19063399eaea91d3b288\">\r\n\t" +
        "<DataStructure>\r\n\t\t" +
        "<Element name=\"From\"/>\r\n\t\t" +
        "<Element name=\"To\"/>\r\n\t\t" +
        "<Element name=\"Date\" type=\"date\"/>\r\n\t\t" +
        "<Element name=\"Time\" type=\"time\"/>\r\n\t\t" +
        "<Element name=\"TimeRange\" type=\"integer\"/>\r\n\t\t" +
        "<Element name=\"Tattoo\" type=\"integer\"/>\r\n\t\t" +
        "<Element name=\"IsArrivalTime\" type=\"boolean\"/>\r\n\t" +
        "</DataStructure>\r\n" +
        "</DatasetDefinition>" +
        "";


    private static final String FROM_LIT           = "From";
    private static final String TO_LIT             = "To";
    private static final String DATE_LIT           = "Date";
    private static final String TIME_LIT           = "Time";
    private static final String TIMERANGE_LIT      = "TimeRange";
    private static final String TATTOO_LIT         = "Tattoo";
    private static final String ISARRIVALTIME_LIT  = "IsArrivalTime";

    /**
     * Each name's position equals its ELT_ index, from From at 0 to IsArrivalTime at 6. isDefined,
     * loadElement and delete switch on those indexes, so reordering here without renumbering sends
     * values to the wrong fields.
     */
    private static final String[] CLASS_MEMBERS = { FROM_LIT, TO_LIT,
                                                    DATE_LIT, TIME_LIT,
                                                    TIMERANGE_LIT, TATTOO_LIT,
                                                    ISARRIVALTIME_LIT
    };
    public final int ELT_FROM          = 0;
    public final int ELT_TO            = 1;
    public final int ELT_DATE          = 2;
    public final int ELT_TIME          = 3;
    public final int ELT_TIMERANGE     = 4;
    public final int ELT_TATTOO        = 5;
    public final int ELT_ISARRIVALTIME = 6;

    private static final int FIRST_STRUCT_IDX = -1;

    /**
     * Each field is null while its element is undefined. Only setters, loadElement and clone fill
     * them, and delete clears them.
     */
    private String _from;
    private String _to;
    private DsDate _date;
    private DsTime _time;
    private Integer _timeRange;
    private Integer _tattoo;
    private Boolean _isArrivalTime;

    // Constructor
    public RequestedSegment()
    {
        super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
    }

    public String getFrom()
    // returns empty string if element not defined
    {
        return getFrom( true );
    }

    /**
     * With initIfNull true, an undefined From reads as "" without being stored. With false the
     * null comes through, so callers can tell a stored empty value from a missing one.
     */
    public String getFrom( boolean initIfNull )
    {
        if ( initIfNull && _from == null )
            return "";
        return _from;
    }

    public String getTo()
    // returns empty string if element not defined
    {
        return getTo( true );
    }

    public String getTo( boolean initIfNull )
    {
        if ( initIfNull && _to == null )
            return "";
        return _to;
    }

    public DsDate getDate()
    // returns DEFAULT_DATE if element not defined
    {
        return getDate( true );
    }

    /**
     * DEFAULT_DATE is inherited and is returned rather than stored, so isDefined(ELT_DATE) stays
     * false after this call.
     */
    public DsDate getDate( boolean initIfNull )
    {
        if ( initIfNull && _date == null )
            return DEFAULT_DATE;
        return _date;
    }

    public DsTime getTime()
    // returns DEFAULT_TIME if element not defined
    {
        return getTime( true );
    }

    public DsTime getTime( boolean initIfNull )
    {
        if ( initIfNull && _time == null )
            return DEFAULT_TIME;
        return _time;
    }

    public Integer getTimeRange()
    // returns DEFAULT_INT if element not defined
    {
        return getTimeRange( true );
    }

    /**
     * An undefined range yields the inherited DEFAULT_INT, which a caller of the one-argument form
     * cannot tell apart from a stored equal value. Use getTimeRange(false) to check.
     */
    public Integer getTimeRange( boolean initIfNull )
    {
        if ( initIfNull && _timeRange == null )
            return DEFAULT_INT;
        return _timeRange;
    }

    public Integer getTattoo()
    // returns DEFAULT_INT if element not defined
    {
        return getTattoo( true );
    }

    public Integer getTattoo( boolean initIfNull )
    {
        if ( initIfNull && _tattoo == null )
            return DEFAULT_INT;
        return _tattoo;
    }

    public Boolean getIsArrivalTime()
    // returns DEFAULT_BOOL if element not defined
    {
        return getIsArrivalTime( true );
    }

    public Boolean getIsArrivalTime( boolean initIfNull )
    {
        if ( initIfNull && _isArrivalTime == null )
            return DEFAULT_BOOL;
        return _isArrivalTime;
    }

    public void setFrom( String newVal )
    {
        _from = newVal;
    }

    public void setTo( String newVal )
    {
        _to = newVal;
    }

    public void setDate( DsDate newVal )
    {
        // Stores the given object itself. Passing null makes the element undefined again, the same
        // as delete(ELT_DATE).
        _date = newVal;
    }

    public void setTime( DsTime newVal )
    {
        _time = newVal;
    }

    public void setTimeRange( Integer newVal )
    {
        _timeRange = newVal;
    }

    public void setTattoo( Integer newVal )
    {
        _tattoo = newVal;
    }

    public void setIsArrivalTime( Boolean newVal )
    {
        _isArrivalTime = newVal;
    }

    // Return TRUE if this element of this dataset is already initialized, FALSE otherwise.
    public boolean isDefined( int el )
    {
        switch ( el )
        {
            case ELT_FROM:
                return _from != null;
            case ELT_TO:
                return _to != null;
            case ELT_DATE:
                return _date != null;
            case ELT_TIME:
                return _time != null;
            case ELT_TIMERANGE:
                return _timeRange != null;
            case ELT_TATTOO:
                return _tattoo != null;
            case ELT_ISARRIVALTIME:
                return _isArrivalTime != null;
            default:
                // Unknown indexes count as undefined.
                return false;
        }
    }

    /**
     * A reference is used only when ignore_ref is false and oRef is a RequestedSegment. In that
     * case each element is written next to the reference's value. Without one, each element is
     * written alone, after a replace="1" mark when ignore_ref is set.
     */
    public void writeDiff( DsDiffCtxt dc, Object oRef )
    {
        RequestedSegment ref = null;
        if ( ! ignore_ref && oRef != null && oRef instanceof RequestedSegment )
            ref = (RequestedSegment) oRef;
        writeCtxtElement( dc, ref, "RequestedSegment" );
        if ( ref != null )
        {
            dc.addValueElement( FROM_LIT, _from, ref._from );
            dc.addValueElement( TO_LIT, _to, ref._to );
            // Typed values go through the inherited convert for both segments before writing, in
            // the same order as DS_DEFINITION.
            dc.addValueElement( DATE_LIT, convert( _date ), convert( ref._date ) );
            dc.addValueElement( TIME_LIT, convert( _time ), convert( ref._time ) );
            dc.addValueElement( TIMERANGE_LIT, convert( _timeRange ), convert( ref._timeRange ) );
            dc.addValueElement( TATTOO_LIT, convert( _tattoo ), convert( ref._tattoo ) );
            dc.addValueElement( ISARRIVALTIME_LIT, convert( _isArrivalTime ), convert( ref._isArrivalTime ) );
        }
        else
        {
            if ( ignore_ref )
            {
                dc.addCtxtAttribute( "replace", "1" );
                dc.flushContext();
            }
            dc.addValueElement( FROM_LIT, _from );
            dc.addValueElement( TO_LIT, _to );
            dc.addValueElement( DATE_LIT, convert( _date ) );
            dc.addValueElement( TIME_LIT, convert( _time ) );
            dc.addValueElement( TIMERANGE_LIT, convert( _timeRange ) );
            dc.addValueElement( TATTOO_LIT, convert( _tattoo ) );
            dc.addValueElement( ISARRIVALTIME_LIT, convert( _isArrivalTime ) );
        }
        // Closes the element opened by writeCtxtElement, on either branch.
        dc.closeLastCtxtElement();
    }

    /**
     * Parses text by element index. From and To are kept as given, Date and Time go through the
     * DsDate and DsTime constructors, and the two integers go through new Integer. Null is always
     * returned because no element has children.
     */
    protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
    {
        try
        {
            switch ( ElementIdx )
            {
                case ELT_FROM:
                    _from = ValueOrDataId;
                    break;
                case ELT_TO:
                    _to = ValueOrDataId;
                    break;
                case ELT_DATE:
                    _date = new DsDate( ValueOrDataId );
                    break;
                case ELT_TIME:
                    _time = new DsTime( ValueOrDataId );
                    break;
                case ELT_TIMERANGE:
                    // A non-numeric value such as "12a" throws NumberFormatException before the
                    // assignment. The catch below then prints a message, and the field keeps its
                    // previous value.
                    _timeRange = new Integer( ValueOrDataId );
                    break;
                case ELT_TATTOO:
                    _tattoo = new Integer( ValueOrDataId );
                    break;
                case ELT_ISARRIVALTIME:
                    // Only the exact text "1" gives TRUE; "true", "0" and "" all give FALSE.
                    _isArrivalTime = ValueOrDataId.equals( "1" ) ? Boolean.TRUE : Boolean.FALSE;
                    break;
            }
        }
        catch ( NumberFormatException ex )
        {
            System.out.println( "[RequestedSegment.loadElement] Invalid number: " + ValueOrDataId );
        }

        return null;
    }

    public void delete( int el )
    {
        // Sets the matching field to null. Unknown indexes change nothing.
        switch ( el )
        {
            case ELT_FROM:
                _from = null;
                break;
            case ELT_TO:
                _to = null;
                break;
            case ELT_DATE:
                _date = null;
                break;
            case ELT_TIME:
                _time = null;
                break;
            case ELT_TIMERANGE:
                _timeRange = null;
                break;
            case ELT_TATTOO:
                _tattoo = null;
                break;
            case ELT_ISARRIVALTIME:
                _isArrivalTime = null;
                break;
        }
    }

    /**
     * Returns the clone already registered in cc for this segment if there is one; otherwise it
     * builds and registers a copy. With a null cc a fresh copy is made each time.
     */
    public Dataset clone( DsCloneCtxt cc )
    {
        RequestedSegment c = null;
        if ( cc != null )
            c = (RequestedSegment) cc.getClone( this );

        if ( c != null )
            return c;

        c = new RequestedSegment();
        // Reference copy, field by field. The Integer and Boolean values are immutable, but the
        // DsDate and DsTime objects are shared with the original, not duplicated.
        c._from = _from;
        c._to = _to;
        c._date = _date;
        c._time = _time;
        c._timeRange = _timeRange;
        c._tattoo = _tattoo;
        c._isArrivalTime = _isArrivalTime;
        if ( cc != null )
            cc.addClone( this, c );

        return c;
    }

    public String getDsDefinition()
    {
        return DS_DEFINITION;
    }

}
