/*
 * One purchase record with its description, amount, reference id and purchase time; amount may be
 * null.
 */
package fast.dic.dict.models;

import java.util.Date;

public class TransactionModel {
    public String description;
    public Integer amount;
    public String referenceId;
    public Date purchasedAt;
}
