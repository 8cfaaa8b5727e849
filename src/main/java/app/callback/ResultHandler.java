/*
 * Receives either a result intent or an error to handle.
 */
package app.callback;

import android.content.Intent;

public interface ResultHandler {
	
	public void handleIntent(Intent intent);
	
	public void handleError(Throwable throwable);
	
}
