/*
 * Checks that EntityPath builds slash-separated paths from tag names: append with a tag adds /tag,
 * append with a tag and an index adds /tag[index], and up removes the last segment added. Each
 * test starts from an empty EntityPath and compares getPath with the expected text after a
 * sequence of these calls.
 */
package com.dalrotia.ocg.standard.business.middleware.context;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestEntityPath extends ExtendedTestCase {
    /**
     * @param name name of the test case
     */
    public TestEntityPath(String name) {
        super(name);
    }

    /** Tests appending a single tag to the entity path */
    public void testAppendString() throws Exception {
        EntityPath entityPath = new EntityPath();
        
        entityPath.append(Tags.middleware.request.AvailabilityInput.common);
        
        // Even a single segment is expected to start with the separator, giving /common rather
        // than common.
        assertEquals(entityPath.getPath(), "/common");
    }

    public void testAppendStringAndInt() throws Exception {
        EntityPath entityPath = new EntityPath();
        
        entityPath.append(Tags.middleware.request.AvailabilityInput.common);
        entityPath.append(Tags.middleware.request.CoreAvailabilityInput.travellers, 0);
        
        assertEquals(entityPath.getPath(), "/common/travellers[0]");
    }

    public void testAppendStringAndUp() throws Exception {
        EntityPath entityPath = new EntityPath();
        
        entityPath.append(Tags.middleware.request.AvailabilityInput.common);
        entityPath.append(Tags.middleware.request.CoreAvailabilityInput.travellers, 0);
        // up drops the whole indexed segment travellers[0], not only its index.
        entityPath.up();
        
        assertEquals(entityPath.getPath(), "/common");
    }

    public void testAppendStringAndIntLoop() throws Exception {
        EntityPath entityPath = new EntityPath();
        
        entityPath.append(Tags.middleware.request.AvailabilityInput.common);
        
        // Ten append and up pairs with indexes 0 to 9 must leave the path unchanged, so each up
        // removes exactly the one segment added just before it, whatever its index.
        for (int i = 0; i < 10; i++) {
            entityPath.append(Tags.middleware.request.CoreAvailabilityInput.travellers, i);
            entityPath.up();
        }
        
        assertEquals(entityPath.getPath(), "/common");
    }

    
    public void testComplexAppendAndUp() throws Exception {
        EntityPath entityPath = new EntityPath();
        
        entityPath.append(Tags.middleware.request.AvailabilityInput.common);
        entityPath.append(Tags.middleware.request.CoreAvailabilityInput.elements, 0);
        entityPath.append(Tags.common.journey.RequestedTransportationElement.from);
        
        for (int i = 0; i < 10; i++) {
            entityPath.append(Tags.common.journey.RequestedLocation.locations, i);
            entityPath.up();
        }
        
        // The two calls undo the from segment and then elements[0], returning to the first level.
        entityPath.up();
        entityPath.up();
        
        assertEquals(entityPath.getPath(), "/common");
    }

}
