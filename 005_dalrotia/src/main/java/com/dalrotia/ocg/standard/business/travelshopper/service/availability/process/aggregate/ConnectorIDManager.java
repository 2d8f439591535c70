/*
 * Hands out sequential new IDs for pricing solutions and avail elements. When an old ID is
 * supplied, it records the new-to-old pair in an IntegerMap kept for that kind. The two kinds have
 * independent counters and maps. clean resets both counters to zero and replaces both maps with
 * empty ones. writeExternal writes both counters, then a presence flag byte, then each map that
 * exists; readExternal reads them back in the same order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Handle renumbering for connectors.
 */
class ConnectorIDManager
    implements Externalizable
{
    private static final long serialVersionUID = 7588433159400341104L;

    /**
     * Each counter holds the next ID to return. Both start at zero, so the first ID of each kind
     * is 0.
     */
    private int m_pricingSolutionIDcounter       = 0;
    private int m_availElementIDCounter          = 0;
    /**
     * Each mapping stays null until clean, or the first store call with a non-null ID, creates it.
     */
    private IntegerMap m_pricingSolutionMapping = null;
    private IntegerMap m_availElementMapping    = null;

    public ConnectorIDManager()
    {
    }

    public void clean()
    {
        m_pricingSolutionIDcounter   = 0;
        m_availElementIDCounter = 0;
        initPricingSolutionMapping();
        initAvailElementMapping();
    }

    public IntegerMap getPricingSolutionMapping()
    {
        return m_pricingSolutionMapping;
    }

    public IntegerMap getAvailElementMapping()
    {
        return m_availElementMapping;
    }

    public int newPricingSolutionID()
    {
        // Post-increment returns the current value and then advances: with the counter at 4, the
        // call returns 4 and leaves 5.
        return m_pricingSolutionIDcounter++;
    }

    public int newAvailElementID()
    {
        return m_availElementIDCounter++;
    }

    public int storePricingSolutionID(Integer id)
    {
        // The counter advances even when id is null, so the new ID stays unique across store and
        // new calls, but no mapping is recorded for it.
        int newID = m_pricingSolutionIDcounter++;
        if (id != null)
        {
            if (m_pricingSolutionMapping == null)
            {
                initPricingSolutionMapping();
            }
            // The key is the new ID and the value is the caller's old ID. For example, storing 42
            // as the third pricing solution maps 2 to 42.
            m_pricingSolutionMapping.put(newID, id);
        }
        return newID;
    }

    public int storeAvailElementID(Integer id)
    {
        int newID = m_availElementIDCounter++;
        if (id != null)
        {
            if (m_availElementMapping == null)
            {
                initAvailElementMapping();
            }
            m_availElementMapping.put(newID, id);
        }
        return newID;
    }

    private void initPricingSolutionMapping()
    {
        m_pricingSolutionMapping = new IntegerMap((byte) 5, (short) 3, (short) 2);
    }

    private void initAvailElementMapping()
    {
        m_availElementMapping = new IntegerMap((byte) 10, (short) 3, (short) 3);
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        m_pricingSolutionIDcounter  = in.readInt();
        m_availElementIDCounter     = in.readInt();
        // Bit 0x01 marks the pricing solution map and bit 0x02 the avail element map. A map is
        // created and read only when its bit is set; otherwise the field keeps its current value.
        byte flag = in.readByte();
        if ((flag & 0x01) != 0)
        {
            initPricingSolutionMapping();
            m_pricingSolutionMapping.readExternal(in);
        }
        if ((flag & 0x02) != 0)
        {
            initAvailElementMapping();
            m_availElementMapping.readExternal(in);
        }
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeInt (m_pricingSolutionIDcounter);
        out.writeInt (m_availElementIDCounter);
        // The flag ends up between 0 and 3. For example, if only the avail element map exists the
        // flag is 2, and readExternal skips the pricing map.
        byte flag = 0;
        if (m_pricingSolutionMapping != null)
        {
            flag += 1;
        }
        if (m_availElementMapping != null)
        {
            flag += 2;
        }
        out.writeByte (flag);
        // Maps are written pricing first, then avail element, matching the order readExternal
        // expects.
        if (m_pricingSolutionMapping != null)
        {
            m_pricingSolutionMapping.writeExternal(out);
        }
        if (m_availElementMapping != null)
        {
            m_availElementMapping.writeExternal(out);
        }
    }
}
