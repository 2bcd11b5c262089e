/*
 * Exception that carries only a message string, passed unchanged to BaseException.
 */
package unnamed;

public final class StringException extends BaseException {
	public StringException(String pl) {
		super(pl);
	}
}
