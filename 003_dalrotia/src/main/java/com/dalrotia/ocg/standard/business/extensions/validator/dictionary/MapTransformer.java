/*
 * Runs a map through an XSLT stylesheet and returns the transformed data as a map. The stylesheet
 * name is looked up first as a class-path resource and then as a file path, compiled once into
 * Templates by initialize, and reused by every transform call. On each transform a new
 * TransformerHandler is built from those Templates; Sax2Invoker walks the request map and feeds
 * SAX events into it, and the transformer's output events go into Sax2Dictionary, which supplies
 * the result map. setXslt, directly or through the one-argument constructor, must run before
 * transform.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.CollectionFactory;
import com.dalrotia.ocg.util.log.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamSource;

/**
 * Applies an xslt (resource or file name) to a Map and returns the result as a Map.
 */

public class MapTransformer
{
  private String m_xslt ;
  /**
   * Turns the request map into SAX events; its handler is replaced with a new TransformerHandler
   * on every transform call.
   */
  private Sax2Invoker m_saxInvoker = null ;
  /**
   * Receives the transformed SAX events and builds the result map; the same instance is reused by
   * every transform call on this object.
   */
  private Sax2Dictionary m_saxDictionary = null ;
  private CollectionFactory m_collectionFactory = DictionaryFactory.FACTORY ;
  /**
   * Compiled stylesheet set by initialize; Templates can create any number of transformers, so the
   * stylesheet is parsed again only when the name changes.
   */
  private Templates m_xsltTemplate = null ;
  /**
   * @throws DictionaryException
   */
  public MapTransformer() throws DictionaryException
  {
    super() ;
    try
    {
      m_saxInvoker = Sax2Invoker.getSax2Invoker() ;
      m_saxDictionary = new Sax2Dictionary() ;
    }
    catch (UnsupportedEncodingException e)
    {
      Log.error(this, "Exception allocating MapTransformer.", e);
      throw new DictionaryException("MapTransformer constructor") ;
    }
  }
  public MapTransformer(String xslt) throws DictionaryException
  {
    this() ;
    setXslt(xslt) ;
  }
  void initialize() throws DictionaryException
  {
    if (getXslt() == null)
    {
      // With no stylesheet name there is nothing to compile, so the invoker is left without a
      // handler.
      m_saxInvoker.setSaxHandler(null) ;
      return ;
    }
    InputStream xlstIs = null ;
    try
    {
      TransformerFactory factory = SAXTransformerFactory.newInstance();
      // getResourceAsStream resolves a name without a leading slash relative to this class's
      // package; when it returns null the name is tried as a file path, and a missing file raises
      // FileNotFoundException, an IOException.
      xlstIs = getClass().getResourceAsStream(getXslt());
  	  if (xlstIs == null) xlstIs = new FileInputStream(getXslt());
      if (xlstIs == null)
      {
        Log.info(this,"XSLT not found for: " + getXslt()) ;
        throw new DictionaryException("MapTransformer initialize - no xslt") ;
      }
      m_xsltTemplate = factory.newTemplates(new StreamSource(xlstIs)); 
    }
    catch (IOException e)
    {
      Log.info(this,"IOException accessing " + getXslt()) ;
      throw new DictionaryException("MapTransformer initialize IOException", e) ;
    }
    catch (TransformerConfigurationException e)
    {
      m_saxInvoker.setSaxHandler(null) ;
      throw new DictionaryException("MapTransformer initialize TransformerConfigurationException", e) ;
    }
    finally 
    {
      // The stream is closed whether compilation succeeded or failed; a close error is only
      // logged, so it cannot hide the compilation outcome.
      if (xlstIs != null)
      {
        try
        { 
          xlstIs.close();
        }
        catch (IOException ioex)
        {
          Log.info(this,"Exception closing file.",ioex);
        }
      }
    }
  }
  /**
   * Convert the request to an xml document, apply the xslt and
   * return a map of the result.
   * 
   * @param request
   * @return
   * @throws DictionaryException
   */
  public Map transform(Map request) throws DictionaryException
  {
    try
    {
      SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
      // A new handler is needed per call because a TransformerHandler handles one document, while
      // the shared Templates stays reusable.
      TransformerHandler transformer = factory.newTransformerHandler(m_xsltTemplate);
      transformer.setResult(new SAXResult(m_saxDictionary));
      m_saxInvoker.setSaxHandler(transformer) ;
      m_saxInvoker.process(request) ;
      return m_saxDictionary.getResultMap() ;
    } 
    catch (TransformerConfigurationException e)
    {
      throw new DictionaryException("unable to process xslt transform " + getXslt()) ;
    }
  }

  /**
   * @return Returns the collectionFactory.
   */
  public CollectionFactory getCollectionFactory()
  {
    return m_collectionFactory;
  }
  /**
   * @param collectionFactory The collectionFactory to set.
   */
  public void setCollectionFactory(CollectionFactory collectionFactory)
  {
    m_collectionFactory = collectionFactory;
  }
  /**
   * @return Returns the xslt name.
   */
  public String getXslt()
  {
    return m_xslt;
  }
  /**
   * @param xslt The xslt to set. (file/resource name)
   */
  public void setXslt(String xslt) throws DictionaryException
  {
    // Setting the same name again skips initialize, so the stylesheet is not recompiled; a null
    // name only clears the stored name without calling initialize.
    if (xslt != null)
    {
      if (xslt.equals(m_xslt) == false)
      {
        m_xslt = xslt;
        initialize() ;
      }
    }
    else
    {
      m_xslt = null ;
    }
  }
}
