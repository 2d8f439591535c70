/*
 * Converts a tree of Maps, Collections and plain values into a stream of SAX events sent to
 * whatever ContentHandler was set last, so the data can feed an XSLT transformer or any other SAX
 * consumer. process wraps the events in startDocument and endDocument and adds a root element
 * where needed, then processElement recurses through the structure: map keys become element names,
 * collection items repeat an element, and leaf values become text. The handler is the only
 * per-instance state, so setSaxHandler must be called before process.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Sax2Invoker
{
  private static final String EMPTY_STRING = "" ;
  /**
   * Shared by all instances; the code adds attributes only to newly created AttributesImpl
   * objects, never to this one.
   */
  private static final Attributes EMPTY_ATTRIBUTES =  new AttributesImpl() ;
  private ContentHandler m_saxHandler = null ;
  
  /**
   * Specialized constructor.
   */
  Sax2Invoker() {} ;

  public void process(Object object)
  {
    try
    {
    	getSaxHandler().startDocument() ;
      //
      // A Map that does not hold exactly one key is wrapped in a DOCUMENT root
      // element; anything else is processed directly.
      //

      if ((object instanceof Map) == true && ((Map) object).size() != 1 )
      {
    	  // Example: {a=1, b=2} yields <DOCUMENT><a>1</a><b>2</b></DOCUMENT>, while {a=1} yields
    	  // just <a>1</a> with its key as the root.
    	  getSaxHandler().startElement(EMPTY_STRING, "DOCUMENT", "DOCUMENT", EMPTY_ATTRIBUTES) ;
        processElement(object) ;
        getSaxHandler().endElement(EMPTY_STRING, "DOCUMENT", "DOCUMENT") ;
      }
      else
      {
        processElement(object) ;
      }
      getSaxHandler().endDocument() ;
    }
    catch(SAXException ex)
    {
      // SAXException is checked, so it is wrapped to keep process free of a throws clause.
      throw new RuntimeException("SAX processing failed", ex) ;
    } 
    return ;
  }

  /**
   * Recursive method that process a Collection or a Map.  This method
   * provides a SAX type of processing of the xml document.
   * 
   * @param object
   */
  protected void processElement(Object object) throws SAXException
  {
    if (object instanceof Map)
    {
    	boolean handleAttributes = object instanceof AttributeEnabled;

    	Iterator tags = ((Map) object).keySet().iterator() ;
      while (tags.hasNext() == true)
      {
    	Object tag = tags.next();
        String tagName = tag.toString() ;
    	Object value = null;
    	// For a DictionaryMap values are read from its backing DataMap, and a nested DataMap is
    	// wrapped again so the recursion keeps taking this branch at every depth.
    	if (object instanceof DictionaryMap) {
		    value = ((DictionaryMap) object).getDataMap().get(tag);
			if (value instanceof DataMap)
		      value =  new DictionaryMap((DataMap) value);
	    } else {
	    	value=((Map) object).get(tag);
	    }
        // A collection under a key repeats the key's element once per item, with no attributes;
        // for example item=[x, y] gives <item>x</item><item>y</item>.
        if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator() ;
            while (it.hasNext() == true)
            {
                getSaxHandler().startElement(EMPTY_STRING, tagName, tagName, EMPTY_ATTRIBUTES) ;
                processElement(it.next()) ;
                getSaxHandler().endElement(EMPTY_STRING, tagName, tagName ) ;
            }
        }
        else {
	    	Attributes currentAttributes = null;
	    	// Attributes are looked up per tag name; an AttributeEnabled map with no attributes
	    	// for the tag still gets the shared empty set.
	    	if( handleAttributes ) {
	    		Iterator atts = ((AttributeEnabled)object).getAttributes(tagName);
	    		while( atts.hasNext() ) {
	    			String attributeName = (String) atts.next();
	    			String attributeValue = (String) ((AttributeEnabled)object).getAttribute(tagName, attributeName);
	    			if( currentAttributes == null ) 
	    				currentAttributes = new AttributesImpl();
	    			((AttributesImpl)currentAttributes).addAttribute(EMPTY_STRING, attributeName, attributeName ,"CDATA", attributeValue);
	    		}
	    		if( currentAttributes == null ) 
	    			currentAttributes = EMPTY_ATTRIBUTES;
	    	}else currentAttributes = EMPTY_ATTRIBUTES ;
        	
	        getSaxHandler().startElement(EMPTY_STRING, tagName, tagName, currentAttributes) ;
	        processElement(value) ;
	        getSaxHandler().endElement(EMPTY_STRING, tagName, tagName ) ;
	      }
      }
    }
    else if (object instanceof Collection)
    {
      Iterator it = ((Collection) object).iterator() ;
      while (it.hasNext() == true)
      {
        // A collection that is not the value of a map key has no name to repeat, so each item gets
        // an ELEMENT wrapper.
        getSaxHandler().startElement(EMPTY_STRING, "ELEMENT", "ELEMENT", EMPTY_ATTRIBUTES) ;
        processElement(it.next()) ;
        getSaxHandler().endElement(EMPTY_STRING, "ELEMENT", "ELEMENT" ) ;
      }
    }
    else
    {
      //
      // a single data element. Add value to the document.
      //
      if (object == null)
      {
        // A null value emits a zero-length characters event, leaving the element empty.
        char[] characters = " ".toCharArray() ;
        getSaxHandler().characters(characters, 0, 0) ;
      }
      else
      {
        char[] characters = object.toString().toCharArray() ;
        getSaxHandler().characters(characters, 0, characters.length) ;
      }
    }
  }

  /**
   * @return Returns the saxHandler.
   */
  public ContentHandler getSaxHandler()
  {
    return m_saxHandler;
  }
  /**
   * @param saxHandler The saxHandler to set.
   */
  public void setSaxHandler(ContentHandler saxHandler)
  {
    m_saxHandler = saxHandler;
  }

  /**
   * The only way to create an instance from outside the package, since the constructor is
   * package-private.
   */
  public static Sax2Invoker getSax2Invoker()
  {
    return(new Sax2Invoker()) ;
  }
}
