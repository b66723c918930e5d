package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

public class Base64DecoderException extends Exception {
	/**
	 * Fixed serial version keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	/** Exception with an error detail message.
	 * @param command detail message 
	 */
	public Base64DecoderException(String command) {
		super(command);
	}	
}
