/*
 * Builder contract: set request params and a callback, then build the resulting object.
 */
package app.ads;

public interface QueryBuilder {
    QueryBuilder withRequest(RequestParams requestParams);

    QueryBuilder withCallback(ResponseCallback responseCallback);

    Object build();
}
