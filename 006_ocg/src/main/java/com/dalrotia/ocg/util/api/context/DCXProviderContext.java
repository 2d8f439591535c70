/*
 * Keeps the identifier and flags of the reservation-system DCX context and pushes the identifier
 * into every 1A XML verb handler of the context. TYPE creates a new instance each time it is
 * asked. setId and killContext both go through reloadVerbHandlers, so the handlers see a new or
 * cleared identifier at once. The state is externalized as the identifier, the activated flag and
 * the keep flag, and is read back in that same order.
 */
package com.dalrotia.ocg.util.api.context;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

/**
 * The provider context of the reservation system: the distributed context (DCX) that an
 * {@link com.dalrotia.ocg.util.api.AmadeusVerbHandler} shares with its 1A XML target, whose
 * queries carry its identifier.
 */
public class DCXProviderContext extends ProviderContext
{
    /** Creates the context of each reservation-system verb handler. */
    public static final ProviderContextTypeInterface TYPE = new ProviderContextTypeInterface()
    {
        public ProviderContext create()
        {
            return new DCXProviderContext();
        }
    };

    private String m_id;

    private boolean m_activated;

    private boolean m_keep;

    /**
     * Needed by {@link java.io.Externalizable}.
     */
    public DCXProviderContext()
    {
        super();
    }

    protected void reloadParams()
    {
    }

    /**
     * Gives the context identifier to the 1A XML handlers of the context.
     */
    protected void reloadVerbHandlers()
    {
        // verbHandlers is the map inherited from ProviderContext; handlers of other types are
        // skipped and keep their own context data.
        for (Iterator it = verbHandlers.values().iterator(); it.hasNext();)
        {
            VerbHandler verbHandler = (VerbHandler) it.next();
            if (verbHandler instanceof Amadeus1AXMLVerbHandler)
            {
                ((Amadeus1AXMLVerbHandler) verbHandler).setDCXID(m_id);
            }
        }
    }

    /** {@inheritDoc} */
    public void activate()
    {
        m_activated = true;
    }

    /** {@inheritDoc} */
    public void deactivate()
    {
        m_activated = false;
    }

    /** {@inheritDoc} */
    public boolean isActivated()
    {
        return m_activated;
    }

    /** {@inheritDoc} */
    public void setId(String identifier)
    {
        m_id = identifier;
        reloadVerbHandlers();
    }

    /** {@inheritDoc} */
    public String getId()
    {
        return m_id;
    }

    /** {@inheritDoc} */
    public void keepContext(boolean keep)
    {
        m_keep = keep;
    }

    /**
     * Forgets the context: the next queries start a new one.
     *
     * @return 0
     */
    public int killContext() throws ApiException
    {
        // Going through setId clears the identifier in the handlers too; the keep flag is left as
        // it was.
        setId(null);
        m_activated = false;
        return 0;
    }

    /** {@inheritDoc} */
    public boolean isKeepingContext()
    {
        return m_keep;
    }

    /**
     * Writes the identifier and the flags; the verb handlers join the context again when they are used.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(m_id);
        out.writeBoolean(m_activated);
        out.writeBoolean(m_keep);
    }

    /** {@inheritDoc} */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Fields are read in the order writeExternal wrote them; the identifier is not pushed to
        // the handlers here.
        m_id = (String) in.readObject();
        m_activated = in.readBoolean();
        m_keep = in.readBoolean();
    }
}
