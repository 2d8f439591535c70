/*
 * Wraps one keyed list of FieldPropertiesRecord items as a Dataset, holding the list in a single
 * field that the getters create on demand. The Dataset framework drives it through the overrides.
 * loadElement hands back the list for element index 0 so the loader can fill it, and isDefined and
 * delete read and clear that field. writeDiff writes either a field-by-field comparison with a
 * reference or the full content, and clone copies the list through a shared DsCloneCtxt. The inner
 * list class finds its load container through the enclosing instance, so each list belongs to one
 * FieldProperties.
 */
package com.dalrotia.cdp.domain.profile.lists;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;

/**
* Collection of field properties
* <H3>Definition</H3>
<pre>
&lt;DatasetDefinition type="com.dalrotia.cdp.domain.profile.lists.FieldProperties" xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" version="62e7ab0d1391bafa27ae87e6cdf245"&gt;
	&lt;DataStructure&gt;
		
		&lt;Array keyName="id" name="FieldPropertiesArray" type="list"&gt;
			&lt;DatasetRef name="FieldPropertiesRecord" type="com.dalrotia.cdp.domain.profile.FieldPropertiesRecord"/&gt;	
		&lt;/Array&gt;
		
	&lt;/DataStructure&gt;
&lt;/DatasetDefinition&gt;
</pre>
 */
public class FieldProperties extends Dataset
{
    /**
     * Type name passed with DS_VERSION to the Dataset constructor; it equals the type attribute
     * inside DS_DEFINITION.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.lists.FieldProperties";
    public static String DS_VERSION = "62e7ab0d1391bafa27ae87e6cdf245";

    /**
     * Same definition as in the class comment, returned by getDsDefinition; its Array name and
     * keyName match STRUCT_NAME and KEY_NAME in FieldPropertiesArray.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.lists.FieldProperties\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"62e7ab0d1391bafa27ae87e6cdf245\">\r\n\t<DataStructure>\r\n\t\r\n\t\t<Array keyName=\"id\" name=\"FieldPropertiesArray\" type=\"list\">\r\n\t\t\t<DatasetRef name=\"FieldPropertiesRecord\" type=\"com.dalrotia.cdp.domain.profile.FieldPropertiesRecord\"/>\t\r\n\t\t</Array>\r\n\t\t\r\n\t</DataStructure>\r\n</DatasetDefinition>";

    // define elements literals
    private static final String FIELDPROPERTIESARRAY_LIT="FieldPropertiesArray";

    // define XML members
    private static final String[] CLASS_MEMBERS=new String[]{
    FIELDPROPERTIESARRAY_LIT
    };

    /**
     * Position of FieldPropertiesArray in CLASS_MEMBERS; a final field set from a literal is a
     * compile-time constant, which is why it can be used as a case label below.
     */
    public final int ELT_FIELDPROPERTIESARRAY=0;
    /**
     * Zero because the only member, at index 0, is already the nested list.
     */
    private static final int FIRST_STRUCT_IDX=0;
    /**
     * Null until getFieldPropertiesArray(true) or loadElement creates it, and again after delete;
     * isDefined reports exactly this null check.
     */
    private FieldPropertiesArray _fieldPropertiesArray;

    public FieldProperties()
    {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * @return the 'FieldPropertiesArray' element
     */
    public FieldPropertiesArray getFieldPropertiesArray()
    {
        return getFieldPropertiesArray(true);
    }

    /**
     * @param autoCreate if <code>true</code> automatically initializes dataset object if it is undefined in the structure
     * @return the 'FieldPropertiesArray' element
     */
    public FieldPropertiesArray getFieldPropertiesArray(boolean autoCreate)
    {
        // The new list is stored, so even a plain getFieldPropertiesArray() makes
        // isDefined(ELT_FIELDPROPERTIESARRAY) true from then on; pass false to inspect without
        // that effect.
        if(autoCreate && _fieldPropertiesArray==null)
            _fieldPropertiesArray=new FieldPropertiesArray();
        return _fieldPropertiesArray;
    }

    @Override
    public boolean isDefined(int ElementIdx)
    {
        switch(ElementIdx)
        {
            case ELT_FIELDPROPERTIESARRAY:
                return _fieldPropertiesArray!=null;
            default:
                return false;
        }
    }

    @Override
    public void writeDiff(DsDiffCtxt dc, Object ref)
    {
        FieldProperties refObj=null;
        // A reference is used only when ignore_ref is off and ref is also a FieldProperties; any
        // other object is treated like no reference.
        if(!ignore_ref && ref!=null && ref instanceof FieldProperties)
            refObj=(FieldProperties)ref;

        // Opens the context element that closeLastCtxtElement closes at the end, so both paths
        // below write inside it.
        writeCtxtElement(dc, refObj, "FieldProperties");

        // With a reference, DsDiffCtxt compares the two lists itself; either side may be null.
        if(refObj!=null)
            dc.writeDiff("FieldPropertiesArray", _fieldPropertiesArray, refObj._fieldPropertiesArray);
        else
        {
            if(ignore_ref) // mark the whole element as replaced
            {
                // The marker goes onto the open context element and is flushed before any child is
                // written, so it precedes the full content.
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Without a usable reference the current list is written against null; an absent list
            // writes nothing inside the element.
            if(_fieldPropertiesArray!=null)
                _fieldPropertiesArray.writeDiff(dc, null);
        }
        dc.closeLastCtxtElement();
    }

    @Override
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        XmlElement subData=null;
        try
        {
            switch(ElementIdx)
            {
                case ELT_FIELDPROPERTIESARRAY:
                    // Goes through the auto-creating getter, so loading this element leaves a list
                    // in place and returns it for the loader to fill; other indexes return null.
                    subData=(XmlElement)getFieldPropertiesArray();
                    break;
                default:
                    break;
            }
        }
        catch(NumberFormatException nfe)
        {
            // Prints the raw value; subData is then returned as it stood.
            System.out.println("[FieldProperties.loadElement] Invalid number: "+ValueOrDataId);
        }
        return subData;
    }

    @Override
    public void delete(int ElementIdx)
    {
        switch(ElementIdx)
        {
            case ELT_FIELDPROPERTIESARRAY:
                // Afterwards getFieldPropertiesArray() hands out a new empty list, not the old
                // one.
                _fieldPropertiesArray=null;
                break;
            default:
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt ctxt)
    {
        FieldProperties clone=null;
        // A context that already cloned this object returns that earlier copy, so an object
        // reached twice in one graph is copied once.
        if(ctxt!=null)
            clone=(FieldProperties)ctxt.getClone(this);
        if(clone!=null)
            return clone;

        clone=new FieldProperties();
        if(_fieldPropertiesArray!=null)
            clone._fieldPropertiesArray=_fieldPropertiesArray.clone(ctxt);
        // Recording the pair lets later getClone calls with the same context return this copy.
        if(ctxt!=null)
            ctxt.addClone(this, clone);
        return clone;
    }

    @Override
    public void addSubDatasets(DsContainer cnt)
    {
        // An absent list adds no sub-datasets to the container.
        if(_fieldPropertiesArray!=null)
        {
            _fieldPropertiesArray.addSubDatasets(cnt);
        }
    }

    @Override
    public String getDsDefinition()
    {
        return DS_DEFINITION;
    }

    /**
     * Keyed list of FieldPropertiesRecord elements, keyed by id as declared in the definition; as
     * a non-static inner class, each instance is tied to one FieldProperties.
     */
    public class FieldPropertiesArray extends DsList
    {
        private static final String STRUCT_NAME="FieldPropertiesArray";
        private static final String KEY_NAME="id";
        private static final String ITEM_NAME="FieldPropertiesRecord";

        public FieldPropertiesArray()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.profile.FieldPropertiesRecord");
        }

        @Override
        protected DsArrayElement createItem()
        {
            // Factory the base list uses whenever it needs a new element; the casts in getItem
            // rely on elements being FieldPropertiesRecord.
            return new FieldPropertiesRecord();
        }

        public void setItem(int Key, FieldPropertiesRecord item)
        {
            addItem(Key, item);
        }

        public FieldPropertiesRecord getItem(int Key)
        {
            // Passing true lets the base list supply an element for a missing key rather than
            // null.
            return (FieldPropertiesRecord)getDsArrayItem(Key, true);
        }

        public FieldPropertiesRecord getItem(int Key, boolean autoCreate)
        {
            return (FieldPropertiesRecord)getDsArrayItem(Key, autoCreate);
        }

        @Override
        public DsContainer getDsLoadContainer()
        {
            // Reads the enclosing FieldProperties' container, so the list loads into whatever
            // container its owner holds.
            return FieldProperties.this.dsLoadContainer;
        }

        public FieldPropertiesArray clone(DsCloneCtxt ctxt)
        {
            // When the isDsArray flag is set and no context is given, no copy is made and null is
            // returned, which the outer clone stores as is.
            if(isDsArray && ctxt==null)
                return null;
            FieldPropertiesArray clone=new FieldPropertiesArray();
            // Keys 0 to getSize()-1 are read with autoCreate false, so no empty records are
            // created here; empty keys are skipped and the rest keep their key, e.g. size 3 with
            // nothing at key 1 gives a copy holding keys 0 and 2.
            int sz=getSize();
            for(int i=0; i<sz; i++)
            {
                FieldPropertiesRecord item=getItem(i, false);
                if(item!=null)
                {
                    // Each record is cloned with the same context, so records shared elsewhere in
                    // the graph get one copy.
                    clone.addItem(i, (FieldPropertiesRecord)item.clone(ctxt));
                }
            }
            return clone;
        }
    }
}
