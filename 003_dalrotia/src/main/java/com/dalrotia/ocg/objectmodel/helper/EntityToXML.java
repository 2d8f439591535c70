package com.dalrotia.ocg.objectmodel.helper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.Entity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * Helper class used to generate an XML representation of an Entity.
 */
public final class EntityToXML {

   private EntityToXML() {}


   /** The logger used to trace the XML generation process. */
   private static final Logger s_logger = LoggerFactory.getLogger(EntityToXML.class);


   /**
    * Encodes an {@link Entity} as an indented XML document without ids.
    * 
    * @param entity
    *           the base entity.
    * @param name
    *           name of the root tag.
    * @return an XML representation of <code>entity</code> if it could be
    *         created.
    */
   public static String toXML(Entity entity, String name) {
      // Indented output with ids off, so each entity reached more than once is written out in full
      // every time.
      return toXML(entity, name, true, false);
   }


   /**
    * Encodes  {@link Entity} as an XML document with or without indentation.
    * 
    * @param entity
    *           the base entity.
    * @param name
    *           name of the root tag.
    * @param useIndents
    *           whether to insert new lines and indents in the XML document.
    * @param useIds
    *           whether to give entities ids and write already visited ones
    *           as references.
    * @return an XML representation of <code>entity</code> if it could be
    *         created.
    */
   public static String toXML(Entity entity, String name, boolean useIndents,
      boolean useIds) {
      // A null entity gives an empty string, not an empty root element.
      if (entity == null) {
         return "";
      }
      // Wall-clock timing used only for the info log below; it does not affect the output.
      long start = new Date().getTime();
      StringBuilder resultBuffer = new StringBuilder();
      // Level 0 turns indentation on and -1 turns it off. The visited set keeps insertion order,
      // which makes an entity's position in it its id. The field cache lives only for this one
      // call.
      toXML(entity, entity.getClass(), name, new LinkedHashSet(),
         (useIndents ? 0 : -1), useIds, new HashMap(), resultBuffer);
      String result = resultBuffer.toString();
      long end = new Date().getTime();
      if (s_logger.isInfoEnabled()) {
         s_logger.info("Entity to XML conversion ti" +
            "  me (using reflexivity): " + (end - start) + "ms.");
      }
      return result;
   }


   /**
    * Recursively appends the XML representation of an entity to the buffer.
    * 
    * @param entity
    *           the entity to convert to XML.
    * @param name
    *           the name of the tag to use to represent this entity in an XML
    *           document.
    * @param indentationLavel
    *           the indent to use for the current entity, or -1 for none.
    */
   private static void toXML(Entity entity, Class clazz, String name,
      LinkedHashSet visited, int indentationLavel, boolean useIds,
      Map knownClasses, StringBuilder resultBuffer) {
      String result = getIndent(indentationLavel);
      resultBuffer.append(result += "<" + name);
      if (useIds) {
         // Linear scan by equals(), not identity: refid ends as the entity's insertion position,
         // or as visited.size() when it is absent.
         int refid = 0;
         for (Iterator i = visited.iterator(); i.hasNext()
            && !entity.equals(i.next());)
            refid++;
         // An entity already written becomes a self-closing reference, for example refid='1' for
         // the second one written, and its fields are not repeated.
         if (refid < visited.size()) {
            resultBuffer.append(" refid='" + refid + "'/>");
            if (indentationLavel >= 0) {
               resultBuffer.append("\r\n");
            }
            return;
         }
         else {
            // Added before its fields are walked, so a field pointing back to it is written as a
            // reference instead of recursing again. The first new entity gets id='0', the second
            // id='1', and so on.
            visited.add(entity);
            resultBuffer.append(" id='" + refid + "'>");
         }
      }
      else {
         // Without ids nothing is tracked, so the object graph must have no cycles.
         resultBuffer.append(">");
      }
      if (indentationLavel >= 0) {
         resultBuffer.append("\r\n");
      }
      // Field lists are cached per class for this call only, so reflection runs once per class.
      Collection fields = (Collection) knownClasses.get(clazz);
      if (fields == null) {
         // Collects declared fields of the class and then of every superclass up to Object. Only
         // the names are used; values are always read through public getters.
         Field[] f = clazz.getDeclaredFields();
         fields = new ArrayList(f.length);
         fields.addAll(Arrays.asList(f));
         Class superClass = clazz;
         while ((superClass = superClass.getSuperclass()) != null) {
            Field[] subfields = superClass.getDeclaredFields();
            fields.addAll(Arrays.asList(subfields));
         }
         knownClasses.put(clazz, fields);
      }
      for (Iterator i = fields.iterator(); i.hasNext();) {
         final Field classField = (Field) i.next();
         final Class fieldClass = classField.getType();
         final String fieldName = classField.getName();
         // Dispatch is by the field's declared type, not by the runtime value.
         if (Collection.class.isAssignableFrom(fieldClass)) {
            getCollectionXML(entity, clazz, fieldName, visited, (
               indentationLavel >= 0 ? indentationLavel + 1 : -1), useIds,
               knownClasses, resultBuffer);
         }
         else if (Map.class.isAssignableFrom(fieldClass)) {
            getMapXML(entity, clazz, fieldName, visited, (
               indentationLavel >= 0 ? indentationLavel + 1 : -1), useIds,
               knownClasses, resultBuffer);
         }
         else {
            getClassicalXML(entity, clazz, fieldName, visited, (
               indentationLavel >= 0 ? indentationLavel + 1 : -1), useIds,
               knownClasses, resultBuffer);
         }
      }
      resultBuffer.append(getIndent(indentationLavel) + "</" + name +
         ">" + ((indentationLavel >= 0) ? "\r\n" : ""));
   }


   /**
    * Appends the XML representation of an entity attribute, read through its
    * getter using reflection.
    * 
    * @param entity
    *           the entity queried using reflexivity.
    * @param clazz
    *           the class of the queried <code>entity</code>.
    * @param fieldName
    *           the name of the attribute to fetch using reflexivity.
    * @param indentationLavel
    *           the indentation level of the attribute, or -1 for none.
    */
   private static void getClassicalXML(Entity entity, Class clazz,
      String fieldName, LinkedHashSet visited, int indentationLavel,
      boolean useIds, Map knownClasses, StringBuilder resultBuffer) {
      try {
         // A field "m_price" maps to the getter "getPrice". A field without a public no-arg getter
         // throws NoSuchMethodException and is silently skipped.
         String attLabelProduit = getAttributeName(fieldName);
         String attUpLabelProduit = getUpperName(attLabelProduit);
         Method getNumberOf = clazz.getMethod("get" + attUpLabelProduit);
         Object o = getNumberOf.invoke(entity);
         // Null attributes produce no element at all.
         if ((o == null))
            return;
         if (o instanceof Entity) {
            // Nested entities are walked with their runtime class and tagged with the attribute
            // name.
            toXML((Entity) o, o.getClass(), attLabelProduit, visited,
               indentationLavel, useIds, knownClasses, resultBuffer);
         }
         else {
            resultBuffer.append(getIndent(indentationLavel) + "<" +
               attLabelProduit + ">" + StringHelper.escapeXml(o.toString()) + "</" +
               attLabelProduit + ">" + ((indentationLavel >= 0) ? "\r\n" : ""));
         }
      }
      catch (NoSuchMethodException e) {
      }
      catch (InvocationTargetException e) {
      }
      catch (IllegalAccessException e) {
      }
   }


   /**
    * Appends the XML representation of an entity collection attribute, read
    * through its size and iterator getters using reflection.
    * 
    * @param entity
    *           the entity queried using reflexivity.
    * @param clazz
    *           the class of the entity queried using reflexivity.
    * @param fieldName
    *           the name of the attribute to fetch using reflexivity.
    * @param indentationLavel
    *           the indentation level of the elements, or -1 for none.
    */
   private static void getCollectionXML(Entity entity, Class clazz,
      String fieldName, LinkedHashSet visited, int indentationLavel,
      boolean useIds, Map knownClasses, StringBuilder resultBuffer) {
      try {
         String attLabelProduit = getAttributeName(fieldName);
         String attUpLabelProduit = getUpperName(attLabelProduit);
         // Elements are tagged with the singular form, for example "products" gives "product".
         String singleAttName = getSingleName(attLabelProduit);
         // Requires get<Name>Size returning an Integer. A null, non-Integer or non-positive size
         // emits nothing, and the iterator getter is then never called.
         Method getNumberOf = clazz.getMethod("get" + attUpLabelProduit
            + "Size");
         Object o = getNumberOf.invoke(entity);
         if ((o == null) || !(o instanceof Integer)
            || (((Integer) o).intValue() <= 0))
            return;
         Method getIterator = clazz.getMethod(
            "get" + attUpLabelProduit + "Iterator");
         o = getIterator.invoke(entity);
         if (!(o instanceof Iterator))
            return;
         // Elements go directly at this level with no wrapping collection tag; null elements are
         // written as the text "null".
         for (Iterator j = (Iterator) o; j.hasNext();) {
            o = j.next();
            if (o instanceof Entity) {
               toXML((Entity) o, o.getClass(), singleAttName, visited,
                  indentationLavel, useIds, knownClasses, resultBuffer);
            }
            else {
               resultBuffer.append(getIndent(indentationLavel) + "<" +
                  singleAttName + ">" + ((o != null) ? StringHelper.escapeXml(o.toString()) : "null") +
                  "</" + singleAttName + ">" + ((indentationLavel >=
                  0) ? "\r\n" : ""));
            }
         }
      }
      catch (NoSuchMethodException e) {
      }
      catch (InvocationTargetException e) {
      }
      catch (IllegalAccessException e) {
      }
   }


   /**
    * Appends the XML representation of an entity map attribute, read through
    * its size and entries getters using reflection.
    * 
    * @param entity
    *           the entity queried using reflexivity.
    * @param clazz
    *           the class of the entity queried using reflexivity.
    * @param fieldName
    *           the name of the attribute to fetch using reflexivity.
    * @param indentationLavel
    *           the indentation level of the entries, or -1 for none.
    */
   private static void getMapXML(Entity entity, Class clazz, String fieldName,
      LinkedHashSet visited, int indentationLavel, boolean useIds,
      Map knownClasses, StringBuilder resultBuffer) {
      try {
         final String attLabelProduit = getAttributeName(fieldName);
         final String attUpLabelProduit = getUpperName(attLabelProduit);
         final String singleAttName = getSingleName(attLabelProduit);
         // Maps need get<Name>Size and get<Name>Entries, and the entries iterator must yield
         // Map.Entry objects.
         Method getNumberOf = clazz.getMethod(
            "get" + attUpLabelProduit + "Size");
         Object o = getNumberOf.invoke(entity);
         if ((o == null) || !(o instanceof Integer)
            || (((Integer) o).intValue() <= 0))
            return;
         Method getIterator = clazz.getMethod(
            "get" + attUpLabelProduit + "Entries");
         o = getIterator.invoke(entity);
         if (!(o instanceof Iterator))
            return;
         for (Iterator j = (Iterator) o; j.hasNext();) {
            Map.Entry entry = (Map.Entry) j.next();
            // Each entry is wrapped in the singular tag, with key and value one level deeper.
            resultBuffer.append(getIndent(indentationLavel) + "<" +
               singleAttName + ">" + ((indentationLavel >= 0) ? "\r\n" : ""));
            int newIndentationLavel = ((indentationLavel >= 0) ?
               (indentationLavel + 1) : -1);
            if (entry.getKey() instanceof Entity) {
               toXML((Entity) entry.getKey(), entry.getKey().getClass(), "key",
                  visited, newIndentationLavel, useIds, knownClasses,
                  resultBuffer);
            }
            else {
               // String.valueOf writes a null key as "null".
               resultBuffer.append(getIndent(newIndentationLavel) +
                  "<key>" + StringHelper.escapeXml(String.valueOf(entry.getKey())) + "</key>" + ((
                  indentationLavel > -1) ? "\r\n" : ""));
            }
            if (entry.getValue() instanceof Entity) {
               toXML((Entity) entry.getValue(), entry.getValue().getClass(),
                  "value", visited, newIndentationLavel, useIds, knownClasses,
                  resultBuffer);
            }
            else {
               resultBuffer.append(getIndent(newIndentationLavel) +
                  "<value>" + StringHelper.escapeXml(String.valueOf(entry.getValue())) + "</value>" + ((
                  indentationLavel > -1) ? "\r\n" : ""));
            }
            resultBuffer.append(getIndent(indentationLavel) + "</" +
               singleAttName + ">" + ((indentationLavel > -1) ? "\r\n" : ""));
         }
      }
      catch (NoSuchMethodException e) {
      }
      catch (InvocationTargetException e) {
      }
      catch (IllegalAccessException e) {
      }
   }


   /**
    * Returns an attribute name derived from its internal field name removing
    * the potential "m_" prefix.
    * 
    * @param fieldName
    *           the field attribute name.
    * @return the resulting attribute name.
    */
   private static String getAttributeName(String fieldName) {
      // Only a leading "m_" is removed: "m_count" gives "count", and "count" stays unchanged.
      if (fieldName.startsWith("m_"))
         return fieldName.substring(2);
      return fieldName;
   }


   /**
    * Returns the given name with its first letter in upper case.
    * 
    * @param name
    *           to mutate.
    * @return the mutated name.
    */
   private static String getUpperName(String name) {
      // Java field names are never empty, so taking the first character cannot fail here.
      return name.substring(0, 1).toUpperCase() + name.substring(1);
   }


   /**
    * Retrieves the single version of a given plural name.
    * 
    * @param name
    *           a plural name to singularize.
    * @return the resulting single name corresponding to the specified plural
    *         name.
    */
   private static String getSingleName(String name) {
      // Irregular plural that the suffix rules below would not handle.
      if (name.equals("classes")) {
         return "clazz";
      }
      // Names ending in "status" are already singular despite the trailing 's'.
      if (name.endsWith("status")) {
         return name;
      }
      if ((name.charAt(name.length() - 1)) == 's') {
         // "entries" gives "entry"; otherwise only the final 's' is dropped, so "products" gives
         // "product".
         if ((name.length() > 3)
            && name.substring(name.length() - 3).equals("ies")) {
            return name.substring(0, name.length() - 3) + "y";
         }
         return name.substring(0, name.length() - 1);
      }
      return name;
   }


   /**
    * Helper method used to indent an XML document.
    * 
    * @param lavel
    *           the indentation lavel.
    * @return a string representation of the corresponding indentation.
    */
   private static String getIndent(int lavel) {
      String result = "";
      // Two spaces per level, so level 2 gives four spaces; a level of -1 or 0 gives an empty
      // string.
      for (int j = 0; j < lavel; j++) {
         result += "  ";
      }
      return result;
   }
}
