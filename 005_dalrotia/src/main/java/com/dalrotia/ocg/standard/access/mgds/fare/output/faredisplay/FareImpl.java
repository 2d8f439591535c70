package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;

import java.math.BigDecimal;

/** The information about a fare. */
public class FareImpl 
                implements Fare
{
    public final static int NO_VALUE_INT = -1;
    private FareGroup m_FareGroup;
    /**
     * Copied from the group at build time. It is a plain int, so it does not follow later changes
     * to the group's index.
     */
    private int m_FareGroupIndex;
    private String m_BookingClass;
    private String m_FareApplicationType;
    private String m_FareBasis;
    /**
     * Set only for NEGO_CORP fares built by FareDisplayResponseImpl; it stays null for every other
     * fare type.
     */
    private String m_CorporateCode;
    private String m_FareType;
    private FareInfo m_FareInfo;
    
    /**
     * Stored as BigDecimal but supplied as Double; see the setters for how the value is converted.
     */
    private BigDecimal m_RoundTripBaseAmount;
    private BigDecimal m_OneWayBaseAmount;
    private CodeDescriptor m_TravelerInfoType;

    /**
     * Default Constructor
     */
    public FareImpl()
    {
        // empty
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareGroup()
     */
    public FareGroup getFareGroup()
    {
        return m_FareGroup;
    }

    public void setFareGroup( FareGroup fareGroup )
    {
        m_FareGroup = fareGroup;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getBookingClass()
     */
    public String getBookingClass()
    {
        return m_BookingClass;
    }

    public void setBookingClass( String bookingClass )
    {
        this.m_BookingClass = bookingClass;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#hasMoreBookingClassInfo()
     */
    public boolean hasMoreBookingClassInfo()
    {
        // mapping to be confirmed yet
        return false;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareApplicationType()
     */
    public String getFareApplicationType()
    {
        return m_FareApplicationType;
    }

    public void setFareApplicationType( String fareApplicationType )
    {
        // Holds the upper-cased trip type. "R", "O" and "X" decide which base amount gets filled.
        this.m_FareApplicationType = fareApplicationType;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareBasis()
     */
    public String getFareBasis()
    {
        return m_FareBasis;
    }

    public void setFareBasis( String fareBasis )
    {
        this.m_FareBasis = fareBasis;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareConditions()
     */
    public FareConditions getFareConditions()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareInfo()
     */
    public FareInfo getFareInfo()
    {
        return m_FareInfo;
    }
    
    public void setFareInfo( FareInfo fareInfo )
    {
        m_FareInfo = fareInfo;
    }

    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getOneWayBaseAmount()
     */
    public BigDecimal getOneWayBaseAmount()
    {
        return m_OneWayBaseAmount;
    }

    public void setOneWayBaseAmount( Double oneWayBaseAmount ) {
        // A null argument keeps the previous amount; it never clears it.
        if ( null != oneWayBaseAmount ) {
            // Going through Double.toString keeps the shortest decimal form, so 0.1 becomes 0.1
            // rather than the long binary expansion that new BigDecimal(double) would give.
            // Trailing zeros are lost: 125.50 arrives as 125.5 with scale 1. From 10,000,000 up
            // the text is in exponent form, so 12500000.0 gives 1.25E+7.
            m_OneWayBaseAmount = new BigDecimal( oneWayBaseAmount.toString() );
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getOneWayTotalAirlineFeesAmount()
     */
    public BigDecimal getOneWayTotalAirlineFeesAmount()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getOneWayAirlineFeeStatus()
     */
    public OBFeeStateEnum getOneWayAirlineFeeStatus()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getOneWayTotalTaxesAmount()
     */
    public BigDecimal getOneWayTotalTaxesAmount()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getOneWayMilesAmount()
     */
    public Integer getOneWayMilesAmount()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getRoundTripMilesAmount()
     */
    public Integer getRoundTripMilesAmount()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getRoundTripBaseAmount()
     */
    public BigDecimal getRoundTripBaseAmount()
    {
        return m_RoundTripBaseAmount;
    }

    public void setRoundTripBaseAmount( Double roundTripBaseAmount ) {
        if ( null != roundTripBaseAmount ) {
            // Same conversion and null handling as setOneWayBaseAmount.
            m_RoundTripBaseAmount = new BigDecimal( roundTripBaseAmount.toString() );
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getRoundTripTotalAirlineFeesAmount()
     */
    public BigDecimal getRoundTripTotalAirlineFeesAmount()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getRoundTripAirlineFeeStatus()
     */
    public OBFeeStateEnum getRoundTripAirlineFeeStatus()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getRoundTripTotalTaxesAmount()
     */
    public BigDecimal getRoundTripTotalTaxesAmount()
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getFareType()
     */
    public String getFareType()
    {
        return m_FareType;
    }
    
    /*
     * Returns the corporate code for fares of type NEGO_CORP
     */
    public String getCorporateCode() {
        return m_CorporateCode;
    }
    
    public void setCorporateCode(String corporateCode) {
        this.m_CorporateCode = corporateCode;
    }
    
    public void setFareType( String fareType )
    {
        // FareDisplayResponseImpl stores the upper-cased type here, with NEGO split into NEGO_CORP
        // when a corporate code is present.
        this.m_FareType = fareType;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare#getBackendId()
     */
    public int getBackendId()
    {
        // not provided
        return -1;
    }

    /**
     * @return Returns the fareGroupIndex.
     */
    public int getFareGroupIndex() {
        return m_FareGroupIndex;
    }

    
    /**
     * @param fareGroupIndex The fareGroupIndex to set.
     */
    public void setFareGroupIndex( int fareGroupIndex ) {
        m_FareGroupIndex = fareGroupIndex;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getNumberOfTravelerInfo()
     */
    public int getNumberOfTravelerInfo()
    {
        // do we have some information ?
        return null == m_TravelerInfoType ? 0 : 1;
    } // getNumberOfTravelerInfo()

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getTravelerInfoType(int)
     */
    public CodeDescriptor getTravelerInfoType( int travelerIndex )
    {
        // there is at most one travelerinfo, at index 0
        CodeDescriptor cd = null;
        // Any index other than 0, negative ones included, returns null instead of throwing.
        if( null != m_TravelerInfoType && 0 == travelerIndex ) {
            cd = m_TravelerInfoType;
        }
        return cd;
    } // getTravelerInfoType()

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getOneWayMilesAndCashAmounts()
     */
    public MilesAndCashInterface getOneWayMilesAndCashAmounts()
    {
        return null;
    } // getOneWayMilesAndCashAmounts()
    

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getRoundTripMilesAndCashAmounts()
     */
    public MilesAndCashInterface getRoundTripMilesAndCashAmounts()
    {
        return null;
    } // getRoundTripMilesAndCashAmounts()

    /**
     * Index-free form of the getter; it returns the same value as getTravelerInfoType(0).
     */
    public CodeDescriptor getTravelerInfoType()
    {
        return m_TravelerInfoType;
    } // getTravelerInfoType()

    public void setTravelerInfoType( CodeDescriptor travelerInfoType )
    {
        // Passing null makes getNumberOfTravelerInfo report 0.
        m_TravelerInfoType = travelerInfoType;
    } // setTravelerInfoType()
} // class FareImpl
