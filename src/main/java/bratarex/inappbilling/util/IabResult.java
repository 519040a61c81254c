package bratarex.inappbilling.util;

/**
 * The outcome of an in-app billing operation: the billing service's response code and a message
 * for the user. Response 0 is success.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public String getMessage() { return mMessage; }
	/**
	 * Only 0 counts as success; every other code, negative ones included, is failure.
	 */
	public boolean isSuccess() { return mResponse == 0; }
}
