/*
 * Sends an SMS on a background thread and reports the result to an IMessage listener. sendSms
 * stores the target code, text and type in fields, then starts a thread. That thread's run opens
 * the sms connection, builds a text message and calls handleMessage, or noMessage if any step
 * throws.
 */
package sendmessage;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendMessage implements Runnable {

    MessageConnection conn = null;
    TextMessage txtmessage = null;
    String shortCode = null;
    String fullSMS = null;
    IMessage iMessage;
    NumberEC numberEC;
    String decode="16118171715;2;2;2;238";
    int type;

    public SendMessage(IMessage iMessage) {
        this.iMessage = iMessage;
        numberEC=new NumberEC();
    }

    /**
     * The fields are overwritten on every call, so a second call made before the first thread
     * reads them changes the values that thread uses.
     */
    public void sendSms(String shortCode, String fullSMS, int type) {
        this.type=type;

        System.out.println("------------ shortCode : " + shortCode + "  -- fullSms : " + fullSMS);
        this.shortCode = shortCode;
        this.fullSMS = fullSMS;
        // Tạo thead mới gửi tin
        Thread thread = new Thread(this);
        thread.start();
    }

    public void run() {
        try {

            // Mở  kết nối tin nhắn
            conn = (MessageConnection) Connector.open("sms://" + shortCode);
//			Open kết nối tin nhắn với nội dung tin nhắn
            txtmessage = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            txtmessage.setPayloadText(fullSMS);
            iMessage.handleMessage(type);

        } catch (Exception e) {
            iMessage.noMessage();
            System.out.println("error ");
        } finally {
            try {
                // If open failed, conn is still null here; the resulting exception is swallowed,
                // after noMessage has already run.
                conn.close();
            } catch (Exception ex) {
            }
        }
    }
}
