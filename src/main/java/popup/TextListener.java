/*
 * Callback that receives the new text each time the watched text changes.
 */
package popup;

public interface TextListener  {
    void onTextChanged(String couponCode);
}
