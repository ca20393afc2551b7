/*
 * When run, reconnects a WebSocketClient unless it is already connected, and stores the new socket
 * as its current one.
 */
package network;

public class ReconnectTask implements Runnable {

    public final WebSocketClient client;

    public ReconnectTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (!client.connected) {
            client.socket = client.connect();
        }
    }


}
