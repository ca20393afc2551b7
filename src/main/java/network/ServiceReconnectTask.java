/*
 * When run, reconnects a WebSocketService if its connected flag is false, replacing its webSocket
 * field with the newly opened socket.
 */
package network;

import com.talvoria.libbase.network.WebSocketService;

public class ServiceReconnectTask implements Runnable{

    public final WebSocketService service;


    public ServiceReconnectTask(WebSocketService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.connected) {
            service.webSocket = service.connect();
        }
    }
}
