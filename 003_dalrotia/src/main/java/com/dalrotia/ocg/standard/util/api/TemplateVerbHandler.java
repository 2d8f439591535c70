package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.JavaVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

/**
 * VerbHandler emulator for unit tests
 * 
 */
public class TemplateVerbHandler extends JavaVerbHandler
{

    /**
     * Index of the next expected call and count of successful process calls. Only process advances
     * it, and nothing resets it, including set.
     */
    private int counter = 0;
    /**
     * Object[] because entries may be DataMap or XML String. A null entry disables the request
     * check for that call.
     */
    private Object[] inputList = null;
    /**
     * Same length as outputList. Slot i holds the request received by call i, and stays null until
     * that call succeeds.
     */
    private DataMap[] actualList = null;
    private DataMap[] outputList = null;
    /**
     * When false, inputList is ignored and may be null.
     */
    private boolean checkRequest = true;

    /**
     * constructor with multiple return and multiple input
     * 
     * @param inputListP
     *            DataMap[]
     * @param outputListP
     *            DataMap[]
     */
    public TemplateVerbHandler(DataMap[] inputListP, DataMap[] outputListP)
    {
        inputList = inputListP;
        outputList = outputListP;
        // outputListP must not be null, because its length sizes actualList.
        actualList = new DataMap[outputList.length];
        checkRequest = true;
    }

    /**
     * constructor with multiple return and no input
     * 
     * @param outputListP
     *            DataMap[]
     */
    public TemplateVerbHandler(DataMap[] outputListP)
    {
        outputList = outputListP;
        actualList = new DataMap[outputList.length];
        // No expected requests, so any request is accepted.
        checkRequest = false;
    }

    /**
     * constructor with no input
     * 
     * @param output
     *            DataMap
     */
    public TemplateVerbHandler(DataMap output)
    {
        DataMap[] temp = { output };
        outputList = temp;
        actualList = new DataMap[outputList.length];
        checkRequest = false;
    }

    /**
     * constructor with input
     * 
     * @param input
     *            DataMap
     * @param output
     *            DataMap
     */
    public TemplateVerbHandler(DataMap input, DataMap output)
    {
        DataMap[] temp = { output };
        DataMap[] tempIn = { input };
        outputList = temp;
        inputList = tempIn;
        actualList = new DataMap[outputList.length];
        checkRequest = true;
    }

    /**
     * constructor
     */
    public TemplateVerbHandler()
    {

    }

    /**
     * set
     * 
     * @param input
     *            DataMap[]
     * @param output
     *            DataMap[]
     */
    public void set(DataMap[] input, DataMap[] output)
    {
        inputList = input;
        outputList = output;
        actualList = new DataMap[outputList.length];
        checkRequest = true;
    }

    /**
     * set
     * 
     * @param input
     *            String[]
     * @param output
     *            DataMap[]
     */
    public void set(String[] input, DataMap[] output)
    {
        inputList = input;
        outputList = output;
        actualList = new DataMap[outputList.length];
        checkRequest = true;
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
     * createPlugIn
     * 
     * @param apiSiteParameters
     *            DataMap
     * @throws Exception
     *             Exception
     */
    protected void createPlugIn(DataMap apiSiteParameters) throws Exception
    {
	// does nothing
    }

    /**
     * getGdsName overiding simulation
     * 
     * @return null
     */
    public String getGdsName()
    {
        return null;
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
        return null;
    }

    /**
     * compare an XML string with a dataMap
     * 
     * @param xml1
     *            String
     * @param dm
     *            DataMap
     * @return true if equal false otherwise
     */
    private boolean compare(String xml1, DataMap dm)
    {
        // The expected XML must match the rendered DataMap exactly after every " \n" is removed,
        // e.g. "<a> \n<b/>" becomes "<a><b/>".
        String xml2 = XmlVisitor.convertObjectToXml(dm);
        xml2 = xml2.replaceAll(" \n", "");
        return xml1.equals(xml2);
    }

    /**
     * compare 2 dataMap
     * 
     * @param dm1
     *            DataMap
     * @param dm2
     *            DataMap
     * @return true if equal false otherwise
     */
    private boolean compare(DataMap dm1, DataMap dm2)
    {
        // Equality is whatever DataMap.equals defines.
        return dm1.equals(dm2);
    }

    /**
     * compare 2 dataMap
     * 
     * @param object
     *            expected request (can be a DataMap or an XML String)
     *            
     *            
     * @param dm
     *            DataMap
     * @return true if equal false otherwise
     */
    private boolean compare(Object object, DataMap dm)
    {
        // An expected entry that is neither DataMap nor String never matches, so that call fails
        // with invalid input.
        boolean result = false;
        if (object instanceof DataMap)
        {
            result = compare((DataMap) object, dm);
        }
        if (object instanceof String)
        {
            result = compare((String) object, dm);
        }
        return result;
    }

    public DataMap process(DataMap xmlInput) throws ApiException
    {
        // The order of checks matters. With 2 inputs and 3 outputs, the third call fails with
        // "missing input", not with a comparison error.
        if (checkRequest && counter >= inputList.length)
        {
            throw new ApiException(("missing input"));
        }
        else if (counter >= outputList.length)
        {
            throw new ApiException(("missing output"));
        }
        else if (checkRequest && inputList[counter] != null && !compare(inputList[counter], xmlInput))
        {
            throw new ApiException(("TemplateVerbhandler invalid input"));
        }
        // Reached only after all checks pass, so a failing call neither records its request nor
        // advances the counter.
        actualList[counter] = xmlInput;
        DataMap out = outputList[counter];
        counter++;
        return out;
    }

    /**
     * getActualList return Template actual input
     * 
     * @return DataMap[]
     */
    public DataMap[] getActualList()
    {
        return actualList;
    }

    public void activateProviderContext()
    {
	// does nothing
    }

    /**
     * getVerbCounter
     * 
     * @return verb counter
     */
    public int getVerbCounter()
    {
        return counter;
    }
}
