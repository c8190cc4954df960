package sendmessage;

import java.io.IOException;

/**
 * Stand-in. The premium-SMS number and text are kept hidden from a reader and are not decoded
 * here, so this gives no number (0) and no text, and "Mua 10 Mạng" sends nothing.
 */
public class SmsDecode {

    public static int getNummerMobile(int index) throws IOException {
        return 0;
    }

    public static String getStringSms(int index) {
        return "";
    }
}
