/*
 * Carries one service run's configuration, an availability process that callers set later, and a
 * command processor that the constructor creates. release() releases the availability process and
 * the processor, then nulls all three fields, so every getter returns null afterwards and the
 * context should not be reused. debugContextSize() logs each field's serialized size only when
 * debug logging is on, then hands off to the availability process for its own details.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.context;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.DebugUtil;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.Processor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;

import java.io.Serializable;

/**
 * Holds current configuration and intermediate values
 * used in the different layers of the service process
 *
 */
public class ProcessContext implements Serializable
{
    private static final long serialVersionUID = 2047333861640344273L;
    
    private Configuration m_configuration;
    /**
     * Stays null until setAvailability is called, which is why release() and debugContextSize()
     * both check it before calling into it.
     */
    private AvailabilityProcess m_availability = null;
    private Processor m_commandProcessor;
    
    public ProcessContext(Configuration configuration)
    {
        m_configuration = configuration;
        m_commandProcessor = new Processor();
    }
    
    public Configuration getConfiguration()
    {
        return m_configuration;
    }
    
    public AvailabilityProcess getAvailability()
    {
        return m_availability;
    }
    
    public void setAvailability(AvailabilityProcess process)
    {
        m_availability = process;
    }
    
    public Processor getCommandProcessor()
    {
        return m_commandProcessor;
    }
    
    /**
     * Each held object is released before its reference is cleared. The null checks let a second
     * call pass without error, doing nothing beyond reassigning nulls.
     */
    public void release()
    {
        m_configuration = null;
        if (m_availability != null)
        {
            m_availability.release();
        }
        m_availability = null;
        
        if (m_commandProcessor != null)
        {
            m_commandProcessor.release();
        }
        m_commandProcessor = null;
    }

	public void debugContextSize()
	{
	    // Sizes are computed only when debug logging is on, so the serialization work is skipped
	    // otherwise.
	    if (TravelShopperLog.isDebugEnabled())
	    {
	        TravelShopperLog.debug(" ** Configuration size: "
	            + DebugUtil.getSerializationSize(m_configuration) + " bytes.");
	        TravelShopperLog.debug(" ** Availability size: "
	            + DebugUtil.getSerializationSize(m_availability) + " bytes.");
	        TravelShopperLog.debug(" ** Command Processor size: "
	            + DebugUtil.getSerializationSize(m_commandProcessor) + " bytes.");
	        
	        TravelShopperLog.debug(" ** ** ** AVAILABILITY CONTEXT DETAILS ** ** **");
	        if (m_availability != null)
	        {
	            m_availability.debugContextSize();
	        }
	    }
	}
	
	
	
}
