/*
 * Example sentence pair: English text with its Persian counterpart.
 */
package fast.dic.dict.models;

public class SentenceModel {
    public String english;
    public String persian;
}
