/*
 * Serialises an object graph to XML text by reflection, using each object's declared fields and
 * accessor names derived from them. The public overloads settle a root name, an indentation flag
 * and an id flag, then start the private walker. The walker writes one element per object and, for
 * each field of its class and superclasses, picks the collection, array, map or plain getter
 * helper by the field's type. Helpers hand values of either Entity type back to the walker,
 * sharing one visited set, field cache and output buffer. Reflection failures skip the field;
 * other exceptions end the dump.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.Entity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and holding only static members, it is used through its static toXML
 * overloads.
 */
public abstract class ObjectToXML
{
    /**
     * Passed to getMethod and invoke to look up and call accessors that take no arguments.
     */
    private static final Class[] EMPTY_CLASS_ARRAY = {};
    private static final Object[] EMPTY_OBJECT_ARRAY = {};
    private static final String BLANK = " ";
    private static final String COLON = ":";
    private static final String SLASH = "/";
    private static final String INDENT = "  ";
    /**
     * Falls back to \r\n when the line.separator property is absent.
     */
    private static final String NEWLINE = System.getProperty("line.separator", "\r\n");
    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + ObjectToXML.class.getName());
    /**
     * Uses the runtime class's simple name as the root element and, through the overloads below,
     * indented output without ids; a null entity gives an empty string.
     */
    public static String toXML(Object entity)
    {
        if (entity == null)
            return "";
        return toXML(entity, entity.getClass());
    }
    /**
     * Same as the single-argument form, but lets the caller switch on the id and refid attributes.
     */
    public static String toXML(Object entity, boolean useIds)
    {
        if (entity == null)
            return "";
        return toXML(entity, entity.getClass(), useIds);
    }
    /**
     * Example: a class named a.b.Booking gives lastIndexOf 3, pos 4 and root Booking; a name with
     * no dot gives pos 0 and is kept whole. Output from this path is always indented.
     */
    public static String toXML(Object entity, Class rootClass, boolean useIds)
    {
        String rootClassName = rootClass.getName();
        int pos = rootClassName.lastIndexOf('.') + 1;
        if (pos > 0)
        {
            rootClassName = rootClassName.substring(pos);
        }
        return toXML(entity, rootClassName, true, useIds);
    }
    public static String toXML(Object entity, Class rootClass)
    {
        return toXML(entity, rootClass, false);
    }
    /**
     * Indented, without ids, with a root element name chosen by the caller.
     */
    public static String toXML(Object entity, String rootName)
    {
        return toXML(entity, rootName, true, false);
    }
    /**
     * An indent of -1 suppresses both leading spaces and line breaks for the whole walk; 0 starts
     * the root at column zero. A fresh visited set and field cache are made for each call, so ids
     * restart at 0 and nothing carries over between calls.
     */
    public static String toXML(Object entity, String rootName,
            boolean indent, boolean useIds)
    {
        if (entity == null)
            return "";
        StringBuffer xml = new StringBuffer();
        try
        {
            toXML(entity, entity.getClass(),
                    rootName, new LinkedHashSet(), indent?0:-1, useIds, new HashMap(), xml);
        } catch (Exception e)
        {
            // The helpers catch only the reflection exceptions, so what arrives here is anything
            // else, such as a ClassCastException or a StringIndexOutOfBoundsException from name
            // handling. The trace is logged at error level, and the partial XML built so far is
            // kept with the message and trace appended after it.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            if (s_logger.isErrorEnabled()) {
                s_logger.error(sw.toString());
              }
            xml.append("Exception caught when dumping object '").append(rootName)
                .append("'").append(NEWLINE);
            xml.append(sw.toString());
            pw.close();
        }
        return xml.toString();
    }

    /**
     * Writes one element named name for entity, one child per field of cl, then the closing tag.
     * visited holds one-element Object[] wrappers in insertion order; arrays compare by identity,
     * so every wrapper is distinct and lookup has to scan, comparing element 0 with ==.
     */
    private static void toXML(Object entity, Class cl,
            String name, LinkedHashSet visited, int indent, boolean useIds, 
            Map known, StringBuffer xml)
    {
        xml.append(getIndent(indent)).append("<").append(name);
        Object[] self = null;
        if (entity != null)
        {
            // refid ends as the position of entity in visited, or equal to visited.size() when it
            // is absent. Example: with A then B in visited, B stops the loop at refid 1, while a
            // new C runs it out at 2, which becomes C's id.
            int refid = 0;
            for (Iterator it = visited.iterator(); it.hasNext(); ++refid)
            {
                if (entity == ((Object[])it.next())[0])
                {
                    break;
                }
            }
            // A repeat is written as an empty element pointing at the earlier id, and its fields
            // are not walked again. Without useIds an object leaves the set once written, so only
            // a back-reference to an enclosing object is written empty, with no refid, and any
            // other reference is expanded in full each time it is met.
            if (refid < visited.size())
            {
                xml.append(useIds ? " refid='" + refid + "'/>" : "/>");
                if (indent >= 0) xml.append(NEWLINE);
                return;
            }
            // With useIds nothing is ever removed, so an id is fixed by the order in which objects
            // were first written, and later repeats anywhere in the output point back to it.
            visited.add(self = new Object[] { entity });
            xml.append(useIds ? " id='" + refid + "'>" : ">");
        }
        else
        {
            // No id is given and nothing is tracked; self stays null, so the removal at the end
            // has no effect.
            xml.append(">");
        }
        if (indent >= 0) xml.append(NEWLINE);
        // Fields of cl and of every superclass, static ones included, are gathered once per class
        // and reused for later objects of that class in this call. Subclass fields come first,
        // then each ancestor's in turn.
        Collection fields = (Collection)known.get(cl);
        if (fields == null)
        {
            Field[] f = cl.getDeclaredFields();
            fields = new ArrayList(f.length);
            fields.addAll(Arrays.asList(f));

            Class superClass = cl;
            while((superClass = superClass.getSuperclass()) != null)
            {
              Field[] subfields = superClass.getDeclaredFields();
              fields.addAll(Arrays.asList(subfields));
            }
            known.put(cl, fields);
        }
        for(Iterator it = fields.iterator(); it.hasNext();)
        {
            Field field = (Field)it.next();
            Class field_class = field.getType();
            String fname = field.getName();
            
            boolean handled = false;
            
            // If this returns false (no count accessor, a count that is zero or not an Integer, or
            // no iterator accessor), the field falls through to the chain below and ends in
            // getClassicalXML, which writes the collection's toString() when a plain getter
            // exists.
            if(Collection.class.isAssignableFrom(field_class))
            {
                handled = getCollectionXML(entity, cl, fname, visited, 
                        (indent>=0)?indent+1:-1, useIds, known, xml);
            }
            // This if governs the whole if/else chain below; array, map and other fields each get
            // exactly one helper, and their return values are ignored.
            if(!handled)
	            if(field_class.isArray())
	            {
	                getArrayXML(entity, cl, fname, visited, 
	                        (indent>=0)?indent+1:-1, useIds, known, xml);
	            }
	            else if(Map.class.isAssignableFrom(field_class))
	            {
	                getMapXML(entity, cl, fname, visited, 
	                        (indent>=0)?indent+1:-1, useIds, known, xml);
	            }
	            else
	            {
	                getClassicalXML(entity, cl, fname, visited, 
	                        (indent>=0)?indent+1:-1, useIds, known, xml);
	            }
        }
        // The closing tag reuses this element's indent, while the children were written one level
        // deeper.
        xml.append(getIndent(indent))
            .append("</").append(name).append(">")
            .append((indent>=0)?NEWLINE:"");
        // Removing only after every child is written is what lets a child's reference to this
        // object be caught as a back-reference.
        if (!useIds) visited.remove(self);
    }
    
    /**
     * Reads a field through get plus the capitalised attribute name or, for names starting with is
     * or has, a method named exactly like the attribute. Example: m_isOpen gives isOpen, so
     * getIsOpen is tried, then isOpen(). A null value writes nothing, so the element is absent
     * rather than empty.
     */
    private static boolean getClassicalXML(Object entity, Class cl, String fname, 
            LinkedHashSet visited, int indent, boolean useIds,
            Map known, StringBuffer xml)
    {
        boolean handled = false;
        String attrName = null;
        try
        {
            attrName = getAttributeName(fname);
            String upperAttrName = getUpperName(attrName);
            Method getter = null;
            try
            {
                getter = cl.getMethod("get" + upperAttrName, EMPTY_CLASS_ARRAY);
            }
            catch(NoSuchMethodException e)
            {
                if(attrName.startsWith("is") || attrName.startsWith("has"))
                {
                    getter = cl.getMethod(attrName, EMPTY_CLASS_ARRAY);
                }
                else
                {
                    throw e;
                }
            }
            Object content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
            handled = true;
            if (content == null)
                return handled;
            
            /*
             * Translate calendars and dates to "dd/MM/yyyy HH:mm" text
             */
            if (content instanceof GregorianCalendar)
            {
                content = getCalendar((GregorianCalendar)content);
            }
            else if (content instanceof Date) {
                content = getCalendar((Date)content);
            }
            // Dates were turned into StringBuffer text above, so they reach the text branch.
            // Values of either Entity type become nested elements named after the attribute and
            // share visited, so cycles and repeats are caught; any other value is written with
            // toString() inside one element.
            if (content instanceof Entity)
            {
                toXML(content, content.getClass(), attrName, 
                        visited, indent, useIds, known, xml);
            }
            else if (content instanceof com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
            {
                toXML(content, content.getClass(), attrName, 
                        visited, indent, useIds, known, xml);
            }
            else
            {
                xml.append(getIndent(indent))
                   .append("<").append(attrName)
                   .append(">")
                   .append(content.toString())
                   .append("</").append(attrName)
                   .append(">")
                   .append((indent>=0)?NEWLINE:"");
            }
        }
        catch(NoSuchMethodException e)
        {
            // A missing getter is only logged, so the field produces no output.
            handleNSMException(e, cl, attrName, xml, indent);
        }
        catch(InvocationTargetException e)
        {
            handleException(e);
        }
        catch(IllegalAccessException e)
        {
           handleException(e);
        }
        return handled;
    }

    /**
     * Derives every accessor name from the field name. Example: m_passengerList gives attribute
     * passengers and singular passenger; the count is sought as getPassengersSize,
     * getNumberOfPassengers, then getNumberOfPassenger, and the iterator as getPassengersIterator,
     * getPassengerIterator, passengerIterator, then passengersIterator.
     */
    private static boolean getCollectionXML(Object entity, Class cl, String fname, 
            LinkedHashSet visited, int indent, boolean useIds,
            Map known, StringBuffer xml)
    {
        boolean handled = false;
        String attrName = null;
        try
        {
            attrName = getAttributeName(fname);
            String multipleUpperName = getUpperName(attrName);
            String multipleLowerName = getLowerName(attrName);
            String singleName = getSingleName(attrName);
            String singleLowerName = getLowerName(singleName);
            String singleUpperName = getUpperName(singleName);
            Method numberOf = null;
            try
            {
                numberOf = cl.getMethod("get" + 
                        multipleUpperName + "Size", EMPTY_CLASS_ARRAY);
            }
            catch(NoSuchMethodException e1)
            {
                try
                {
                    numberOf = cl.getMethod("getNumberOf" + 
                        multipleUpperName, EMPTY_CLASS_ARRAY);
                }
                catch(NoSuchMethodException e2)
                {
                    numberOf = cl.getMethod("getNumberOf" + 
                            singleUpperName, EMPTY_CLASS_ARRAY);
                }
            }
            // The count only gates the output: it must be an Integer above zero, or handled stays
            // false and the caller falls back to the getter path. How many elements get written
            // depends on the iterator alone.
            Object number = numberOf.invoke(entity, EMPTY_OBJECT_ARRAY);
            if ((number instanceof Integer) && ((Integer)number).intValue() > 0)
            {
                Method getter = null;
                Object content = null;
                try
                {
                    getter = cl.getMethod("get" + 
                            multipleUpperName + "Iterator", EMPTY_CLASS_ARRAY);
                    content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
                    // A result that is not an Iterator is treated like a missing method so the
                    // next name is tried; if the last name fails too, the exception reaches the
                    // outer catch and handled stays false.
                    if (!(content instanceof Iterator))
                        throw new NoSuchMethodException();
                }
                catch(NoSuchMethodException e1)
                {
                    try
                    {
                    getter = cl.getMethod("get" + 
                            singleUpperName + "Iterator", EMPTY_CLASS_ARRAY);
                    content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
                    if (!(content instanceof Iterator))
                        throw new NoSuchMethodException();
                    }
                    catch(NoSuchMethodException e2)
                    {
                        try
                        {
                            getter = cl.getMethod(singleLowerName + "Iterator",
                                    EMPTY_CLASS_ARRAY);
                            content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
                            if (!(content instanceof Iterator))
                                throw new NoSuchMethodException();
                        }
                        catch(NoSuchMethodException e3)
                        {
                            getter = cl.getMethod(multipleLowerName + "Iterator",
                                    EMPTY_CLASS_ARRAY);
                            content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
                            if (!(content instanceof Iterator))
                                throw new NoSuchMethodException();
                        }
                    }
                }
                handled = true;
                // Each element becomes a child named by the lower-case singular name: null as the
                // text null, entities recursively, calendars and dates as formatted text, anything
                // else through toString().
                for(Iterator it = (Iterator)content; it.hasNext();)
                {
                    Object obj = it.next();
                    if (obj == null)
                    {
                        xml
                            .append(getIndent(indent))
                            .append("<").append(singleLowerName)
                            .append(">")
                            .append("null")
                            .append("</").append(singleLowerName)
                            .append(">" + ((indent>=0)?NEWLINE:""));
                    }
                    else if (obj instanceof Entity)
                    {
                        toXML(obj, obj.getClass(), 
                                singleLowerName, visited, indent, useIds, known, xml);
                    }
                    else if (obj instanceof com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
                    {
                        toXML(obj, obj.getClass(), 
                                singleLowerName, visited, indent, useIds, known, xml);
                    }
                    else if (obj instanceof GregorianCalendar) {
                        StringBuffer dt = getCalendar ((GregorianCalendar)obj);
                        xml
                            .append(getIndent(indent))
                            .append("<").append(singleLowerName)
                            .append(">")
                            .append(dt)
                            .append("</").append(singleLowerName)
                            .append(">")
                            .append((indent>=0)?NEWLINE:"");
                    }
                    else if (obj instanceof Date) {
                        StringBuffer dt = getCalendar ((Date)obj);
                        xml
                            .append(getIndent(indent))
                            .append("<").append(singleLowerName)
                            .append(">")
                            .append(dt)
                            .append("</").append(singleLowerName)
                            .append(">")
                            .append((indent>=0)?NEWLINE:"");
                    }
                    else
                    {
                        xml
                            .append(getIndent(indent))
                            .append("<").append(singleLowerName)
                            .append(">")
                            .append(obj.toString())
                            .append("</").append(singleLowerName)
                            .append(">" + ((indent>=0)?NEWLINE:""));
                        continue;
                    }
                }
            }
        }
        catch(NoSuchMethodException e)
        {
            handleNSMException(e, cl, attrName, xml, indent);
        }
        catch(InvocationTargetException e)
        {
            handleException(e);
        }
        catch(IllegalAccessException e)
        {
            handleException(e);
        }
        return handled;
    }

    /**
     * Example: m_arrayFlight loses m_ and array, leaving Flight, pluralised to Flights, so
     * getFlights is called and each element is named Flight; here the singular name is not
     * lower-cased, unlike the collection path. A null array is counted as handled and writes
     * nothing.
     */
    private static boolean getArrayXML(Object entity, Class cl, String fname, 
            LinkedHashSet visited, int indent, boolean useIds,
            Map known, StringBuffer xml)
    {
        boolean handled = false;
        String attrName = null;
        try
        {
            attrName = getAttributeName(fname);
            String multipleUpperName = getUpperName(attrName);
            String singleName = getSingleName(attrName);
            Method getter = cl.getMethod("get" + 
                    multipleUpperName, EMPTY_CLASS_ARRAY);
            Object content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
            handled = true;
            if (content == null)
                return handled;
            // The cast accepts only arrays of reference types; an int[] or other primitive array
            // throws ClassCastException, which none of the catches below handle, so it ends the
            // whole dump at the public entry.
            List list = Arrays.asList((Object[])content);
            for (Iterator it = list.iterator(); it.hasNext();)
            {
                Object obj = it.next();
                if (obj == null)
                    {
                        xml
                        .append(getIndent(indent))
                        .append("<").append(singleName)
                        .append(">")
                        .append("null")
                        .append("</").append(singleName)
                        .append(">" + ((indent>=0)?NEWLINE:""));
                    }
                else if (obj instanceof Entity)
                {
                    toXML(obj, obj.getClass(), 
                            singleName, visited, indent, useIds, known, xml);
                }
                else if (obj instanceof com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
                {
                    toXML(obj, obj.getClass(), 
                            singleName, visited, indent, useIds, known, xml);
                }
                else if (obj instanceof GregorianCalendar) {
                    StringBuffer dt = getCalendar ((GregorianCalendar)obj);
                    xml
                        .append(getIndent(indent))
                        .append("<").append(singleName)
                        .append(">")
                        .append(dt)
                        .append("</").append(singleName)
                        .append(">" + ((indent>=0)?NEWLINE:""));
                }
                else if (obj instanceof Date) {
                    StringBuffer dt = getCalendar ((Date)obj);
                    xml
                        .append(getIndent(indent))
                        .append("<").append(singleName)
                        .append(">")
                        .append(dt)
                        .append("</").append(singleName)
                        .append(">")
                        .append((indent>=0)?NEWLINE:"");
                }
                else
                {    
                    // Unlike the collection path, an element of any other type is walked field by
                    // field as a nested object rather than written with toString().
                    toXML(obj, obj.getClass(), 
                            singleName, visited, indent, useIds, known, xml);
                    continue;
                }
            }
        }
        catch(NoSuchMethodException e)
        {
            handleNSMException(e, cl, attrName, xml, indent);
        }
        catch(InvocationTargetException e)
        {
            handleException(e);
        }
        catch(IllegalAccessException e)
        {
            handleException(e);
        } 
        return handled;
    }
    
    /**
     * Needs get<Name>Size returning a positive Integer and get<Name>Entries returning an Iterator
     * of Map.Entry. Example: m_fareMap matches no suffix or prefix and stays fareMap, so
     * getFareMapSize and getFareMapEntries are called, and each entry becomes a fareMap element,
     * as a name without a trailing s has no singular form.
     */
    private static boolean getMapXML(Object entity, Class cl, String fname, 
            LinkedHashSet visited, int indent, boolean useIds,
            Map known, StringBuffer xml)
    {
        boolean handled = false;
        String attrName = null;
        try
        {
            attrName = getAttributeName(fname);
            String multipleUpperName = getUpperName(attrName);
            String singleName = getSingleName(attrName);
            Method numberOf = cl.getMethod("get" + 
                    multipleUpperName + "Size", EMPTY_CLASS_ARRAY);
            Object number = numberOf.invoke(entity, EMPTY_OBJECT_ARRAY);
            if ((number instanceof Integer) && ((Integer)number).intValue() > 0)
            {
                Method getter = cl.getMethod("get" + 
                        multipleUpperName + "Entries", EMPTY_CLASS_ARRAY);
                Object content = getter.invoke(entity, EMPTY_OBJECT_ARRAY);
                // Nothing is written and false is returned; the caller ignores the result, so the
                // field is simply left out.
                if (!(content instanceof Iterator))
                    return handled;
                
                handled = true;
                for(Iterator it = (Iterator)content; it.hasNext();)
                {
                    // Each item must be a Map.Entry; anything else throws ClassCastException,
                    // which escapes to the public entry.
                    Map.Entry entry = (Map.Entry)it.next();
                    xml
                        .append(getIndent(indent))
                        .append("<").append(singleName).append(">")
                        .append(((indent>=0)?NEWLINE:""));
                    // Key and value sit one level below the entry element; with indentation off,
                    // subIndent stays -1.
                    int subIndent = (indent>=0)?indent+1:-1;
                    Object entryKey = entry.getKey();
                    // Entity keys and values are expanded under the fixed names key and value and
                    // join visited, so an entity already written elsewhere can appear here as a
                    // refid.
                    if (entryKey instanceof Entity)
                    {
                        toXML(entryKey, entryKey.getClass(), 
                                "key", visited, subIndent, useIds, known, xml);
                    }
                    else if (entryKey instanceof com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
                    {
                        toXML(entryKey, entryKey.getClass(), 
                                "key", visited, subIndent, useIds, known, xml);
                    }
                    else 
                    {
                        // Non-entity keys and values are printed with toString(). A null one
                        // is written as the literal text "null".
                        xml
                        .append(getIndent(subIndent))
                        .append("<key>")
                        .append(String.valueOf(entryKey))
                        .append("</key>")
                        .append(((indent>-1)?NEWLINE:""));
                    }
                    Object entryValue = entry.getValue();
                    if (entryValue instanceof Entity)
                    {
                        toXML(entryValue, entryValue.getClass(), 
                                "value", visited, subIndent, useIds, known, xml);
                    }
                    else if (entryValue instanceof com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
                    {
                        toXML(entryValue, entryValue.getClass(), 
                                "value", visited, subIndent, useIds, known, xml);
                    }
                    else 
                    {
                        xml
                        .append(getIndent(subIndent))
                        .append("<value>")
                        .append(String.valueOf(entryValue))
                        .append("</value>")
                        .append(((indent>-1)?NEWLINE:""));
                    }
                    xml
                        .append(getIndent(indent))
                        .append("</").append(singleName).append(">")
                        .append(((indent>-1)?NEWLINE:""));
                }
            }
        }
        catch(NoSuchMethodException e)
        {
            handleNSMException(e, cl, attrName, xml, indent);
        }
        catch(InvocationTargetException e)
        {
            handleException(e);
        }
        catch(IllegalAccessException e)
        {
           handleException(e);
        }
        return handled;
    }
    
    /**
     * Strips m_, then at most one of a Set or List suffix or a list or array prefix, tested in
     * that order; only a stripped name is pluralised. Examples: m_itemSet gives items,
     * m_categoryList gives categories, listFees gives Fees, listItemSet gives listItems because
     * the suffix wins and the prefix stays, m_name gives name.
     */
    private static String getAttributeName(String fieldName)
    {
        String res = null;
        int len = fieldName.length();
        if (fieldName.startsWith("m_"))
        {
            fieldName = fieldName.substring(2);
            len -= 2;
        }
        boolean stripped = false;
        if (fieldName.endsWith("Set"))
        {
            len -= 3;
            fieldName = fieldName.substring(0, len);
            stripped = true;
        }
        else if (fieldName.endsWith("List"))
        {
            len -= 4;
            fieldName = fieldName.substring(0, len);
            stripped = true;
        }
        else if (fieldName.startsWith("list"))
        {
            fieldName = fieldName.substring(4, len);
            len -= 4;
            stripped = true;
        }
        else if (fieldName.startsWith("array"))
        {
            fieldName = fieldName.substring(5, len);
            len -= 5;
            stripped = true;
        }
        if (stripped)
        {
            // pluralize the remaining name
            if (fieldName.charAt(len-1) == 'y')
            {
                fieldName = fieldName.substring(0, len-1) + "ies";
                len += 2;
            }
            else if (fieldName.charAt(len-1) != 's')
            {
                fieldName += 's';
                len += 1;
            }
        }
        
        res = fieldName;
        return res;
    }
    
    /**
     * Both expect a non-empty name and change only its first character.
     */
    private static String getUpperName(String name)
    {
        return name.substring(0,1).toUpperCase() + name.substring(1);
    }
    private static String getLowerName(String name)
    {
        return name.substring(0,1).toLowerCase() + name.substring(1);
    }
    /**
     * Reverses the plurals made above: categories gives category and passengers gives passenger;
     * classes maps to clazz, and a name not ending in s is returned unchanged. The ies rule needs
     * more than three characters, so ies alone becomes ie.
     */
    private static String getSingleName(String name)
    {
        String res = name;
        if (name.equals("classes"))
            res = "clazz";
        else if (name.charAt(name.length() - 1) == 's')
        {
            if (name.length() > 3 && 
                name.substring(name.length()-3).equals("ies"))
                res = name.substring(0, name.length()-3) + "y";
            else
                res = name.substring(0, name.length()-1);
        }
        else
            res = name;
        return res;
    }
    /**
     * A negative indent yields an empty buffer, which is how indentation is switched off; level 2
     * gives four spaces.
     */
    private static StringBuffer getIndent(int indent)
    {
        StringBuffer sb = new StringBuffer(Math.max(indent, 0)*INDENT.length());
        for(int i = 0; i < indent; ++i)
            sb.append(INDENT);
        return sb;
    }
    
    /**
     * Calendar.MONTH is zero-based, hence the +1. Day, month, hour and minute are padded to two
     * digits, the year is unpadded and seconds are dropped. Example: DATE 5, MONTH 2, HOUR_OF_DAY
     * 9 and MINUTE 7 give 05/03/<year> 09:07.
     */
    private static StringBuffer getCalendar(Calendar cal) {
        StringBuffer sb = new StringBuffer (20);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH)+1;
        int year = cal.get(Calendar.YEAR);
        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (day<10)
            sb.append("0");
        sb.append(day).append(SLASH);
        if (month<10)
            sb.append("0");
        sb.append(month).append(SLASH);
        sb.append(year).append(BLANK);
        if (hour<10)
            sb.append("0");
        sb.append(hour).append(":");
        if (minute<10)
            sb.append("0");
        sb.append(minute);
        return sb;
    }
    
    /**
     * The new calendar uses the JVM's default time zone, so the same Date can print differently on
     * hosts set to different zones.
     */
    private static StringBuffer getCalendar(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return getCalendar(cal);
    }
    
    /**
     * Only passes the exception on for logging; nothing is written to xml, so the field does not
     * appear.
     */
    private static void handleNSMException(NoSuchMethodException e, 
            Class cl, String attrName, StringBuffer xml, int indent)
    {
        handleException(e);
    }
    
    /**
     * Exceptions are logged at debug level and otherwise dropped, so with debug off a skipped
     * field leaves no trace.
     */
    private static void handleException(Exception e)
    {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Error: ", e);
          }
    }
}
