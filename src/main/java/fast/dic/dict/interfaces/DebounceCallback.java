/*
 * Generic single-method callback that hands one value of type T to done.
 */
package fast.dic.dict.interfaces;

public interface DebounceCallback<T> {
    void done(T value);
}
