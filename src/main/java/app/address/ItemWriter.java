/*
 * Declares a single operation that writes one item of type T.
 */
package app.address;

public interface ItemWriter<T>
{
    void write(T t);
}
