/*
 * Saves a panel view's selected index and scale when its state is saved, and rebuilds them from a
 * Parcel through CREATOR.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PanelSavedState extends View.BaseSavedState {
  public float scale;
  public int selectedIndex;

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public PanelSavedState(Parcelable superState) {
    super(superState);
  }

  public void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // Written as selectedIndex then scale after the superclass data; the Parcel constructor must
    // read in exactly this order, or values land in the wrong fields.
    out.writeInt(selectedIndex);
    out.writeFloat(scale);
  }

  public PanelSavedState(Parcel in) {
    super(in);
    this.selectedIndex = in.readInt();
    this.scale = in.readFloat();
  }

  /**
   * Parcelable requires this static CREATOR to rebuild saved state from a Parcel.
   */
  @SuppressWarnings("unused") public static final Creator<PanelSavedState> CREATOR =
      new Creator<PanelSavedState>() {
        @Override public PanelSavedState createFromParcel(Parcel in) {
          return new PanelSavedState(in);
        }

        @Override public PanelSavedState[] newArray(int size) {
          return new PanelSavedState[size];
        }
      };

}
