/*
 * Implements AdvancedSchemaElement over a DOM tree of an XSD file. init fills a
 * ParsingConfiguration with the parser, the main document and its schema node, merges included
 * schemas into that node and points this object at an element declaration. Each getter reads the
 * declaration, and resolved, getComplexType and getRestriction follow a ref to its global element
 * and a named type to its global complexType or simpleType. getChildren wraps nested declarations
 * in new instances that share the same configuration, so init must run on the root before any
 * getter is used.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.dom;

import com.dalrotia.ocg.standard.business.extensions.validator.schema.AdvancedSchemaElement;
import com.dalrotia.ocg.util.xml.schema.ParsingException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

/**
 * Schema element read with DOM. init parses the schema (and the schemas it includes, whose
 * declarations are copied into it) and makes this object the first element the schema declares;
 * the other elements are reached through getChildren. Declarations use the "xsd" prefix, as in
 * XsdTags. Element and type references are looked up among the schema's global declarations.
 */
public class DomElementImpl implements AdvancedSchemaElement
{
   /**
    * Path relative to a declaration node, read by getAnnotations.
    */
   private static final String ANNOTATION_DOCUMENTATION = "xsd:annotation/xsd:documentation";
   private static final String UNBOUNDED = "unbounded";

   /**
    * Shared by every element created through getChildren; it holds the merged schema that all
    * global lookups search.
    */
   private ParsingConfiguration m_config;
   /** The xsd:element or xsd:attribute declaration. */
   private Node m_declaration;

   /**
    * Needed by BuildValidationStructure, which creates the root element by class name.
    */
   public DomElementImpl()
   {
   }

   private DomElementImpl(ParsingConfiguration config, Node declaration)
   {
      m_config = config;
      m_declaration = declaration;
   }

   public void init(String urn) throws ParsingException, SAXParseException
   {
      try
      {
         m_config = new ParsingConfiguration();
         m_config.domBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         m_config.mainSchemaDocument = m_config.domBuilder.parse(new File(urn));
         m_config.mainSchemaNode = NodeTools.getFirstNode(m_config.mainSchemaDocument, XsdTags.SCHEMA);
         ListIterator includes = NodeTools.getElementNodes(m_config.mainSchemaDocument, XsdTags.SCHEMA_INCLUDE);
         while (includes.hasNext())
         {
            String location = NodeTools.getAttributeValue((Node) includes.next(), XsdTags.SCHEMA_LOCATION_ATTRIBUTE);
            // The location is resolved against the main schema's folder, so a relative location
            // such as "types.xsd" names a sibling file.
            Node included = NodeTools.getFirstNode(m_config.domBuilder.parse(new File(new File(urn).getParentFile(), location)), XsdTags.SCHEMA);
            for (Node child = included.getFirstChild(); child != null; child = child.getNextSibling())
            {
               // A node from another document must be imported before appendChild accepts it. The
               // copies then count as globals of the main schema.
               m_config.mainSchemaNode.appendChild(m_config.mainSchemaDocument.importNode(child, true));
            }
         }
      }
      catch (SAXParseException e)
      {
         // Rethrown unchanged so callers keep the parse position; any other failure, such as a
         // missing file or parser setup, becomes a ParsingException.
         throw e;
      }
      catch (Exception e)
      {
         throw new ParsingException(e);
      }
      // Looked up after the merge, so the chosen declaration may also come from an included
      // schema.
      m_declaration = NodeTools.getFirstNode(m_config.mainSchemaDocument, XsdTags.SCHEMA_ELEMENT);
      if (m_declaration == null)
      {
         throw new ParsingException("No element declared by schema " + urn);
      }
   }

   public String getName() throws ParsingException
   {
      // For a ref, attribute already returns the global element's name. The local part of the ref
      // itself ("Passenger" from "tns:Passenger") is used only when neither node has a name.
      String name = attribute(XsdTags.NAME_ATTRIBUTE);
      return name != null ? name : localName(attribute(XsdTags.REF_ATTRIBUTE));
   }

   public int getType() throws ParsingException
   {
      if (getComplexType() != null)
      {
         // -1 marks complex content; checking it first means a complex type never reaches the
         // type-code lookup.
         return -1;
      }
      String type = attribute(XsdTags.TYPE_ATTRIBUTE);
      Node restriction = getRestriction();
      if (restriction != null)
      {
         // A restriction's base overrides the type attribute, so a named simple type restricting
         // xsd:string reports the code of xsd:string.
         type = NodeTools.getAttributeValue(restriction, XsdTags.BASE_ATTRIBUTE);
      }
      // Without a type the content is text.
      return type == null ? 0 : NodeTools.getSchemaElementType(type);
   }

   public boolean isAList() throws ParsingException
   {
      Integer maxOccurs = getMaxOccurs();
      // "unbounded" counts as a list because it maps to Integer.MAX_VALUE. An absent maxOccurs or
      // a value of 1 does not.
      return maxOccurs != null && maxOccurs.intValue() > 1;
   }

   public boolean isMandatory() throws ParsingException
   {
      if (XsdTags.ATTRIBUTE.equals(m_declaration.getNodeName()))
      {
         // Attributes go by use="required", not by minOccurs.
         return "required".equals(NodeTools.getAttributeValue(m_declaration, XsdTags.USE_ATTRIBUTE));
      }
      // An absent minOccurs reads as 1, so an element without it is mandatory; only minOccurs="0"
      // makes it optional.
      return getMinOccurs().intValue() > 0;
   }

   /**
    * The elements of the complex type's sequence, then its attributes (also those of a simple
    * content extension); empty for a simple type.
    */
   public Iterator getChildren() throws ParsingException
   {
      List children = new ArrayList();
      Node complexType = getComplexType();
      if (complexType != null)
      {
         Node holder = complexType.getParentNode();
         String[] paths = { XsdTags.SCHEMA_ELEMENT_IN_COMPLEX_TYPE_SEQUENCE, XsdTags.ATTRIBUTE_IN_COMPLEX_TYPE,
               XsdTags.ATTRIBUTE_IN_COMPLEX_TYPE_EXTENSION };
         for (int i = 0; i < paths.length; i++)
         {
            // The paths start at xsd:complexType, so they are matched from its parent, keeping
            // only the nodes under this complex type.
            ListIterator nodes = NodeTools.getElementNodes(holder, paths[i]);
            while (nodes.hasNext())
            {
               Node node = (Node) nodes.next();
               if (isUnder(node, complexType))
               {
                  // Each child shares m_config, so it resolves its refs and types against the same
                  // merged schema.
                  children.add(new DomElementImpl(m_config, node));
               }
            }
         }
      }
      // A simple-typed element or attribute gives an empty iterator, never null.
      return children.iterator();
   }

   public String getPattern() throws ParsingException
   {
      return facet(XsdTags.PATTERN);
   }

   public Integer getMaxInclusive() throws ParsingException
   {
      return toInteger(facet(XsdTags.MAX_INCLUSIVE));
   }

   public Integer getMaxExclusive() throws ParsingException
   {
      return toInteger(facet(XsdTags.MAX_EXCLUSIVE));
   }

   public Integer getMinInclusive() throws ParsingException
   {
      return toInteger(facet(XsdTags.MIN_INCLUSIVE));
   }

   public Integer getMinExclusive() throws ParsingException
   {
      return toInteger(facet(XsdTags.MIN_EXCLUSIVE));
   }

   /**
    * @return the minOccurs of the declaration, 1 when absent
    */
   public Integer getMinOccurs() throws ParsingException
   {
      String minOccurs = NodeTools.getAttributeValue(m_declaration, XsdTags.MINOCCURS_ATTRIBUTE);
      return minOccurs == null ? new Integer(1) : toInteger(minOccurs);
   }

   /**
    * @return the maxOccurs of the declaration, 1 when absent and Integer.MAX_VALUE when unbounded
    */
   public Integer getMaxOccurs() throws ParsingException
   {
      String maxOccurs = NodeTools.getAttributeValue(m_declaration, XsdTags.MAXOCCURS_ATTRIBUTE);
      if (maxOccurs == null)
      {
         return new Integer(1);
      }
      // Example: "unbounded" gives 2147483647, "5" gives 5, and "many" throws ParsingException.
      return UNBOUNDED.equals(maxOccurs) ? new Integer(Integer.MAX_VALUE) : toInteger(maxOccurs);
   }

   public Integer getMaxLength() throws ParsingException
   {
      // The tag is written with its prefix, so it matches only a schema that uses the "xsd"
      // prefix.
      return toInteger(facet("xsd:maxLength"));
   }

   public Integer getMinLength() throws ParsingException
   {
      return toInteger(facet("xsd:minLength"));
   }

   /**
    * @return the enumerated values of the simple type, or null when it enumerates none
    */
   public Iterator getEnumeration() throws ParsingException
   {
      Node restriction = getRestriction();
      if (restriction == null)
      {
         return null;
      }
      List values = new ArrayList();
      // Matched from the restriction's parent along restriction/enumeration, the same way
      // getChildren matches from the complex type's parent.
      ListIterator nodes = NodeTools.getElementNodes(restriction.getParentNode(),
            NodeTools.xpathSubPath(XsdTags.RESTRICTION, XsdTags.ENUMERATION));
      while (nodes.hasNext())
      {
         values.add(NodeTools.getAttributeValue((Node) nodes.next(), XsdTags.VALUE_ATTRIBUTE));
      }
      // A restriction without values gives null, the same as no restriction at all.
      return values.isEmpty() ? null : values.iterator();
   }

   /**
    * @return the text of the declaration's first documentation, or null
    */
   public String getDocumentation() throws ParsingException
   {
      Iterator annotations = getAnnotations();
      return annotations.hasNext() ? (String) annotations.next() : null;
   }

   /**
    * @return the texts of the declaration's documentations
    */
   public Iterator getAnnotations() throws ParsingException
   {
      List texts = new ArrayList();
      // Read from the resolved node, so a ref shows the global element's documentation, not any
      // placed on the ref itself.
      ListIterator nodes = NodeTools.getElementNodes(resolved(), ANNOTATION_DOCUMENTATION);
      while (nodes.hasNext())
      {
         texts.add(((Node) nodes.next()).getTextContent());
      }
      return texts.iterator();
   }

   /**
    * @return the declaration itself, or the global element that its ref attribute names
    */
   private Node resolved() throws ParsingException
   {
      // A ref is followed one step only; an unknown target throws ParsingException rather than
      // returning null.
      String ref = NodeTools.getAttributeValue(m_declaration, XsdTags.REF_ATTRIBUTE);
      if (ref == null)
      {
         return m_declaration;
      }
      Node global = global(XsdTags.SCHEMA_ELEMENT, ref);
      if (global == null)
      {
         throw new ParsingException("Unknown element " + ref);
      }
      return global;
   }

   private String attribute(String name) throws ParsingException
   {
      String value = NodeTools.getAttributeValue(m_declaration, name);
      // Used for name, ref and type: the declaration's own attribute wins, and the referenced
      // global element is read only when it is absent.
      return value != null ? value : NodeTools.getAttributeValue(resolved(), name);
   }

   /**
    * @return the complex type of the element, declared inline or named by its type attribute
    */
   private Node getComplexType() throws ParsingException
   {
      Node declaration = resolved();
      // An inline complexType is preferred. A type attribute naming a built-in or simple type
      // finds no global complexType and yields null.
      Node complexType = NodeTools.getFirstNode(declaration, XsdTags.COMPLEX_TYPE);
      String type = NodeTools.getAttributeValue(declaration, XsdTags.TYPE_ATTRIBUTE);
      if (complexType == null && type != null)
      {
         // global drops the prefix, so "tns:AddressType" and "AddressType" find the same
         // declaration.
         complexType = global(XsdTags.SCHEMA_COMPLEX_TYPE, type);
      }
      return complexType;
   }

   /**
    * @return the restriction of the simple type, declared inline or named by the type attribute
    */
   private Node getRestriction() throws ParsingException
   {
      Node declaration = resolved();
      Node simpleType = NodeTools.getFirstNode(declaration, XsdTags.SIMPLE_TYPE);
      String type = NodeTools.getAttributeValue(declaration, XsdTags.TYPE_ATTRIBUTE);
      if (simpleType == null && type != null)
      {
         simpleType = global(XsdTags.SCHEMA_SIMPLE_TYPE, type);
      }
      // Only a restriction counts; a simple type without one gives null here, and then has no
      // facets or enumeration.
      return simpleType == null ? null : NodeTools.getFirstNode(simpleType, XsdTags.RESTRICTION);
   }

   private String facet(String tag) throws ParsingException
   {
      Node restriction = getRestriction();
      Node facet = restriction == null ? null : NodeTools.getFirstNode(restriction, tag);
      // Null when there is no restriction or no such facet; toInteger passes that null through.
      return facet == null ? null : NodeTools.getAttributeValue(facet, XsdTags.VALUE_ATTRIBUTE);
   }

   /**
    * @return the global declaration at path whose name is the local part of the given name
    */
   private Node global(String path, String name) throws ParsingException
   {
      // Searches the whole merged document, which is why init copies included declarations in
      // first; the first match wins.
      return NodeTools.getFirstNodeWithAttribute(m_config.mainSchemaDocument,
            NodeTools.xpathAttributeQuery(path, XsdTags.NAME_ATTRIBUTE, localName(name)));
   }

   private static String localName(String name)
   {
      // Example: "tns:Name" gives "Name"; a name without a colon is kept whole, since indexOf
      // gives -1 and substring(0) returns everything.
      return name == null ? null : name.substring(name.indexOf(':') + 1);
   }

   private static boolean isUnder(Node node, Node ancestor)
   {
      // The walk starts at the parent, so a node never counts as under itself.
      for (Node parent = node.getParentNode(); parent != null; parent = parent.getParentNode())
      {
         if (parent == ancestor)
         {
            return true;
         }
      }
      return false;
   }

   private static Integer toInteger(String value) throws ParsingException
   {
      try
      {
         // Trims first, so " 10 " parses to 10, while "1.5" or "abc" throw ParsingException.
         return value == null ? null : Integer.valueOf(value.trim());
      }
      catch (NumberFormatException e)
      {
         throw new ParsingException(e);
      }
   }
}
