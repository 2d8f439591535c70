package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import java.io.Serializable;

/**
 * The <code>EmulatedResponse</code> holds the ID of the corresponding
 * <code>ProcessorCommand</code> instance submitted, or any other content.
 *
 */
public class EmulatedResponse extends ProcessorResponse
{
    private static final long serialVersionUID = 9054793271052932200L;

    public EmulatedResponse(int id)
    {
        // The int is autoboxed to an Integer, which is what getID unboxes.
        super(id);
    }

    public EmulatedResponse(Serializable content)
    {
        super(content);
    }

    /**
     * Valid only for instances built with the int constructor. Other content throws
     * ClassCastException, and null content throws NullPointerException.
     */
    public int getID()
    {
        return ((Integer)getResponse()).intValue();
    }
}
