package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteValueContent;

/**
 *  Adaptor for FareNoteValueContent objectmodel.
 * 
 */
public class MnrAdvDisplayAdaptorValue  extends MnrAdvDisplayAdaptor
{
    /**
     * Value which is adapted by the adaptor.
     */
    protected FareNoteValueContent value;
    
    /**
     * Specifies whether the adaptor should be completely loaded.
     */
    private Boolean loadComplete;

    /**
     * Instantiates the adaptor with the given value.
     * 
     * @param v Value which is adapted by the adaptor.
     */
    public MnrAdvDisplayAdaptorValue(final FareNoteValueContent v)
    {
        this.value = v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getKEY()
    {
        // The key lives in the wrapped FareNoteValueContent and is null when there is no value.
        String result = null;
        if (value != null)
        {
            result = value.getKey();
        }
        return result;
    }
    
    /**
     * This writes the key into the wrapped value and does nothing when there is no value.
     */
    public void setKEY(final String v)
    {
        if (value != null)
        {
            value.setKey(v);
        }
    }
    
    /**
     * Sets the "load complete" flag. This indicates whether the adaptor should
     * be completely loaded, or only partially.
     * 
     * @param complete
     *            If {@code true} the flag is set to complete, otherwise it is set to partial.
     */
    public void setLoadComplete(final Boolean complete)
    {
        // The flag is only stored here. It has three states: null until set, then true or false.
        this.loadComplete = complete;
    }

    /**
     * Returns the "load complete" flag. As for {@link #setLoadComplete(Boolean)},
     * this indicates whether the adaptor should be completely loaded or only
     * partially.
     * 
     * @return Whether the adaptor should be completely loaded or only partially.
     */
    public Boolean getLoadComplete()
    {
        // This returns null when setLoadComplete was never called, so callers unboxing it must
        // handle null.
        return loadComplete;                
    }
    
    /**
     * Return flag action.
     * 
     * @return flag.
     */
    public String getFLAG_ACTION()
    {
        return null;
    }
}
