/*
 * Pins the text IabResult builds: a blank or null message becomes the code and its description, a
 * non-blank one keeps the message and adds the described code in brackets, and codes without a
 * description read Unknown, while -1100 through IabException reads Unknown IAB Helper Error.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IabResultTest {

    @Test
    public void theMessageCarriesTheTextOfTheCode() {
        assertEquals("Timeout (response: 7:Item Already Owned)", new IabResult(7, "Timeout").getMessage());
        assertEquals("1:User Canceled", new IabResult(1, " ").getMessage());
        assertEquals("-1005:User cancelled", new IabResult(-1005, null).getMessage());
        assertTrue(new IabResult(0, null).isSuccess());
    }

    @Test
    public void anUnknownCodeIsNamedUnknownWithItsNumber() {
        assertEquals("12:Unknown", new IabResult(12, "").getMessage());
        assertEquals("-3:Unknown", new IabResult(-3, null).getMessage());
        assertEquals("-1100:Unknown IAB Helper Error", new IabException(-1100, null).getMessage());
    }
}
