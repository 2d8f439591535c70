package com.dalrotia.ocg.util.api.adapter.xmlstring;

import com.dalrotia.ocg.util.api.adapter.AbstractIOAdapter;

/**
 * This abstract class allows to specialize the AbstractIOAdapter class to process
 * XML Strings
 * 
 */
public abstract class AbstractXMLStringAdapter extends AbstractIOAdapter
{

}
