/*
 * Callback that receives the selected position and its string item.
 */
package popup;

public interface ItemSelectListener {
        void onItemSelected(int pos,String item);
}
