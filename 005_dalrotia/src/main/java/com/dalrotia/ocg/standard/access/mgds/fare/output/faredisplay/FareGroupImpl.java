/*
 * Holds one fare group: origin, destination, global direction indicator, validity dates, a
 * FareInfo and a group index. The values are filled through setters and read back through the
 * FareGroup getters. All the currency conversion getters return null. FareDisplayResponseImpl
 * creates these objects and fills each one once per distinct grouping key.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;

import java.util.Date;

/** FareGroup is a group of air fares that share the same common air fare information.
 */
public class FareGroupImpl implements FareGroup
{
    private String m_OriginLocation;
    private String m_DestinationLocation;
    /**
     * FareDisplayResponseImpl never sets the two validity dates, so both stay null for groups it
     * builds.
     */
    private Date m_NotValidBeforeDate;
    private Date m_NotValidAfterDate;
    /**
     * In FareDisplayResponseImpl this is the group's own FareInfoImpl, a separate object from each
     * member fare's FareInfo.
     */
    private FareInfo m_FareInfo;
    private GlobalDirectionIndicatorEnum m_GlobalDirectionIndicator;
    /**
     * -1 marks a group whose index has not been assigned; FareDisplayResponseImpl assigns 0-based
     * indexes in the order the groups are first met.
     */
    private int m_GroupIndex = -1;
    
    /** 
     * Default Constructor
     */
    public FareGroupImpl()
    {
        // empty
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getOriginLocation()
     */
    public String getOriginLocation()
    {
        return m_OriginLocation;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getDestinationLocation()
     */
    public String getDestinationLocation()
    {
        return m_DestinationLocation;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getNotValidBeforeDate()
     */
    public Date getNotValidBeforeDate()
    {
        // The stored Date object itself is returned, so a caller that changes it changes this
        // group's date as well.
        return m_NotValidBeforeDate;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getNotValidAfterDate()
     */
    public Date getNotValidAfterDate()
    {
        return m_NotValidAfterDate;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getGlobalDirectionIndicator()
     */
    public GlobalDirectionIndicatorEnum getGlobalDirectionIndicator()
    {
        return m_GlobalDirectionIndicator;
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getFareInfo()
     */
    public FareInfo getFareInfo()
    {
        return m_FareInfo;
    }

    public void setOriginLocation( String originLocation )
    {
        this.m_OriginLocation = originLocation;
    }

    public void setDestinationLocation( String destinationLocation )
    {
        this.m_DestinationLocation = destinationLocation;
    }

    public void setNotValidBeforeDate( Date notValidBeforeDate )
    {
        // The Date reference is kept as given; later changes to the passed object show up through
        // the getter.
        this.m_NotValidBeforeDate = notValidBeforeDate;
    }

    public void setNotValidAfterDate( Date notValidAfterDate )
    {
        this.m_NotValidAfterDate = notValidAfterDate;
    }
    
    public void setGlobalDirectionIndicator( GlobalDirectionIndicatorEnum globalDirectionIndicator )
    {
        this.m_GlobalDirectionIndicator = globalDirectionIndicator;
    }

    public void setFareInfo( FareInfo fareInfo )
    {
        this.m_FareInfo = fareInfo;
    }

    /**
     * Fares copy this number into their own fare group index, so it should be set before any fare
     * reads it.
     */
    public int getGroupIndex() {
        return m_GroupIndex;
    }

    public void setGroupIndex( int groupIndex ) {
        m_GroupIndex = groupIndex;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getConversionRateType()
     */
    public String getConversionRateType()
    {
        // Every conversion getter from here on returns null for every group, so callers must
        // handle a missing conversion rate type, currency, amount and significance.
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getConversionConversionCurrency()
     */
    public String getConversionConversionCurrency()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getConversionPricingAmount()
     */
    public Float getConversionPricingAmount()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getConversionMeasurementSignificance()
     */
    public RoundingSignificanceEnum getConversionMeasurementSignificance()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup#getConversionMeasurementSignificanceValue()
     */
    public Float getConversionMeasurementSignificanceValue()
    {
        return null;
    }
}
