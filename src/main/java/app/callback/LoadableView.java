/*
 * MessageView that can also switch to showing its loaded content.
 */
package app.callback;

public interface LoadableView extends MessageView {

	public void showContent();

}
