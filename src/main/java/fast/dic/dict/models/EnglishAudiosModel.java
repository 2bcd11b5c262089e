/*
 * Holds two lists of audio strings for a word, one American and one British.
 */
package fast.dic.dict.models;

import java.util.List;

public class EnglishAudiosModel {
    public List<String> american;
    public List<String> british;
}
