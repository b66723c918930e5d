package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling
 * {@link #getResponse()} and {@link #getMessage()}, respectively. You
 * can also inquire whether a result is a success or a failure by
 * calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult {
	int response;
	String message;

	/** Creates a new Result object. */
	public IabResult(int r, String m) {
		this.response = r;
		// A null or blank message becomes the description of the code. Otherwise that description
		// is appended, e.g. "Timeout" becomes "Timeout (response: " + description + ")". The
		// message is therefore never blank.
		if (m == null || m.trim().length() == 0) {
			this.message = IabHelper.getResponseDesc(r);
		} else {
			message = m + " (response: " + IabHelper.getResponseDesc(r) + ")"; 
		}
	}

	/** Returns the response code. */
	public int getResponse() { return response; }
	/** Returns the message that corresponds to the response code. */
	public String getMessage() { return message; }
	/** Returns whether the result was successful (response code 0). */
	public boolean isSuccess() { return response == 0; }
	/** Returns whether the result was a failure (response code not 0). */
	public boolean isFailure() { return !isSuccess(); }
	@Override public String toString() { return "IabResult: " + getMessage(); }
}
