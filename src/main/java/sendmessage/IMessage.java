/*
 * Callbacks a message sender uses to report success, with type, or failure.
 */
package sendmessage;

public interface IMessage {
    public void handleMessage(int type);
    public void noMessage();
}
