/*
 * Wraps an IabResult in a checked exception. The constructors that take a response code and a
 * message build that result themselves, and the result's message becomes the exception message.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

public class IabException extends Exception {
	IabResult result;

	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IAB result. */
	public IabResult getResult() { return result; }
}
