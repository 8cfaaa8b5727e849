/*
 * View contract that shows a result file and formats message text with a separator.
 */
package app.callback;

public interface InfoView {

	public void showResult(String url, String filename, String mimeType);

	public String formatText(String separator, String message);
}
