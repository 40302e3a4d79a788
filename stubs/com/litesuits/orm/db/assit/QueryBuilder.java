// Stand-in for the LiteOrm library (not served by Maven Central): a query on one bean class,
// narrowed by "column IN (values)" conditions (joined with AND); the values are bound as SQL parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final List<String> inColumns = new ArrayList<>();
    private final List<List<Object>> inValues = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public QueryBuilder<T> whereIn(String column, Object... values) {
        inColumns.add(column);
        inValues.add(values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values)));
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** The column of each whereIn condition, in call order. */
    public List<String> getInColumns() {
        return inColumns;
    }

    /** The values of each whereIn condition, in call order. */
    public List<List<Object>> getInValues() {
        return inValues;
    }
}
