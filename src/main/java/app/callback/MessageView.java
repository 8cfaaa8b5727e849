/*
 * View contract that shows a message by resource id and dismisses its dialog.
 */
package app.callback;

import android.content.Context;

public interface MessageView {
	
	public void showMessage(Context context, int id);

	public void dismissDialog();

}
