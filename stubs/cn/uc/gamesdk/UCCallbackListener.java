/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
