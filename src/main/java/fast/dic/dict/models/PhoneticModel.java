/*
 * Holds two phonetic strings for a word, eng_phonetics and amr_phonetics.
 */
package fast.dic.dict.models;

public class PhoneticModel {
    public String eng_phonetics;
    public String amr_phonetics;
}
