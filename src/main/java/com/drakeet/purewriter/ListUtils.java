package com.drakeet.purewriter;

import java.util.Collections;
import java.util.List;

/**
 * Provides utility methods for working with {@linkplain List lists}.
 */
/* package */ class ListUtils {

	/**
	 * Convenience method for creating an immutable {@linkplain List list}
	 * containing a single element, or to wrap a single object in a list.
	 *
	 * @param <T>
	 *            The type of the element.
	 *
	 * @param element
	 *            The object to wrap in a list.
	 *
	 * @return An immutable wrapper list for a specific object.
	 */
	public static final <T> List<T> wrapAsList(final T element) {
		// The list cannot be modified, and a null element still yields a one-element list.
		return Collections.singletonList(element);
	}
}
