/*
 * Callbacks through which a panel reports closing, opening, expanding, collapsing, dismissal and
 * selection.
 */
package app.widget;

public interface PanelListener {
  void onClosed();
  void onOpened();
  void onExpanded();
  void onCollapsed();
  void onDismissed();
  void onSelected();
}
