/*
 * Keeps a code-keyed list of TripType items and a HighestID string as a Dataset with two indexed
 * members, HighestID at 0 and TripTypes at 1. Loading stores the string directly and hands the
 * loader an auto-created list to fill. isDefined and delete work on the two fields. writeDiff
 * writes either a comparison with another TripTypeList or the full content, marked as replaced
 * when ignore_ref is set. clone copies both members through a DsCloneCtxt that returns an existing
 * copy when this object was already cloned.
 */
package com.dalrotia.cdp.domain.profile.lists;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.TripType;

/**
* Collection of tripTypes
* <H3>Definition</H3>
<pre>
&lt;DatasetDefinition type="com.dalrotia.cdp.domain.profile.lists.TripTypeList" xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" version="7e823e2346ae6120438c93a57149eb54"&gt;
	&lt;DataStructure&gt;
	
		&lt;Array keyName="code" name="TripTypes" type="list"&gt;
			&lt;DatasetRef name="TripType" type="com.dalrotia.cdp.domain.profile.traveller.TripType"/&gt;	
		&lt;/Array&gt;
		&lt;Element name="HighestID"/&gt;								
		
	&lt;/DataStructure&gt;
&lt;/DatasetDefinition&gt;
</pre>
 */
public class TripTypeList extends Dataset
{
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.lists.TripTypeList";
    /**
     * Passed with DS_TYPE to the Dataset constructor; the same value appears as the version
     * attribute of DS_DEFINITION.
     */
    public static String DS_VERSION = "7e823e2346ae6120438c93a57149eb54";

    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.lists.TripTypeList\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"7e823e2346ae6120438c93a57149eb54\">\r\n\t<DataStructure>\r\n\t\r\n\t\t<Array keyName=\"code\" name=\"TripTypes\" type=\"list\">\r\n\t\t\t<DatasetRef name=\"TripType\" type=\"com.dalrotia.cdp.domain.profile.traveller.TripType\"/>\t\r\n\t\t</Array>\r\n\t\t<Element name=\"HighestID\"/>\t\t\t\t\t\t\t\r\n\t\t\r\n\t</DataStructure>\r\n</DatasetDefinition>";

    // define elements literals
    private static final String HIGHESTID_LIT="HighestID";
    private static final String TRIPTYPES_LIT="TripTypes";

    // define XML members
    private static final String[] CLASS_MEMBERS=new String[]{
    HIGHESTID_LIT,
    TRIPTYPES_LIT
    };

    /**
     * Positions in CLASS_MEMBERS; being final and set from literals they are constants usable as
     * case labels, and they must stay in step with the array order.
     */
    public final int ELT_HIGHESTID=0;
    public final int ELT_TRIPTYPES=1;
    /**
     * Set to 1, the index of TripTypes, the first member that is a nested list and not a String.
     */
    private static final int FIRST_STRUCT_IDX=1;
    private String _highestID;
    /**
     * Created lazily by getTripTypes(true) or loadElement; null means the element is undefined.
     */
    private TripTypes _tripTypes;

    public TripTypeList()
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
        // Only an unset field read with autoCreate true becomes "", and that "" is not stored, so
        // isDefined(ELT_HIGHESTID) stays false.
        return autoCreate&&_highestID==null?"":_highestID;
    }

    /**
     * @return the 'TripTypes' element
     */
    public TripTypes getTripTypes()
    {
        return getTripTypes(true);
    }

    /**
     * @param autoCreate if <code>true</code> automatically initializes dataset object if it is undefined in the structure
     * @return the 'TripTypes' element
     */
    public TripTypes getTripTypes(boolean autoCreate)
    {
        // The new list is kept in the field, so the element counts as defined from this call on.
        if(autoCreate && _tripTypes==null)
            _tripTypes=new TripTypes();
        return _tripTypes;
    }

    public void setHighestID(String item)
    {
        _highestID=item;
    }

    @Override
    public boolean isDefined(int ElementIdx)
    {
        switch(ElementIdx)
        {
            case ELT_HIGHESTID:
                return _highestID!=null;
            case ELT_TRIPTYPES:
                return _tripTypes!=null;
            default:
                return false;
        }
    }

    @Override
    public void writeDiff(DsDiffCtxt dc, Object ref)
    {
        TripTypeList refObj=null;
        // Any other kind of ref, or any ref while ignore_ref is on, leaves refObj null and leads
        // to the full write below.
        if(!ignore_ref && ref!=null && ref instanceof TripTypeList)
            refObj=(TripTypeList)ref;

        writeCtxtElement(dc, refObj, "TripTypeList");

        if(refObj!=null)
        {
            // Each member is diffed against the same member of the reference.
            dc.addValueElement("HighestID", _highestID, refObj._highestID);
            dc.writeDiff("TripTypes", _tripTypes, refObj._tripTypes);
        }
        else
        {
            if(ignore_ref) // mark the whole element as replaced
            {
                // Sets the replace marker on the current context element and flushes it ahead of
                // the content.
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Emits the current values with nothing to compare against; the list part is skipped
            // when there is no list.
            dc.addValueElement("HighestID", _highestID);
            if(_tripTypes!=null)
                _tripTypes.writeDiff(dc, null);
        }
        // Closes the element opened by writeCtxtElement on both paths.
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
                    // HighestID is stored as text, and no sub-element is returned for it.
                    _highestID=ValueOrDataId;
                    break;
                case ELT_TRIPTYPES:
                    // Returns the existing list, or a new one, for the loader to fill.
                    subData=(XmlElement)getTripTypes();
                    break;
                default:
                    break;
            }
        }
        catch(NumberFormatException nfe)
        {
            System.out.println("[TripTypeList.loadElement] Invalid number: "+ValueOrDataId);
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
            case ELT_TRIPTYPES:
                // isDefined(ELT_TRIPTYPES) is then false until a getter or a load recreates the
                // list.
                _tripTypes=null;
                break;
            default:
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt ctxt)
    {
        TripTypeList clone=null;
        if(ctxt!=null)
            clone=(TripTypeList)ctxt.getClone(this);
        if(clone!=null)
            return clone;

        clone=new TripTypeList();
        clone._highestID=_highestID;
        if(_tripTypes!=null)
            clone._tripTypes=_tripTypes.clone(ctxt);
        if(ctxt!=null)
            ctxt.addClone(this, clone);
        return clone;
    }

    @Override
    public void addSubDatasets(DsContainer cnt)
    {
        // Sub-datasets come only from the list.
        if(_tripTypes!=null)
        {
            _tripTypes.addSubDatasets(cnt);
        }
    }

    @Override
    public String getDsDefinition()
    {
        return DS_DEFINITION;
    }

    /**
     * List of TripType elements keyed by code, bound to the TripTypeList that created it.
     */
    public class TripTypes extends DsList
    {
        private static final String STRUCT_NAME="TripTypes";
        private static final String KEY_NAME="code";
        private static final String ITEM_NAME="TripType";

        public TripTypes()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.profile.traveller.TripType");
        }

        @Override
        protected DsArrayElement createItem()
        {
            // New elements are TripType instances; the getItem casts depend on that.
            return new TripType();
        }

        public void setItem(int Key, TripType item)
        {
            addItem(Key, item);
        }

        public TripType getItem(int Key)
        {
            // Missing keys are filled by the base list, since autoCreate is true here.
            return (TripType)getDsArrayItem(Key, true);
        }

        public TripType getItem(int Key, boolean autoCreate)
        {
            return (TripType)getDsArrayItem(Key, autoCreate);
        }

        @Override
        public DsContainer getDsLoadContainer()
        {
            // Uses the enclosing TripTypeList's container for loading.
            return TripTypeList.this.dsLoadContainer;
        }

        public TripTypes clone(DsCloneCtxt ctxt)
        {
            // When the isDsArray flag is set and no context is given, no copy is made and null is
            // returned.
            if(isDsArray && ctxt==null)
                return null;
            TripTypes clone=new TripTypes();
            // Copies keys 0 to getSize()-1 without auto-creating, so empty keys stay empty and
            // filled ones keep their key, e.g. keys 0 and 2 filled out of 3 are copied to keys 0
            // and 2.
            int sz=getSize();
            for(int i=0; i<sz; i++)
            {
                TripType item=getItem(i, false);
                if(item!=null)
                {
                    // Each TripType is cloned with the same context.
                    clone.addItem(i, (TripType)item.clone(ctxt));
                }
            }
            return clone;
        }
    }
}
