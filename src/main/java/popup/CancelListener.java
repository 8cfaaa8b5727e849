/*
 * Single no-argument callback that signals a cancel and returns nothing.
 */
package popup;

public interface CancelListener {

  void  onCancel();

}
