package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownResponseInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Response of the MoveDown command.
 * </p>
 */
public class MoveDownResponseImpl extends CrypticResponse implements MoveDownResponseInterface
{
    /**
     * Constructor
     * @param functionalTagName functionalTagName
     * @param dataMap dataMap
     * @throws FunctionalException FunctionalException
     */
    public MoveDownResponseImpl( String functionalTagName, DataMap dataMap ) throws FunctionalException
    {
        // Warnings throw, as with the two-argument CrypticResponse constructor.
        super( functionalTagName, dataMap );
    }

    /**
     * Specific treatment : the screen is returned without any error decoding.
     * 
     * @return the cryptic response
     * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#decodeErrorResponse()
     */
    @Override
    protected String decodeErrorResponse()
    {
        String m_errorText;
        // Returns the screen unchecked; a null screen makes processResponse throw System Error.
        m_errorText = getCrypticResponse();
        return m_errorText;
    }

    /**
     * <p>
     * <b>Get the full response of the API.</b>
     * </p>
     * 
     * @return the entire response of the API
     */
    @Override
    public String getScreen()
    {
        // Returns this page only, with no further paging.
        return getCrypticResponse();
    }

}
