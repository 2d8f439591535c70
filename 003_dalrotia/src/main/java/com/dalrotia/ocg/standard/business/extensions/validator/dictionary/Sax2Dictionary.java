/*
 * SAX handler that keeps two parallel stacks: one map per open element for its children, and one
 * text buffer per open element. Each element end pops both, chooses the map or the text as the
 * value and stores it in the map now on top. endDocument pops the last map and unwraps it.
 * startDocument resets both stacks and the result, so one instance can parse several documents in
 * turn.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The reverse of Sax2Invoker: builds nested Maps from SAX events. Each element becomes a key of
 * its parent's map; an element with child elements gets a Map, any other its text. A tag seen
 * twice under the same parent gets a List of its values. A DOCUMENT root, as Sax2Invoker writes
 * it, is unwrapped.
 */
public class Sax2Dictionary extends DefaultHandler
{
  private static final String DOCUMENT = "DOCUMENT" ;
  private LinkedList m_maps = new LinkedList() ;
  private LinkedList m_texts = new LinkedList() ;
  private Map m_resultMap = null ;

  /**
   * @throws UnsupportedEncodingException kept in the signature that MapTransformer catches
   */
  public Sax2Dictionary() throws UnsupportedEncodingException
  {
    super() ;
  }

  public void startDocument()
  {
    m_maps.clear() ;
    m_texts.clear() ;
    // This root map has no text buffer, so m_maps always holds one entry more than m_texts until
    // endDocument pops it.
    m_maps.addLast(new HashMap()) ;
    m_resultMap = null ;
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    m_maps.addLast(new HashMap()) ;
    m_texts.addLast(new StringBuffer()) ;
  }

  public void characters(char[] ch, int start, int length)
  {
    // Text outside any element has no buffer to go to and is dropped.
    if (!m_texts.isEmpty())
    {
      ((StringBuffer) m_texts.getLast()).append(ch, start, length) ;
    }
  }

  public void endElement(String uri, String localName, String qName)
  {
    Map children = (Map) m_maps.removeLast() ;
    String text = m_texts.removeLast().toString() ;
    // An element with child elements keeps only its map, so text mixed between children is lost.
    // An empty element gives the empty string.
    Object value = children.isEmpty() ? (Object) text : children ;
    // Namespace-aware parsers fill localName; otherwise only qName carries the tag.
    String tagName = (localName == null || localName.length() == 0) ? qName : localName ;
    Map parent = (Map) m_maps.getLast() ;
    Object previous = parent.get(tagName) ;
    if (previous == null && !parent.containsKey(tagName))
    {
      parent.put(tagName, value) ;
    }
    else if (previous instanceof RepeatedValues)
    {
      ((Collection) previous).add(value) ;
    }
    else
    {
      // Example: three <A> siblings with texts 1, 2 and 3 give A=[1,2] when the second ends; 3 is
      // then appended to that same list.
      List values = new RepeatedValues() ;
      values.add(previous) ;
      values.add(value) ;
      parent.put(tagName, values) ;
    }
  }

  public void endDocument()
  {
    Map root = (Map) m_maps.removeLast() ;
    Object document = root.get(DOCUMENT) ;
    // Only a root whose single entry is a DOCUMENT map is unwrapped; a DOCUMENT holding only text
    // stays wrapped.
    m_resultMap = (root.size() == 1 && document instanceof Map) ? (Map) document : root ;
  }

  /**
   * @return the map built from the last document, or null before any document ends
   */
  public Map getResultMap()
  {
    return m_resultMap ;
  }

  /**
   * List made for repeated tags, so a text or map value is never mistaken for one.
   */
  private static class RepeatedValues extends ArrayList
  {
  }
}
