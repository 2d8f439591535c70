/*
 * Keeps the same objects in several SwitchIntegerKeyInValueMap instances, one per view, each keyed
 * by the KeyGetter at the same index of viewKeyGetters, so one object can be found by different
 * int keys. put adds to every view, while size and isEmpty read only view 0, relying on all views
 * holding the same objects.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.ArrayList;
import java.util.List;

public class MultipleViewsMap 
{
    List viewMaps = new ArrayList();
    List viewKeyGetters;
    
    /**
     * The strategy byte becomes each view's bucket count.
     */
    public MultipleViewsMap(byte nbViews,byte bucketingStrategy)
    {
    	while (nbViews-->0)
    		viewMaps.add(new SwitchIntegerKeyInValueMap(bucketingStrategy));
    }

    public void put(Object obj)
    {
    	for (int i=0;i<viewMaps.size();i++)
    		((SwitchIntegerKeyInValueMap)viewMaps.get(i)).put(obj, (SwitchIntegerKeyInValueMap.KeyGetter)viewKeyGetters.get(i));
    }

    public Object get(int key,byte view)   
    {
    	return ((SwitchIntegerKeyInValueMap)viewMaps.get(view)).get(key, (SwitchIntegerKeyInValueMap.KeyGetter)viewKeyGetters.get(view));
    }
        
    public boolean isEmpty()
    {
	    return ((SwitchIntegerKeyInValueMap)viewMaps.get(0)).isEmpty();
    }
    
    public int	size()
    {
    	return ((SwitchIntegerKeyInValueMap)viewMaps.get(0)).size();
    }
    
    public void clear()
    {
    	for (int i=0;i<viewMaps.size();i++)
    		((SwitchIntegerKeyInValueMap)viewMaps.get(i)).clear();
    }

    public SwitchIntegerKeyInValueMap.Iterator 	values(byte view)
    {
        return ((SwitchIntegerKeyInValueMap)viewMaps.get(view)).values();
    }
}
