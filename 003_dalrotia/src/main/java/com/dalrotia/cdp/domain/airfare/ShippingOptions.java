/*
 * Holds a keyed list of shipping option entries as a Dataset tree. Each entry has a provider, a
 * description, an integer option id and a nested charge with an amount and a currency. Loading
 * goes through loadElement by element index: structure members return the child object the loader
 * fills next, and value members are parsed straight into fields. writeDiff opens a context element
 * per level and writes each field, compared against a reference of the same type or written in
 * full when there is none. clone copies the tree, and the lazy getters create child containers on
 * first access.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ShippingOptions
    extends Dataset
{
    // Dataset definition
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ShippingOptions";
    /**
     * Version handed to the base constructor together with DS_TYPE; it equals the version
     * attribute inside DS_DEFINITION, so changing one alone leaves the two out of step.
     */
    public static String       DS_VERSION = "d498b663934ed8ff170fb4175ae35b3";

    // @formatter:off
    private static final String DS_DEFINITION =
    "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ShippingOptions\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"d498b663934ed8ff170fb4175ae35b3\">\r\n" +
    "\t<DataStructure>\r\n" +
    "\t\t<Array keyName=\"key\" name=\"ShippingOptionInfos\">\r\n" +
    "\t\t\t<Structure name=\"ShippingOptionInfo\">\r\n" +
    "\t\t\t\t<Element name=\"Provider\"/>\r\n" +
    "\t\t\t\t<Element name=\"Description\"/>\r\n" +
    "\t\t\t\t<Element name=\"XternalOptionId\" type=\"integer\"/>\r\n" +
    "\t\t\t\t<Structure name=\"Charge\">\r\n" +
    "\t\t\t\t\t<Element name=\"Amount\" type=\"decimal\"/>\r\n" +
    "\t\t\t\t\t<Element name=\"Currency\"/>\r\n" +
    "\t\t\t\t</Structure>\r\n" +
    "\t\t\t</Structure>\r\n" +
    "\t\t</Array>\r\n" +
    "\t</DataStructure>\r\n" +
    "</DatasetDefinition>";
    // @formatter:on

    // ---------- ShippingOptions members ----------

    private static final String SHIPPINGOPTIONINFOS_LIT = "ShippingOptionInfos";

    /**
     * A member's position in CLASS_MEMBERS is its element index, so ELT_SHIPPINGOPTIONINFOS (0)
     * must match where "ShippingOptionInfos" sits in the array. FIRST_STRUCT_IDX is the index of
     * the first nested-structure member, as in ShippingOptionInfo (3, Charge) and Charge (-1, no
     * structures).
     */
    private static final String[] CLASS_MEMBERS         = {SHIPPINGOPTIONINFOS_LIT};
    public final int              ELT_SHIPPINGOPTIONINFOS  = 0;
    private static final int      FIRST_STRUCT_IDX   = 0;

    /**
     * Stays null until a getter with initIfNull or loadElement creates it; isDefined treats null
     * as not defined.
     */
    private ShippingOptionInfos        _shippingOptionInfos;

    // ---------- ShippingOptions constructor ----------

    public ShippingOptions()
    {
        super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
    }

    // ---------- ShippingOptions methods ----------

    public ShippingOptionInfos getShippingOptionInfos()
    {
        // The no-argument form creates the list on first call, so a read also makes the element
        // defined.
        return getShippingOptionInfos( true );
    }
    public ShippingOptionInfos getShippingOptionInfos( boolean initIfNull )
    {
        // With initIfNull false, a missing list comes back as null and nothing is created, which
        // lets callers test for presence without side effects.
        if ( initIfNull && _shippingOptionInfos == null )
            _shippingOptionInfos = new ShippingOptionInfos();
        return _shippingOptionInfos;
    }

    public boolean isDefined( int elementId )
    {
        switch (elementId)
        {
        case ELT_SHIPPINGOPTIONINFOS:
            return (_shippingOptionInfos != null);
        default:
            return false;
        }
    }

    public void writeDiff( DsDiffCtxt dc, Object oRef )
    {
        ShippingOptions ref = null;
        // ignore_ref is inherited; when it is set, any reference passed in is dropped and the full
        // content is written instead of a comparison.
        if ( !ignore_ref && oRef != null && oRef instanceof ShippingOptions )
            ref = (ShippingOptions)oRef;

        // Every path below ends with closeLastCtxtElement, so this open and that close must stay
        // paired.
        writeCtxtElement( dc, ref, "ShippingOptions" );
        if ( ref != null )
        {
            // With a reference, the context compares the two lists, each of which may be null.
            dc.writeDiff( SHIPPINGOPTIONINFOS_LIT, _shippingOptionInfos, ref._shippingOptionInfos );
        }
        else
        {
            if ( ignore_ref )
            {
                // Without a usable reference under ignore_ref, the element is tagged replace="1"
                // and flushed before its children are written.
                dc.addCtxtAttribute( "replace", "1" );
                dc.flushContext();
            }
    
            // A null list writes no children, leaving just the context element.
            if ( _shippingOptionInfos != null ) _shippingOptionInfos.writeDiff( dc, null );
        }
        dc.closeLastCtxtElement();
    }

    protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
    {
        try
        {
            // The list index returns the list itself, creating it if needed, so the loader can
            // fill its items; unknown indexes yield null.
            switch (ElementIdx)
            {
            case ELT_SHIPPINGOPTIONINFOS: return  getShippingOptionInfos();
            default: return null;
            }
        }
        catch ( NumberFormatException ex )
        {
            System.out.println( "[ShippingOptions.loadElement] Invalid number: "+ValueOrDataId );
            return null;
        }
    }

    public void delete( int elementId )
    {
        // Ids other than the list's are silently ignored.
        switch (elementId)
        {
        case ELT_SHIPPINGOPTIONINFOS:
            _shippingOptionInfos = null;
            break;
        }
    }

    public Dataset clone( DsCloneCtxt cc )
    {
        ShippingOptions c = null;
        // A clone context that has already copied this object returns that copy, so an object
        // reached twice in one clone pass maps to a single clone.
        if ( cc != null ) c = (ShippingOptions)cc.getClone( this );
        if ( c != null ) return c;

        c = new ShippingOptions();
        if ( _shippingOptionInfos != null ) c._shippingOptionInfos = _shippingOptionInfos.clone( cc );

        // The new copy is registered only after its children are cloned.
        if ( cc != null ) cc.addClone( this, c );

        return c;
    }

    @Override
    public void addSubDatasets( DsContainer dc )
    {
        if ( _shippingOptionInfos != null ) _shippingOptionInfos.addSubDatasets( dc );
    }

    public String getDsDefinition() { return DS_DEFINITION; }

    /**
     * Non-static inner class, so each list is bound to its enclosing ShippingOptions, whose
     * dsLoadContainer it exposes. Items are keyed by "key", as in the definition.
     */
    public class ShippingOptionInfos extends DsList
    {
        private static final String STRUCT_NAME = "ShippingOptionInfos";
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "ShippingOptionInfo";

        private static final String SHIPPINGOPTIONINFO_LIT = "ShippingOptionInfo";

        public ShippingOptionInfos()
        {
            super( STRUCT_NAME, KEY_NAME, ITEM_NAME, false );
        }

        /**
         * Factory the base list uses when it needs a new empty item.
         */
        protected DsArrayElement createItem() { return new ShippingOptionInfo(); }

        public ShippingOptionInfo getItem( int Key ) { return (ShippingOptionInfo)getDsArrayItem( Key, true ); }

        /**
         * Passing false returns null for a missing key instead of creating an item.
         */
        public ShippingOptionInfo getItem( int Key, boolean CreateIfUndefined ) { return (ShippingOptionInfo)getDsArrayItem( Key, CreateIfUndefined ); }

        public DsContainer getDsLoadContainer() { return ShippingOptions.this.dsLoadContainer; }

        public ShippingOptionInfos clone( DsCloneCtxt cc )
        {
            // A list flagged by the base as a dataset array is not cloned without a context; null
            // is returned instead.
            if ( isDsArray && cc == null ) return null;
            ShippingOptionInfos c = new ShippingOptionInfos();
            final int sz = getSize();
            // Keys 0 through getSize()-1 are probed without creating items, and absent ones are
            // skipped, so gaps keep their keys: with size 3 and key 1 missing, the clone holds
            // keys 0 and 2.
            for ( int i = 0; i < sz; i++ )
            {
                ShippingOptionInfo itm = getItem( i, false );
                if ( itm != null ) c.addItem( i, itm.clone( cc ) );
            }
            return c;
        }

        /**
         * One shipping option entry. Its four members take element ids 0 to 3 in the order of the
         * name array passed to the base constructor.
         */
        public class ShippingOptionInfo
            extends DsStructure
        {
            // ---------- ShippingOptionInfo members ----------

            private static final String PROVIDER_LIT = "Provider";
            private static final String DESCRIPTION_LIT = "Description";
            private static final String XTERNALOPTIONID_LIT = "XternalOptionId";
            private static final String CHARGE_LIT = "Charge";

            public final int              ELT_PROVIDER  = 0;
            public final int              ELT_DESCRIPTION  = 1;
            public final int              ELT_XTERNALOPTIONID  = 2;
            public final int              ELT_CHARGE  = 3;
            /**
             * Charge is the only structure member, at index 3.
             */
            private static final int      FIRST_STRUCT_IDX  = 3;

            private String                         _provider;
            private String                         _description;
            private Integer                         _xternalOptionId;
            private Charge                         _charge;

            // ---------- ShippingOptionInfo constructor ----------

            public ShippingOptionInfo()
            {
                super( new String[] {PROVIDER_LIT, DESCRIPTION_LIT, XTERNALOPTIONID_LIT, CHARGE_LIT}, FIRST_STRUCT_IDX );
            }

            // ---------- ShippingOptionInfo methods ----------

            public String getProvider() { return getProvider( true ); }
            /**
             * A null provider reads as "" without being stored, so reading it does not make the
             * element defined.
             */
            public String getProvider( boolean initIfNull )
            {
                if ( initIfNull && _provider == null ) return ""; 
                return _provider;
            }

            public String getDescription() { return getDescription( true ); }
            public String getDescription( boolean initIfNull )
            {
                if ( initIfNull && _description == null ) return ""; 
                return _description;
            }

            public Integer getXternalOptionId() { return getXternalOptionId( true ); }
            public Integer getXternalOptionId( boolean initIfNull )
            {
                // A missing id reads as Dataset.DEFAULT_INT, again without storing it.
                if ( initIfNull && _xternalOptionId == null ) return Dataset.DEFAULT_INT; 
                return _xternalOptionId;
            }

            public Charge getCharge() { return getCharge( true ); }
            public Charge getCharge( boolean initIfNull )
            {
                // Unlike the value getters, this one stores the new Charge, so after the call the
                // Charge counts as defined and is cloned and diffed.
                if ( initIfNull && _charge == null ) _charge = new Charge(); 
                return _charge;
            }

            public void setProvider( String newVal ) { _provider = newVal; }

            public void setDescription( String newVal ) { _description = newVal; }

            public void setXternalOptionId( Integer newVal ) { _xternalOptionId = newVal; }

            /**
             * Each element counts as defined exactly when its field is non-null; unknown ids give
             * false.
             */
            public boolean isDefined( int elementId )
            {
                switch (elementId)
                {
                case ELT_PROVIDER: return (_provider != null);
                case ELT_DESCRIPTION: return (_description != null);
                case ELT_XTERNALOPTIONID: return (_xternalOptionId != null);
                case ELT_CHARGE: return (_charge != null);
                default: return false;
                }
            }

            public void writeDiff( DsDiffCtxt dc, Object oRef )
            {
                ShippingOptionInfo ref = null;
                // The reference is used only when it is a ShippingOptionInfo and ignore_ref is
                // off.
                if ( !ignore_ref && oRef != null && oRef instanceof ShippingOptionInfo )
                    ref = (ShippingOptionInfo)oRef;

                dc.addCtxtElement( SHIPPINGOPTIONINFO_LIT );
                if ( ref != null )
                {
                    dc.addValueElement( PROVIDER_LIT, _provider, ref._provider );
                    dc.addValueElement( DESCRIPTION_LIT, _description, ref._description );
                    // The Integer goes through Dataset.convert before being written, like the
                    // Double amount in Charge.
                    dc.addValueElement( XTERNALOPTIONID_LIT, Dataset.convert( _xternalOptionId), Dataset.convert( ref._xternalOptionId ) );
                    // The nested Charge is compared through the context rather than written field
                    // by field here.
                    dc.writeDiff( CHARGE_LIT, _charge, ref._charge );
                }
                else
                {
                    if ( ignore_ref )
                    {
                        dc.addCtxtAttribute( "replace", "1" );
                        dc.flushContext();
                    }
    
                    dc.addValueElement( PROVIDER_LIT, _provider );
                    dc.addValueElement( DESCRIPTION_LIT, _description );
                    dc.addValueElement( XTERNALOPTIONID_LIT, Dataset.convert( _xternalOptionId) );
                    // A null Charge is left out completely.
                    if ( _charge != null ) _charge.writeDiff( dc, null );
                }
                dc.closeLastCtxtElement();
            }

            /**
             * Price of one option; both members are plain values, so FIRST_STRUCT_IDX is -1.
             */
            public class Charge
                extends DsStructure
            {
                // ---------- Charge members ----------

                private static final String AMOUNT_LIT = "Amount";
                private static final String CURRENCY_LIT = "Currency";

                public final int              ELT_AMOUNT  = 0;
                public final int              ELT_CURRENCY  = 1;
                private static final int      FIRST_STRUCT_IDX  = -1;

                private Double                         _amount;
                private String                         _currency;

                // ---------- Charge constructor ----------

                public Charge()
                {
                    super( new String[] {AMOUNT_LIT, CURRENCY_LIT}, FIRST_STRUCT_IDX );
                }

                // ---------- Charge methods ----------

                public Double getAmount() { return getAmount( true ); }
                public Double getAmount( boolean initIfNull )
                {
                    // A missing amount reads as Dataset.DEFAULT_DOUBLE without being stored.
                    if ( initIfNull && _amount == null ) return Dataset.DEFAULT_DOUBLE; 
                    return _amount;
                }

                public String getCurrency() { return getCurrency( true ); }
                public String getCurrency( boolean initIfNull )
                {
                    if ( initIfNull && _currency == null ) return ""; 
                    return _currency;
                }

                public void setAmount( Double newVal ) { _amount = newVal; }

                public void setCurrency( String newVal ) { _currency = newVal; }

                public boolean isDefined( int elementId )
                {
                    switch (elementId)
                    {
                    case ELT_AMOUNT: return (_amount != null);
                    case ELT_CURRENCY: return (_currency != null);
                    default: return false;
                    }
                }

                public void writeDiff( DsDiffCtxt dc, Object oRef )
                {
                    Charge ref = null;
                    if ( !ignore_ref && oRef != null && oRef instanceof Charge )
                        ref = (Charge)oRef;

                    dc.addCtxtElement( CHARGE_LIT );
                    if ( ref != null )
                    {
                        // The amount is converted before comparison, and the currency string is
                        // compared as it is.
                        dc.addValueElement( AMOUNT_LIT, Dataset.convert( _amount), Dataset.convert( ref._amount ) );
                        dc.addValueElement( CURRENCY_LIT, _currency, ref._currency );
                    }
                    else
                    {
                        if ( ignore_ref )
                        {
                            dc.addCtxtAttribute( "replace", "1" );
                            dc.flushContext();
                        }
        
                        dc.addValueElement( AMOUNT_LIT, Dataset.convert( _amount) );
                        dc.addValueElement( CURRENCY_LIT, _currency );
                    }
                    dc.closeLastCtxtElement();
                }

                protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
                {
                    try
                    {
                        switch (ElementIdx)
                        {
                        // Text such as "12.50" parses to 12.5. Non-numeric text throws before the
                        // assignment, so the handler prints the value and the previous amount
                        // stays.
                        case ELT_AMOUNT: _amount = new Double( ValueOrDataId ); break;
                        case ELT_CURRENCY: _currency = ValueOrDataId; break;
                        }
                    }
                    catch ( NumberFormatException ex )
                    {
                        System.out.println( "[Charge.loadElement] Invalid number: "+ValueOrDataId );
                    }
                    // Charge has no child structures, so the loader never gets an object to
                    // descend into.
                    return null;
                }

                public void delete( int elementId )
                {
                    switch (elementId)
                    {
                    case ELT_AMOUNT:
                        _amount = null;
                        break;
                    case ELT_CURRENCY:
                        _currency = null;
                        break;
                    }
                }

                /**
                 * Double and String are immutable, so copying references gives a clone that cannot
                 * be changed through the original.
                 */
                public Charge clone( DsCloneCtxt cc )
                {
                    Charge c = new Charge();
                    c._amount = _amount;
                    c._currency = _currency;

                    return c;
                }

            }; // Charge

            /**
             * Strings are stored as given. The id is parsed with new Integer, so "12a" prints a
             * message and leaves the old id in place. The Charge index returns the Charge, created
             * if absent, so the loader fills its amount and currency.
             */
            protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
            {
                try
                {
                    switch (ElementIdx)
                    {
                    case ELT_PROVIDER: _provider = ValueOrDataId; break;
                    case ELT_DESCRIPTION: _description = ValueOrDataId; break;
                    case ELT_XTERNALOPTIONID: _xternalOptionId = new Integer( ValueOrDataId ); break;
                    case ELT_CHARGE: return  getCharge();
                    }
                }
                catch ( NumberFormatException ex )
                {
                    System.out.println( "[ShippingOptionInfo.loadElement] Invalid number: "+ValueOrDataId );
                }
                return null;
            }

            public void delete( int elementId )
            {
                // Clearing a field makes isDefined report false for it; unknown ids are ignored.
                switch (elementId)
                {
                case ELT_PROVIDER:
                    _provider = null;
                    break;
                case ELT_DESCRIPTION:
                    _description = null;
                    break;
                case ELT_XTERNALOPTIONID:
                    _xternalOptionId = null;
                    break;
                case ELT_CHARGE:
                    _charge = null;
                    break;
                }
            }

            /**
             * No clone-context lookup happens at this level; the Charge is copied with the same
             * context.
             */
            public ShippingOptionInfo clone( DsCloneCtxt cc )
            {
                ShippingOptionInfo c = new ShippingOptionInfo();
                c._provider = _provider;
                c._description = _description;
                c._xternalOptionId = _xternalOptionId;
                if ( _charge != null ) c._charge = _charge.clone( cc );

                return c;
            }

            @Override
            public void addSubDatasets( DsContainer dc )
            {
                // Only the Charge can add sub-datasets, and only when it exists.
                if ( _charge != null ) _charge.addSubDatasets( dc );
            }

        }; // ShippingOptionInfo

    }; // ShippingOptionInfos

}; // ShippingOptions
