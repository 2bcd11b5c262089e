package fast.dic.dict;

/** The name the lists and FDDatabase use for the old screen's content decoder (see Decryptor). */
public class Encryption extends Decryptor {
}
