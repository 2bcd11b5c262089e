/* Stand-in for the Cafe Bazaar in-app billing helper's inventory (see IabHelper): the purchases owned. */
package billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
