/*
 * Reports the server base address that PublisherApi supplies.
 */
package app.core.base.api;

import app.publisher.api.PublisherApi;

public class ApiConfig {
    public static String getBaseUrl() {
        return PublisherApi.getApiBaseUrl();
    }
}
