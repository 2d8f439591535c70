package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.Map;

/**
 * Adaptor of a situation code.
 * 
 */
public class MnrAdvDisplayAdaptorSituation extends MnrAdvDisplayAdaptor
{
    /**
     * Code of the adaptor.
     */
    private String code;

    /**
     * Name.
     */
    private String name;

    /**
     *text.
     */
    private String text;

    /**
     * Initializes the object with the given code.
     * 
     * @param situationCode Situation code.
     */
    public MnrAdvDisplayAdaptorSituation(final String situationCode)
    {
        // The key is derived from the code, so this constructor argument also fixes the path the
        // attributes are described under.
        setCODE(situationCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Serializable> describeWithPrefix(final String prefix)
    {
        Map<String, Serializable> result = super.describeWithPrefix(prefix);
        // Only CODE and NAME are emitted. TEXT is stored but never appears in the description.
        describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
                new Object[][]
                {
                        {"CODE", getCODE()},
                        {"NAME", getNAME()}});
        return result;
    }

    /**
     * return code.
     * 
     * @return code.
     */
    public String getCODE()
    {
        return code;
    }

    /**
     * Set the code.
     * 
     * @param code
     *            code string in arguement.
     */
    public void setCODE(final String code)
    {
        // Changing the code also changes getKEY(), and with it the path used by
        // describeWithPrefix.
        this.code = code;
    }

    /**
     * return name.
     * 
     * @return name.
     */
    public String getNAME()
    {
        return name;
    }

    /**
     * Set the name.
     * 
     * @param name
     *            name string in arguement.
     */
    public void setNAME(final String name)
    {
        this.name = name;
    }

    /**
     * return text.
     * 
     * @return text.
     */
    public String getTEXT()
    {
        return text;
    }

    /**
     * Set the text.
     * 
     * @param text
     *            text string in arguement.
     */
    public void setTEXT(final String text)
    {
        this.text = text;
    }

    /**
     * Return key.
     * 
     * @return key.
     */
    @Override
    public String getKEY()
    {
        // The code is the key; there is no separate key field.
        return getCODE();
    }

}
