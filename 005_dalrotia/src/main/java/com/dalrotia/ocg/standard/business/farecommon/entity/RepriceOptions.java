/*
 * Carries repricing settings, here only an upgrade flag that starts false. The flag is protected,
 * so subclasses may read or change it without the accessors.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Reprice configuration options
 */
public class RepriceOptions
{
    private static Logger s_logger = LoggerFactory.getLogger(RepriceOptions.class);

    protected boolean m_isUpgrade =false;

    public RepriceOptions()
    {
    }

    public void setIsUpgrade(boolean value)
    {
        m_isUpgrade = value;
    }


    public boolean getIsUpgrade()
    {
        return m_isUpgrade;
    }
}
