/*
 * Unchecked exception carrying a message; a null message throws NullPointerException during
 * construction.
 */
package unnamed;

public final class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message) {
        super(message.toString());
    }

}
