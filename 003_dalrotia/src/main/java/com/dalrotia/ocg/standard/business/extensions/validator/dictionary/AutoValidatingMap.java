package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.ListValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.MapValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * AutoValidating object. You can assign a map validator to this object and all
 * insert operations will be auto validated against it.
 */
public class AutoValidatingMap extends DictionaryMap
{
    boolean m_insertOnlyIfValid = false;
    MapValidation m_mapValidator = null;

    /**
     * Constructor.
     */
    public AutoValidatingMap()
    {
        super();
        // This is switched after the superclass constructor, so the backing DataMap comes from the
        // default factory's DataMapFactory.
        this.setCollectionFactory(AutoValidatingFactory.FACTORY);
    }

    public AutoValidatingMap(DataMap map)
    {
        super(map);
        this.setCollectionFactory(AutoValidatingFactory.FACTORY);
    }

    public AutoValidatingMap(Map map)
    {
        super(map);
        this.setCollectionFactory(AutoValidatingFactory.FACTORY);
    }

    /**
     * Stores the value. When the map validator has an entry validator for the key, maps and lists
     * are wrapped so they carry that nested validator. The factory's castAsMap and castAsList
     * give an AutoValidatingMap and an AutoValidatingList for any map or list value.
     */
    private Object putAndPassValidator(String p_key, Object p_mapValue)
    {
        // Without a map validator there is no entry validator to pass on
        ObjectValidator aValidator = (getMapValidator() != null) ? getMapValidator().getValidator(p_key) : null;
        if (aValidator != null)
        {
            if (aValidator instanceof MapValidation)
            {
                AutoValidatingMap objectToValidate = (AutoValidatingMap) getCollectionFactory()
                        .castAsMap(p_mapValue);
                objectToValidate.setMapValidator((MapValidation) aValidator);

                return super.put(p_key, objectToValidate);
            }
            else if (aValidator instanceof ListValidation)
            {
                AutoValidatingList objectToValidate = (AutoValidatingList) getCollectionFactory()
                        .castAsList(p_mapValue);
                objectToValidate.setListValidator((ListValidation) aValidator);

                return super.put(p_key, objectToValidate);
            }
            return super.put(p_key, p_mapValue);
        }
        return super.put(p_key, p_mapValue);
    }

    /**
     * Assign a value to a node. Call on this method will trigger auto
     * validation of the value against the node type.
     */
    public Object put(String p_key, Object p_mapValue)
    {
        // This overload is chosen only when the key's static type is String. Calls through Map.put
        // or putAll reach DictionaryMap.put(Object, Object) and are not validated.
        if (getMapValidator() != null)
        {
            if (isInsertOnlyIfValid())
            {
                if (getMapValidator().validateEntry(p_key, p_mapValue))
                {
                    putAndPassValidator(p_key, p_mapValue);
                }
                // In insert-only-if-valid mode, null is returned whether or not the entry was
                // stored, never the previous value.
                return (null);
            }
            // The result is not checked here; the entry is stored whatever validateEntry returns.
            getMapValidator().validateEntry(p_key, p_mapValue);
        }
        return putAndPassValidator(p_key, p_mapValue);

    }

    public MapValidation getMapValidator()
    {
        return m_mapValidator;
    }

    public void setMapValidator(MapValidation mapValidator)
    {
        m_mapValidator = mapValidator;
    }

    public boolean isInsertOnlyIfValid()
    {
        return m_insertOnlyIfValid;
    }

    public void setInsertOnlyIfValid(boolean insertOnlyIfValid)
    {
        m_insertOnlyIfValid = insertOnlyIfValid;
    }
}
