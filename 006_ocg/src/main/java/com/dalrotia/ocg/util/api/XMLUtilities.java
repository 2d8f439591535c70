/*
 * Keeps one set of JAXP and JDOM XML factories for the whole process and hands each thread its own
 * builder, parser and transformer. The per-thread objects are created lazily the first time that
 * thread asks. The factories are set up at class load so that external entities and DTDs are not
 * loaded, and any feature the platform rejects is logged instead of stopping class initialisation.
 * String transforms compile each XSL text once into Templates, keep them in the shared
 * "XSLTemplates" cache, and create a fresh Transformer for every call. The nested XMLHashCodeUtil
 * gives a DOM subtree a hash based on element names and text.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringUtils;
import org.jdom.input.SAXBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * XMLUtilities class provides generic methods used to work with XML data.
 * 
 */
public final class XMLUtilities
{
   /** Logger */
   private static final Logger s_logger = LoggerFactory.getLogger(XMLUtilities.class);

   /** Default document builder factory that is name-space aware and does not call validation. */
   private static final DocumentBuilderFactory s_docBuilderFactory = initDocumentBuilderFactory();

   /** Default SAX parser factory that is not name-space aware and does not call validation. */
   private static final SAXParserFactory s_saxParserFactory = initSaxParserFactory();

   /** Default Transformer factory. */
   private static final TransformerFactory s_transformerFactory = newTransformerFactory();

   /** Document builder instance valid only for the current thread. */
   private static final ThreadLocal s_docBuilder = initDocumentBuilder();

   /** SAX builder instance valid only for the current thread. */
   private static final ThreadLocal s_saxBuilder = initSAXBuilder();

   /** SAX parser instance valid only for the current thread. */
   private static final ThreadLocal s_saxParser = initSAXParser();

   /** Transformer instance valid only for the current thread. */
   private static final ThreadLocal s_transformer = initTransformer();
   
   /** Default error handler used by the document builder */
   private static DefaultErrorHandler s_defaultErrorHandler = new DefaultErrorHandler();
   
   /** Error handler used by the SAX builder, skipping entity related fatal errors */
   private static EntitySkipperErrorHandler s_eSkipperErrorHandler = new EntitySkipperErrorHandler(); 
   
   /** Instantiation of a class is never allowed. */
   private XMLUtilities()
   {
      // The private constructor, together with the final class, means the class can only be used
      // through its static members.
      super();
   }

   /**
    * Returns the default document builder instance valid only for the
    * current thread. This instance is name-space aware and does not
    * call validation while building documents. The documents are
    * comprised of DOM elements.
    * 
    * @return A DOM document builder.
    */
   public static DocumentBuilder getDocumentBuilder()
   {
      // The first call on a thread builds the instance through initialValue. If building failed,
      // this returns null for that thread, because the exception was only logged.
      return (DocumentBuilder) s_docBuilder.get();
   }

   /**
    * Returns the default SAX builder instance valid only for the current
    * thread. This instance does not call validation and does not expand
    * entities while building documents. The documents are comprised of
    * JDOM elements.
    * 
    * @return A SAX builder.
    */
   public static SAXBuilder getSAXBuilder()
   {
      // The JDOM builder's error handler lets entity-related fatal errors through, so documents
      // containing unresolved entities can still be built.
      return (SAXBuilder) s_saxBuilder.get();
   }

   /**
    * Returns the default SAX parser instance valid only for the current
    * thread. This instance is not name-space aware and does not
    * call validation while building documents.
    * 
    * @return A SAX parser.
    */
   public static SAXParser getSAXParser()
   {
      // Returns null on a thread where parser creation failed. The same thread then keeps getting
      // null, since ThreadLocal caches the initial value.
      return (SAXParser) s_saxParser.get();
   }

   /**
    * Returns the default Transformer instance valid only for the current
    * thread. This instance omits the XML declaration from its output.
    * 
    * @return A Transformer.
    */
   public static synchronized Transformer getTransformer()
   {
      // The object is per-thread, yet the method is synchronized on the class, so concurrent
      // callers queue briefly even though each gets its own instance.
      return (Transformer) s_transformer.get();
   }

   /**
    * Transforms a XML document represented as string with XML
    * transformation (XSL) document represented as string. Input XML is
    * assumed to use default platform encoding.
    * 
    * @param xml
    *          XML document as string.
    * @param xsl
    *          XML transformation document as string.
    * @return the transformed document as string.
    * 
    * @throws TransformerException
    *           When something went wrong with the transformation.
    */
   public static String transform(String xml, String xsl)
      throws TransformerException
   {
      try
      {
         // A null encoding makes the other overload use the platform default charset. That path
         // never throws UnsupportedEncodingException, so the wrapper only satisfies the checked
         // signature.
         return transform(xml, null, xsl);
      }
      catch (UnsupportedEncodingException ex)
      {
         throw new TransformerException(ex);
      }
   }

   /**
    * Transforms a XML document represented as string with XML
    * transformation (XSL) document represented as string.
    * 
    * @param xml
    *          XML document as string.
    * @param encoding
    *          Name of character encoding for XML to encode in string.
    * @param xsl
    *          XML transformation document as string.
    * @return the transformed document as string.
    * 
    * @throws TransformerException
    *           When something went wrong with the transformation.
    * @throws UnsupportedEncodingException
    *           when XML cannot be encoded with given encoding.
    */
   public static String transform(String xml, String encoding, String xsl)
      throws TransformerException, UnsupportedEncodingException
   {
      // The string is encoded to bytes here so the parser reads it as a byte stream. The named
      // charset should therefore match any encoding the XML declaration states.
      byte[] rawXml =
         (encoding == null) ? xml.getBytes() : xml.getBytes(encoding);

      StringWriter writer = new StringWriter();
      Result result = new StreamResult(writer);
      // Templates are compiled once per XSL text and kept. Only the Transformer, which is not
      // reusable across threads, is created on each call.
      Transformer transformer = getCachedXsl(xsl).newTransformer();

      // Output goes to an in-memory writer, so the result is returned only after the whole
      // transform has finished.
      transformer.transform(new StreamSource(new ByteArrayInputStream(rawXml)),
         result);
      return writer.toString();
   }

   /**
    * Returns transformation templates for given xsl. Each xsl string is
    * stored to cache as pair of <xsl-string, xsl>.
    * 
    * @param xsl
    *          XSL string to return templates for.
    * @return templates for given XSL.
    * 
    * @throws TransformerException
    *           when transformation error occurs.
    */
   private static Templates getCachedXsl(final String xsl)
      throws TransformerException
   {
      // The cache key is the complete XSL text, so two stylesheets that differ only in whitespace
      // are compiled and stored separately.
      CacheMap xslCache = Caches.getCache("XSLTemplates");
      // The lookup and the store are separate calls, so two threads that miss at the same moment
      // may each compile the same XSL. The later put then replaces the earlier one.
      if (!xslCache.containsKey(xsl))
      {
         Source xslSource = new StreamSource(new StringReader(xsl));
         // Compiling uses a new restricted factory rather than the shared s_transformerFactory. A
         // TransformerConfigurationException from bad XSL propagates to the caller and nothing is
         // cached.
         xslCache.put(xsl, newTransformerFactory().newTemplates(xslSource));
      }
      return (Templates) xslCache.get(xsl);
   }

   /**
    * Returns a TransformerFactory that does not load external DTDs or entities.
    * 
    * @return transformer factory.
    */
   private static TransformerFactory newTransformerFactory()
   {
      TransformerFactory ret = TransformerFactory.newInstance();
      try
      {
         // Implementations that do not recognise this attribute throw IllegalArgumentException.
         // That is logged below and the factory is still returned.
         ret.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
      }
      catch (IllegalArgumentException ex)
      {
         s_logger.error("Could not disable external entities for transformer factory", ex);
      }
      return ret;
   }

   /**
    * Returns a valid DocumentBuilderFactory.
    * 
    * @return document builder factory.
    */
   private static DocumentBuilderFactory initDocumentBuilderFactory()
   {
      // Built once at class load. Every per-thread DocumentBuilder inherits these settings.
      DocumentBuilderFactory ret = DocumentBuilderFactory.newInstance();
      ret.setNamespaceAware(true);
      ret.setValidating(false);
      // do not resolve external entities or DTDs
      try
      {
         // All three features share one try block, so the first feature the parser rejects skips
         // the ones after it.
         ret.setFeature("http://xml.org/sax/features/external-general-entities", false);
         ret.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         ret.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      }
      catch (ParserConfigurationException ex)
      {
         s_logger.error("Could not disable external entities for document builder factory", ex);
      }

      // The factory is returned whether or not every feature was applied, so class loading never
      // fails here.
      return ret;
   }

   /**
    * Returns a valid SAXParserFactory.
    * 
    * @return SAX parser factory.
    */
   private static SAXParserFactory initSaxParserFactory()
   {
      // Not namespace-aware, unlike the DOM factory, so SAX handlers receive qualified names
      // without namespace processing.
      SAXParserFactory ret = SAXParserFactory.newInstance();
      ret.setNamespaceAware(false);
      ret.setValidating(false);
      // do not resolve external entities or DTDs
      try
      {
         // The same rule holds as in the DOM factory: one rejected feature skips the remaining
         // ones in this block.
         ret.setFeature("http://xml.org/sax/features/external-general-entities", false);
         ret.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         ret.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      }
      catch (ParserConfigurationException ex)
      {
         s_logger.error("Could not disable external entities for SAX parser factory", ex);
      }
      catch (SAXException ex)
      {
         s_logger.error("Could not disable external entities for SAX parser factory", ex);
      }

      return ret;
   }

   /**
    * Initializes document builder instance valid only for the current
    * thread. This instance is name-space aware and does not call
    * validation while building documents. The documents are comprised of
    * DOM elements.
    * 
    * @return Document builder thread local instance.
    */
   private static ThreadLocal initDocumentBuilder()
   {
      // Each thread gets its own DocumentBuilder because builders keep parsing state and must not
      // be shared between threads.
      return new ThreadLocal()
      {
         protected Object initialValue()
         {
            DocumentBuilder docBuilder = null;
            try
            {
               docBuilder = s_docBuilderFactory.newDocumentBuilder();
               // One shared error handler serves every thread. It keeps no state, only rethrows,
               // so any warning, error or fatal error aborts parse.
               docBuilder.setErrorHandler(s_defaultErrorHandler);
            }
            catch (ParserConfigurationException ex)
            {
               // The failure is logged and null is returned and cached for this thread. Callers of
               // getDocumentBuilder then get null.
               s_logger.error("Could not initialize document builder", ex);
            }

            return docBuilder;
         }
      };
   }

   /**
    * Initializes SAX builder instance valid only for the current thread.
    * This instance does not call validation and does not expand entities
    * while building documents. The documents are comprised of JDOM
    * elements.
    * 
    * @return SAX builder thread local
    */
   private static ThreadLocal initSAXBuilder()
   {
      return new ThreadLocal()
      {
         protected Object initialValue()
         {
            SAXBuilder saxBuilder = null;
            // The JDOM builder is created without checked exceptions, so this initialiser has no
            // failure path to log.
            saxBuilder = new SAXBuilder();
            saxBuilder.setValidation(false);
            // Entity references stay as entity-reference nodes in the JDOM tree instead of being
            // replaced by their content.
            saxBuilder.setExpandEntities(false);
            saxBuilder.setErrorHandler(s_eSkipperErrorHandler);
            // keep parsing after fatal errors so that entity errors skipped by the handler do not stop the build
            saxBuilder.setFeature("http://apache.org/xml/features/continue-after-fatal-error",true); 
            return saxBuilder;
         }
      };
   }

   /**
    * Initializes SAX parser instance valid only for the current thread.
    * This instance is not name-space aware and does not call
    * validation while building documents.
    * 
    * @return SAX parser thread local
    */
   private static ThreadLocal initSAXParser()
   {
      return new ThreadLocal()
      {
         protected Object initialValue()
         {
            SAXParser saxParser = null;
            try
            {
               // A failure leaves saxParser null, and that null becomes this thread's cached
               // value.
               saxParser = s_saxParserFactory.newSAXParser();
            }
            catch (ParserConfigurationException ex)
            {
               s_logger.error("Could not initialize SAX parser", ex);
            }
            catch (SAXException ex)
            {
               s_logger.error("Could not initialize SAX parser", ex);
            }

            return saxParser;
         }
      };
   }

   /**
    * Initializes transformer instance valid only for the current thread.
    * This instance omits the XML declaration from its output.
    * 
    * @return Transformer thread local
    */
   private static ThreadLocal initTransformer()
   {
      return new ThreadLocal()
      {
         protected Object initialValue()
         {
            Transformer transformer = null;
            try
            {
               // Created from the shared factory that is restricted from loading external DTDs.
               // With no stylesheet this gives an identity transform.
               transformer = s_transformerFactory.newTransformer();
               // Output written through this transformer begins with no XML declaration.
               transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            }
            catch (TransformerConfigurationException ex)
            {
               s_logger.error("Could not initialize transformer", ex);
            }

            return transformer;
         }
      };
   }
   
   /**
    * Implementation of ErrorHandler used by the JDOM SAXBuilder.
    * This error handler will throw everything but "entity" related fatal errors.
    *
    */
   private static class EntitySkipperErrorHandler implements ErrorHandler
   {
      /** Error is not skipped */
      public void error(SAXParseException ex) throws SAXException
      {
         // Non-fatal errors are rethrown, so they still stop the JDOM build.
         throw ex;
      }
      
      /** Fatal error is skipped only if its message mentions an entity */
      public void fatalError(SAXParseException ex) throws SAXException
      {
         String msg = ex.getMessage();
         // The check is case-sensitive. A null message does not match, so a fatal error with no
         // message is always rethrown.
         if (!StringUtils.contains(msg,"entity"))
         {
            // A matching fatal error returns quietly. Parsing only goes on past it because the
            // builder enables continue-after-fatal-error.
            throw ex;
         }
      }

      /** Warning is not skipped */
      public void warning(SAXParseException ex) throws SAXException
      {
         // Warnings are rethrown as well, so even a warning stops the build.
         throw ex;
      }

      
   }
   
   
   /**
    * Default implementation of ErrorHandler.
    * When errors are caught, they are sent back as exceptions.
    * This is used by the document builder.
    *
    */
   private static class DefaultErrorHandler implements ErrorHandler 
   {

		/** Error is not skipped */
		public void error(SAXParseException ex) throws SAXException 
		{
			// Any error, even a warning, reaches the caller of parse as a SAXParseException.
			throw ex;
		}

		/** Fatal error is not skipped */
		public void fatalError(SAXParseException ex) throws SAXException 
		{
			throw ex;
		}

		/** Warning is not skipped */
		public void warning(SAXParseException ex) throws SAXException 
		{
			throw ex;
		}
		
		
	}
	/**
	 * Transforms a XML document represented as string to an Element object.
	 * 
	 * @param xmlString
	 *            XML document as string.
	 * @return Element built from the xml string
	 */
	public static Element fromStringToElement(String xmlString)
			throws SAXException, IOException {
		// Uses the calling thread's namespace-aware builder. Malformed input surfaces as a
		// SAXException thrown by the default error handler.
		Element result = null;
		DocumentBuilder builder = XMLUtilities.getDocumentBuilder();
		Document doc = builder.parse(new InputSource(new StringReader(
				xmlString)));
		// Only the root element is returned. The surrounding Document stays reachable through its
		// getOwnerDocument.
		result = doc.getDocumentElement();
		return result;
	}    

	/**
	 * The hash depends on element names, each element's first text node and the child elements,
	 * not on attributes or on the order of siblings.
	 */
	public static class XMLHashCodeUtil {
		/**
		 * Generates a hashCode for a tree from the given element
		 * @param e an element to create the hashcode from.
		 * @return an int.
		 */
		public static int getHashCode(Element e) {
			String nodeName = e.getNodeName();
			// An element whose node name is null or empty contributes 0 instead of its name hash.
			int hashCode = StringUtils.isEmpty(nodeName) ? 0 : nodeName
					.hashCode();
			String text = extractText(e);
			// For example, <a>x</a> gives 97 for "a" plus 120 for "x", so 217. Sums past the int
			// range wrap silently.
			hashCode += (text == null) ? 0 : text.hashCode();
			Element[] children = getAllElements(e);
			for (int n = 0; n < children.length; n++) {
				// Each child's hash is added recursively, so swapping two siblings gives the same
				// total.
				hashCode += getHashCode(children[n]);
			}
			return hashCode;
		}
		
		/**
		 * return the Text child content of the given element
		 * @param element an Element 
		 * @return a String
		 */
		private static String extractText(Element element) {
			// Only nodes of type TEXT_NODE count. CDATA sections and text inside child elements
			// are ignored.
			NodeList children = element.getChildNodes();
			int length = children.getLength();
			
			for (int n = 0; n < length; n++) {
				Node next = children.item(n);
				if (next.getNodeType() == Node.TEXT_NODE) {
					// Only the first text node is used, after trimming. A whitespace-only first
					// node therefore gives an empty string rather than null.
					return next.getNodeValue().trim();
				}
			}
			
			// no Text node : return null
			return null;
		}
		
		/**
		 * Returns an array of all matching child elements of the given context element.
		 * @param context The Node which provides the context for this search (i.e, search among its children)
		 * @return an array of Element, possibly empty, will not be null.
		 */
		private static Element[] getAllElements( Node context )
		{
			// Both patterns are fixed wildcards, so every element child matches and the name and
			// namespace checks below never exclude anything.
			String localName = "*";
			String namespace = "*";
			
			// this will allow us to skip some tests, since most may apply only to particular combination of localName and namespace
			boolean matchAllNames = localName.equals("*");
			boolean matchAllNamespaces = namespace.equals("*");
			
			// search in children
			NodeList children = context.getChildNodes();
			int totalLength = children.getLength();
			
			// Sized for the worst case, where every child node is an element.
			List elements = new ArrayList( totalLength );
			for( int n=0; n<totalLength; n++ )
			{
				Node next = children.item(n);
				// Text, comment and other non-element children are skipped, so only direct child
				// elements are collected.
				if ( next.getNodeType() == Node.ELEMENT_NODE ) // we only accept element nodes
				{
					// try to match this element
					String nextName = next.getLocalName();
					String nextNamespace = next.getNamespaceURI();
					// An element parsed without namespaces may have no local name, so its node
					// name is used in its place.
					if ( nextNamespace == null )
					{
						// element has no namespace, interpreted as acceptance only if *
						if ( matchAllNamespaces )
							nextName = next.getNodeName(); // it won't have a localName in this case
						else
							continue; // this child will not be matched either
					}
					
					// match if both namespace and name match
					if (
							( matchAllNamespaces || namespace.equals( nextNamespace ) )
							&&
							( matchAllNames || localName.equals( nextName ) )
					)
						elements.add( next );
				}
			}
			
			// return matches
			Element resultsAsArray[] = new Element[ elements.size() ];
			// Passing a presized array lets toArray fill and return it. An element with no element
			// children gives an empty array, never null.
			return (Element[]) elements.toArray( resultsAsArray );
		}
	}

}
