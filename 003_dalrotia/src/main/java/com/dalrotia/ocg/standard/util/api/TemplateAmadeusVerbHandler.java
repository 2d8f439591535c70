/*
 * Stands in for an Amadeus verb handler in unit tests by forwarding nearly every call to a
 * TemplateVerbHandler. Commands go through executeCommand, which builds a fresh
 * TemplateAmadeus1AXMLVerbHandler over the same parameters and template, and that handler parses
 * the request and wraps the scripted reply. isOneAXMLTarget returns true, so this handler reports
 * itself as a 1A-XML target. Every target shares one template, so the reply sequence, recorded
 * requests and call count stay in one place.
 */
package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbCallsCounter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * AmadeusVerbHandler Template class for unit tests
 * 
 */
public class TemplateAmadeusVerbHandler extends AmadeusVerbHandler
{

    /**
     * Holds all test state; getVerbCallsCounter reads its counter and getActualList its recorded
     * requests.
     */
    private TemplateVerbHandler m_templateVH;
    /**
     * Kept so each new 1A-XML target is initialised with the same parameters as this handler.
     */
    private DataMap m_parameters;

    /**
     * generic constructor
     * 
     * @param verbHandler
     *            TemplateVerbHandler
     * @param params
     *            DataMap
     * @throws ApiException
     *             ApiException
     * @throws BadClassInitException
     *             BadClassInitException
     */
    public TemplateAmadeusVerbHandler(TemplateVerbHandler verbHandler, DataMap params) throws ApiException,
        BadClassInitException
    {
        super(params);
        m_templateVH = verbHandler;
        m_parameters = params;
    }

    /**
     * executionCommand redirect in order to call subroutine.
     * 
     * @param originalCommand
     *            BackendCommand
     * @throws ApiException
     *             ApiException
     */
    protected void executeCommand(BackendCommand originalCommand) throws ApiException
    {
        // The cast holds because get1AXMLTarget below is overridden to build this type.
        TemplateAmadeus1AXMLVerbHandler verbhandler = (TemplateAmadeus1AXMLVerbHandler) get1AXMLTarget();
        verbhandler.execute(originalCommand);
    }

    /**
     * Replaces expected requests and replies and turns request checking on, but keeps the call
     * counter. For example, on a fresh template, set({req1}, {resp1}) makes the first process call
     * compare against req1 and return resp1, and a second call fail with "missing input".
     */
    public void set(DataMap[] input, DataMap[] output)
    {
        m_templateVH.set(input, output);
    }

    /**
     * Expected requests given as XML text are compared with the incoming DataMap rendered to XML,
     * with each space-newline pair removed.
     */
    public void set(String[] input, DataMap[] output)
    {
        m_templateVH.set(input, output);
    }

    /**
     * buildDataMap
     * 
     * @return new DataMap
     */
    public static DataMap buildDataMap()
    {
        return new DataMap();
    }

    /**
     * getGdsName overiding simulation
     * 
     * @return null
     */
    public String getGdsName()
    {
        // The template's own implementation returns null here and for getVerbName.
        return m_templateVH.getGdsName();
    }

    /**
     * getVerbName overiding simulation
     * 
     * @param arg0
     *            BackendCommand
     * @return null
     */
    public String getVerbName(BackendCommand arg0)
    {
        return m_templateVH.getVerbName(arg0);
    }

    public DataMap process(DataMap xmlInput) throws ApiException
    {
        return m_templateVH.process(xmlInput);
    }

    /**
     * Requests received so far, in call order, with one slot per expected reply; slots not yet
     * reached stay null.
     */
    public DataMap[] getActualList()
    {
        return m_templateVH.getActualList();
    }

    /**
     * {@inheritDoc}
     */
    public String getTraceHeaderInfo()
    {
        return null;
    }

    /**
     * Serialization of this handler is whatever the template writes and reads.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        m_templateVH.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        m_templateVH.readExternal(in);
    }

    public XML2DMParser setParser() throws TransformationException
    {
        return m_templateVH.setParser();
    }

    /**
     * Record/replay, trace and performance modes are all stored on the template, not on this
     * wrapper.
     */
    public boolean setLocalHostRecordReplayMode(int mode)
    {
        return m_templateVH.setLocalHostRecordReplayMode(mode);
    }

    public int getLocalHostRecordReplayMode()
    {
        return m_templateVH.getLocalHostRecordReplayMode();
    }

    public int getLocalHostTraceMode()
    {
        return m_templateVH.getLocalHostTraceMode();
    }

    public boolean setTraceMode(int mode)
    {
        return m_templateVH.setTraceMode(mode);
    }

    public int getTraceMode()
    {
        return m_templateVH.getTraceMode();
    }

    public boolean setPerformanceMode(int mode)
    {
        return m_templateVH.setPerformanceMode(mode);
    }

    public int getPerformanceMode()
    {
        return m_templateVH.getPerformanceMode();
    }

    /**
     * release() does nothing
     */
    public void release()
    {
	// does nothing
    }

    public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
    {
        // Timeout transitions are applied to the template's state.
        m_templateVH.setResponseTimedOut();
    }

    /**
     * {@inheritDoc}
     */
    public void setVerbCallsCounter(VerbCallsCounter counter)
    {
        m_templateVH.setVerbCallsCounter(counter);
    }
    
    /**
     * {@inheritDoc}
     */
    public int getVerbCallsCounter()
    {
        // Reports how many process calls have succeeded on the template, not a value held by the
        // counter given to setVerbCallsCounter.
        return m_templateVH.getVerbCounter();
    }
    
    /**
     * get1AXMLTarget overiding simulation
     * 
     * @return TemplateAmadeus1AXMLVerbHandler
     */
    @Override
    public Amadeus1AXMLVerbHandler get1AXMLTarget()
    {
        // Each call builds a new target; if construction fails, the error is printed and null is
        // returned.
        TemplateAmadeus1AXMLVerbHandler res = null;
        try
        {
            res = new TemplateAmadeus1AXMLVerbHandler(m_parameters, m_templateVH);
        }
        catch (BadClassInitException e)
        {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isOneAXMLTarget()
    {
        // Marks this handler as a 1A-XML target.
        return true;
    }

}
