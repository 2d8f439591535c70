package com.dalrotia.ocg.objectmodel.common.price;

/**
 * Enumeration describing the possible states of a likewise fees when part of the offer price that is a result of an ORD<br>
 */

public final class OBFeeStateEnum extends com.dalrotia.ocg.objectmodel.lang.Enum 
{

    /**
    <code>APPLIED</code>
    */
    public static final OBFeeStateEnum APPLIED = new OBFeeStateEnum( "APPLIED" , 0 );


    /**
    <code>CATALOG</code>
    */
    public static final OBFeeStateEnum CATALOG = new OBFeeStateEnum( "CATALOG" , 1 );


    /**
    <code>EXEMPTED</code>
    */
    public static final OBFeeStateEnum EXEMPTED = new OBFeeStateEnum( "EXEMPTED" , 2 );


    /**
    <code>MAX_CATALOG</code>
    */
    public static final OBFeeStateEnum MAX_CATALOG = new OBFeeStateEnum( "MAX_CATALOG" , 3 );


    /**
    <code>MAX_COMPUTED</code>
    */
    public static final OBFeeStateEnum MAX_COMPUTED = new OBFeeStateEnum( "MAX_COMPUTED" , 4 );


    /**
    <code>ON_REQUEST</code>
    */
    public static final OBFeeStateEnum ON_REQUEST = new OBFeeStateEnum( "ON_REQUEST" , 5 );


    /** All constants, in ordinal order */
    private static final OBFeeStateEnum[] VALUES = { APPLIED, CATALOG, EXEMPTED, MAX_CATALOG, MAX_COMPUTED, ON_REQUEST };


    /** Creates a new instance of OBFeeStateEnum */
    private OBFeeStateEnum( String name, int ordinal ) 
    {
        // The name is what OBFee.writeExternal writes and passes back to valueOf when reading. The
        // ordinal matches the constant's position in VALUES.
        super( name , ordinal );
    }


    /**
     * Returns a copy, so callers cannot reorder or replace entries in the shared table.
     */
    public static final OBFeeStateEnum[] values()
    {
        return VALUES.clone();
    }


    public static final OBFeeStateEnum valueOf( String name )
    {
        return ( OBFeeStateEnum ) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( OBFeeStateEnum.class, name );
    }
}
