/*
 * A one-method callback contract: implementers supply workerCallBack, which takes nothing and
 * returns nothing.
 */
package unnamed;

public interface WorkerCallback {
	public void workerCallBack();
}
