/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class QueryResult {
    private final List<?> elements;

    public QueryResult() {
        this(new ArrayList<Object>());
    }

    public QueryResult(List<?> elements) {
        this.elements = elements;
    }

    public List<?> getElements() {
        return elements;
    }
}
