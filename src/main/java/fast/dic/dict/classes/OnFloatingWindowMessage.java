/*
 * Immutable event value carrying a code, a text and a flag; each constructor sets only some of
 * them, leaving the rest at their defaults of 0, null or false.
 */
package fast.dic.dict.classes;

public class OnFloatingWindowMessage {

    private int what;
    private String message;
    private boolean status;

    public int getWhat() {
        return what;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public OnFloatingWindowMessage(int what, String message, boolean status) {
        this.what = what;
        this.message = message;
        this.status = status;
    }

    /**
     * Carries a word with a start-service flag; the code stays 0.
     */
    public OnFloatingWindowMessage(String word, boolean isStartService) {
        this.message = word;
        this.status = isStartService;
    }

    public OnFloatingWindowMessage(int what, boolean status) {
        this.what = what;
        this.status = status;
    }
}
