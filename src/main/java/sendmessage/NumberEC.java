package sendmessage;

/**
 * Stand-in. It would hold the hidden premium-SMS numbers, which are not decoded here; SendMessage
 * only creates it.
 */
public class NumberEC {

    public NumberEC() {
    }
}
