package com.dalrotia.ocg.standard.business.extensions.validator.schema.dom;

import com.dalrotia.ocg.util.xml.schema.ParsingException;

import java.util.ArrayList;
import java.util.ListIterator;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeTools
{
   /**
    * Retrieves an attribute value by its name from a list.
    *
    * @param attributes NamedNodeMap collection of attributes.
    * @param attributeName String - name of attribute to be retrieved.
    *
    * @return String value of attribute <i>attributeName</i> if attribute found,
    * null otherwise.
    */
   public static String getAttributeValue(NamedNodeMap attributes, // w3c Dom
            String attributeName)
   {
      Attr attribute = (Attr) attributes.getNamedItem(attributeName);
      if (attribute != null)
      {
         return attribute.getNodeValue();
      }
      else
      {
         return null;
      }
   }

   /**
    * Retrieves an attribute value by its name from a node.
    *
    * @param node w3c Dom Node.
    * @param attributeName String - name of attribute to be retrieved.
    *
    * @return String value of attribute <i>attributeName</i> if attribute found,
    * null otherwise.
    */
   public static String getAttributeValue(Node node, String attributeName)
   {
      // Only element nodes carry an attribute map; for other node types getAttributes() returns
      // null, so node must be an element.
      return getAttributeValue(node.getAttributes(), attributeName);
   }

   /**
    * Map of XSD types to internal integer representation.
    */
   private static String[][] XSD_TYPES =
   {
         // Simple types
         // integer representation is mapped to value in DataMap
         { XsdTags.STRING, "0" },
         { XsdTags.DATE_TIME, "1" },
         { XsdTags.INT, "2" },
         { XsdTags.INTEGER, "2" },
         { XsdTags.FLOAT, "3" },
         { XsdTags.BOOLEAN, "4" }
   };

   /**
    * Translates a value in the XSD types Map and returns it's integer
    * value.
    *
    * @param xsdTag - String XSD type name.
    *
    * @return int representation of XSD data type. -1 is returned if type
    * cannot be translated.
    */
   public static int getSchemaElementType(String xsdTag)
   {
      // Matching ignores case, and a null tag finds nothing. xsd:int and xsd:integer share code 2,
      // while xsd:long and xsd:double are not listed and give -1. The codes must stay in step with
      // the switch in OutputJavaClass.dumpJavaSchemaElement.
      for (int i = 0; i < XSD_TYPES.length; i++)
      {
         if (XSD_TYPES[i][0].equalsIgnoreCase(xsdTag))
         {
            return (Integer.parseInt(XSD_TYPES[i][1]));
         }
      }
      return -1;
   }

   /**
    * Retrieves the first node in the list where properties match path
    * specified in <i>xpath</i>.
    *
    * <strong>Warning:</strong>
    * For all search methods on NodeTools, the search will only be 
    * successful if a document node (root node) has been given to the
    * method. Do not give a document element (the XML root element), but
    * rather the node corresponding to the <i>document</i>, which
    * contains both the XML declaration and the document element.
    *
    * @param n w3cNode to be used for search.
    * @param xpath String representation of path.
    *
    * @return w3c Dom Node found if found, null otherwise.
    *
    * @throws ParsingException if path cannot be completely processed.
    */
   public static Node getFirstNodeWithAttribute(Node n, String xpath) throws ParsingException
   {
      Node theNode = null;

      String elemPath;
      String attribute;
      String attributeValue;
      boolean matchValue = false;

      if (xpath.indexOf('[') != -1)
      {
         elemPath = xpath.substring(0, xpath.indexOf('['));
         matchValue = true;
      }
      else
      {
         // Without '[' the path must contain '@'; otherwise indexOf returns -1 and substring
         // throws StringIndexOutOfBoundsException.
         elemPath = xpath.substring(0, xpath.indexOf('@'));
      }
      theNode = n;
      if (xpath.charAt(0) == '/')
      {
         // This is an absolute path.  Change context to be document element
         Document doc = n.getOwnerDocument();
         // getOwnerDocument() is null when n is itself a Document, so the search then stays on n
         // and the first segment is matched against its children.
         if (doc != null)
         {
            theNode = n.getOwnerDocument().getDocumentElement();
         }
      }
      ListIterator iter = getElementNodes(theNode, elemPath);
      if (matchValue)
      {
         attribute = xpath.substring(xpath.indexOf('@') + 1, xpath.indexOf('='));
         // Skips the quote after '=' and drops the one before ']'. Example: "a/b[@id='X1']" gives
         // attribute "id" and value "X1". The first ']' ends the value.
         attributeValue = (xpath.substring(xpath.indexOf('=') + 2, xpath.indexOf(']') - 1)).toString();
      }
      else
      {
         // No value to match, the attribute name runs to the end of the path
         attribute = xpath.substring(xpath.indexOf('@') + 1);
         attributeValue = null;
      }
      while (iter.hasNext())
      {
         Node currentNode = (Node) iter.next();
         NamedNodeMap atts = currentNode.getAttributes();
         Attr att = (Attr) atts.getNamedItem(attribute);
         if (att != null)
         {
            if (!matchValue)
            {
               return currentNode;
            }
            else
            {
               // Exact, case-sensitive comparison of the whole value.
               if (att.getNodeValue().compareTo(attributeValue) == 0)
               {
                  return currentNode;
               }
            }
         }
      }
      return null;
   }

   /**
    * Computes the number of embedded elements (levels) in a path.
    *
    * @param xpath String xpath to be used.
    *
    * @return int number of levels in path.
    */
   public static int computeNumberOfPathLevels(String xpath)
   {
      int level;
      int index;

      // Counts slash-separated segments: "a/b/c" gives 3, "/a/b" gives 2 and "a/b/" gives 2. A
      // leading '/' starts the count at 0, so the root slash adds no level. An empty path throws
      // at the trailing-slash check.
      level = 1;
      index = xpath.indexOf('/');
      if (index == 0)
      {
         // This is an absolute path
         index = 0;
         level = 0;
      }

      // Every '/' found adds a level, and the final pass that finds none adds one for the last
      // segment.
      while (index != -1)
      {
         index = xpath.indexOf('/', index + 1);
         level++;
      }

      // trailing "/" does not count
      if (xpath.charAt(xpath.length() - 1) == '/')
      {
         level--;
      }

      return (level);
   }

   /**
    * Gets all child nodes with a specified node name.
    *
    * @param parent w3c Dom node to be used for search.
    * @param tag String name of node(s) to be found (tag).
    * @param v list where found nodes will be added.
    */
   private static void getChildByTagName(Node parent, String tag, ArrayList v)
   {
      // The parent node may be null
      if (parent == null)
      {
         return;
      }

      // getNodeName() on elements is the qualified name with its prefix, so tags must be written
      // as in the document, e.g. "xsd:element". Text and comment nodes are named "#text" and
      // "#comment", so they never match an ordinary tag.
      NodeList nodeList = parent.getChildNodes();
      for (int i = 0; i < nodeList.getLength(); i++)
      {
         // Keep the direct children whose name equals the tag
         if (nodeList.item(i).getNodeName() != null
                  && nodeList.item(i).getNodeName().compareTo(tag) == 0)
         {
            v.add(nodeList.item(i));
         }
      }
   }

   /**
    * Returns a list of attribute nodes from a root node where attribute
    * is defined by the <i>xpath</i> parameter.
    * <p>Only attributes from nodes in the path will be included.<br>
    * Example:<br>
    * <pre>
    * Path: <i>Flight/FlightLeg/IsVisible@flightId</i> would return a list
    * containing a &lt;Node&gt; named flightId, having "Flight/FlightLeg/IsVisible"
    * as parent with the attribute's name and value.
    * </pre></p>
    *
    * @param rootNode - w3c Dom Node used to search in.
    * @param xpath - String representation of path to attribute.
    *
    * @return ListIterator<Node> list of attribute nodes.
    * @throw ParsingException if anything bad happens.
    */
   public static ListIterator getAttributeNodes(Node rootNode, String xpath) throws ParsingException
   {
      ArrayList vect = new ArrayList();
      // The path must contain '@'; without it substring(0, -1) throws.
      String attribute = xpath.substring(xpath.indexOf('@') + 1);
      String elementPath = xpath.substring(0, xpath.indexOf('@'));

      ListIterator iter = getElementNodes(rootNode, elementPath);
      while (iter.hasNext())
      {
         Node currentNode = (Node) iter.next();
         NamedNodeMap atts = currentNode.getAttributes();
         Attr att = (Attr) atts.getNamedItem(attribute);
         // Elements lacking the attribute are skipped, and the list holds the Attr nodes rather
         // than their elements.
         if (att != null)
         {
            vect.add(att);
         }
      }
      return vect.listIterator();
   }

   /**
    * Gets the first node with a path.
    *
    * @param context w3c Dom Node to be used for search.
    * @param xpath String path to search with.
    *
    * @throws ParsingException if something goes wrong.
    *
    * @return Node found if found, null otherwise.
    */
   public static Node getFirstNode(Node context, String xpath) throws ParsingException
   {
      ListIterator iter = getElementNodes(context, xpath);
      if ((iter != null) && (iter.hasNext()))
      {
         return (Node) iter.next();
      }
      else
      {
         return (null);
      }
   }

   /**
    * Gets list of all nodes that match the provided path.
    *
    * <strong>Warning:</strong>
    * For all search methods on NodeTools, the search will only be 
    * successful if a document node (root node) has been given to the
    * method. Do not give a document element (the XML root element), but
    * rather the node corresponding to the <i>document</i>, which
    * contains both the XML declaration and the document element.
    *
    * @param context w3c DOM Node to be used for search.
    * @param xpath String representation of path to be searched.
    *
    * @return list of all nodes found for specific path.
    *
    * @throws ParsingException if any problems occur.
    */
   public static ListIterator getElementNodes(Node context, String xpath) throws ParsingException
   {
      int level;
      int index;
      String subpath;
      StringBuffer sb;

      // Each segment is matched against direct children of the current level, so context must be
      // the parent of the first segment: the Document node for a path starting at the root
      // element.
      level = computeNumberOfPathLevels(xpath);
      sb = new StringBuffer(xpath);
      // Path may be absolute or relative
      if (xpath.indexOf('/') == 0)
      {
         sb.deleteCharAt(0);
      }
      // If path terminates in '/' it's the same as not to have it
      if (xpath.lastIndexOf('/') == xpath.length() - 1)
      {
         sb.deleteCharAt(sb.length() - 1);
      }
      // A single-segment path is matched in one step; otherwise the first segment is cut off here
      // and the rest is consumed in the loop.
      if (level == 1)
      {
         subpath = sb.toString();
      }
      else
      {
         index = sb.toString().indexOf('/');
         subpath = sb.substring(0, index);
         sb = sb.delete(0, index + 1);
      }
      ArrayList oldvect = new ArrayList(); // w3c Dom vector
      getChildByTagName(context, subpath, oldvect);
      ArrayList newvect;
      // Stops early once a level matches nothing, giving an empty iterator. Example: "a/b" from
      // the Document finds every b under every a child, parent by parent in document order.
      for (int i = 1; (i < level) && (oldvect.size() > 0); i++)
      {
         index = sb.toString().indexOf('/');
         if (index == -1)
         {
            subpath = sb.toString();
         }
         else
         {
            subpath = sb.substring(0, index);
            sb = sb.delete(0, index + 1);
         }
         newvect = new ArrayList();
         for (int j = 0; j < oldvect.size(); j++)
         {
            getChildByTagName((Node) (oldvect.get(j)), subpath, newvect);
         }
         oldvect = newvect;
      }
      return oldvect.listIterator();
   }

   /**
    * Makes a path absolute by prefixing it with "/".
    *
    * @param xpath String representation of path.
    *
    * @return String representation of the new absolute path from root node.
    */
   public static String xpathFromRoot(String xpath)
   {
      return ("/" + xpath);
   }

   /**
    * Creates a subpath from the current path.
    *
    * @param xpath String current path.
    * @param subpath String subpath to add.
    *
    * @return String representation of full path.
    */
   public static String xpathSubPath(String xpath, String subpath)
   {
      // A subpath already starting with '/' is appended as is, and an empty one leaves xpath
      // unchanged. Example: ("xsd:schema", "xsd:element") gives "xsd:schema/xsd:element".
      if ((subpath != null) && (subpath.length() > 0) && subpath.charAt(0) != '/')
      {
         return (xpath + "/" + subpath); // $NON-NLS-1$
      }
      return (xpath + subpath);
   }

   /**
    * Creates an attribute query path (i.e. /Planets/Planet[@name='Mars']).
    *
    * @param xpath String current path in XML.
    * @param attribute String name of attribute to search on.
    * @param value String value of attribute to search on.
    *
    * @return String path representation of attribute query.
    */
   public static String xpathAttributeQuery(String xpath, String attribute, String value)
   {
      // Example: ("Planets/Planet", "name", "Mars") gives "/Planets/Planet[@name='Mars']", the
      // form getFirstNodeWithAttribute parses. A value containing ']' would be cut there.
      return xpathFromRoot(xpath) + "[@" + attribute + "='" + value + "']"; // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
   }

   /**
    * Creates a path from root and attribute.
    *
    * @param xpath String representation of current path in XML.
    * @param attribute String name of attribute sought.
    *
    * @return String path representation of attribute.
    */
   public static String xpathAttribute(String xpath, String attribute)
   {
      // Gives "/a/@id" for ("a", "id"); the '/' left before '@' becomes a trailing slash that
      // getElementNodes drops.
      return xpathFromRoot(xpath) + "/@" + attribute; // $NON-NLS-1$ //$NON-NLS-2$
   }
}
