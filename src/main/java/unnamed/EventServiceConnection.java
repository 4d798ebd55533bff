package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.ipc.model.Event;

/**
 * A connection to the MaaS app made for one event; once authenticated, the event and its data
 * go to the app.
 */
public class EventServiceConnection extends MaasServiceConnection {
    public final Event event;
    public final Bundle data;

    public EventServiceConnection(Event event, Bundle data) {
        this.event = event;
        this.data = data;
    }

    @Override
    public Event getEventType() {
        return event;
    }

    @Override
    public void finishAuthentication(MaasSdk client, String sharedSecret, MaasAppServer maasService) {
        client.onAuthenticated(event, data);
    }
}
