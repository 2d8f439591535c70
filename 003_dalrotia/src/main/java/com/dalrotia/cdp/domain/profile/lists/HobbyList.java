/*
 * Holds a keyed list of Hobby items plus a HighestID string as a Dataset whose members are
 * addressed by index: 0 is the string, 1 the list. The Dataset framework drives it through
 * loadElement, isDefined, delete, writeDiff, clone and addSubDatasets. The string is stored
 * exactly as loaded, while the list is created on first access and returned to the loader to fill.
 * Cloning shares the string and rebuilds the list through cloneFor, so the copied list is bound to
 * the new HobbyList.
 */
package com.dalrotia.cdp.domain.profile.lists;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.Hobby;

/**
* Collection of hobbies
* <H3>Definition</H3>
<pre>
&lt;DatasetDefinition type="com.dalrotia.cdp.domain.profile.lists.HobbyList" xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" version="61833a7cbb149fef0a740ea521770e2"&gt;
	&lt;DataStructure&gt;
	
		&lt;Array keyName="code" name="Hobbies" type="list"&gt;
			&lt;DatasetRef name="Hobby" type="com.dalrotia.cdp.domain.profile.traveller.Hobby"/&gt;	
		&lt;/Array&gt;
		&lt;Element name="HighestID"/&gt;								
		
	&lt;/DataStructure&gt;
&lt;/DatasetDefinition&gt;
</pre>
 */
public class HobbyList extends Dataset
{
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.lists.HobbyList";
    public static String DS_VERSION = "61833a7cbb149fef0a740ea521770e2";

    /**
     * Returned by getDsDefinition; its Array and Element entries name the two members listed in
     * CLASS_MEMBERS.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.lists.HobbyList\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"61833a7cbb149fef0a740ea521770e2\">\r\n\t<DataStructure>\r\n\t\r\n\t\t<Array keyName=\"code\" name=\"Hobbies\" type=\"list\">\r\n\t\t\t<DatasetRef name=\"Hobby\" type=\"com.dalrotia.cdp.domain.profile.traveller.Hobby\"/>\t\r\n\t\t</Array>\r\n\t\t<Element name=\"HighestID\"/>\t\t\t\t\t\t\t\r\n\t\t\r\n\t</DataStructure>\r\n</DatasetDefinition>";

    // define elements literals
    private static final String HIGHESTID_LIT="HighestID";
    private static final String HOBBIES_LIT="Hobbies";

    // define XML members
    private static final String[] CLASS_MEMBERS=new String[]{
    HIGHESTID_LIT,
    HOBBIES_LIT
    };

    /**
     * Each ELT_ value is the member's position in CLASS_MEMBERS, HighestID at 0 and Hobbies at 1;
     * reordering the array without renumbering these would send loadElement, isDefined and delete
     * to the wrong field.
     */
    public final int ELT_HIGHESTID=0;
    public final int ELT_HOBBIES=1;
    /**
     * Equals ELT_HOBBIES, the first member held as a nested list rather than a plain String.
     */
    private static final int FIRST_STRUCT_IDX=1;
    /**
     * Null means undefined; the no-argument getter never stores its "" fallback here.
     */
    private String _highestID;
    private Hobbies _hobbies;

    public HobbyList()
    {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * @return the 'HighestID' element
     */
    public String getHighestID()
    {
        return getHighestID(true);
    }

    /**
     * @param autoCreate if <code>true</code> returns an empty string when the element is undefined
     * @return the 'HighestID' element
     */
    public String getHighestID(boolean autoCreate)
    {
        // Example: with nothing loaded, getHighestID() gives "", getHighestID(false) gives null,
        // and isDefined(ELT_HIGHESTID) stays false after either call.
        return autoCreate&&_highestID==null?"":_highestID;
    }

    /**
     * @return the 'Hobbies' element
     */
    public Hobbies getHobbies()
    {
        return getHobbies(true);
    }

    /**
     * @param autoCreate if <code>true</code> automatically initializes dataset object if it is undefined in the structure
     * @return the 'Hobbies' element
     */
    public Hobbies getHobbies(boolean autoCreate)
    {
        // Unlike HighestID, the created list is stored, so after getHobbies()
        // isDefined(ELT_HOBBIES) returns true.
        if(autoCreate && _hobbies==null)
            _hobbies=new Hobbies();
        return _hobbies;
    }

    public void setHighestID(String item)
    {
        // Null is accepted and makes the element undefined again, as delete(ELT_HIGHESTID) does.
        _highestID=item;
    }

    @Override
    public boolean isDefined(int ElementIdx)
    {
        switch(ElementIdx)
        {
            case ELT_HIGHESTID:
                return _highestID!=null;
            case ELT_HOBBIES:
                return _hobbies!=null;
            default:
                return false;
        }
    }

    @Override
    public void writeDiff(DsDiffCtxt dc, Object ref)
    {
        HobbyList refObj=null;
        // Only a HobbyList is used as reference, and only while ignore_ref is off.
        if(!ignore_ref && ref!=null && ref instanceof HobbyList)
            refObj=(HobbyList)ref;

        writeCtxtElement(dc, refObj, "HobbyList");

        if(refObj!=null)
        {
            // Both members are compared, HighestID before Hobbies, inside the context element
            // opened above.
            dc.addValueElement("HighestID", _highestID, refObj._highestID);
            dc.writeDiff("Hobbies", _hobbies, refObj._hobbies);
        }
        else
        {
            if(ignore_ref) // mark the whole element as replaced
            {
                // Marks replacement on the open context element and flushes it before the member
                // values are written.
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Written with no reference value, called even when the field is null; the list is
            // written only if present.
            dc.addValueElement("HighestID", _highestID);
            if(_hobbies!=null)
                _hobbies.writeDiff(dc, null);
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
                case ELT_HIGHESTID:
                    // The raw text is kept without parsing and no sub-element is returned for it.
                    _highestID=ValueOrDataId;
                    break;
                case ELT_HOBBIES:
                    // The auto-creating getter means loading this element always yields a list for
                    // the loader to fill.
                    subData=(XmlElement)getHobbies();
                    break;
                default:
                    break;
            }
        }
        catch(NumberFormatException nfe)
        {
            System.out.println("[HobbyList.loadElement] Invalid number: "+ValueOrDataId);
        }
        return subData;
    }

    @Override
    public void delete(int ElementIdx)
    {
        switch(ElementIdx)
        {
            case ELT_HIGHESTID:
                _highestID=null;
                break;
            case ELT_HOBBIES:
                // A later getHobbies() then creates a fresh empty list.
                _hobbies=null;
                break;
            default:
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt ctxt)
    {
        HobbyList clone=null;
        if(ctxt!=null)
            clone=(HobbyList)ctxt.getClone(this);
        if(clone!=null)
            return clone;

        clone=new HobbyList();
        // A String is immutable, so sharing the reference is enough.
        clone._highestID=_highestID;
        if(_hobbies!=null)
            clone._hobbies=_hobbies.cloneFor(clone, ctxt);
        if(ctxt!=null)
            ctxt.addClone(this, clone);
        return clone;
    }

    @Override
    public void addSubDatasets(DsContainer cnt)
    {
        // Only the list contributes sub-datasets; HighestID adds nothing.
        if(_hobbies!=null)
        {
            _hobbies.addSubDatasets(cnt);
        }
    }

    @Override
    public String getDsDefinition()
    {
        return DS_DEFINITION;
    }

    /**
     * Code-keyed list of Hobby elements; each instance is tied to an enclosing HobbyList, whose
     * dsLoadContainer it uses.
     */
    public class Hobbies extends DsList
    {
        private static final String STRUCT_NAME="Hobbies";
        private static final String KEY_NAME="code";
        private static final String ITEM_NAME="Hobby";

        public Hobbies()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Hobby");
        }

        @Override
        protected DsArrayElement createItem()
        {
            // Factory the base list uses for new elements; the getItem casts rely on elements
            // being Hobby.
            return new Hobby();
        }

        public void setItem(int Key, Hobby item)
        {
            addItem(Key, item);
        }

        public Hobby getItem(int Key)
        {
            // autoCreate true lets the base list supply an element for a missing key instead of
            // null.
            return (Hobby)getDsArrayItem(Key, true);
        }

        public Hobby getItem(int Key, boolean autoCreate)
        {
            return (Hobby)getDsArrayItem(Key, autoCreate);
        }

        @Override
        public DsContainer getDsLoadContainer()
        {
            // Resolves through the enclosing HobbyList, which for a list built by cloneFor is the
            // clone it was given.
            return HobbyList.this.dsLoadContainer;
        }

        public Hobbies clone(DsCloneCtxt ctxt)
        {
            // Keeps this list's current owner for the copy; HobbyList.clone calls cloneFor
            // directly to switch owners.
            return cloneFor(HobbyList.this, ctxt);
        }

        private Hobbies cloneFor(HobbyList owner, DsCloneCtxt ctxt)
        {
            // When isDsArray is set and no context is given, nothing is copied and null comes
            // back, which HobbyList.clone stores as the clone's list.
            if(isDsArray && ctxt==null)
                return null;
            // owner.new binds the copy to the given HobbyList, so its getDsLoadContainer reads
            // that owner's container.
            Hobbies clone=owner.new Hobbies();
            // Walks keys 0 to getSize()-1 with autoCreate false, skipping empty keys and keeping
            // the rest at the same key: size 2 with only key 0 filled gives a copy holding only
            // key 0.
            int sz=getSize();
            for(int i=0; i<sz; i++)
            {
                Hobby item=getItem(i, false);
                if(item!=null)
                {
                    // Each Hobby is cloned with the shared context, so a Hobby reached twice maps
                    // to one copy.
                    clone.addItem(i, (Hobby)item.clone(ctxt));
                }
            }
            return clone;
        }
    }
}
