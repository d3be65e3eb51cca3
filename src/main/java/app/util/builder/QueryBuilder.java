package app.util.builder;

import java.util.Map;

/**
 * Query builder interface.
 */
public interface QueryBuilder {

    /**
     * Clear query fields.
     *
     * @return query builder
     */
    QueryBuilder clear();

    /**
     * Return request params.
     *
     * @return request params
     */
    Map getParams();

    /**
     * Add query field.
     *
     * @param field query field
     * @return query builder
     */
    QueryBuilder add(String field);
}
