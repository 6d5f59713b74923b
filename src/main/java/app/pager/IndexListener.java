/*
 * Callback that receives a new int index.
 */
package app.pager;

public interface IndexListener {
	void onIndexChanged(int i);

}
