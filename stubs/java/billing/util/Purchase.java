/* Stand-in for the Cafe Bazaar in-app billing helper's purchase (see IabHelper). */
package billing.util;

public class Purchase {

    private final String sku;
    private final String orderId;
    private final String developerPayload;

    /**
     * Takes its fields as given, unlike the billing helper's Purchase, which parses them from the
     * purchase JSON.
     */
    public Purchase(String sku, String orderId, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
