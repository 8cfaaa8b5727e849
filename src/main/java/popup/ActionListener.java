/*
 * Single no-argument callback for an action event, returning nothing.
 */
package popup;

public interface ActionListener {

  void  onAction();

}
