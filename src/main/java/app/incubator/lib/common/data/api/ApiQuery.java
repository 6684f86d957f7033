/*
 * Exposes one string through value(), supplied by each implementing type.
 */
package app.incubator.lib.common.data.api;

public interface ApiQuery {

    String value();
}
