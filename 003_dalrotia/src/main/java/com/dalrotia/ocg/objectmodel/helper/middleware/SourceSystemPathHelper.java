package com.dalrotia.ocg.objectmodel.helper.middleware;

import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;

import java.util.Iterator;
import java.util.List;

public abstract class SourceSystemPathHelper {

	/**
	 * Converts a {@link SourceSystemPath} to a {@link TargetSystemPath}.
	 * 
	 * Only the systems are copied.
	 * 
	 * @param source {@link SourceSystemPath}
	 * @return {@link TargetSystemPath}
	 */
	public static TargetSystemPath convertToTargetSystemPath(SourceSystemPath source) {
		// Null in, null out. A source with no systems gives an empty, non-null target.
		if (source == null)
			return null;
		
		TargetSystemPath target = new TargetSystemPath();
		// Systems are copied in iteration order, and each must be a String or the cast throws.
		Iterator it = source.getSystemsIterator();
		while(it.hasNext())
			target.addSystem((String) it.next());
		
		return target;
	}

	/**
	 * Creates a SourceSystemPath object from a list of systems.
	 * @param systems the list of systems
	 * @return a {@link SourceSystemPath}.
	 */
    public static SourceSystemPath createSourceSystemPath(List systems) {
        // A null or empty list gives null, not an empty path, unlike the converter above.
        if (systems == null || systems.isEmpty()) {
            return null;
        }
        SourceSystemPath sourceSystemPath = new SourceSystemPath();
        Iterator itSystems = systems.iterator();
        while (itSystems.hasNext()) {
            sourceSystemPath.addSystem((String) itSystems.next());
        }
        return sourceSystemPath;
    }


	/**
	 * Creates a SourceSystemPath object from an array of systems.
	 * @param systems the list of systems
	 * @return a {@link SourceSystemPath}.
	 */
	public static SourceSystemPath createSourceSystemPath(String[] systems) {
		if (systems == null || systems.length <= 0) {
			return null;
		}
		SourceSystemPath sourceSystemPath = new SourceSystemPath();
		for (int i = 0; i < systems.length; i++) {
			// Indexing by i keeps the array order. Entries are passed on as they are.
			sourceSystemPath.addSystemAt(i, systems[i]);
		}
		return sourceSystemPath;
	}
}
